package com.tf.common.i18n;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Windows language ids (LCID) and the locales they stand for.
 */
public class LanguageIdUtils {

    private static final Map<Integer, Locale> locales = new HashMap<Integer, Locale>();

    static {
        // ids and tags are parallel: the i-th id maps to the i-th tag, so both must keep the same
        // length and order.
        int[] ids = {1028, 1031, 1032, 1033, 1036, 1039, 1040, 1041, 1042, 1045, 1046, 1050, 1055,
                2052, 2057, 2058, 3081, 3082};
        String[] tags = {"zh-TW", "de-DE", "el-GR", "en-US", "fr-FR", "is-IS", "it-IT", "ja-JP", "ko-KR",
                "pl-PL", "pt-BR", "hr-HR", "tr-TR", "zh-CN", "en-GB", "es-MX", "en-AU", "es-ES"};
        for (int i = 0; i < ids.length; i++) {
            locales.put(ids[i], Locale.forLanguageTag(tags[i]));
        }
    }

    /**
     * The LCID of a locale: of the same language and country, else the first of the same
     * language (lowest id), else 1033 (US English).
     */
    public static int toLanguageId(Locale locale) {
        // 0 means no match yet. No id in the table is 0.
        int sameLanguage = 0;
        // A HashMap is not kept in id order, so the lowest id is found by comparing ids, not by
        // position.
        for (Map.Entry<Integer, Locale> entry : locales.entrySet()) {
            Locale known = entry.getValue();
            if (known.getLanguage().equals(locale.getLanguage())) {
                if (known.getCountry().equals(locale.getCountry())) {
                    // An exact match returns at once. For example, es-AR has no entry, so it gets
                    // 2058, the lower of 2058 and 3082.
                    return entry.getKey();
                }
                if (sameLanguage == 0 || entry.getKey() < sameLanguage) {
                    sameLanguage = entry.getKey();
                }
            }
        }
        return sameLanguage == 0 ? 1033 : sameLanguage;
    }

    /**
     * The locale of an LCID; 2066 is Korean and 1034 (traditional Spanish) Spanish, an unknown id
     * US English.
     */
    public static Locale toLocale(int languageId) {
        // These two ids are not in the table and are mapped onto ids that are.
        if (languageId == 2066) {
            languageId = 1042;
        } else if (languageId == 1034) {
            languageId = 3082;
        }
        Locale locale = locales.get(languageId);
        return locale == null ? Locale.US : locale;
    }
}
