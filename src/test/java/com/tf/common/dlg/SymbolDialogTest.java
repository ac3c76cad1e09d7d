/*
 * Drives the symbol dialog through DialogDriver, with one listener collecting every symbol the
 * dialog sends. Each test builds a dialog in show, opens it on the Serif font, and acts on named
 * controls from the callback. It then checks the events, the code field's text, the subset and
 * font combos, the scroll bar and the grid. The selected font and code are read through static
 * getters, and the recent symbols carry over from one dialog to the next.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.common.control.symbol.TFSymbolPane;
import com.tf.common.event.SymbolListener;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class SymbolDialogTest {

    /**
     * Each event is stored as font name, a space and the code as a character, for example "Serif
     * ©" for code 0xA9.
     */
    private final List<String> received = new ArrayList<String>();

    private final SymbolListener listener = e -> received.add(e.getFontName() + " " + e.getCode());

    private SymbolDialog dialog;

    /**
     * Every test must call show before this runs, or dialog is still null here.
     */
    @After
    public void removeListener() {
        dialog.removeListener(listener);
    }

    /**
     * Each call makes a new modal dialog and replaces the dialog field. The callable opens the
     * dialog on Serif and returns null, and drive runs driver against the open window.
     */
    private void show(JFrame owner, int mode, Consumer<Window> driver) throws Exception {
        dialog = new SymbolDialog(owner, true, mode);
        dialog.addListener(listener);
        DialogDriver.drive(() -> {
            dialog.showFont("Serif");
            dialog.pack();
            dialog.show();
            return null;
        }, SymbolDialog.class, driver);
    }

    /** Types into the code field and presses Enter; returns the field's text then. */
    private static String typeCode(Window window, String code) {
        JTextField field = DialogDriver.find(window, "IDC_FONT_CODE");
        // Both steps run on the event thread, so the field's action handler has finished before
        // the text is read back. A valid code comes back in upper case, so "00e9" reads "00E9".
        // Two digits such as "E9", or a non-hex value such as "zzzz", leaves the previous code in
        // the field.
        DialogDriver.onEdt(() -> {
            field.setText(code);
            field.postActionEvent();
        });
        return field.getText();
    }

    @Test(timeout = 30000)
    public void insertSendsTheSymbolToTheListenerAndKeepsTheDialogOpen() throws Exception {
        JFrame owner = DialogDriver.owner();
        boolean[] open = new boolean[1];
        show(owner, SymbolDialog.MODE_INSERT, window -> {
            typeCode(window, "00A9");
            DialogDriver.click(window, "IDC_INSERT");
            // The window is read while the callback still runs, which shows that Insert leaves the
            // dialog open.
            open[0] = window.isShowing();
            DialogDriver.click(window, "IDC_CANCELBUTTON");
        });
        assertTrue(open[0]);
        assertEquals(List.of("Serif \u00a9"), received);
        // Cancel does not clear the static selection, which still holds the last inserted symbol.
        assertTrue(dialog.isCancelled());
        assertEquals("Serif", SymbolDialog.getSelectedFont());
        assertEquals(0xA9, SymbolDialog.getSelectedCode());
        owner.dispose();
    }

    @Test(timeout = 30000)
    public void theCodeFieldTakesFourHexDigitsAndShowsTheirSubset() throws Exception {
        JFrame owner = DialogDriver.owner();
        String[] seen = new String[4];
        show(owner, SymbolDialog.MODE_INSERT, window -> {
            seen[0] = typeCode(window, "00e9") + " "
                    + DialogDriver.<JComboBox<?>>find(window, "IDC_SUBSET_COMBO").getSelectedItem();
            seen[1] = typeCode(window, "E9");
            seen[2] = typeCode(window, "zzzz");
            // U+2192 falls in the Arrows block, so the subset combo follows the typed code.
            seen[3] = typeCode(window, "2192") + " "
                    + DialogDriver.<JComboBox<?>>find(window, "IDC_SUBSET_COMBO").getSelectedItem();
            DialogDriver.click(window, "IDC_CANCELBUTTON");
        });
        assertEquals("00E9 Latin-1 Supplement", seen[0]);
        assertEquals("00E9", seen[1]);
        assertEquals("00E9", seen[2]);
        assertEquals("2192 Arrows", seen[3]);
        assertTrue(received.isEmpty());
        owner.dispose();
    }

    @Test(timeout = 30000)
    public void anArrowKeyAfterARecentPickInsertsTheGridSymbol() throws Exception {
        JFrame owner = DialogDriver.owner();
        show(owner, SymbolDialog.MODE_INSERT, window -> {
            typeCode(window, "00A9");
            DialogDriver.click(window, "IDC_INSERT");
            typeCode(window, "00E9");
            JComponent recent = DialogDriver.find(window, "IDC_RECENT_PANE");
            JComponent grid = DialogDriver.find(window, "IDC_SYMBOL_PANE");
            DialogDriver.onEdt(() -> {
                // The press at 5,5 hits the first recent cell. The right arrow then moves from the
                // grid's own symbol 00E9 to 00EA, and that symbol, "ê", is what the second Insert
                // sends.
                recent.dispatchEvent(new MouseEvent(recent, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
                grid.dispatchEvent(new KeyEvent(grid, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT,
                        KeyEvent.CHAR_UNDEFINED));
            });
            DialogDriver.click(window, "IDC_INSERT");
            DialogDriver.click(window, "IDC_CANCELBUTTON");
        });
        assertEquals(List.of("Serif \u00a9", "Serif \u00ea"), received);
        owner.dispose();
    }

    @Test(timeout = 30000)
    public void aFontChangeMovesTheSubsetAndTheBarWithTheSymbol() throws Exception {
        JFrame owner = DialogDriver.owner();
        Object[] seen = new Object[3];
        show(owner, SymbolDialog.MODE_INSERT, window -> {
            typeCode(window, "03BA");
            JComboBox<Object> fonts = DialogDriver.find(window, "IDC_FONT_COMBO");
            // After this font change the code 03BA still selects the same symbol. The subset combo
            // shows its block, and the scroll bar's value matches the grid's current row.
            DialogDriver.onEdt(() -> fonts.setSelectedItem("Dialog"));
            seen[0] = DialogDriver.<JComboBox<?>>find(window, "IDC_SUBSET_COMBO").getSelectedItem();
            seen[1] = DialogDriver.<JScrollBar>find(window, "IDC_FONT_SCROLL").getValue();
            seen[2] = DialogDriver.<TFSymbolPane>find(window, "IDC_SYMBOL_PANE").getCurrentRow();
            DialogDriver.click(window, "IDC_CANCELBUTTON");
        });
        assertEquals("Greek and Coptic", seen[0]);
        assertEquals(seen[2], seen[1]);
        assertTrue((Integer) seen[1] > 0);
        owner.dispose();
    }

    @Test(timeout = 30000)
    public void aRecentSymbolIsSentByOk() throws Exception {
        JFrame owner = DialogDriver.owner();
        show(owner, SymbolDialog.MODE_INSERT, window -> {
            typeCode(window, "0041");
            DialogDriver.click(window, "IDC_INSERT");
            typeCode(window, "0042");
            DialogDriver.click(window, "IDC_INSERT");
            DialogDriver.click(window, "IDC_CANCELBUTTON");
        });
        // The first dialog's listener is removed and the list cleared, so only the second dialog's
        // events count. The After method then removes the listener from that second dialog.
        dialog.removeListener(listener);
        received.clear();
        show(owner, SymbolDialog.MODE_CLOSE, window -> {
            assertTrue(dialog.hasRecentFonts());
            JComponent recent = DialogDriver.find(window, "IDC_RECENT_PANE");
            DialogDriver.onEdt(() -> recent.dispatchEvent(
                    new MouseEvent(recent, MouseEvent.MOUSE_PRESSED, 0, 0, 31 + 5, 5, 1, false)));
            assertEquals("0041", DialogDriver.<JTextField>find(window, "IDC_FONT_CODE").getText());
            // In MODE_CLOSE, OK sends the chosen recent symbol to the listener and leaves the
            // dialog not cancelled.
            DialogDriver.click(window, "IDC_OKBUTTON");
        });
        assertEquals(List.of("Serif A"), received);
        assertFalse(dialog.isCancelled());
        owner.dispose();
    }
}
