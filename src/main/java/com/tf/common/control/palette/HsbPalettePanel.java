/*
 * Places one HsbPalette centred with 8-pixel gaps; getPalette hands out that instance for
 * listeners and setters.
 */
package com.tf.common.control.palette;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * Shows an HsbPalette, centred.
 */
public class HsbPalettePanel extends JPanel {

    private final HsbPalette palette = new HsbPalette();

    public HsbPalettePanel() {
        super(new FlowLayout(FlowLayout.CENTER, 8, 8));
        add(palette);
    }

    public HsbPalette getPalette() {
        return palette;
    }
}
