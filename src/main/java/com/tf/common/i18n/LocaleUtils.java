package com.tf.common.i18n;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Whether a locale's script has full-width characters: Chinese, Japanese and Korean.
     */
    public static boolean isFullWidthSupported(Locale locale) {
        // Only the language is compared. Country, script and variant do not matter.
        String language = locale.getLanguage();
        return "zh".equals(language) || "ja".equals(language) || "ko".equals(language);
    }
}
