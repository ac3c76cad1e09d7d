package com.tf.common.util;

public class PlatformChecks {

    public static boolean isMacOS() {
        // A missing os.name counts as not a Mac.
        return System.getProperty("os.name", "").startsWith("Mac");
    }

    /**
     * Whether the symbol dialog lists only the fonts of the symbol font cache: the system
     * property tf.symbol.cache, off by default.
     */
    public static boolean usesSymbolFontCache() {
        // True only when the property's text is "true", in any case.
        return Boolean.getBoolean("tf.symbol.cache");
    }
}
