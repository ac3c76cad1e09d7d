/*
 * A JButton set up to look and act like a link. The constructor turns off focus painting, margin
 * and, through setLinkStyle, the border and background. It adds a mouse listener that keeps the
 * mouseOver flag. The colours, underline mode and mouseOver are stored here for HyperlinkButtonUI
 * to read through the getters, and updateUI keeps that UI installed.
 */
package com.tf.common.dlg;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * A button drawn as a link by HyperlinkButtonUI: its text in the link, hover, pressed or disabled
 * colour, underlined always (modes 0 and 3), on rollover (mode 1) or never (other modes). Link
 * style 1 also draws the button's border and background; other styles draw the text alone.
 */
public class HyperlinkLinkButton extends JButton {

    /**
     * Default colours; the getters hand them to the UI, which picks one by the button's state.
     */
    private Color linkColor = Color.BLUE;

    private Color hoverColor = Color.RED;

    private Color pressedColor = Color.MAGENTA;

    private Color disabledColor = Color.GRAY;

    /**
     * Starts at 1, so the text is underlined only while the pointer is over the button.
     */
    private int underlineMode = 1;

    /**
     * Written only by the mouse listener below and read through isMouseOver.
     */
    private boolean mouseOver;

    public HyperlinkLinkButton() {
        this(null);
    }

    public HyperlinkLinkButton(String text) {
        super(text);
        // Any style but 1 gives the text-only look, so this drops the look and feel's border and
        // filled background.
        setLinkStyle(2);
        setRolloverEnabled(true);
        setFocusPainted(false);
        setMargin(new Insets(0, 0, 0, 0));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Tracks entry and exit and repaints at once, so the hover colour and rollover underline
        // appear without waiting for another paint.
        addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                mouseOver = true;
                repaint();
            }

            public void mouseExited(MouseEvent e) {
                mouseOver = false;
                repaint();
            }
        });
    }

    public void updateUI() {
        // JButton's constructor and look-and-feel changes both call this, so the link UI always
        // replaces the one the look and feel would install.
        setUI(new HyperlinkButtonUI());
    }

    public void setLinkStyle(int style) {
        setBorderPainted(style == 1);
        setContentAreaFilled(style == 1);
        // A 1-pixel empty border takes the place of the unpainted look-and-feel border, leaving
        // only a small gap around the text.
        if (style != 1) {
            setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        }
    }

    public Color getLinkColor() {
        return linkColor;
    }

    public void setLinkColor(Color color) {
        linkColor = color;
        // Repaints so the new colour shows without waiting for another paint.
        repaint();
    }

    public Color getHoverColor() {
        return hoverColor;
    }

    public void setHoverColor(Color color) {
        hoverColor = color;
    }

    public Color getPressedColor() {
        return pressedColor;
    }

    public Color getDisabledColor() {
        return disabledColor;
    }

    public int getUnderlineMode() {
        return underlineMode;
    }

    public void setUnderlineMode(int mode) {
        underlineMode = mode;
        // The underline rule is drawn on paint, so a repaint applies the new mode at once.
        repaint();
    }

    public boolean isMouseOver() {
        return mouseOver;
    }
}
