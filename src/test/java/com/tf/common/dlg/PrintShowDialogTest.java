/*
 * Tests PrintShowDialog through its print-what combo box and the enabled states of the handouts
 * pane and the page-number check box. With handouts allowed, index 1 enables handouts and disables
 * page numbers, while indices 0 and 2 do the reverse. Print must return defaultSettings plus the
 * changed entries. With handouts not allowed, both controls stay disabled. Cancel must leave the
 * dialog unconfirmed, with a page range made from the page count and no "handouts" key.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;

import org.junit.Test;

public class PrintShowDialogTest {

    private static final Vector<String> PRINTERS = new Vector<String>(Arrays.asList("Laser", "Jet"));

    private static void chooseWhat(Window dialog, int what) {
        JComponent pane = DialogDriver.find(dialog, "IDC_DLG_PRINT_PRINTWHATPANE");
        // Sets the first JComboBox found in the print-what pane by its index.
        DialogDriver.onEdt(() -> DialogDriver.find(pane, JComboBox.class).setSelectedIndex(what));
    }

    /**
     * Reports two flags as "handouts numbers", for example "true false" when handouts are on and
     * page numbers are off.
     */
    private static String enabledStates(Window dialog) {
        return DialogDriver.find(dialog, "IDC_DLG_PRINT_HANDOUTSPANE").isEnabled() + " "
                + DialogDriver.find(dialog, "IDC_DLG_PRINT_NUMBER_CHECK").isEnabled();
    }

    @Test(timeout = 20000)
    public void handoutsAndPageNumbersExcludeEachOtherAndPrintGivesTheSettings() throws Exception {
        JFrame owner = DialogDriver.owner();
        String[] states = new String[3];
        PrintShowDialog dialog = DialogDriver.drive(
                () -> PrintShowDialog.showDialog(owner, "Laser", PRINTERS, true, 12, 1),
                PrintShowDialog.class, window -> {
                    states[0] = enabledStates(window);
                    chooseWhat(window, 1);
                    states[1] = enabledStates(window);
                    chooseWhat(window, 2);
                    states[2] = enabledStates(window);
                    chooseWhat(window, 1);
                    DialogDriver.click(window, "IDC_DLG_PRINT_PRINT_BTN");
                });
        // Index 0 (as opened) and index 2 give "false true", and index 1 gives "true false". The
        // controls switch back as the choice changes.
        assertEquals("false true", states[0]);
        assertEquals("true false", states[1]);
        assertEquals("false true", states[2]);
        assertTrue(dialog.isConfirmed());
        // Besides the chosen index, the expected map has "handouts" at 6, from the untouched
        // handouts pane, and "page_num" false, since that box is disabled for handouts.
        HashMap expected = PrintShowDialog.defaultSettings("Laser", 12);
        expected.put("what", 1);
        expected.put("handouts", 6);
        expected.put("page_num", false);
        assertEquals(expected, dialog.getSettings());
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void withoutHandoutsThePaneStaysDisabledAndCancelIsUnconfirmed() throws Exception {
        JFrame owner = DialogDriver.owner();
        String[] states = new String[1];
        PrintShowDialog dialog = DialogDriver.drive(
                () -> PrintShowDialog.showDialog(owner, "Laser", PRINTERS, false, 5, 1),
                PrintShowDialog.class, window -> {
                    chooseWhat(window, 1);
                    states[0] = enabledStates(window);
                    DialogDriver.click(window, "IDC_DLG_PRINT_CANCEL_BTN");
                });
        assertEquals("false false", states[0]);
        assertFalse(dialog.isConfirmed());
        // Even after cancel, the settings hold the range "1-5" made from the page count, and they
        // have no "handouts" entry at all.
        assertEquals("1-5", dialog.getSettings().get("ranges"));
        assertFalse(dialog.getSettings().containsKey("handouts"));
        owner.dispose();
    }
}
