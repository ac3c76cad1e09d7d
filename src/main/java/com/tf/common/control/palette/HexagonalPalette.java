package com.tf.common.control.palette;

import com.tf.common.event.ColorSelectionEvent;
import com.tf.common.event.ColorSelectionListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * A honeycomb of standard colours around white: six rings of cells, their hue going round and
 * their saturation growing outwards, each colour rounded to the web-safe steps of 0x33. A click
 * picks a colour (colorChanged), a double click confirms it (colorAccepted).
 */
public class HexagonalPalette extends JComponent {

    /**
     * Six rings around the centre give 1 + 3 × 6 × 7 = 127 cells.
     */
    private static final int RINGS = 6;

    /** The distance between the centres of two neighbouring cells. */
    private static final int STEP = 16;

    private final List<Color> colors = new ArrayList<Color>();

    /** The cells' centres relative to the centre of the palette. */
    private final List<int[]> centres = new ArrayList<int[]>();

    private final List<ColorSelectionListener> listeners = new ArrayList<ColorSelectionListener>();

    private int selected = -1;

    public HexagonalPalette() {
        for (int q = -RINGS; q <= RINGS; q++) {
            // Axial coordinates. r is bounded so that |q + r| is at most RINGS too, keeping the
            // outline hexagonal.
            for (int r = Math.max(-RINGS, -q - RINGS); r <= Math.min(RINGS, -q + RINGS); r++) {
                // Axial coordinates to pixels: rows are STEP × √3 / 2 ≈ 13.9 pixels apart, and
                // each row is shifted by half a step.
                double x = STEP * (q + r / 2.0);
                double y = STEP * Math.sqrt(3) / 2 * r;
                // The hex distance from the centre. Ring 0 is the centre cell, at saturation 0 and
                // brightness 1, which is white.
                int ring = Math.max(Math.abs(q), Math.max(Math.abs(r), Math.abs(q + r)));
                // atan2 gives -π to π. Dividing by 2π, adding 1 and taking the remainder by 1
                // gives a hue from 0 to 1.
                float hue = (float) ((Math.atan2(y, x) / (2 * Math.PI) + 1) % 1);
                Color c = Color.getHSBColor(hue, ring / (float) RINGS, 1f);
                colors.add(new Color(webSafe(c.getRed()), webSafe(c.getGreen()), webSafe(c.getBlue())));
                centres.add(new int[] {(int) Math.round(x), (int) Math.round(y)});
            }
        }
        // 13 cells across at 16 pixels, plus a 4-pixel margin, gives 212 pixels.
        int size = (2 * RINGS + 1) * STEP + 4;
        setPreferredSize(new Dimension(size, size));
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int cell = cellAt(e.getX(), e.getY());
                if (cell >= 0) {
                    selected = cell;
                    repaint();
                    ColorSelectionEvent event = new ColorSelectionEvent(HexagonalPalette.this, colors.get(cell));
                    for (ColorSelectionListener listener : new ArrayList<ColorSelectionListener>(listeners)) {
                        // The first press of a double click has already fired colorChanged; the
                        // second press fires colorAccepted.
                        if (e.getClickCount() == 2) {
                            listener.colorAccepted(event);
                        } else {
                            listener.colorChanged(event);
                        }
                    }
                }
            }
        });
    }

    private static int webSafe(int component) {
        // Rounds to a multiple of 51; for example, 200 / 51 ≈ 3.92 rounds to 4, giving 204.
        return Math.round(component / 51f) * 51;
    }

    private int cellAt(int x, int y) {
        for (int i = 0; i < centres.size(); i++) {
            int dx = x - getWidth() / 2 - centres.get(i)[0];
            int dy = y - getHeight() / 2 - centres.get(i)[1];
            // A hit needs to be within STEP / 2 = 8 pixels of a centre, so a click in a hexagon's
            // corners misses.
            if (dx * dx + dy * dy <= STEP * STEP / 4) {
                return i;
            }
        }
        return -1;
    }

    public void addColorSelectionListener(ColorSelectionListener listener) {
        listeners.add(listener);
    }

    /**
     * Selects the cell of an equal colour, if there is one; null or another colour selects none.
     */
    public void setColor(Color color) {
        // Alpha is dropped before comparing. Only web-safe colours can match, and of equal cells
        // the first one is selected.
        selected = color == null ? -1 : colors.indexOf(new Color(color.getRGB() & 0xFFFFFF));
        repaint();
    }

    /** Whether the last colour set or picked is one of the cells. */
    public boolean isColorSelected() {
        return selected >= 0;
    }

    protected void paintComponent(Graphics g) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        for (int i = 0; i < centres.size(); i++) {
            Polygon hexagon = new Polygon();
            for (int corner = 0; corner < 6; corner++) {
                // Corners start at 30°, so the tops are pointed. A radius of STEP / √3 ≈ 9.2 makes
                // neighbouring cells touch.
                double angle = Math.PI / 3 * corner + Math.PI / 6;
                hexagon.addPoint(getWidth() / 2 + centres.get(i)[0] + (int) Math.round(STEP / Math.sqrt(3) * Math.cos(angle)),
                        getHeight() / 2 + centres.get(i)[1] + (int) Math.round(STEP / Math.sqrt(3) * Math.sin(angle)));
            }
            g.setColor(colors.get(i));
            g.fillPolygon(hexagon);
            g.setColor(i == selected ? Color.BLACK : Color.LIGHT_GRAY);
            g.drawPolygon(hexagon);
        }
    }
}
