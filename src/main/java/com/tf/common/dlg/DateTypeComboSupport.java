package com.tf.common.dlg;

import com.tf.common.i18n.LanguageIdUtils;
import com.tf.common.i18n.LocaleUtil;

import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * 여러종류의 DateType들을 한번에 지원.
 */
public class DateTypeComboSupport {

  /** DateType 테이블을 저장 */
  private String[][] dateTypes;

  /** Default 타입 */
  public static final int TYPE_DEFAULT = 0;
  public static final int TYPE_FIRST = 1;
  public static final int TYPE_SECOND = 2;

  /** 현재 포맷 */
  private int formatType;

  /**
   * 초기화 함수.
   */
  public DateTypeComboSupport(int type) {
    // 자신의 타입 설정.
    formatType = type;
  }

  /**
   * 해당 언어의 DateType Combo를 업데이트한다.
   * FormatType 값에 따라서 그 해당 언어의 DateType 테이블을 가져와서
   * Combo에 Add한다.
   *
   * @param formatList 사용하지 않음.
   * @param languageCombo 언어 콤보.
   * @param typeCombo DateType 콤보.
   * @param calendarLabel DateType 콤보와 함께 보이거나 활성화되는 컴포넌트.
   */
  public void updateDateTypeCombos(JComponent formatList,
      JComponent languageCombo,
      JComponent typeCombo,
      JComponent calendarLabel) {
    JComboBox languageBox = null;
    JComboBox typeBox = null;

    if (languageCombo instanceof JComboBox) {
      languageBox = (JComboBox)languageCombo;
    }

    if (typeCombo instanceof JComboBox) {
      typeBox = (JComboBox)typeCombo;
    }


    // The old model is replaced first so items from the previous language never mix with the new
    // list.
    typeBox.setModel(new DefaultComboBoxModel());

    // Throws if the language combo is not a JComboBox or has no LanguageId selected.
    int languageID = ((LanguageId)languageBox.getSelectedItem()).getLanguageId();

    // TYPE_SECOND takes the Japanese table; TYPE_DEFAULT and TYPE_FIRST the Gregorian one.
    if (formatType == TYPE_SECOND) {
      dateTypes = DateTypeTableJapanese.getFormatsForLcid(languageID);

    } else {
      dateTypes = DateTypeTableGregorian.getFormatTable(languageID);
    }

    if (dateTypes != null) {
      // Row 0 holds the type names; with only one type there is nothing to choose, so the controls
      // are hidden or disabled.
      if (dateTypes[0].length > 1) {

        if (calendarLabel != null) {
          setEnabledOrVisible(calendarLabel, true);
        }
        if (typeBox != null) {
          setEnabledOrVisible(typeBox, true);
        }

      } else {

        if (calendarLabel != null) {
          setEnabledOrVisible(calendarLabel, false);
        }
        if (typeBox != null) {
          setEnabledOrVisible(typeBox, false);
        }
      }

      // DateType 이름들을 더해준다.
      for (int j = 0; j < dateTypes[0].length; j++) {
        // Each entry in row 0 becomes a resource key, e.g. "1" gives "IDMS_DT_TYPE_1".
        typeBox.addItem(DialogStrings.getString("IDMS_DT_TYPE_" + dateTypes[0][j])); //NOI18N
      }

      // 무조건 Default Date를 셀렉팅 시킨다.
      typeBox.setSelectedIndex(0);
    }
  }

  /**
   * TYPE_DEFAULT hides the control, TYPE_SECOND disables it, and TYPE_FIRST leaves it unchanged.
   */
  private void setEnabledOrVisible(JComponent component, boolean state) {
    if (formatType == TYPE_DEFAULT) {
      component.setVisible(state);

    } else if (formatType == TYPE_SECOND) {
      component.setEnabled(state);

    } else if (formatType == TYPE_FIRST) {
    }
  }

