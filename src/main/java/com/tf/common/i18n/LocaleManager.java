package com.tf.common.i18n;

import java.util.Locale;

public class LocaleManager {

    /**
     * The locale of the user interface: the JVM's default.
     */
    public static Locale getLocale() {
        // Not cached, so a change to the default locale shows at the next call.
        return Locale.getDefault();
    }
}
