/*
 * Tests HyperlinkDialog by opening it through DialogDriver.drive and steering its named controls
 * from a driver callback, which records what it observes into a list that is compared after the
 * dialog closes. The helpers find components by name, read text fields and the OK button state,
 * type the way a user does, and double-click tree rows. The tests cover four cases: a file link
 * picked in a file chooser, a place in the document picked from a tree and a cell, an e-mail link
 * built from an address and a subject, and the screen tip, edit title and cancel. Each test
 * creates its own owner frame and disposes of it at the end.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class HyperlinkDialogTest {

    /**
     * Packs the dialog so it has a size before it is shown, then reads getResult only after
     * setVisible returns, so the test sees the result the dialog holds once it is closed.
     */
    static int show(HyperlinkDialog dialog, Consumer<Window> driver) throws Exception {
        return DialogDriver.drive(() -> {
            dialog.pack();
            dialog.setVisible(true);
            return dialog.getResult();
        }, HyperlinkDialog.class, driver);
    }

    /**
     * The type argument on find tells it to return the component as a JTextField, so getText can
     * be called on it directly.
     */
    private static String text(Window window, String name) {
        return DialogDriver.<JTextField>find(window, name).getText();
    }

    /**
     * The tests read the OK button's enabled state to see whether the dialog accepts its current
     * input.
     */
    private static boolean okEnabled(Window window) {
        return DialogDriver.<JButton>find(window, "IDC_OKBUTTON").isEnabled();
    }

    /** Types as a user does: a key press on the field, then its new text. */
    private static void typeByHand(Window window, String name, String text) {
        // The key press and release around setText let key listeners see a user edit. The first
        // test expects that, after this, the display text stops following the address.
        JTextField field = DialogDriver.find(window, name);
        DialogDriver.onEdt(() -> {
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
            field.setText(text);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        });
    }

    /**
     * Holds pairs of a CategoryNode followed by a vector of its entries. The tree test expects the
     * first category's first child to be "Sheet1".
     */
    private static Vector<Object> document() {
        return new Vector<Object>(Arrays.asList(new CategoryNode("Cell Reference"),
                new Vector<Object>(Arrays.asList("Sheet1", "Sheet2")), new CategoryNode("Defined Names"),
                new Vector<Object>(Arrays.asList("Totals"))));
    }

    @Test(timeout = 30000)
    public void aFileLinkTakesTheAddressAndTheDisplayFollowsItUntilEdited() throws Exception {
        JFrame owner = DialogDriver.owner();
        HyperlinkDialog dialog = new HyperlinkDialog(owner, HyperlinkDialog.MODE_NONE);
        // An empty display text lets the dialog fill it in from the address. The first observation
        // expects OK to be disabled while the address is still empty.
        dialog.setDisplayText("");
        List<Object> seen = new ArrayList<Object>();
        // The file must exist on disk so the chooser can select it. createNewFile returns false if
        // the file is already there, which fails the test early.
        File dir = Files.createTempDirectory("link").toFile();
        File report = new File(dir, "report.doc");
        assertTrue(report.createNewFile());
        int result = show(dialog, window -> {
            seen.add(okEnabled(window));
            DialogDriver.type(window, "IDC_TXT_ADDRESS", "http://example.org/");
            seen.add(okEnabled(window) + " " + text(window, "IDC_TXT_DISPLAY_TEXT"));
            DialogDriver.click(window, "IDC_BTN_FILE");
            // The chooser opened by the file button sits inside its own JDialog, which is awaited
            // before the chooser is looked up inside it.
            JFileChooser chooser = DialogDriver.find(DialogDriver.await(JDialog.class), JFileChooser.class);
            DialogDriver.onEdt(() -> {
                chooser.setSelectedFile(report);
                chooser.approveSelection();
            });
            // The pause gives the dialog time to apply the chosen file before its fields are read.
            // Both fields are then expected to hold the file's path.
            DialogDriver.sleep(200);
            seen.add(text(window, "IDC_TXT_ADDRESS") + " " + text(window, "IDC_TXT_DISPLAY_TEXT"));
            // Once the display text has been edited by hand, a new address no longer overwrites
            // it, so the display still reads "The report".
            typeByHand(window, "IDC_TXT_DISPLAY_TEXT", "The report");
            DialogDriver.type(window, "IDC_TXT_ADDRESS", report.getPath() + "#2");
            seen.add(text(window, "IDC_TXT_DISPLAY_TEXT"));
            DialogDriver.click(window, "IDC_OKBUTTON");
        });
        assertEquals(List.of(false, "true http://example.org/", report.getPath() + " " + report.getPath(),
                "The report"), seen);
        assertEquals(HyperlinkDialog.RESULT_OK, result);
        // The address typed after the chooser is the file path followed by "#2", and the dialog
        // still classes the link as a file link.
        assertEquals(HyperlinkDialog.LINK_FILE, dialog.getLinkType());
        assertEquals(report.getPath() + "#2", dialog.getAddress());
        assertEquals("The report", dialog.getDisplayText());
        owner.dispose();
    }

    @Test(timeout = 30000)
    public void aPlaceInTheDocumentIsChosenByTreeAndCellAndCategoriesAreRefused() throws Exception {
        JFrame owner = DialogDriver.owner();
        // MODE_CELL, together with the document vector, gives the tree that the document button
        // shows.
        HyperlinkDialog dialog = new HyperlinkDialog(owner, HyperlinkDialog.MODE_CELL);
        dialog.setDocumentVector(document());
        dialog.setDisplayText("");
        List<Object> seen = new ArrayList<Object>();
        int result = show(dialog, window -> {
            DialogDriver.click(window, "IDC_BTN_DOCUMENT");
            JTree tree = DialogDriver.find(window, "IDC_TREE_DOCUMENT");
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            DefaultMutableTreeNode category = (DefaultMutableTreeNode) root.getChildAt(0);
            // Selecting a category node leaves OK disabled. The double-click on that row must not
            // close the dialog, which is why the window is still showing.
            DialogDriver.onEdt(() -> tree.setSelectionPath(new TreePath(category.getPath())));
            seen.add(okEnabled(window));
            doubleClick(tree, 0);
            seen.add(window.isShowing());
            DialogDriver.onEdt(() -> tree.setSelectionPath(new TreePath(
                    ((DefaultMutableTreeNode) category.getChildAt(0)).getPath())));
            // With Sheet1 selected, typing "A1" in the cell field makes the display text
            // "Sheet1!A1" and enables OK.
            DialogDriver.type(window, "IDC_HL_CELLTF", "A1");
            seen.add(okEnabled(window) + " " + text(window, "IDC_TXT_DISPLAY_TEXT"));
            // A double-click on the selected sheet row closes the dialog as OK. The test then
            // reads the sheet and the cell back from the dialog.
            doubleClick(tree, tree.getRowForPath(tree.getSelectionPath()));
        });
        assertEquals(List.of(false, true, "true Sheet1!A1"), seen);
        assertEquals(HyperlinkDialog.RESULT_OK, result);
        assertEquals("Sheet1", dialog.getSelectedTreeObject());
        assertEquals("A1", dialog.getCellText());
        owner.dispose();
    }

    /**
     * Sends a single MOUSE_CLICKED event with a click count of 2, which is how a double-click
     * looks to listeners. The point is 5 pixels in from the row's left edge and halfway down the
     * row. The 200 ms pause lets the handler finish before the test goes on.
     */
    private static void doubleClick(JTree tree, int row) {
        DialogDriver.onEdt(() -> {
            Rectangle bounds = tree.getRowBounds(row);
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_DOWN_MASK,
                    bounds.x + 5, bounds.y + bounds.height / 2, 2, false, MouseEvent.BUTTON1));
        });
        DialogDriver.sleep(200);
    }

    @Test(timeout = 30000)
    public void anEmailLinkGetsMailtoAndTheSubjectAndSplitsBack() throws Exception {
        JFrame owner = DialogDriver.owner();
        HyperlinkDialog dialog = new HyperlinkDialog(owner, HyperlinkDialog.MODE_NONE);
        dialog.setDisplayText("");
        List<Object> seen = new ArrayList<Object>();
        int result = show(dialog, window -> {
            // On the e-mail page, OK starts out disabled because no address has been typed yet.
            DialogDriver.click(window, "IDC_BTN_EMAIL");
            seen.add(okEnabled(window));
            typeByHand(window, "IDC_TXT_EMAIL_ADDRESS", "a@b.c");
            DialogDriver.type(window, "IDC_TXT_SUBJECT", "Hi");
            seen.add(okEnabled(window) + " " + text(window, "IDC_TXT_EMAIL_ADDRESS") + " "
                    + text(window, "IDC_TXT_DISPLAY_TEXT"));
            DialogDriver.onEdt(() -> dialog.setAddress("mailto:x@y.z?subject=Report"));
            seen.add(text(window, "IDC_TXT_EMAIL_ADDRESS") + " " + text(window, "IDC_TXT_SUBJECT"));
            DialogDriver.click(window, "IDC_OKBUTTON");
        });
        assertEquals(List.of(false, "true mailto:a@b.c mailto:a@b.c?subject=Hi", "mailto:x@y.z Report"), seen);
        assertEquals(HyperlinkDialog.RESULT_OK, result);
        assertEquals(HyperlinkDialog.LINK_EMAIL, dialog.getLinkType());
        assertEquals("mailto:x@y.z?subject=Report", dialog.getAddress());
        owner.dispose();
    }

    @Test(timeout = 30000)
    public void theScreenTipTheTitleAndTheSelectionTextAndCancel() throws Exception {
        JFrame owner = DialogDriver.owner();
        // In MODE_SELECTION with edit mode on, the title is expected to read "Edit Hyperlink". The
        // display field shows "<<Selection in document>>" and is disabled, and the "ignored" text
        // passed in here is not shown.
        HyperlinkDialog dialog = new HyperlinkDialog(owner, HyperlinkDialog.MODE_SELECTION);
        dialog.setDisplayText("ignored");
        dialog.setEditMode(true);
        List<Object> seen = new ArrayList<Object>();
        int result = show(dialog, window -> {
            seen.add(((JDialog) window).getTitle());
            seen.add(text(window, "IDC_TXT_DISPLAY_TEXT") + " " + DialogDriver.find(window, "IDC_TXT_DISPLAY_TEXT").isEnabled());
            DialogDriver.click(window, "IDC_BTN_SCREEN_TIP");
            // The screen tip opens its own dialog, which is awaited, filled in and confirmed with
            // OK.
            Window tip = DialogDriver.await(ScreenTipDialog.class);
            DialogDriver.type(tip, "IDC_TXT_SCREEN_TIP", "Opens the report");
            DialogDriver.click(tip, "IDC_OKBUTTON");
            DialogDriver.click(window, "IDC_CANCELBUTTON");
        });
        assertEquals(List.of("Edit Hyperlink", "<<Selection in document>> false"), seen);
        // The screen tip confirmed in its own dialog is kept even though the hyperlink dialog
        // itself is cancelled.
        assertEquals("Opens the report", dialog.getScreenTip());
        assertEquals(HyperlinkDialog.RESULT_CANCEL, result);
        owner.dispose();
    }
}
