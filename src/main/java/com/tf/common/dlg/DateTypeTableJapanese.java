package com.tf.common.dlg;

import com.tf.common.debug.Debug;
import com.tf.common.i18n.LanguageIdUtils;
import com.tf.common.i18n.LocaleManager;
import com.tf.common.i18n.LocaleUtil;
import com.tf.common.util.format.DateFormatter;
import com.tf.common.util.format.FormatException;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/** 날짜 format 종류를 정의한 table */
public class DateTypeTableJapanese {
    /**
     * These names are the values used in each table's header row (row 0). A table lists one name
     * per calendar it supports.
     */
    public static final String CALENDAR_WESTERN                 = "WESTERN";  // 양력
    public static final String CALENDAR_KOREAN_DANKI            = "KOREAN_DANKI";  //단기
    public static final String CALENDAR_JAPANESE_EMPEROR_REIGN  = "JAPANESE_EMPEROR_REIGN";  // 일본의 元号 - 明治, 大正, 昭和 등
    
    /** 모든 달력 종류에 대한 날짜 format 종류를 나타내고 있다.(subordinate라는 접미어를 가진 것은 특정 달력 종류에만 딸린 format들) */
    private static final String[][] KOREAN_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, CALENDAR_KOREAN_DANKI,},

    // 11 common, 2 KOREAN_DANKI_subordinate
    {
    // common format
     "yyyy-MM-dd",//                  // 1984-12-13
     "yyyy'년' M'월' d'일' aaa요일", //          1984년 12월 13일 목요일
     "yyyy년 M월 d일",//               1984년 12월 13일
     "yyyy/M/d",//                   1984/12/13
     "yyyy년 M월",//                    1984년 12월
     "yy년 M월 d일 H시 m분 s초",  //    84년 12월 13일 12시 0분 0초
     "yyyy년 M월 d일 AMPM H시 m분",//             1984년 2월 24일 오후 4시 45분
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "AMPM H시 m분",//                           오후 4시 45분
     "AMPM H시 m분 s초",//                        오후 4시 45분 30초
     
    },
    
    // subordinate formats
    {
            // KOREAN_DANKI locale
            "gg yyyy년 M월 d일",            // 연월일

            "gg yyyy년 M월",       // 연월

    }
    };

    /**
     * Every table has this layout: row 0 names the calendars, row 1 holds the common patterns, and
     * only the Korean and Japanese tables add a row 2 with calendar-specific patterns. For all
     * other locales, callers index row 1 directly, so a pattern's position is its format type.
     * This US table is also the fallback for any LCID without an entry, so it must stay in the map
     * under 1033.
     */
    private static final String[][] ENGLISH_US_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format
     "M/d/yyyy",//                 12/13/1984
     "dddd, MMMM dd, yyyy",//          Thursday, December 13, 1984
     "d MMMM yyyy",//               13 December 1984
     "MMMM d, yyyy",//            December 13, 1984
     "d-MMM-yy",//                 13-Dec-84
     "MMMM yy",//                       December 84
     "MMM-yy",//                          Dec-84
     "M/d/yyyy h:mm am/pm",//         6/15/2005 1:30 pm,
     "M/d/yyyy h:mm:ss am/pm",//         6/15/2005 1:30:05 pm,
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm am/pm",//                      2:10 pm
     "h:mm:ss am/pm",//                   2:10:30 pm
    }
    };

    private static final String[][] ENGLISH_AUS_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format
     "d/MM/yyyy",//                13/12/1984
     "dddd, d MMMM yyyy",//             Thursday, 13 December 1984
     "d MMMM, yyyy",//            13 December, 1984
     "d MMMM yyyy",//               13 December 1984
     "d-MMM-yy",//                 13-Dec-84
     "MMMM yy",//                       December 84
     "MMM-yy",//                           Dec-84
     "d/MM/yyyy h:mm am/pm",//             15/06/2005 1:30 pm,
     "d/MM/yyyy h:mm:ss am/pm",//            15/06/2005 1:30:05 pm,
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm am/pm",//                      2:10 pm
     "h:mm:ss am/pm",//                    2:10:30 pm
    }
    };           
    private static final String[][] ENGLISH_UK_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format
     "d/MM/yyyy",//                13/12/1984
     "dddd, d MMMM yyyy",//             Thursday, 13 December 1984
     "d MMMM, yyyy",//            13 December, 1984
     "d MMMM yyyy",//               13 December 1984
     "d-MMM-yy",//                 13-Dec-84
     "MMMM yy",//                       December 84
     "MMM-yy",//                          Dec-84
     "d/MM/yyyy HH:mm",//             15/06/2005 13:30
     "d/MM/yyyy HH:mm:ss",//            15/06/2005 13:30:05
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm am/pm",//                      2:10 pm
     "h:mm:ss am/pm",//                    2:10:30 pm
    }
    };

    /**
     * Row 1 has 10 entries and row 2 has 3. Together they fill local indices 0 to 12 through
     * toCanonicalIndex: local 2, 5 and 6 take row-2 entries 0, 1 and 2, and the rest take row 1 in
     * order. The Korean table does the same with 11 common and 2 row-2 entries, using local 2 and
     * 6.
     */
    private static final String[][] JAPANESE_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, CALENDAR_JAPANESE_EMPEROR_REIGN,},
    // 10 common, 3 JAPANESE_EMPEROR_REIGN_subordinate
    {
    // common format
     "yyyy/M/dd",//                         1984/12/13
     "yyyy年M月d日(aaa)", //            1984年12月13日(木)
     "yyyy'年'M'月'd'日'",//               1984年12月13日
     "yyyy/MM/dd",//                       1984/12/13
     "yy/M/d H時m分",               //      12/08/30 0時13分
     "yy/M/d H時m分s秒", //  12/08/30 18時13分42秒
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "H時m分",                   //      0時13分
     "H時m分s秒",           //   18時13分42秒
    },
    // subordinate formats
    {
            // JAPANESE_EMPEROR_REIGN locale
            "ggge年M月d日",                    // gggg年M月d日
            "ggge年M月",                        // gggg年M月
            "gggE年O月A日",                     // gggE年O月A日
    },
    };

    private static final String[][] POLISH_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format
     "yyyy-MM-dd",//                2004-12-15
     "dddd, d MMMM yyyy",//             wtorek, 15 grudnia 2004
     "yy/MM/dd",//                04/12/15
     "d MMMM yyyy",//              15 grudnia 2004
     "yy-MMM-d",//               04-gru-15
     "MMMM yy",//                       grudzień 04
     "MMM-yy",//                         gru-04
     "yyyy-MM-dd HH:mm",//         2004-12-15 15:53
     "yyyy-MM-dd HH:mm:ss",//         2005-12-02 11:46:13
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm",//                            2:10
     "h:mm:ss",//                         2:10:30
    }
    };

    private static final String[][] PORTUGUESE_BR_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format  ('de' 붙은 포맷은 국제화 처리를 해 주었다.)
     "d/M/yyyy",//                 15/12/2004
     "dddd, d' de 'MMMM' de 'yyyy",//    quarta-feira, 15 de dezembro de 2004
     "d.M.yy",//                15.12.04
     "d' de 'MMMM' de 'yyyy",//          15 de dezembro de 2004
     "d-MMM-yy",//               15-dez-04
     "MMMM' de 'yy",//             dezembro de 04
     "MMM-yy",//                         dez-04
     "d/M/yyyy HH:mm",//              15/12/2004 00:49
     "d/M/yyyy HH:mm:ss",//            2/12/2005 10:28:35
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm",//                            2:10
     "h:mm:ss",//                         2:10:30
    }
    };

    private static final String[][] TURKISH_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format
     "dd.MM.yyyy",//                30.12.2005
     "dd MMMM yyyy dddd",//             15 Aralık 2004 Çarşamba
     "dd/MM/yy",//                15/12/04
     "d MMMM yyyy",//              15 Aralık 2004
     "d-MMM-yy",//               15-Ara-04
     "MMMM yy",//                       Aralık 04
     "MMM-yy",//                         Ara-04
     "dd.MM.yyyy HH:mm",//            30.12.2005 14:32
     "dd.MM.yyyy HH:mm:ss",//          02.12.2005 11:45:57
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm",//                            2:10
     "h:mm:ss",//                         2:10:30
    }
    };

    private static final String[][] SPANISH_MODERN_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format  ('de' 붙은 포맷은 국제화 처리를 해 주었다.)
     "dd/MM/yyyy",//                15/12/2004
     "dddd, dd' de 'MMMM' de 'yyyy",//    miércoles, 15 de diciembre de 2004
     "dd.MM.yy",//                15.12.04
     "dd' de 'MMMM' de 'yyyy",//          15 de diciembre de 2004
     "d-MMM-yy",//               15-dic-04
     "MMMM' de 'yyyy",//             diciembre de 2004
     "MMM-yy",//                         dic-04
     "dd/MM/yyyy H:mm",//              15/12/2004 0:49
     "dd/MM/yyyy H:mm:ss",//            02/12/2005 10:28:35
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm",//                            2:10
     "h:mm:ss",//                         2:10:30
    }
    };
    private static final String[][] SPANISH_MX_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format  ('de' 붙은 포맷은 국제화 처리를 해 주었다.)
     "dd/MM/yyyy",//                15/12/2004
     "dddd, dd' de 'MMMM' de 'yyyy",//    miércoles, 15 de diciembre de 2004
     "dd.MM.yy",//                15.12.04
     "dd' de 'MMMM' de 'yyyy",//          15 de diciembre de 2004
     "d-MMM-yy",//               15-dic-04
     "MMMM' de 'yyyy",//             diciembre de 2004
     "MMM-yy",//                         dic-04
     "dd/MM/yyyy hh:mm am/pm",//              15/12/2004 12:49 am
     "dd/MM/yyyy hh:mm:ss am/pm",//            02/12/2005 10:28:35 am
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm am/pm",//                            2:10 pm
     "h:mm:ss am/pm",//                         2:10:30 pm
    }
    };

    private static final String[][] ITALIAN_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format
     "dd/MM/yyyy",//                15/12/2004
     "dddd d MMMM yyyy",//                    mercoledì 15 dicembre 2004
     "MMM. '’'yy", //                Dic. ’04
     "d MMMM yyyy",//               15 dicembre 2004
     "d-MM.-yy",//                 15-12.-04
     "MMMM '’'yy",//                dicembre ’04
     "MMM-yy",//                   dic-04
     "dd/MM/yyyy H.mm",//              15/12/2004 0.49
     "dd/MM/yyyy H.mm.ss",//              15/06/2005 6.05.17
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm",//                           2:10
     "h:mm:ss",//                        2:10:30
    }
    };

    private static final String[][] FRENCH_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format
     "dd/MM/yyyy",//                15/12/2004
     "dddd d MMMM yyyy",//                    mercredi 15 decembre 2004
     "dd.MM.yy",//                15.12.04
     "d MMMM yyyy",//               15 decembre 2004
     "d-MMMM-yy",//                 15-décembre-04
     "MMMM yy",//                decembre 04
     "MMM-yy",//                   Déc-04
     "dd/MM/yyyy HH:mm",//              15/12/2004 00:49
     "dd/MM/yyyy HH:mm:ss",//              15/12/2004 00:52:00
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm",//                           2:10
     "h:mm:ss",//                        2:10:30
    }
    };

    private static final String[][] GERMAN_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format
     "dd.MM.yyyy",//                15.12.2004
     "dddd, d. MMMM yyyy",//                    Mittwoch, 15. Dezember 2004
     "dd/MM/yy",//                15/12/04
     "d. MMMM yyyy",//               15. Dezember 2004
     "yy-MM-dd", //                04-12-15
     "MMMM yy",//                Dezember 04
     "MMM-yy",//                   Dez-04
     "dd.MM.yyyy HH:mm",//              15.12.2004 13:56
     "dd.MM.yyyy HH:mm:ss",//              02.12.2005 13:43:00
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm",//                           2:10
     "h:mm:ss",//                        2:10:30
    }
    };

    /**
     * This table and the Greek one have 12 entries and the traditional Chinese one has 9. A format
     * type above 11, or above 8 for traditional Chinese, throws ArrayIndexOutOfBoundsException for
     * those locales.
     */
    private static final String[][] CHINESE_SIMPLIFIED_FORMATS = {
        // format 종류 header
        { CALENDAR_WESTERN, },

        // 12 common format
        {
        // common format  
         "yyyy-M-d",//                             2004-12-15
         "yyyy'年'M'月'd'日'",//                  2004年12月15日
         "yyyy年M月d日星期W",//       2004年12月15日星期3
         "yyyy/M/d",//                            2004/12/15
         "yyyy年M月",//                       2005年8月
         "yy.M.d",//                             04.12.15
         "yyyy年M月d日h时m分",//                2005年8月5日23时34分
         "yyyy年M月d日星期Wh时m分s秒",// 2005年12月8日星期4 22时11分53秒
         "HH:mm",//                           14:10
         "HH:mm:ss",//                        14:10:30
         "AMPMh时m分",//                        AM11时36分
         "AMPMh时m分s秒", //                    AM11时38分15秒
        }
    };

    private static final String[][] CHINESE_TRADITIONAL_FORMATS = {
        // format 종류 header
        { CALENDAR_WESTERN, },

        // 9 common format
        {
        // common format
         "yyyy/M/d",//                 2004/12/15
         "yyyy'年'M'月'd'日'",//     2004年12月15日
         "yyyy年M月d日星期W",//   2004年12月15日星期三
         "EEEE年O月A日",//         中華民國093年12月15日
         "EEEE年O月A日星期W",// 中華民國093年12月15日星期三
         "HH:mm",//                           14:10
         "HH:mm:ss",//                        14:10:30
         "h:mm AMPM",//                AM11:55(上午 11:55)
         "h:mm:ss AMPM",//             AM11:55(上午 11:55:48)
        }
    };

    private static final String[][] ICELANDIC_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format
     "d.M.yyyy",//                 15.12.2004
     "dddd, d. MMMM yyyy",//             miðvikudagur, 15. desember 2004
     "d/M/yy",//                 15/12/04
     "d. MMMM yyyy",//               15. desember 2004
     "d-MMM-yy",//                15-des.-04
     "MMMM yy",//                         desember 04
     "MMM-yy",//                          des.-04
     "d.M.yyyy HH:mm",//               15.12.2004 20:59
     "d.M.yyyy HH:mm:ss",//               20.8.2005 20:38:45
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm",//                            2:10
     "h:mm:ss",//                         2:10:30
    }
    };

    private static final String[][] GREEK_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 12 common format
    {
    // common format
     "d/M/yyyy",//                15/12/2004
     "dddd, d MMMM yyyy",//            Τετάρτη, 15 Δεκέμβριος 2004
     "d.M.yy",//                   15.12.04
     "d-MMM-yy",//                 15-Δεκ-04
     "MMMM yy",//                       Δεκέμβριος 04
     "MMM-yy",//                             Δεκ-04
     "d/M/yyyy h:mm am/pm",//         15/12/2004 3:03 μμ,
     "d/M/yyyy h:mm:ss am/pm",//         15/12/2004 3:03:00 μμ,
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm am/pm",//                      2:10 πμ
     "h:mm:ss am/pm",//                   2:10:30 πμ
    }
    };

    private static final String[][] CROATIAN_FORMATS = {
    // format 종류 header
    { CALENDAR_WESTERN, },

    // 13 common format
    {
    // common format
     "d.M.yyyy",//                 15.12.2004
     "dddd, d. MMMM yyyy",//     srijeda, 15. prosinca 2004
     "d/M/yy",//                  15/12/04
     "d. MMMM yyyy",//                15. prosinca 2004
     "d-MMM.-yy",//               15-pro.-04
     "MMMM yy",//                         prosinca 04
     "MMM.-yy",//                          pro.-04
     "d.M.yyyy HH:mm",//               15.12.2004 22:24
     "d.M.yyyy HH:mm:ss",//               2.12.2005 10:55:12
     "HH:mm",//                           14:10
     "HH:mm:ss",//                        14:10:30
     "h:mm",//                            2:10
     "h:mm:ss",//                         2:10:30
    }
    };

    /** Locale 별로 주어지는 날짜 format HashMap (key: LCID) */
    private static HashMap FORMATS_BY_LCID = new HashMap();
    static {
        // The map is filled only here and only read afterwards. Lookups box the LCID with new
        // Integer, which matches by value. 2066 and 1034 have no entry of their own and reach a
        // table only after they are folded into 1042 or 3082.
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_KO),       KOREAN_FORMATS);        // 한국어(대한민국)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_EN_AU),    ENGLISH_AUS_FORMATS);   // 영어(호주)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_EN_GB),    ENGLISH_UK_FORMATS);    // 영어(영국)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_EN_US),    ENGLISH_US_FORMATS);    // 영어(미국)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_JA),    JAPANESE_FORMATS);      // 일본어(일본)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_PL),       POLISH_FORMATS);        // 폴란드어(폴란드)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_PT_BR),    PORTUGUESE_BR_FORMATS); // 포르투칼어(브라질)

        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_TR),       TURKISH_FORMATS);          // 터키어(터키)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_ES_ES),    SPANISH_MODERN_FORMATS);   // 스패인어(스패인)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_ES_MX),    SPANISH_MX_FORMATS); // 스패인어(멕시코)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_IT),       ITALIAN_FORMATS);          // 이태리어(이태리)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_FR),       FRENCH_FORMATS);           // 프랑스어(프랑스)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_DE),       GERMAN_FORMATS); // 독일어(독일)

        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_ZH_CN),    CHINESE_SIMPLIFIED_FORMATS);        // 중국어(중국-간체)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_ZH_TW),    CHINESE_TRADITIONAL_FORMATS);       // 중국어(대만-번체)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_IS),   ICELANDIC_FORMATS); // 아이슬란드어(아이슬란드)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_EL),   GREEK_FORMATS);     // 그리스어(그리스)
        FORMATS_BY_LCID.put(new Integer(LanguageId.LANG_HR),   CROATIAN_FORMATS);      // 크로아티아어(크로아티아)
    }

    /**
     * {@link Locale}에 따른 format 종류별 sample pattern을 구한다.
     *
     * @param lcid 대상 Locale id
     * @return format 종류별 pattern
     */
    public static String[][] getFormatsForLcid(int lcid) {
        // 2066 is folded into Korean and 1034 into modern Spanish.
        lcid = normalizeLcid(lcid);

        String[][] formats = (String[][])FORMATS_BY_LCID.get(new Integer(lcid));

        // Any LCID without a table gets the US one, so this never returns null while 1033 stays in
        // the map.
        if (formats == null) {
            formats = (String[][])FORMATS_BY_LCID.get(new Integer(LanguageId.LANG_EN_US));
        }

        return formats;
    }


    /**
     * {@link Locale}에 따른 해당 date format type에 대응하는 pattern을 구한다.
     *
     * @param formatIndex 날짜 종류
     * @param lcid 대상 Locale id
     * @return 해당 날짜 종류의 pattern
     */
    public static String getFormatPattern(int formatIndex, int lcid, String[][] formats) {
        // formatIndex is a local index (0 to 12) for 1042 and 1041, and a plain row-1 index
        // otherwise. lcid must match the table that formats came from, because only the Korean and
        // Japanese tables have a row 2. For Korean, local 2 gives row-2 entry 0, local 6 gives
        // entry 1, and local 7 gives row-1 entry 5.
        if (lcid == LanguageId.LANG_KO) {
            if ((formatIndex == 2) || (formatIndex == 6)) {
                return formats[2][toCanonicalIndex(formatIndex, lcid)]; // KOREAN_DANKI_subordinate format
            } else {                             // common format
                return formats[1][toCanonicalIndex(formatIndex, lcid)];
            }
        } else if (lcid == LanguageId.LANG_JA) {
            // Japanese uses three row-2 slots: local 2, 5 and 6 map to entries 0, 1 and 2. Local 4
            // maps to row-1 entry 3.
            if ((formatIndex == 2) || (formatIndex == 5) || (formatIndex == 6)) {
                return formats[2][toCanonicalIndex(formatIndex, lcid)]; // JAPANESE_EMPEROR_REIGN_subordinate format
            } else {                                                    // common format
                return formats[1][toCanonicalIndex(formatIndex, lcid)];
            }

        } else {    // 그 외는 default로...
            // No remapping happens here. An index past the end of this locale's row 1 throws
            // ArrayIndexOutOfBoundsException.
            return formats[1][formatIndex];
        }
    }


    /**
     * 현재 local에 따른 local index를 구한다.
     *
     * @param calIndex canonical index
     * @param lcid 대상 Locale id
     * @return local 기준 index
     */
    public static int toLocalIndex(int calIndex, int lcid) {
        // -1 marks a calIndex with no local slot. For 1042 that is anything outside 0 to 10, and
        // for 1041 anything outside 0 to 9. Any other LCID returns the input unchanged, even a
        // negative one.
        int localIndex = -1;

        if (lcid == LanguageId.LANG_KO) {
            switch (calIndex) {
                case 0:
                case 1:                  // 양력 or 단기
                    localIndex = calIndex;
                    break;
                case 2:
                case 3:
                case 4:                  // 일반 format
                    // Local 2 is taken by a row-2 pattern, so canonical 2 to 4 move up by one; for
                    // example, 2 becomes 3.
                    localIndex = calIndex + 1; // 양력에서는 단기 subordinate format을 건너뛴다.
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:                 // 단기 subordinate format
                    // Local 6 is the second row-2 slot, so from canonical 5 on the shift is two: 5
                    // becomes 7 and 10 becomes 12.
                    localIndex = calIndex + 2; // 양력에서는 단기 subordinate format을 건너뛴다.
                    break;
            }

        } else if (lcid == LanguageId.LANG_JA) {
            switch (calIndex) {
                case 0:
                case 1:                  // 양력 or 단기
                    localIndex = calIndex;
                    break;
                case 2:
                case 3:
                    // The Japanese row-2 slots sit at local 2, 5 and 6. So canonical 2 and 3 shift
                    // by one and 4 to 9 shift by three; for example, 4 becomes 7 and 9 becomes 12.
                    localIndex = calIndex + 1; // 양력에서는 明治 subordinate format을 건너뛴다.
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:                 // 明治 date format / time format
                    localIndex = calIndex + 3; // 양력에서는 明治 subordinate format을 건너뛴다.
                    break;
            }

        } else {                         // 그 외는 default로
            localIndex = calIndex;
        }

        return localIndex;
    }


    /**
     * 날짜 종류 canonicalIndex로 local index를 구한다.
     *
     * @param canonicalIndex
     * @return local 기준 index
     */
    public static int getLocalIndex(int canonicalIndex) {
        // 현재 Locale을 구한다.
        Locale currentLocale = LocaleManager.getLocale();

        // 현재 Locale의 LCID를 구한다.
        int lcid = normalizeLcid(LanguageIdUtils.toLanguageId(currentLocale));

        // local index를 구한다.
        return toLocalIndex(canonicalIndex, lcid);
    }


    /**
     * 현재 local에 따른 canonical index를 구한다.
     *
     * @param localIndex
     * @return local 기준 index
     */
    public static int toCanonicalIndex(int localIndex, int lcid) {
        // Row-1 slots map back to their row-1 index, and row-2 slots map to their position within
        // row 2. The result only makes sense alongside the row that getFormatPattern picks. Input
        // outside 0 to 12 returns -1 for 1042 and 1041.
        int canonicalIndex = -1;

        if (lcid == LanguageId.LANG_KO) {
            switch (localIndex) {
                case 0:
                case 1:                  // 양력 or 단기
                    canonicalIndex = localIndex;
                    break;
                // Local 2 and 6 return row-2 positions 0 and 1, not row-1 indices. toLocalIndex
                // never produces them, so a round trip through both methods is defined only for
                // common patterns.
                case 2:                  //  건너뛴 영역
                    canonicalIndex = 0;
                    break;
                case 3:
                case 4:
                case 5:                  // 일반 format
                    canonicalIndex = localIndex - 1; // 양력에서는 단기 subordinate format을 건너뛴다.
                    break;
                case 6:                  //  건너뛴 영역
                    canonicalIndex = 1;
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:                 // 단기 subordinate format
                    canonicalIndex = localIndex - 2; // 양력에서는 단기 subordinate format을 건너뛴다.
                    break;

            }

        } else if (lcid == LanguageId.LANG_JA) {
            switch (localIndex) {
                case 0:
                case 1:                  // 양력 or 단기
                    canonicalIndex = localIndex;
                    break;
                // Local 2, 5 and 6 return row-2 positions 0, 1 and 2.
                case 2:                  //  건너뛴 영역
                    canonicalIndex = 0;
                    break;
                case 3:
                case 4:                  // date format
                    canonicalIndex = localIndex - 1; // 양력에서는 時 format을 건너뛸 수 있다.
                    break;
                case 5:                  // 건너뛴 영역
                    canonicalIndex = 1;
                    break;
                case 6:                // 건너뛴 영역
                    canonicalIndex = 2;
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:                 // 明治 date format / time format
                    // For example, local 12 gives 9, the last Japanese row-1 entry.
                    canonicalIndex = localIndex - 3; // 양력에서는 明治 subordinate format을 건너뛴다.
                    break;
            }

        } else {                         // 그 외는 default로
            canonicalIndex = localIndex;
        }
        return canonicalIndex;

    }


    /**
     * 날짜 종류 localIndex로 canonical index를 구한다.
     *
     * @param localIndex
     * @return canonical index
     */
    public static int getCanonicalIndex(int localIndex) {
        // 현재 Locale을 구한다.
        Locale currentLocale = LocaleManager.getLocale();

        // 현재 Locale의 LCID를 구한다.
        int lcid = normalizeLcid(LanguageIdUtils.toLanguageId(currentLocale));

        // canonical index를 구한다.
        return toCanonicalIndex(localIndex, lcid);
    }


    /**
     * 현재 locale, 현재 시간에 대한 format된 date string을 구한다.
     *
     * @param   enumDateType 로컬과 상관없이 날짜를 표시하는 종류
     * @return 현재 시간에 대한 format된 date string
     */
    public static String getFormattedDate(int enumDateType) {
        // 현재 Local을 가져온다.
        Locale currentLocale = LocaleManager.getLocale();

        // 현재 Locale의 LCID를 구한다.
        int lcid = normalizeLcid(LanguageIdUtils.toLanguageId(currentLocale));

        // 현재 Locale에 해당하는 날짜 format들을 얻는다.
        String formats[][] = (String[][])FORMATS_BY_LCID.get(new Integer(lcid));

        // lcid keeps its normalized value after this fallback. Because 1042 and 1041 are always in
        // the map, the Korean and Japanese remapping in getFormatPattern never meets the US table.
        if (formats == null) {
            if (Debug.ENABLED) {
                System.out.println("존재하지 않은 Locale입니다. 임시로 EN_US Locale의 format을 가져옵니다.");
            }
            formats = (String[][])FORMATS_BY_LCID.get(new Integer(LanguageId.LANG_EN_US));
        }
        // 날짜 종류에 해당하는 pattern을 얻는다. (format 실패 시 pattern을 그대로 반환)
        String fmtStr = getFormatPattern(enumDateType, lcid, formats);

        // 현재 날짜 정보를 얻는다.
        Date d = new Date();
        // enumDateType is treated here as a local index. formatDate and getPattern instead index
        // row 1 directly.
        try {
            fmtStr = DateFormatter.format(fmtStr,
                                    d.toString(),
                                    getLocaleChain(currentLocale),
                                    getLocaleKind(currentLocale));   // format된 date를 얻는다.
        } catch (FormatException e) {
            // The stack trace is printed even when Debug.ENABLED is off.
            e.printStackTrace();
        }

        return fmtStr;
    }


    /**
     * 특정 locale, 현재 시간에 대한 format된 date string을 구한다.
     *
     * @param locale 대상 locale
     * @param enumDateType 로컬과 상관없이 날짜를 표시하는 종류
     * @return 해당 locale의 현재 시간에 대한 format된 date string
     */
    public static String formatDate(Locale locale, int enumDateType) {
        // 현재 Locale의 LCID를 구한다.
        int lcid = normalizeLcid(LanguageIdUtils.toLanguageId(locale));

        // 현재 Locale에 해당하는 날짜 format들을 얻는다.
        String formats[][] = (String[][])FORMATS_BY_LCID.get(new Integer(lcid));

        if (formats == null) {
            if (Debug.ENABLED) {
                System.out.println("존재하지 않은 Locale입니다. 임시로 EN_US Locale의 format을 가져옵니다.");
            }
            formats = (String[][])FORMATS_BY_LCID.get(new Integer(LanguageId.LANG_EN_US));
        }
        // format string을 얻는다.
        String fmtStr = null;

        // 현재 날짜 정보를 얻는다.
        Date d = new Date();
        try {
            // enumDateType indexes row 1 with no local-to-canonical mapping. For Korean and
            // Japanese it is therefore a common-pattern index (0 to 10, or 0 to 9), not a dialog
            // position.
            fmtStr = DateFormatter.format(formats[1][enumDateType],
                                    d.toString(),
                                    getLocaleChain(locale),
                                    getLocaleKind(locale));   // format된 date를 얻는다.
        } catch (FormatException e) {
            // fmtStr is still null at this point, so a FormatException makes this method return
            // null, whereas getFormattedDate returns the pattern.
            e.printStackTrace();
        }

        return fmtStr;
    }


    /**
     * 현재 locale의 format string을 구한다.
     *
     * @param enumDateType 로컬과 상관없이 날짜를 표시하는 종류
     * @return 현재 locale의 format string
     */
    public static String getPattern(int enumDateType) {
        // 현재 Locale의 LCID를 구한다.
        int lcid = normalizeLcid(LanguageIdUtils.toLanguageId(LocaleManager.getLocale()));

        // 현재 Locale에 해당하는 날짜 format들을 얻는다.
        String formats[][] = (String[][])FORMATS_BY_LCID.get(new Integer(lcid));

        if (formats == null) {
            if (Debug.ENABLED) {
                System.out.println("존재하지 않은 Locale입니다. 임시로 EN_US Locale의 format을 가져옵니다.");
            }
            formats = (String[][])FORMATS_BY_LCID.get(new Integer(LanguageId.LANG_EN_US));
        }
        // This uses the same direct row-1 indexing as formatDate. The locale comes from
        // LocaleUtil, not from Locale.getDefault().
        return formats[1][enumDateType];
    }


    /**
     * 특정 locale의 format string을 구한다.
     * @param enumDateType 로컬과 상관없이 날짜를 표시하는 종류
     * @return 해당 locale의 format string
     */
    public static String getPatternFor(Locale locale, int enumDateType) {
        // 현재 Locale의 LCID를 구한다.
        int lcid = normalizeLcid(LanguageIdUtils.toLanguageId(locale));

        // 현재 Locale에 해당하는 날짜 format들을 얻는다.
        String formats[][] = (String[][])FORMATS_BY_LCID.get(new Integer(lcid));

        if (formats == null) {
            if (Debug.ENABLED) {
                System.out.println("존재하지 않은 Locale입니다. 임시로 EN_US Locale의 format을 가져옵니다.");
            }
            formats = (String[][])FORMATS_BY_LCID.get(new Integer(LanguageId.LANG_EN_US));
        }

        return formats[1][enumDateType];
    }


    /**
     * Locale 군에 따른 formatting chain을 구성한다.
     */
    private static Locale[] getLocaleChain(Locale currLocale) {
        // The chain always has three locales. The given locale's position depends on its group:
        // second for Hanja locales, last for Japanese ones, first otherwise.
        Locale[] chain = new Locale[3];
        if (LocaleUtil.isHanjaLocale(currLocale)) {
            chain[0] = Locale.US;    // 1단계로는 US...
            chain[1] = currLocale;   // 2단계로는 현재 Locale...
            chain[2] = LocaleUtil.KOREAN_DANKI; // 3단계로는 KOREAN_DANKI...
        } else if (LocaleUtil.isJapaneseLocale(currLocale)) {
            chain[0] = Locale.US;    // 1단계로는 US...
            chain[1] = Locale.KOREA;   // 2단계로는 KOREAN...
            chain[2] = currLocale; // 3단계로는 현재 Locale...
        } else {
            chain[0] = currLocale;   // 1단계로는 현재 Locale...
            chain[1] = Locale.KOREA;   // 2단계로는 KOREAN...
            chain[2] = LocaleUtil.KOREAN_DANKI; // 3단계로는 KOREAN_DANKI...
        }
        return chain;
    }


    /**
     * Locale 군에 따른 적용 formatting 종류를 구한다.
     */
    private static int getLocaleKind(Locale currLocale) {
        // The checks run in the same order as in getLocaleChain. A locale matching both checks
        // therefore gets the Hanja chain and kind 1 together.
        if (LocaleUtil.isHanjaLocale(currLocale)) {
            return 1;
        } else if (LocaleUtil.isJapaneseLocale(currLocale)) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * LCID를 정규화한다. - 한국어에 해당하는 어떤 값이든 한국어로, 스페인어(전통)는 스페인어(현대)로...
     *
     * @param lcid 원래의 LCID
     * @return int 정규화된 LCID
     */
    public static int normalizeLcid(int lcid) {
        // Only these two values change, so normalizing twice gives the same result as normalizing
        // once.
        if (lcid == LanguageId.LANG_ZH_SG) {
            return LanguageId.LANG_KO;
        } else if (lcid == 1034) {
            return LanguageId.LANG_ES_ES;
        } else {
            return lcid;
        }
    }
}
