/*
 * Wraps one palette in a centring flow layout with 8-pixel gaps; getPalette returns that same
 * instance for adding listeners.
 */
package com.tf.common.control.palette;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * Shows a HexagonalPalette, centred.
 */
public class HexagonalPalettePanel extends JPanel {

    private final HexagonalPalette palette = new HexagonalPalette();

    public HexagonalPalettePanel() {
        super(new FlowLayout(FlowLayout.CENTER, 8, 8));
        add(palette);
    }

    public HexagonalPalette getPalette() {
        return palette;
    }
}
