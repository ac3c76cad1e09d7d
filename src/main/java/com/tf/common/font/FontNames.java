package com.tf.common.font;

import java.awt.GraphicsEnvironment;

import javax.swing.UIManager;

public class FontNames {

    /** The names of the font families of the graphics environment. */
    public static String[] getFontNames() {
        // These are family names, not face names, so each family appears once.
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    }

    /** The family of the font labels are shown in. */
    public static String getDefaultFontName() {
        // Needs a Label.font entry in the current look and feel's defaults.
        return UIManager.getFont("Label.font").getFamily();
    }
}
