package com.tf.common.swing;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconLoader {

    /**
     * The icon of an image resource, found as cls.getResource finds it, or null when there is
     * none.
     */
    public static Icon loadIcon(String path, Class<?> cls) {
        // A path without a leading slash is taken relative to the package of cls.
        URL url = cls.getResource(path);
        return url == null ? null : new ImageIcon(url);
    }

    /**
     * The icons of an image strip, cut in tiles of width by height from left to right and top
     * to bottom (at least one), or null when the resource is absent or not an image.
     */
    public static Icon[] getIcons(String path, Class<?> cls, int width, int height) {
        URL url = cls.getResource(path);
        try {
            // ImageIO.read gives null for a resource no reader can decode, so a missing resource
            // and an unreadable one both end in null.
            BufferedImage strip = url == null ? null : ImageIO.read(url);
            if (strip == null) {
                return null;
            }
            // width and height must be above 0. A strip smaller than one tile still gives one
            // column or row.
            int columns = Math.max(1, strip.getWidth() / width);
            int rows = Math.max(1, strip.getHeight() / height);
            // Pixels past the last whole tile are dropped: a 50-pixel strip of 16-pixel tiles
            // gives 3 columns.
            Icon[] icons = new Icon[columns * rows];
            for (int i = 0; i < icons.length; i++) {
                // Icons are numbered row by row. With 3 columns, icon 4 is column 1 of row 1.
                int x = i % columns * width;
                int y = i / columns * height;
                // Clipped to the strip, which matters only when the strip is smaller than one
                // tile.
                icons[i] = new ImageIcon(strip.getSubimage(x, y, Math.min(width, strip.getWidth() - x),
                        Math.min(height, strip.getHeight() - y)));
            }
            return icons;
        } catch (IOException e) {
            return null;
        }
    }
}
