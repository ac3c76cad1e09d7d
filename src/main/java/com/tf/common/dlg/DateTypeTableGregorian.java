/*
 * Maps numeric locale ids to tables of date and time format patterns, and flattens a table into
 * one list. Each table is a String[][] whose row 0 names the calendars the locale uses, and whose
 * rows 1 through n hold the patterns for those n calendars in the same order. The static block
 * fills formatsByLocaleId once, when the class loads. getFormatTable first normalizes the id
 * through DateTypeTableJapanese and falls back to the US English table when the id is not
 * registered. getFormatList builds on getFormatTable, and getLocaleIds turns the registered keys
 * into a sorted Vector of LanguageId objects.
 */
package com.tf.common.dlg;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * Date format tables by locale id.
 */
public class DateTypeTableGregorian {

    /** Western calendar */
    public static final String CALENDAR_WESTERN = "WESTERN";

    /** Korean danki calendar */
    public static final String CALENDAR_KOREAN_DANKI = "KOREAN_DANKI";

    /** Japanese calendar */
    public static final String CALENDAR_JAPANESE_REIGN = "JAPANESE_EMPEROR_REIGN";

    /** Table format for Korean */
    private static final String[][] koreanFormats = {
        { CALENDAR_WESTERN, // 1st row : the calendars assigned to the locale. Ex. Ko_KR : Western + KOREAN_DANKI
          CALENDAR_KOREAN_DANKI },
        
            // default formats
            { "yyyy-MM-dd", "yyyy'\ub144' M'\uc6d4' d'\uc77c' aaa\uc694\uc77c", "yyyy\ub144 M\uc6d4 d\uc77c",
                "yyyy/M/d", "yyMMdd", "yyyy\ub144 M\uc6d4", "yyyy\ub144 M\uc6d4 d\uc77c AMPM h\uc2dc m\ubd84",
                "yy\ub144 M\uc6d4 d\uc77c H\uc2dc m\ubd84 s\ucd08", "am/pm h:mm:ss", "AMPM H\uc2dc m\ubd84 s\ucd08",
                "H\uc2dc m\ubd84", "H\uc2dc m\ubd84 S\ucd08", },
            { "gg yyyy\ub144 M\uc6d4 d\uc77c", "gg yyyy\ub144 M\uc6d4", "gg yyyy\ub144" }, };

