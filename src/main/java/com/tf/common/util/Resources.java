package com.tf.common.util;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

/**
 * The strings of a resource bundle (.properties files).
 */
public class Resources {

    private final ResourceBundle bundle;

    private Resources(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * @throws java.util.MissingResourceException when there is no such bundle
     */
    public static Resources load(String baseName, Locale locale, ClassLoader loader) {
        return new Resources(ResourceBundle.getBundle(baseName, locale, loader));
    }

    /**
     * @throws java.util.MissingResourceException when there is no such key
     */
    public String getString(String key) {
        return bundle.getString(key);
    }

    /**
     * An array is stored as one property, its items separated by "|": {@code KEY=first|second}.
     */
    public String[] getStringArray(String key) {
        // The -1 limit keeps empty items, trailing ones too: "a|b|" gives three items, the last
        // one empty. The separator is quoted because a bare | is regex alternation.
        return getString(key).split(Pattern.quote("|"), -1);
    }

    /**
     * A table is stored as one property, its rows separated by rowSeparator and the cells of a
     * row by cellSeparator.
     */
    public String[][] getStringTable(String key, String rowSeparator, String cellSeparator) {
        // Without a limit, trailing empty rows are dropped, while the cells of each row keep their
        // empty ones.
        String[] rows = getString(key).split(Pattern.quote(rowSeparator));
        String[][] table = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            table[i] = rows[i].split(Pattern.quote(cellSeparator), -1);
        }
        return table;
    }
}
