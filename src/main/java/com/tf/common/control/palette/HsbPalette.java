/*
 * Keeps hue, saturation and brightness as 0–255 ints, shared by picking, setting and painting. A
 * press maps its position onto one or two of them and tells listeners. setRGB and setHSB only
 * store the values and repaint, telling no one. The square is drawn for the current hue, so a pick
 * on the strip recolours it.
 */
package com.tf.common.control.palette;

import com.tf.common.event.ColorSelectionEvent;
import com.tf.common.event.ColorSelectionListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Picks a colour by hue, saturation and brightness, each from 0 to 255: a square of saturation
 * (across) and brightness (down) for the hue, and a strip of hues beside it. A click picks
 * (colorChanged).
 */
public class HsbPalette extends JComponent {

    /**
     * The square spans x 0 to 159 and the strip starts at x 168, 20 wide; presses in the gap
     * between them are ignored.
     */
    private static final int SQUARE = 160;

    private static final int GAP = 8;

    private static final int STRIP = 20;

    private final List<ColorSelectionListener> listeners = new ArrayList<ColorSelectionListener>();

    private int hue;

    private int saturation;

    private int brightness;

    public HsbPalette() {
        setPreferredSize(new Dimension(SQUARE + GAP + STRIP + 1, SQUARE + 1));
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                pick(e.getX(), e.getY());
            }
        });
    }

    private void pick(int x, int y) {
        // Maps a clamped y of 0–159 onto 0–255, so y 80 gives 80*255/159 = 128; in the square
        // brightness is the inverse, so the top is brightest.
        int down = Math.max(0, Math.min(SQUARE - 1, y)) * 255 / (SQUARE - 1);
        if (x < SQUARE) {
            // x 159 gives saturation 255, and a press left of 0 clamps to 0.
            saturation = Math.max(0, Math.min(SQUARE - 1, x)) * 255 / (SQUARE - 1);
            brightness = 255 - down;
        } else if (x >= SQUARE + GAP) {
            hue = down;
        } else {
            return;
        }
        repaint();
        ColorSelectionEvent event = new ColorSelectionEvent(this, getColor());
        for (ColorSelectionListener listener : new ArrayList<ColorSelectionListener>(listeners)) {
            listener.colorChanged(event);
        }
    }

    public void addColorSelectionListener(ColorSelectionListener listener) {
        listeners.add(listener);
    }

    /** Shows a colour given by red, green and blue from 0 to 255. */
    public void setRGB(int red, int green, int blue) {
        float[] hsb = Color.RGBtoHSB(red, green, blue, null);
        // RGBtoHSB gives fractions from 0 to 1; pure red 255,0,0 becomes 0,255,255.
        setHSB(Math.round(hsb[0] * 255), Math.round(hsb[1] * 255), Math.round(hsb[2] * 255));
    }

    /** Shows a colour given by hue, saturation and brightness from 0 to 255. */
    public void setHSB(int hue, int saturation, int brightness) {
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
        repaint();
    }

    private Color getColor() {
        return Color.getHSBColor(hue / 255f, saturation / 255f, brightness / 255f);
    }

    protected void paintComponent(Graphics g) {
        for (int x = 0; x < SQUARE; x += 4) {
            for (int y = 0; y < SQUARE; y += 4) {
                // Fills the square in 4-pixel blocks, a coarser gradient than one pixel at a time.
                g.setColor(Color.getHSBColor(hue / 255f, x / (float) (SQUARE - 1), 1 - y / (float) (SQUARE - 1)));
                g.fillRect(x, y, 4, 4);
            }
        }
        for (int y = 0; y < SQUARE; y++) {
            g.setColor(Color.getHSBColor(y / (float) (SQUARE - 1), 1f, 1f));
            g.drawLine(SQUARE + GAP, y, SQUARE + GAP + STRIP, y);
        }
        int x = saturation * (SQUARE - 1) / 255;
        int y = (255 - brightness) * (SQUARE - 1) / 255;
        // A black ring on bright colours and a white one on dark colours, so the mark stays
        // visible.
        g.setColor(brightness > 128 ? Color.BLACK : Color.WHITE);
        g.drawOval(x - 4, y - 4, 8, 8);
        g.setColor(Color.BLACK);
        // Marks the hue with a thin bar that reaches two pixels past the strip on each side.
        g.drawRect(SQUARE + GAP - 2, hue * (SQUARE - 1) / 255 - 1, STRIP + 4, 2);
    }
}
