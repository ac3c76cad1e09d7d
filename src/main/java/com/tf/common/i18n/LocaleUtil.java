package com.tf.common.i18n;

import java.util.Locale;

/**
 * The groups of locales that date formats take their names from: Korean (Hanja) names go in the
 * second place of a locale chain, Japanese ones in the third, all others in the first.
 */
public class LocaleUtil {

    /** Korean with the Dangi calendar, whose years count from 2333 BC. */
    public static final Locale KOREAN_DANKI = new Locale("ko", "KR", "DANKI");

    /**
     * Any Korean locale counts, whatever its country or variant, KOREAN_DANKI included.
     */
    public static boolean isHanjaLocale(Locale locale) {
        return "ko".equals(locale.getLanguage());
    }

    public static boolean isJapaneseLocale(Locale locale) {
        return "ja".equals(locale.getLanguage());
    }
}
