package com.tf.common.control.symbol;

import com.tf.common.dlg.SymbolDialog;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * One row of the symbols inserted last, the newest first, each in its own font. They are kept
 * for every symbol dialog. A click picks one, a double click inserts it.
 */
public class RecentFontPane extends JComponent {

    /** The recent symbols: font name and code. */
    private static final List<Object[]> recent = new ArrayList<Object[]>();

    /**
     * The static list is shared by every pane, and each add trims it to the adding pane's column
     * count.
     */
    private int columnCount = 16;

    private int selected = -1;

    private SymbolDialog dialog;

    public RecentFontPane() {
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // The x position divided by the cell width gives the column. Clicks past the
                // recent symbols or the columns are ignored.
                int index = e.getX() / TFSymbolPane.CELL;
                if (dialog != null && index < Math.min(recent.size(), columnCount)) {
                    selected = index;
                    repaint();
                    // A recent symbol switches the dialog to close mode, while the main grid uses
                    // insert mode.
                    dialog.setAcceptMode(SymbolDialog.MODE_CLOSE);
                    dialog.displayCode(String.format("%04X", getSelectedCode()));
                    if (e.getClickCount() == 2) {
                        dialog.notifyCurrentSelection();
                    }
                }
            }
        });
    }

    public void initialize(int columnCount, SymbolDialog dialog) {
        this.columnCount = columnCount;
        this.dialog = dialog;
        selected = -1;
        setPreferredSize(new Dimension(columnCount * TFSymbolPane.CELL + 1, TFSymbolPane.CELL + 1));
    }

    /** Puts the symbol first, removing it from further on. */
    public void addRecentSymbol(String fontName, int code) {
        for (int i = 0; i < recent.size(); i++) {
            // An add always removes an existing copy first, so a symbol appears at most once and
            // the index skipped after a removal holds no duplicate.
            if (recent.get(i)[0].equals(fontName) && (Integer) recent.get(i)[1] == code) {
                recent.remove(i);
            }
        }
        recent.add(0, new Object[] {fontName, code});
        // The list is cut back to one row.
        while (recent.size() > columnCount) {
            recent.remove(recent.size() - 1);
        }
        // The pick is dropped because the indexes have shifted.
        selected = -1;
    }

    /** The font of the picked symbol, or null. */
    public String getSelectedFontName() {
        return selected < 0 ? null : (String) recent.get(selected)[0];
    }

    /** The code of the picked symbol, or -1. */
    public int getSelectedCode() {
        return selected < 0 ? -1 : (Integer) recent.get(selected)[1];
    }

    public boolean hasRecentFonts() {
        return !recent.isEmpty();
    }

    protected void paintComponent(Graphics g) {
        for (int i = 0; i < columnCount; i++) {
            Object[] symbol = i < recent.size() ? recent.get(i) : null;
            // Empty cells get the Dialog font and code -1, so only their frame is painted.
            TFSymbolPane.paintCell(g, new Font(symbol == null ? Font.DIALOG : (String) symbol[0], Font.PLAIN, 18),
                    symbol == null ? -1 : (Integer) symbol[1], i * TFSymbolPane.CELL, 0, i == selected);
        }
    }
}
