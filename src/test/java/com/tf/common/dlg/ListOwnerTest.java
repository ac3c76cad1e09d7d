/*
 * Tests ListOwner, a dialog that lists recovery files, against a temporary directory that is named
 * through the tf.recovery.dir system property. The property is set before each test and cleared
 * after it. The first test checks that single clicks toggle rows and that delete removes the
 * backing files from disk and the rows from the list. The second test checks what an attached
 * action listener hears for OK, cancel and delete.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ListOwnerTest {

    private File dir;

    @Before
    public void makeRecoveryDirectory() throws Exception {
        dir = Files.createTempDirectory("recovery").toFile();
        // The property is set before the test builds its ListOwner, so the dialog deletes files in
        // this directory. The temporary directory itself is left in place.
        System.setProperty("tf.recovery.dir", dir.getPath());
    }

    @After
    public void clearRecoveryDirectory() {
        // Clearing the property keeps this directory from leaking into tests that run later in the
        // same JVM.
        System.clearProperty("tf.recovery.dir");
    }

    /**
     * Sends a plain single click with no modifiers, 2 pixels inside the row's cell. The tests rely
     * on each click toggling that row.
     */
    private static void clickRow(JList<?> list, int row) {
        DialogDriver.onEdt(() -> {
            Rectangle cell = list.getCellBounds(row, row);
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0,
                    cell.x + 2, cell.y + 2, 1, false));
        });
    }

    @Test(timeout = 20000)
    public void clicksToggleFilesAndDeleteRemovesThemFromDiskAndList() throws Exception {
        // Each file has a different extension. Deleting entries "/old/a.xls" and "b" must remove
        // a.xls and b.wbf, so matching is by file name within the recovery directory, whatever
        // folder or extension the list entry gives.
        assertTrue(new File(dir, "a.xls").createNewFile());
        assertTrue(new File(dir, "b.wbf").createNewFile());
        assertTrue(new File(dir, "c.sbf").createNewFile());
        JFrame owner = DialogDriver.owner();
        ListOwner recovery = new ListOwner(owner);
        recovery.setFiles(new String[] {File.separator + "old" + File.separator + "a.xls", "b", "c", "d"});
        JList<?> list = DialogDriver.find(recovery.getContentPane(), "IDC_RECOVERYLIST");
        String[][] selected = new String[2][];
        int result = DialogDriver.drive(() -> {
            recovery.setVisible(true);
            return recovery.getResult();
        }, ListOwner.class, dialog -> {
            // Rows 0 and 1 are toggled on, and row 2 is clicked twice so it ends up unselected.
            // The selection is therefore the first two entries.
            clickRow(list, 0);
            clickRow(list, 1);
            clickRow(list, 2);
            clickRow(list, 2);
            selected[0] = recovery.getSelectedFiles();
            DialogDriver.click(dialog, "IDC_DELETEBUTTON");
            // After the delete, the list holds "c" and "d", so row 0 is now "c".
            clickRow(list, 0);
            selected[1] = recovery.getSelectedFiles();
            DialogDriver.click(dialog, "IDC_OKBUTTON");
        });
        assertArrayEquals(new String[] {File.separator + "old" + File.separator + "a.xls", "b"}, selected[0]);
        assertFalse(new File(dir, "a.xls").exists());
        assertFalse(new File(dir, "b.wbf").exists());
        assertTrue(new File(dir, "c.sbf").exists());
        assertArrayEquals(new String[] {"c"}, selected[1]);
        assertEquals(ListOwner.RESULT_OK, result);
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void aListenerHearsOkCancelAndTheLastDeleteAsOk() throws Exception {
        JFrame owner = DialogDriver.owner();
        ListOwner recovery = new ListOwner(owner);
        List<String> heard = new ArrayList<String>();
        // Each event records the result, the action command and the count of selected files. The
        // listener disposes of the dialog on the third event, which lets drive return.
        recovery.setActionListener((ActionEvent e) -> {
            heard.add(recovery.getResult() + e.getActionCommand() + recovery.getSelectedFiles().length);
            if (heard.size() == 3) {
                recovery.dispose();
            }
        });
        recovery.setFiles(new String[] {"a"});
        JList<?> list = DialogDriver.find(recovery.getContentPane(), "IDC_RECOVERYLIST");
        DialogDriver.drive(() -> {
            recovery.setVisible(true);
            return null;
        }, ListOwner.class, dialog -> {
            DialogDriver.click(dialog, "IDC_OKBUTTON");
            DialogDriver.click(dialog, "IDC_CANCELBUTTON");
            // The single entry is set again before it is selected and deleted.
            recovery.setFiles(new String[] {"a"});
            clickRow(list, 0);
            DialogDriver.click(dialog, "IDC_DELETEBUTTON");
        });
        // All three events carry the command "ok" and no selected files. The delete is told apart
        // from OK only by RESULT_DELETE.
        assertEquals(List.of(ListOwner.RESULT_OK + "ok0", ListOwner.RESULT_CANCEL + "ok0",
                ListOwner.RESULT_DELETE + "ok0"), heard);
        owner.dispose();
    }
}
