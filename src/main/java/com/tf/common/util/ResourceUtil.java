/*
 * Copies the strings of a resource bundle, chosen by base name, locale and class loader, into a
 * Properties object.
 */
package com.tf.common.util;

import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class ResourceUtil {

    /**
     * The strings of a resource bundle as properties.
     */
    public static Properties loadProperties(String baseName, Locale locale, ClassLoader loader) {
        ResourceBundle bundle = ResourceBundle.getBundle(baseName, locale, loader);
        Properties properties = new Properties();
        // keySet includes the keys of parent bundles, so fallback strings are copied as well.
        for (String key : bundle.keySet()) {
            properties.setProperty(key, bundle.getString(key));
        }
        return properties;
    }
}
