/*
 * Tests two print dialogs by reaching into their named panes. The helpers pick a printer, tick
 * print to file, choose Pages with a page list, and answer the file chooser. PrintSettingsDialog
 * must reject a reversed range with RANGE_ERROR and return settings equal to defaultSettings plus
 * the changed entries. It must preselect the last confirmed printer the next time it opens, store
 * the chosen path for print to file, and stay unconfirmed when the chooser is cancelled.
 * PrintWriteDialog must refuse malformed page lists while staying open, and accept a valid one.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tf.common.control.print.TFPsCVPrinterPane;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Test;

public class PrintDialogsTest {

    /**
     * "Laser" is the printer passed as preselected in every showing.
     */
    private static final Vector<String> PRINTERS = new Vector<String>(Arrays.asList("Laser", "Jet"));

    /**
     * The exact message each rejected page list is expected to show.
     */
    private static final String RANGE_ERROR = "Type page numbers and ranges from 1 on, separated by commas, such as 1-3,5.";

    private static void choosePrinter(Window dialog, String printer) {
        TFPsCVPrinterPane pane = DialogDriver.find(dialog, "IDC_DLG_PRINT_PRINTERPANE");
        // Sets the first JComboBox found in the printer pane, which holds the printer names.
        DialogDriver.onEdt(() -> DialogDriver.find(pane, JComboBox.class).setSelectedItem(printer));
    }

    private static void printToFile(Window dialog, boolean toFile) {
        TFPsCVPrinterPane pane = DialogDriver.find(dialog, "IDC_DLG_PRINT_PRINTERPANE");
        // The first JCheckBox found in the printer pane is the print to file box.
        DialogDriver.onEdt(() -> DialogDriver.find(pane, JCheckBox.class).setSelected(toFile));
    }

    /** Chooses Pages and types the list of pages. */
    private static void pageRanges(Window dialog, String ranges) {
        JComponent pane = DialogDriver.find(dialog, "IDC_DLG_PRINT_PAGERANGESPANE");
        DialogDriver.onEdt(() -> {
            ((JRadioButton) pane.getComponent(2)).setSelected(true);
            DialogDriver.find(pane, JTextField.class).setText(ranges);
        });
    }

    /** Answers the file dialog: the file in dir, or cancel when name is null. */
    private static void answerFileDialog(File dir, String name) {
        // The chooser is inside a JDialog that opens after Print is pressed, so that dialog is
        // awaited first.
        JFileChooser chooser = DialogDriver.find(DialogDriver.await(JDialog.class), JFileChooser.class);
        DialogDriver.onEdt(() -> {
            if (name == null) {
                chooser.cancelSelection();
            } else {
                chooser.setSelectedFile(new File(dir, name));
                chooser.approveSelection();
            }
        });
        // The pause lets the print dialog finish handling the chooser's answer before the driver
        // goes on.
        DialogDriver.sleep(200);
    }

    private static PrintSettingsDialog calc(JFrame owner, Consumer<Window> driver) throws Exception {
        // Returns the dialog itself rather than a result, so its settings and confirmed state can
        // be read after it closes.
        return DialogDriver.drive(() -> PrintSettingsDialog.showDialog(owner, "Laser", PRINTERS),
                PrintSettingsDialog.class, driver);
    }

    @Test(timeout = 20000)
    public void spreadsheetSettingsFollowThePanesAndThePrinterIsRemembered() throws Exception {
        JFrame owner = DialogDriver.owner();
        String[] warning = new String[1];
        PrintSettingsDialog dialog = calc(owner, window -> {
            choosePrinter(window, "Jet");
            DialogDriver.onEdt(() -> DialogDriver.find(window, JSpinner.class).setValue(3));
            // "3-1" is a reversed range. Print shows RANGE_ERROR and leaves the dialog open, so
            // "2" can be entered and printed.
            pageRanges(window, "3-1");
            DialogDriver.click(window, "IDC_DLG_PRINT_PRINT_BTN");
            warning[0] = DialogDriver.closeMessageBox();
            pageRanges(window, "2");
            DialogDriver.click(window, "IDC_DLG_PRINT_PRINT_BTN");
        });
        assertEquals(RANGE_ERROR, warning[0]);
        assertTrue(dialog.isConfirmed());
        // The expected map starts from the defaults and gets only the changed copies and range
        // entries. Since expected.get("printer") must be "Jet", defaultSettings reports the
        // printer chosen in the last confirmed dialog rather than the name passed to it.
        HashMap expected = PrintSettingsDialog.defaultSettings("Laser");
        expected.put("copies", 3);
        expected.put("range_type", "Pages");
        expected.put("ranges", "2");
        assertEquals(expected, dialog.getSettings());
        assertEquals("Jet", expected.get("printer"));

        String[] preselected = new String[1];
        // The second showing still passes "Laser", yet the printer pane must preselect "Jet".
        dialog = calc(owner, window -> {
            TFPsCVPrinterPane pane = DialogDriver.find(window, "IDC_DLG_PRINT_PRINTERPANE");
            preselected[0] = pane.getPrinterName();
            DialogDriver.click(window, "IDC_DLG_PRINT_CANCEL_BTN");
        });
        assertEquals("Jet", preselected[0]);
        assertFalse(dialog.isConfirmed());
        owner.dispose();
    }

    @Test(timeout = 30000)
    public void printToFileAddsTheChosenPathAndACancelledChoiceCancels() throws Exception {
        JFrame owner = DialogDriver.owner();
        File dir = Files.createTempDirectory("print").toFile();
        PrintSettingsDialog dialog = calc(owner, window -> {
            printToFile(window, true);
            DialogDriver.click(window, "IDC_DLG_PRINT_PRINT_BTN");
            // Confirming the chooser with "out" stores its full path under "path" and sets
            // "tofile" to TRUE.
            answerFileDialog(dir, "out");
        });
        assertTrue(dialog.isConfirmed());
        assertEquals(new File(dir, "out").getPath(), dialog.getSettings().get("path"));
        assertEquals(Boolean.TRUE, dialog.getSettings().get("tofile"));

        dialog = calc(owner, window -> {
            printToFile(window, true);
            DialogDriver.click(window, "IDC_DLG_PRINT_PRINT_BTN");
            // Cancelling the chooser cancels the whole print dialog, and no path is stored.
            answerFileDialog(dir, null);
        });
        assertFalse(dialog.isConfirmed());
        assertNull(dialog.getSettings().get("path"));
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void documentsRejectAMalformedPageListAndKeepTheDialogOpen() throws Exception {
        JFrame owner = DialogDriver.owner();
        String[] seen = new String[3];
        PrintWriteDialog dialog = DialogDriver.drive(() -> PrintWriteDialog.showDialog(owner, "Laser", PRINTERS),
                PrintWriteDialog.class, window -> {
                    // The duplex pane is expected to start disabled.
                    seen[0] = String.valueOf(DialogDriver.find(window, "IDC_DLG_PRINT_DUPLEXPANE").isEnabled());
                    // The lists are a reversed range, a zero page, a non-number and a three-part
                    // range. Each is rejected with a message box. seen[1] keeps only the last
                    // message.
                    for (String bad : new String[] {"3-1", "0", "2,x", "1-2-3"}) {
                        pageRanges(window, bad);
                        DialogDriver.click(window, "IDC_DLG_PRINT_PRINT_BTN");
                        seen[1] = DialogDriver.closeMessageBox();
                    }
                    // The page list is still "1-2-3" here, so Print shows the range error before
                    // any file chooser appears. The list is therefore checked before print to file
                    // is handled.
                    printToFile(window, true);
                    DialogDriver.click(window, "IDC_DLG_PRINT_PRINT_BTN");
                    seen[2] = DialogDriver.closeMessageBox();
                    printToFile(window, false);
                    // A valid list with a space after the comma is accepted and stored exactly as
                    // typed.
                    pageRanges(window, "1-3, 5");
                    DialogDriver.click(window, "IDC_DLG_PRINT_PRINT_BTN");
                });
        assertEquals("false", seen[0]);
        assertEquals(RANGE_ERROR, seen[1]);
        assertEquals(RANGE_ERROR, seen[2]);
        assertTrue(dialog.isConfirmed());
        HashMap settings = dialog.getSettings();
        assertEquals("Pages", settings.get("range_type"));
        assertEquals("1-3, 5", settings.get("ranges"));
        assertEquals(Boolean.FALSE, settings.get("duplex"));
        owner.dispose();
    }
}
