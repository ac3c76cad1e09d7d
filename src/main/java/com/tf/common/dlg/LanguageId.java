package com.tf.common.dlg;

/**
 * 다이얼에 사용하는 언어 Lang_XX를 wrapping한다.
 */
public class LanguageId implements Comparable {
  private int languageId;

  /**
   * Primary language ids tried when the name of the full language id cannot be loaded.
   */
  private static final int[] fallbackIds = { 9, 10, 22, 12, 7 };

  /** "pt-BR" "ISO_3166-1 alpha-2 country code - "BR", ISO 639-2/T language code - "POR" */
  public static final int LANG_PT_BR = 1046;

  /** "hr" "ISO_3166-1 alpha-2 country code - "HR", ISO 639-2/T language code - "HRV" */
  public static final int LANG_HR = 1050;

  /** "en-AU" "ISO_3166-1 alpha-2 country code - "AU", ISO 639-2/T language code - "ENG" */
  public static final int LANG_EN_AU = 3081;

  /** "en-GB" "ISO_3166-1 alpha-2 country code - "GB", ISO 639-2/T language code - "ENG" */
  public static final int LANG_EN_GB = 2057;

  /** "en-US" "ISO_3166-1 alpha-2 country code - "US", ISO 639-2/T language code - "ENG" */
  public static final int LANG_EN_US = 1033;

  /** "fr" "ISO_3166-1 alpha-2 country code - "FR", ISO 639-2/T language code - "FRA" */
  public static final int LANG_FR = 1036;

  /** "de" "ISO_3166-1 alpha-2 country code - "DE", ISO 639-2/T language code - "DEU" */
  public static final int LANG_DE = 1031;
  
  /** "el" "ISO_3166-1 alpha-2 country code - "GR", ISO 639-2/T language code - "ELL" */
  public static final int LANG_EL = 1032;

  /** "is" "ISO_3166-1 alpha-2 country code - "IS", ISO 639-2/T language code - "ISL" */
  public static final int LANG_IS = 1039;

  /** "it" "ISO_3166-1 alpha-2 country code - "IT", ISO 639-2/T language code - "ITA" */
  public static final int LANG_IT = 1040;

  /** "ja" "ISO_3166-1 alpha-2 country code - "JP", ISO 639-2/T language code - "JPN" */
  public static final int LANG_JA = 1041;
  
  /** "ko" "ISO_3166-1 alpha-2 country code - "KR", ISO 639-2/T language code - "KOR" */
  public static final int LANG_KO = 1042;

  /** LCID 0x0812, 생성자에서 LANG_KO로 바뀐다. */
  public static final int LANG_ZH_SG = 2066;

  /** "ISO_3166-1 alpha-2 country code - "MX", ISO 639-2/T language code - "SPA" */
  public static final int LANG_ES_MX = 2058;
  
  /** "pl" "ISO_3166-1 alpha-2 country code - "PL", ISO 639-2/T language code - "POL" */
  public static final int LANG_PL = 1045;

  /** "zh-CN" "ISO_3166-1 alpha-2 country code - "CN", ISO 639-2/T language code - "ZHO" */
  public static final int LANG_ZH_CN = 2052;

  /** "es-ES" "ISO_3166-1 alpha-2 country code - "ES", ISO 639-2/T language code - "SPA" */
  public static final int LANG_ES_ES = 3082;

  /** "zh-TW" "ISO_3166-1 alpha-2 country code - "TW", ISO 639-2/T language code - "ZHO" */
  public static final int LANG_ZH_TW = 1028;
  
  /** "tr" "ISO_3166-1 alpha-2 country code - "TR", ISO 639-2/T language code - "TUR" */
  public static final int LANG_TR = 1055;

/**
 * LanguageId의 생성자.
 *
 * @param langId LCID
 */
  public LanguageId(int langId) {
  // LANG_ZH_SG is stored as LANG_KO, so equals and getLanguageId never report 2066.
  if(langId == LANG_ZH_SG) langId = LANG_KO;
  // Both Spanish ids are folded into one, so equals treats them as the same language.
  if(langId == 1034) langId = LANG_ES_ES; // 0x040A는 LANG_ES_ES로 통일한다.
  languageId = langId;
}

  public int getLanguageId() {
    return languageId;
  }

  public boolean matchesId(int lang) {
    if (this.languageId == lang) {
      return true;
    }

    return false;
  }

  /**
   * equals compares only the id, and hashCode is the id.
   */
  public boolean equals(Object other) {
    if (other instanceof LanguageId) {
      LanguageId otherId = (LanguageId)other;
      if (this.languageId == otherId.languageId) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    return languageId;
  }

  public String toString() {

    String name = ""; //$NON-NLS-1$
    try {
      // The key uses the id in lower-case hex, e.g. 1042 gives "IDMS_LANG_412".
      String[] localeStrings = DialogStrings.getStringArray("IDMS_LANG_" + Integer.toHexString(languageId)); //$NON-NLS-1$    
      if(localeStrings != null) {
        name = localeStrings[0];
        if (localeStrings.length > 1) {
          name += " " + localeStrings[1] + ""; //$NON-NLS-1$ //$NON-NLS-2$
        }
      } 
    } catch (Exception e) {
      // The fallbacks are used only when the lookup throws; a null array gives an empty name.
      for (int i=0; i<fallbackIds.length; i++) {
        // The primary language is the id's low ten bits, e.g. 1033 is 0x409, and 0x409 & 0x3ff
        // equals 9, so English is chosen.
        if ((languageId & 0x3ff) == fallbackIds[i]) {
          return DialogStrings.getString("IDMS_LANG_" + Integer.toHexString(fallbackIds[i]));
        }
      }
    }
    return name;
  }
  
  public String getDetailedName() {

    String name = ""; //$NON-NLS-1$
    try {
      String[] localeStrings = DialogStrings.getStringArray("IDMS_LANG_" + Integer.toHexString(languageId)); //$NON-NLS-1$    
      if(localeStrings != null) {
        name = localeStrings[0];
        if (localeStrings.length > 1) {
          // Unlike toString, the second part is put in parentheses instead of after a space.
          name += "("+localeStrings[1] + ")"; //$NON-NLS-1$ //$NON-NLS-2$
        }
      } 
    } catch (Exception e) {
      for (int i=0; i<fallbackIds.length; i++) {
        if ((languageId & 0x3ff) == fallbackIds[i]) {
          return DialogStrings.getString("IDMS_LANG_" + Integer.toHexString(fallbackIds[i]));
        }
      }
    }
    return name;
  }

  /**
   * 이 Object의 이름을 주어진 object의 이름과 대소문자 구분 없이 비교한다.
   *
   * @param o 비교할 Object.
   * @return 이름 비교 결과, LanguageId가 아니면 1.
   */
  public int compareTo(Object o) {
    // Sorting uses the display names and ignores case, so the order depends on the current
    // resource strings.
    if (o instanceof LanguageId) {
      LanguageId compare = (LanguageId)o;
      return this.toString().compareToIgnoreCase(compare.toString() );
    }
    return 1;
  }
}
