package com.tf.common.control.symbol;

import com.tf.common.dlg.SymbolDialog;
import com.tf.common.util.Resources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A grid of the characters a font has, columnCount cells wide and visibleRows high, shown from a
 * start row. A click or the arrow keys select a cell, a double click inserts it; the dialog is
 * told through its public methods. The characters are grouped in Unicode subsets (blocks), named
 * by the resources' IDS_SYMBOL_SUBSET_&lt;BLOCK&gt; or else by the block's name in words.
 */
public class TFSymbolPane extends JComponent {

    /** The size of a cell in pixels. */
    static final int CELL = 31;

    private SymbolDialog dialog;

    private int columnCount = 16;

    private int visibleRows = 7;

    private String fontName;

    private Font font;

    /** The codes of the characters the font shows, in order. */
    private int[] codes = new int[0];

    private int startRow;

    private int selected = -1;

    private Resources resources;

    /** The subsets by name, each with the index of its first code. */
    private final Map<String, Integer> subsets = new LinkedHashMap<String, Integer>();

    /**
     * This is set around calls to the dialog, so isUpdating tells changes the pane made from
     * changes the user made.
     */
    private boolean updating;

    private boolean keyScrolling;

    public TFSymbolPane() {
        setFocusable(true);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                requestFocus();
                // The index is the row (start row plus y / CELL) times the column count, plus the
                // column. For example, startRow 2, 16 columns and a click at (70, 40) give (2 + 1)
                // * 16 + 2 = 50.
                int index = (startRow + e.getY() / CELL) * columnCount + e.getX() / CELL;
                // The column test stops a click right of the grid from wrapping onto the next row.
                // The dialog must already be set by initialize.
                if (e.getX() / CELL < columnCount && index < codes.length) {
                    select(index);
                    dialog.setAcceptMode(SymbolDialog.MODE_INSERT);
                    tellDialog(false);
                    if (e.getClickCount() == 2) {
                        dialog.notifyCurrentSelection();
                    }
                }
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                int step = e.getKeyCode() == KeyEvent.VK_LEFT ? -1 : e.getKeyCode() == KeyEvent.VK_RIGHT ? 1
                        : e.getKeyCode() == KeyEvent.VK_UP ? -columnCount
                        : e.getKeyCode() == KeyEvent.VK_DOWN ? columnCount : 0;
                // With nothing selected, keys move from the first code, so Down selects index
                // columnCount. Moves past either end are ignored, not clamped.
                int index = Math.max(selected, 0) + step;
                if (step != 0 && index >= 0 && index < codes.length) {
                    // The finally block clears the flag even if the dialog throws.
                    keyScrolling = true;
                    try {
                        select(index);
                        dialog.setAcceptMode(SymbolDialog.MODE_INSERT);
                        tellDialog(true);
                    } finally {
                        keyScrolling = false;
                    }
                }
            }
        });
    }

    /**
     * Shows fontName's characters from startRow, the first of them selected.
     */
    public void initialize(int columnCount, int visibleRows, int startRow, String fontName, SymbolDialog dialog) {
        this.columnCount = columnCount;
        this.visibleRows = visibleRows;
        this.dialog = dialog;
        // The extra pixel makes room for the last grid line, which is drawn at x + CELL.
        setPreferredSize(new Dimension(columnCount * CELL + 1, visibleRows * CELL + 1));
        loadFont(fontName);
        selected = -1;
        // scrollToRow clamps the row, so the first selection below uses the clamped this.startRow.
        // Math.min keeps it inside a short last row.
        scrollToRow(startRow);
        if (codes.length > 0) {
            select(Math.min(this.startRow * columnCount, codes.length - 1));
        }
    }

    /**
     * Shows another font, keeping the selected code where the font has it, and tells the dialog
     * its subset, code and row.
     */
    public void changeFont(String fontName, SymbolDialog dialog) {
        this.dialog = dialog;
        // The code is read before loadFont replaces the codes array.
        int code = getSelectedCode();
        loadFont(fontName);
        selected = -1;
        startRow = 0;
        if (dialog != null) {
            dialog.setSubsetItems(getSubsets(resources));
        }
        if (code >= 0) {
            // If the new font lacks the code, the next higher one is selected. If there is none,
            // nothing is selected.
            selectCode(code);
            if (dialog != null) {
                tellDialog(true);
            }
        }
        repaint();
    }

    private void loadFont(String name) {
        fontName = name;
        font = new Font(name == null ? Font.DIALOG : name, Font.PLAIN, 20);
        List<Integer> shown = new ArrayList<Integer>();
        // Only the Basic Multilingual Plane from the space on is scanned. Undefined, control,
        // surrogate and private-use codes are left out, as are codes the font cannot display.
        for (int code = 0x20; code <= 0xFFFF; code++) {
            if (Character.isDefined(code) && !Character.isISOControl(code) && !Character.isSurrogate((char) code)
                    && Character.getType(code) != Character.PRIVATE_USE && font.canDisplay(code)) {
                shown.add(code);
            }
        }
        codes = new int[shown.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = shown.get(i);
        }
        // The subset indexes point into codes, so they are rebuilt for every font.
        indexSubsets();
        if (dialog != null) {
            updating = true;
            try {
                // The dialog gets the new row count while flagged as updating.
                dialog.setScrollMaximum(rowCount());
            } finally {
                updating = false;
            }
        }
    }

    private int rowCount() {
        // This is ceiling division: 100 codes in 16 columns give (100 + 15) / 16 = 7 rows. The
        // column count must be positive.
        return (codes.length + columnCount - 1) / columnCount;
    }

    /** The name of the subset of a code. */
    private String subsetName(int code) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(code);
        // UnicodeBlock.of returns null for codes in no block, and those are named "OTHER".
        String id = block == null ? "OTHER" : block.toString();
        try {
            if (resources != null) {
                // A key missing from the resources falls through to the name in words.
                return resources.getString("IDS_SYMBOL_SUBSET_" + id);
            }
        } catch (MissingResourceException e) {
            // named in words below
        }
        StringBuilder words = new StringBuilder();
        // Locale.ENGLISH keeps the lowercasing independent of the default locale. BASIC_LATIN
        // becomes "Basic Latin".
        for (String word : id.toLowerCase(Locale.ENGLISH).split("_")) {
            words.append(words.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0)))
                    .append(word.substring(1));
        }
        return words.toString();
    }

    /**
     * The names of the subsets the font has characters in, in code order.
     */
    public Object[] getSubsets(Resources resources) {
        // This is compared by reference. Names depend on the resources, so a different object
        // rebuilds the index.
        if (resources != this.resources) {
            this.resources = resources;
            indexSubsets();
        }
        return subsets.keySet().toArray();
    }

    private void indexSubsets() {
        subsets.clear();
        for (int i = 0; i < codes.length; i++) {
            // Codes ascend, so putIfAbsent keeps the first index of each subset. Blocks with the
            // same name merge at the first one.
            subsets.putIfAbsent(subsetName(codes[i]), i);
        }
    }

    /**
     * Selects the code, or the first code after it that the font has, and scrolls to it.
     */
    public void selectCode(int code) {
        for (int i = 0; i < codes.length; i++) {
            // Codes ascend, so the first one not below the code is the code itself or the next one
            // the font has.
            if (codes[i] >= code) {
                select(i);
                return;
            }
        }
    }

    /** Selects the first character of the named subset. */
    public void selectSubset(String name) {
        Integer first = subsets.get(name);
        if (first != null) {
            select(first);
        }
    }

    private void select(int index) {
        selected = index;
        int row = index / columnCount;
        // The grid scrolls only when the row is off screen.
        if (row < startRow || row >= startRow + visibleRows) {
            scrollToRow(row);
        }
        repaint();
    }

    /** Tells the dialog the selected code, its subset and, after keys, the row. */
    private void tellDialog(boolean withRow) {
        updating = true;
        try {
            if (withRow) {
                dialog.setSelection(getCurrentSubset().toString(), getCodeText(), startRow);
            } else {
                dialog.displayCode(getCodeText());
                dialog.setSubset(getCurrentSubset().toString());
            }
        } finally {
            updating = false;
        }
    }

    /** Shows the grid from this row on, as far as there are rows. */
    public void scrollToRow(int row) {
        // The row is clamped to the last full screen. With 7 rows and 7 visible, any row gives 0,
        // and fewer rows than visible also give 0.
        startRow = Math.max(0, Math.min(row, rowCount() - visibleRows));
        repaint();
    }

    public int getCurrentRow() {
        return startRow;
    }

    /** The subset of the selected code, or of the first code shown. */
    public Object getCurrentSubset() {
        // With no selection this is the first code shown. An empty font gives -1 and so null.
        int index = selected >= 0 ? selected : Math.min(startRow * columnCount, codes.length - 1);
        return index < 0 ? null : subsetName(codes[index]);
    }

    /** The selected code in four hex digits, "" when none is. */
    public String getCodeText() {
        // The code is padded to four digits, so 0x3A9 gives "03A9".
        return selected < 0 ? "" : String.format("%04X", codes[selected]);
    }

    public String getSelectedFontName() {
        return fontName;
    }

    /** The selected code, or -1. */
    public int getSelectedCode() {
        return selected < 0 ? -1 : codes[selected];
    }

    public void cancelSelection() {
        selected = -1;
        repaint();
    }

    /** Whether the pane is telling the dialog of a change it made. */
    public boolean isUpdating() {
        return updating;
    }

    /** Whether the selection is moving by the arrow keys. */
    public boolean isKeyScrolling() {
        return keyScrolling;
    }

    protected void paintComponent(Graphics g) {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, columnCount * CELL, visibleRows * CELL);
        for (int row = 0; row < visibleRows; row++) {
            for (int column = 0; column < columnCount; column++) {
                int index = (startRow + row) * columnCount + column;
                // Cells past the last code are painted empty with -1.
                paintCell(g, font, index < codes.length ? codes[index] : -1, column * CELL, row * CELL,
                        index == selected);
            }
        }
    }

    /**
     * Paints one cell at x, y: the character of code (none for -1) in font, inverted when
     * selected.
     */
    static void paintCell(Graphics g, Font font, int code, int x, int y, boolean selected) {
        g.setColor(selected ? UIManager.getColor("List.selectionBackground") : Color.WHITE);
        g.fillRect(x, y, CELL, CELL);
        g.setColor(Color.GRAY);
        // drawRect covers CELL + 1 pixels, so neighbouring cells share their border lines.
        g.drawRect(x, y, CELL, CELL);
        if (code >= 0) {
            // Characters are drawn at 18 points, whatever size the font was loaded at.
            g.setFont(font.deriveFont(18f));
            FontMetrics metrics = g.getFontMetrics();
            String text = new String(Character.toChars(code));
            g.setColor(selected ? UIManager.getColor("List.selectionForeground") : Color.BLACK);
            // The text is centred in the cell: x is offset by (CELL - width) / 2 and the baseline
            // sits at (CELL - height) / 2 + ascent.
            g.drawString(text, x + (CELL - metrics.stringWidth(text)) / 2,
                    y + (CELL - metrics.getHeight()) / 2 + metrics.getAscent());
        }
    }
}
