package com.tf.common.swing;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconLoader {

    /**
     * The icon of an image resource, found as cls.getResource finds it, or null when there is
     * none.
     */
    public static Icon loadIcon(String path, Class<?> cls) {
        URL url = cls.getResource(path);
        return url == null ? null : new ImageIcon(url);
    }
}