  /**
   * 해당 언어의 Format 형식들을 업데이트한다.
   * typeCombo의 typeIndex를 저장해 두었다가 locale에 맞는 Format 형식들을
   * 만들어서 업데이트한다.
   * 3개의 Locale을 가져온다.
   * 현재 날짜와 포맷을 가져온다.
   *
   *
   * @param list 포맷을 보여줄 JList 또는 JComboBox.
   * @param languageCombo 언어 콤보.
   * @param typeCombo DateType 콤보.
   */
  public void updateFormatCombo(JComponent list,
      JComponent languageCombo,
      JComponent typeCombo) {
    Locale[] locales = getLocales(languageCombo);

    JComboBox typeCombo_ = null;

    if (typeCombo instanceof JComboBox) {
      typeCombo_ = (JComboBox)typeCombo;
    }

    // Rows of formats start at index 1 because row 0 holds the type names, so combo index 0 maps
    // to row 1.
    int typeIndex = typeCombo_.getSelectedIndex() + 1;

    if (dateTypes != null) {
      // 현재 일자를 받아온다.
      Date defaultDate = new Date();
      // One FormattedDate is built per format pattern, all from the same current date.
      Vector data = new Vector(dateTypes[typeIndex].length);

      for (int i = 0; i < dateTypes[typeIndex].length; i++) {
        FormattedDate date = new FormattedDate(defaultDate,
            dateTypes[typeIndex][i],
            locales,
            getLocaleIndex(languageCombo));

        data.add(date);
      }

      // Only a JList or a JComboBox is filled; any other component is left as it is.
      if (list instanceof JList) {
        JList list_ = (JList)list;
        list_.setListData(data);
        list_.setSelectedIndex(0);

      } else if (list instanceof JComboBox) {
        JComboBox combo_ = (JComboBox)list;
        combo_.setModel(new DefaultComboBoxModel(data));
        combo_.setSelectedIndex(0);
      }
    }
  }

  /**
   * lang_combo에서 선택된 언어로 Locale 3개를 만든다.
   * 선택된 Locale의 위치는 getLocaleIndex의 값과 같다.
   *
   * @param lang_combo
   *          언어를 보여주는 콤보박스
   * @return 변환된 Locale 배열
   */
  private Locale[] getLocales(JComponent lang_combo) {
    JComboBox combo_ = null;

    if (lang_combo instanceof JComboBox) {
      combo_ = (JComboBox)lang_combo;
    }

     // The selected language decides which of the three slots it takes; getLocaleIndex must follow
     // the same grouping rules.
     Locale defaultLocale = LanguageIdUtils.toLocale(((LanguageId)combo_.getSelectedItem())
            .getLanguageId());
     Locale[] result = new Locale[3];

     // Second-group locales take slot 1, third-group locales take slot 2, and all others take slot
     // 0.
     if (LocaleUtil.isHanjaLocale(defaultLocale)) {
       result[0] = Locale.US;
       result[1] = defaultLocale;
       result[2] = LocaleUtil.KOREAN_DANKI;
     } else if (LocaleUtil.isJapaneseLocale(defaultLocale)) {
       result[0] = Locale.US;
       result[1] = Locale.KOREA;
       result[2] = defaultLocale;
     } else {
       result[0] = defaultLocale;
       result[1] = Locale.KOREA;
       result[2] = LocaleUtil.KOREAN_DANKI;
     }

    return result;
  }

  /**
   * locale이 어디 index에 들어가야하는지를 return한다.
   *
   * @param lang_combo 언어 콤보 박스.
   * @return 현재 선택된 locale index.
   */
  private int getLocaleIndex(JComponent lang_combo) {
    JComboBox combo_ = null;

    if (lang_combo instanceof JComboBox) {
      combo_ = (JComboBox)lang_combo;
    }

    Locale defaultLocale = LanguageIdUtils
        .toLocale(((LanguageId)combo_.getSelectedItem()).getLanguageId());

    // The return value must match the slot that getLocales uses for the same locale.
    if (LocaleUtil.isHanjaLocale(defaultLocale)) {
      return 1;
    } else if (LocaleUtil.isJapaneseLocale(defaultLocale)) {
      return 2;
    } else {
      return 0;
    }
  }


  /**
   * return the selected Locale.
   *
   * @param lang_combo Lang Combo Box
   * @return 선택된 언어의 Locale
   */
  public Locale getLocale(JComponent lang_combo) {
    JComboBox combo_ = null;

    if (lang_combo instanceof JComboBox) {
      combo_ = (JComboBox)lang_combo;
    }

    Locale[] returnValue = getLocales(combo_);

    // This picks the selected language's own locale back out of the three-slot array.
    return returnValue[getLocaleIndex(combo_)];
  }
}
