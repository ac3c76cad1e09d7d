/*
 * Drives the document properties dialog through the DialogFacade that DocPropsDialog.show returns.
 * Each test sets values on the facade, shows the dialog through DialogDriver and reads fields by
 * component name. It then checks what the facade reports once the dialog closes. The cases cover a
 * known and an unknown extension, a missing file, the statistics table in each mode, and the
 * Escape key while a worker thread runs.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.io.XFile;

import java.awt.Window;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Test;

public class DocPropsDialogTest {

    /**
     * Each file gets its own temporary directory so it keeps the exact name given. setLength gives
     * it exactly length bytes without writing any content.
     */
    private static File file(String name, long length) throws Exception {
        File file = new File(Files.createTempDirectory("props").toFile(), name);
        try (RandomAccessFile data = new RandomAccessFile(file, "rw")) {
            data.setLength(length);
        }
        return file;
    }

    private static String text(Window dialog, String name) {
        return DialogDriver.<JTextField>find(dialog, name).getText();
    }

    /** Shows the dialog of a facade and drives it. */
    private static void show(DialogFacade facade, Consumer<Window> driver) throws Exception {
        // showDialog returns nothing, so the callable returns null to fit drive, which waits for a
        // window of exactly the DocPropsDialog class.
        DialogDriver.drive(() -> {
            facade.showDialog();
            return null;
        }, DocPropsDialog.class, driver);
    }

    @Test(timeout = 20000)
    public void theFacadeFillsTheTabsAndReadsBackTheSummary() throws Exception {
        JFrame owner = DialogDriver.owner();
        File file = file("report.doc", 1572864);
        Date created = new Date(0);
        // Values set on the facade before it is shown are the ones the tabs display. The title,
        // type and size come from the file itself.
        DialogFacade facade = DocPropsDialog.show(owner, new XFile(file.getPath()), DialogFacade.MODE_WRITE);
        facade.setTitle("Yearly report");
        facade.setCreatedDate(created);
        facade.setRevision(3);
        facade.setEditingTime(42);
        facade.setStatistics(new Object[] {"2", "14"});
        String[] seen = new String[8];
        show(facade, dialog -> {
            seen[0] = ((java.awt.Dialog) dialog).getTitle();
            seen[1] = text(dialog, "IDC_TXT_TYPE");
            seen[2] = text(dialog, "IDC_TXT_SIZE");
            seen[3] = text(dialog, "IDC_TXT_CREATED");
            seen[4] = text(dialog, "IDC_TXT_AUTHOR");
            seen[5] = text(dialog, "IDC_TXT_REVISION_NUMBER") + " " + text(dialog, "IDC_TXT_TOTAL_EDITING_TIME");
            JTable table = DialogDriver.find(dialog, "IDC_TBL_STATISTICS");
            // Joins the first row's label and value with the second row's value, giving "Pages:",
            // "2" and "14".
            seen[6] = table.getValueAt(0, 0) + " " + table.getValueAt(0, 1) + " " + table.getValueAt(1, 1);
            seen[7] = text(dialog, "IDC_TXT_MODIFIED");
            DialogDriver.type(dialog, "IDC_TXT_SUBJECT", "Sales");
            DialogDriver.click(dialog, "IDC_OKBUTTON");
        });
        assertEquals("report.doc Properties", seen[0]);
        assertEquals("Word Document", seen[1]);
        // 1,572,864 bytes is 1.5 times 1024 squared, so the field shows 1.5MB followed by the
        // exact count with grouping commas. By the same rule, 2,048 bytes below becomes 2KB.
        assertEquals("1.5MB (1,572,864 bytes)", seen[2]);
        // The expected text is built with the same pattern in the default time zone, so it matches
        // wherever the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(created), seen[3]);
        assertEquals(System.getProperty("user.name"), seen[4]);
        assertEquals("3 42 minutes", seen[5]);
        assertEquals("Pages: 2 14", seen[6]);
        assertEquals("Unknown", seen[7]);
        assertEquals("Yearly report", facade.getTitle());
        assertEquals("Sales", facade.getSubject());
        // OK leaves the facade not cancelled, and the typed subject can be read back from the
        // facade.
        assertFalse(facade.isCancelled());
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void unknownTypesSmallSizesMissingFilesAndTheTableByMode() throws Exception {
        JFrame owner = DialogDriver.owner();
        DialogFacade other = DocPropsDialog.show(owner, new XFile(file("notes.abc", 2048).getPath()), DialogFacade.MODE_SHOW);
        String[] seen = new String[4];
        show(other, dialog -> {
            seen[0] = text(dialog, "IDC_TXT_TYPE") + " | " + text(dialog, "IDC_TXT_SIZE");
            seen[1] = DialogDriver.<JTable>find(dialog, "IDC_TBL_STATISTICS").getValueAt(0, 0) + " "
                    + DialogDriver.find(dialog, "IDC_PAN_TABLE").isVisible();
            DialogDriver.click(dialog, "IDC_CANCELBUTTON");
        });
        assertEquals("Unknown | 2KB (2,048 bytes)", seen[0]);
        // In show mode the table's first label is "Slides:" and its panel is visible. In calc mode
        // the panel is hidden.
        assertEquals("Slides: true", seen[1]);
        assertTrue(other.isCancelled());

        // For a path that does not exist, type and size stay empty and the created field shows
        // "Unknown", even though a created date was set.
        DialogFacade missing = DocPropsDialog.show(owner, new XFile("/no/such/dir/a.doc"), DialogFacade.MODE_CALC);
        missing.setCreatedDate(new Date(0));
        show(missing, dialog -> {
            seen[2] = text(dialog, "IDC_TXT_TYPE") + "|" + text(dialog, "IDC_TXT_SIZE") + "|"
                    + text(dialog, "IDC_TXT_CREATED");
            seen[3] = String.valueOf(DialogDriver.find(dialog, "IDC_PAN_TABLE").isVisible());
            DialogDriver.click(dialog, "IDC_CANCELBUTTON");
        });
        assertEquals("||Unknown", seen[2]);
        assertEquals("false", seen[3]);
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void escapeFirstInterruptsTheWorkerThenCloses() throws Exception {
        JFrame owner = DialogDriver.owner();
        DialogFacade facade = DocPropsDialog.show(owner, new XFile(file("a.txt", 10).getPath()), DialogFacade.MODE_CALC);
        // The worker sleeps for a minute unless interrupted, and setWorker hands it to the dialog.
        Thread worker = new Thread(() -> {
            try {
                Thread.sleep(60000);
            } catch (InterruptedException e) {
                // interrupted by the dialog
            }
        });
        worker.start();
        facade.setWorker(worker);
        boolean[] openAfterFirstEscape = new boolean[1];
        show(facade, dialog -> {
            JRootPane root = ((javax.swing.JDialog) dialog).getRootPane();
            // Runs the action the root pane binds to Escape directly, as the key would, so no
            // focus is needed.
            Runnable escape = () -> root.getActionMap().get(root.getInputMap(JRootPane.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                    .get(KeyStroke.getKeyStroke("ESCAPE"))).actionPerformed(null);
            DialogDriver.onEdt(escape);
            DialogDriver.sleep(200);
            // The first Escape must leave the dialog open, and only the second closes it and marks
            // the facade cancelled.
            openAfterFirstEscape[0] = dialog.isShowing();
            DialogDriver.onEdt(escape);
        });
        assertTrue(openAfterFirstEscape[0]);
        // The test times out at 20 seconds, well short of the worker's 60-second sleep, so a dead
        // worker shows that the sleep was interrupted.
        assertFalse(worker.isAlive());
        assertTrue(facade.isCancelled());
        owner.dispose();
    }
}