    /** Table format for US English */
    private static final String[][] englishUsFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "M/d/yyyy", "dddd, MMMM dd, yyyy", "MMMM d, yyyy", "M/d/yy", "yyyy-MM-dd", "d-MMM-yy",
                "M.d.yyyy", "MMM. d, yy", "d MMMM yyyy", "MMMM yy", "MMM-yy", "M/d/yyyy h:mm am/pm",
                "M/d/yyyy h:mm:ss am/pm", "h:mm:ss am/pm", "HH:mm", "HH:mm:ss" }, };

    /** Table format for Australia */
    private static final String[][] englishAuFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "d/MM/yyyy", "dddd, d MMMM yyyy", "d MMMM yyyy", "d/MM/yy", "yyyy-MM-dd", "d-MMM-yy",
                "d.MM.yyyy", "d MMM. yy", "MMMM yy", "MMM-yy", "d/MM/yyyy h:mm am/pm", "d/MM/yyyy h:mm:ss am/pm",
                "h:mm:ss am/pm", "HH:mm", "HH:mm:ss" }, };

    /** Table format for UnitedKingdom English */
    private static final String[][] englishUkFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "dd/MM/yyyy", "dddd, dd MMMM yyyy", "dd MMMM yyyy", "dd/MM/yy", "yyyy-MM-dd", "d-MMM-yy",
                "dd.MM.yyyy", "dd MMM. yy", "MMMM yy", "MMM-yy", "dd/MM/yyyy HH:mm", "dd/MM/yyyy HH:mm:ss",
                "HH:mm:ss", "h:mm:ss am/pm", "HH:mm" }, };

    /** Table format for Japanese */
    private static final String[][] japaneseFormats = {
        { CALENDAR_WESTERN, 
          CALENDAR_JAPANESE_REIGN },
        
            // default formats
            { "yyyy/MM/dd", "yyyy'\u5e74'M'\u6708'd'\u65e5'", "yyyy\u5e74M\u6708d\u65e5(aaa)",
                "yyyy\u5e74M\u6708", "EE\u5e74O\u6708A\u65e5(aaa)", "yyyy/M/d",
                "yy/M/d H\u6642m\u5206", "yy/M/d H\u6642m\u5206s\u79d2", "AMPMh\u6642m\u5206",
                "AMPMh\u6642m\u5206s\u79d2", "H\u6642m\u5206", "H\u6642m\u5206s\u79d2",
            },
            { "ggge\u5e74M\u6708d\u65e5", "ggge\u5e74M\u6708d\u65e5(aaa)", "ggge\u5e74M\u6708",
                "gggE\u5e74O\u6708A\u65e5", "ggge\u5e74M\u6708d\u65e5 aaa\u66dc\u65e5", },  };

    /** Table format for Poland */
    private static final String[][] polishFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "yyyy-MM-dd", "dddd, d MMMM yyyy", "d MMMM yyyy", "yy-MM-dd", "yy-MMM-d", "yyyy/MM/dd",
                "dd MMM yy", "yy/MM/dd", "MMMM yy", "MMM-yy", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss",
                "HH:mm:ss", "h:mm:ss am/pm", "HH:mm" }, };

    /** Table format for Portugal */
    private static final String[][] portugueseFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "d/M/yyyy", "dddd, d' de 'MMMM' de 'yyyy", "d' de 'MMMM' de 'yyyy", "d/M/yy", "yyyy-MM-dd",
                "d-MMM-yy", "d.M.yyyy", "d MMM. yy", "d.M.yy", "MMMM' de 'yy", "MMM-yy",
                "d/M/yyyy HH:mm", "d/M/yyyy HH:mm:ss", "HH:mm:ss", "h:mm:ss am/pm", "HH:mm" },
    };

    /** Table format for Turkish */
    private static final String[][] turkishFormats = {
        { CALENDAR_WESTERN },
        // default formats
            { "dd.MM.yyyy", "dd MMMM yyyy dddd", "d MMMM yyyy", "dd.MM.yy", "yyyy-MM-dd", "d-MMM-yy",
                "dd/MM/yyyy", "d MMM. yy", "dd/MM/yy", "MMMM yy", "MMM-yy", "dd.MM.yyyy HH:mm",
                "dd.MM.yyyy HH:mm:ss", "HH:mm:ss", "h:mm:ss am/pm", "HH:mm" },
    };
    
    /** Table format for Spanish */
    private static final String[][] spanishFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "dd/MM/yyyy", "dddd, dd' de 'MMMM' de 'yyyy", "dd' de 'MMMM' de 'yyyy", "dd/MM/yy",
                "yyyy-MM-dd", "d-MMM-yy", "dd.MM.yyyy", "dd MMM. yy", "dd.MM.yy", "MMMM' de 'yyyy",
                "MMM-yy", "dd/MM/yyyy H:mm", "dd/MM/yyyy H:mm:ss", "H:mm:ss", "h:mm:ss am/pm",
                "HH:mm" },
    };

    
    /** Table format for Spanish in Mexico*/
    private static final String[][] spanishMexicoFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "dd/MM/yyyy", "dddd, dd' de 'MMMM' de 'yyyy", "dd' de 'MMMM' de 'yyyy", "dd/MM/yy",
                "yyyy-MM-dd", "d-MMM-yy", "dd.MM.yyyy", "dd MMM. yy", "dd.MM.yy", "MMMM' de 'yyyy",
                "MMM-yy", "dd/MM/yyyy hh:mm am/pm", "dd/MM/yyyy hh:mm:ss am/pm", "hh:mm:ss am/pm",
                "h:mm:ss am/pm", "HH:mm", "HH:mm:ss" },
    };

    /** Table format for Italian*/
    private static final String[][] italianFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "dd/MM/yyyy", "dddd d MMMM yyyy", "d MMMM yyyy", "dd/MM/yy",
                "yyyy-MM-dd", "d-MM.-yy", "dd.MM.yyyy", "d MMM. yy", "MMM. '\u2019'yy",
                "MMMM '\u2019'yy", "MMM-yy", "dd/MM/yyyy H.mm", "dd/MM/yyyy H.mm.ss",
                "H.mm.ss", "h.mm.ss am/pm", "HH.mm" },
    };

    /** Table format for French*/
    private static final String[][] frenchFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "dd/MM/yyyy", "dddd d MMMM yyyy", "d MMMM yyyy", "dd/MM/yy",
                "yyyy-MM-dd", "d-MMM-yy", "dd.MM.yyyy", "d MMM. yy", "dd.MM.yy",
                "MMMM yy", "MMM-yy", "dd/MM/yyyy HH:mm", "dd/MM/yyyy HH:mm:ss",
                "HH:mm:ss", "h:mm:ss am/pm", "HH:mm" },
    };

    /** Table format for German*/
    private static final String[][] germanFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "dd.MM.yyyy", "dddd, d. MMMM yyyy", "d. MMMM yyyy", "dd.MM.yy",
                "yyyy-MM-dd", "yy-MM-dd", "dd/MM/yyyy", "dd. MMM. yyyy", "dd/MM/yy",
                "MMMM yy", "MMM-yy", "dd.MM.yyyy HH:mm", "dd.MM.yyyy HH:mm:ss",
                "HH:mm:ss", "h:mm:ss am/pm", "HH:mm" },
    };

    /** Table format for Chinese Simplified*/
    private static final String[][] chineseSimplifiedFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "yyyy-M-d", "yyyy'\u5e74'M'\u6708'd'\u65e5'", "yyyy\u5e74M\u6708d\u65e5\u661f\u671fW",
                "yyyy/M/d", "yy.M.d", "yyyy\u5e74M\u6708",
                "h\u65f6m\u5206s\u79d2", "h\u65f6m\u5206", "H:mm:ss", "AMPMh\u65f6m\u5206",
                "EEEE\u5e74O\u6708A\u65e5", "EEEE\u5e74O\u6708A\u65e5\u661f\u671fW", "EEEE\u5e74O\u6708", },
    };

    /** Table format for Chinese Traditional*/
    private static final String[][] chineseTraditionalFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "yyyy/M/d", "yyyy'\u5e74'M'\u6708'd'\u65e5'", "EEEE\u5e74O\u6708A\u65e5",
                "EEEE\u5e74O\u6708A\u65e5\u661f\u671fW", "yyyy\u5e74M\u6708d\u65e5\u661f\u671fW",
                "h:mm:ss am/pm", },
    };

    /** Table format for Icelandic*/
    private static final String[][] icelandicFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "d.M.yyyy", "dddd, d. MMMM yyyy", "d. MMMM yyyy", "d.M.yy",
                "yyyy-MM-dd", "d-MMM-yy", "d/M/yyyy", "d. MMM. yy", "d/M/yy",
                "MMMM yy", "MMM-yy", "d.M.yyyy HH:mm", "d.M.yyyy HH:mm:ss",
                "HH:mm:ss", "h:mm:ss am/pm", "HH:mm" },
    };

    /** Table format for Greek*/
    private static final String[][] greekFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "d/M/yyyy", "dddd, d MMMM yyyy", "d MMMM yyyy", "d/M/yy",
                "yyyy-MM-dd", "d-MMM-yy", "d.M.yyyy", "d MMM. yy", "d.M.yy",
                "MMMM yy", "MMM-yy", "d/M/yyyy h:mm am/pm", "d/M/yyyy h:mm:ss am/pm",
                "h:mm:ss am/pm", "HH:mm", "HH:mm:ss" },
    };

    /** Table format for Croatian*/
    private static final String[][] croatianFormats = {
        { CALENDAR_WESTERN },
            // default formats
            { "d.M.yyyy", "dddd, d. MMMM yyyy", "d. MMMM yyyy", "d.M.yy",
                "yyyy-MM-dd", "d-MMM-yy", "d/M/yyyy", "d. MMM. yy", "d/M/yy",
                "MMMM yy", "MMM-yy", "d.M.yyyy H:mm", "d.M.yyyy H:mm:ss",
                "H:mm:ss", "h:mm:ss am/pm", "HH:mm" },
    };

    /**
     * Keyed by boxed Integer locale ids and valued by the String[][] tables above; it is written
     * only in the static initializer, so after class load the set of entries is fixed.
     */
    private static HashMap formatsByLocaleId = new HashMap();

    static {
        // Each put boxes a LanguageId constant, and getFormatTable and getLocaleIds read these
        // keys back as Integer. A new locale therefore needs one line here plus a table with one
        // format row per calendar named in its row 0. The array object itself is stored here and
        // later returned, not a copy.
        formatsByLocaleId.put(new Integer(LanguageId.LANG_KO), koreanFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_EN_AU), englishAuFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_EN_GB), englishUkFormats);
        // The US English entry doubles as the fallback in getFormatTable, so without it that
        // method would return null for every unregistered id.
        formatsByLocaleId.put(new Integer(LanguageId.LANG_EN_US), englishUsFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_JA), japaneseFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_PL), polishFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_PT_BR), portugueseFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_TR), turkishFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_ES_ES), spanishFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_ES_MX), spanishMexicoFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_IT), italianFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_FR), frenchFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_DE), germanFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_ZH_CN), chineseSimplifiedFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_ZH_TW), chineseTraditionalFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_IS), icelandicFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_EL), greekFormats);
        formatsByLocaleId.put(new Integer(LanguageId.LANG_HR), croatianFormats);
    }

    /**
     * Returns the format table for the given locale id.
     */
    public static String[][] getFormatTable(int lcId) {
        // locale id 2066 uses the Korean formats, and 1034 (traditional Spanish) the Spanish ones
        lcId = DateTypeTableJapanese.normalizeLcid(lcId);
        // HashMap compares keys with equals, so a freshly boxed Integer with the same value finds
        // the stored entry.
        String[][] rval = (String[][]) formatsByLocaleId.get(new Integer(lcId));
        // An id that has no table, even after normalization, gets the US English table, whose row
        // 0 holds only the Western calendar.
        if (rval == null) {
            rval = (String[][]) formatsByLocaleId.get(new Integer(LanguageId.LANG_EN_US)); // default
        }
        // Returns the shared static array itself, so a caller that writes into it changes the
        // table for all later callers.
        return rval;
    }
    
    /**
     * Concatenates the format rows of the locale's table into one array, skipping row 0, which
     * holds calendar names rather than patterns.
     */
    public static String[] getFormatList(int lcId) {
        String[][] formatTable = getFormatTable(lcId);        
        // The calendar count in row 0 sets how many format rows follow. The table must hold at
        // least that many rows after row 0, or the loops below throw
        // ArrayIndexOutOfBoundsException.
        int for1Length = formatTable[0].length;
        int for2Length = 0;
        
        // This first pass only sizes the result. For the US English table, one calendar means row
        // 1 alone, giving 16 patterns; for the Korean table, two calendars give 12 plus 3, so 15.
        for (int i = 1; i <= for1Length; i++) {
            for2Length += formatTable[i].length;
        }
        
        // The array is sized exactly, so the copy loop fills every slot and leaves no null
        // entries.
        String[] formatList = new String[for2Length];
        int row = 0;    // new format list row pointer
        
        // Rows are copied in calendar order. For the Korean table, the 12 Western patterns occupy
        // indices 0 to 11 and the 3 patterns of the second calendar occupy indices 12 to 14.
        for (int i = 1; i <= for1Length; i++) {
            int subLength = formatTable[i].length;
            for (int j = 0; j < subLength; j++) {
                formatList[row++] = formatTable[i][j];
            }
        }
        
        return formatList;
    }
        

    /**
     * Return the supported locale ids.
     *
     * @return sorted Vector of LanguageId values
     */
    public static Vector getLocaleIds() {
        // The keys come from a HashMap, whose iteration order is unspecified, so only the sort
        // below gives callers a fixed order.
        Object[] array = formatsByLocaleId.keySet().toArray();
        Vector supportedLocales = new Vector(array.length);
        for (int i = 0; i < array.length; i++) {
            // Each boxed key is wrapped back into a LanguageId built from its int value.
            supportedLocales.add(new LanguageId(((Integer) array[i]).intValue()));
        }
        // Collections.sort without a comparator uses the elements' natural ordering, so LanguageId
        // must be Comparable or this call throws ClassCastException.
        Collections.sort(supportedLocales);
        return supportedLocales;
    }

    /** Creates a Locale given a string locale name */
    private static Locale parseLocale(String locname) {
        // Splits on underscores. The text before the first is the language, the text between the
        // first and second is the country, and everything after the second is the variant,
        // including any further underscores. A null name throws NullPointerException at the first
        // indexOf.
        String lang = locname;
        String country = "";
        String variant = "";
        // Without an underscore, the whole name is the language and country and variant stay
        // empty, so "en" becomes language en only.
        int i = locname.indexOf('_');
        if (i != -1) {
            lang = locname.substring(0, i);
            // Country is first taken as the whole remainder, which stays correct when there is
            // exactly one underscore, such as "ko_KR" giving ko and KR.
            country = locname.substring(i + 1);
            i = locname.indexOf('_', i + 1);
            if (i != -1) {
                // With a second underscore, the country is cut back to the part between the two.
                // In "ja_JP_JP" the underscores sit at 2 and 5, so the country is substring(3, 5),
                // which is JP, and the variant is JP.
                country = locname.substring(lang.length() + 1, i);
                variant = locname.substring(i + 1);
            }
        }
        return new Locale(lang, country, variant);
    }
}
