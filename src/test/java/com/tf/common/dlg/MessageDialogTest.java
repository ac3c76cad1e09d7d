/*
 * Tests MessageDialog's warning through DialogDriver.drive, reading its named text areas, buttons
 * and check box. The first test checks the three texts and the detail toggle. The toggle must flip
 * the button label and show the detail panel, growing the window and then returning it to its
 * exact first height. Ticking the check box must make OK return RESULT_CHECKED. The second test
 * checks that the variant without a check box hides cancel and returns RESULT_OK, and that the
 * escape action returns RESULT_CANCEL.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

import org.junit.Test;

public class MessageDialogTest {

    @Test(timeout = 20000)
    public void showsTheTextsTogglesTheDetailAndReturnsCheckedWhenTicked() throws Exception {
        JFrame owner = DialogDriver.owner();
        // Arrays hold the values read inside the driver lambda, because a lambda cannot assign to
        // local variables.
        String[] seen = new String[6];
        int[] heights = new int[3];
        int result = DialogDriver.drive(() -> MessageDialog.showWarning(owner, "a.doc", "lost", "charts"),
                MessageDialog.class, dialog -> {
                    // The heading is built from the file name: "a.doc" becomes "Some contents of
                    // 'a.doc' could not be converted:".
                    seen[0] = DialogDriver.<JTextArea>find(dialog, "warningLabel").getText();
                    seen[1] = DialogDriver.<JTextArea>find(dialog, "mesgTextArea").getText();
                    seen[2] = DialogDriver.<JTextArea>find(dialog, "detailMesgTextArea").getText();
                    // The height is taken before any toggle, so the two later heights can be
                    // compared against it.
                    heights[0] = dialog.getHeight();
                    DialogDriver.click(dialog, "detailButton");
                    seen[3] = DialogDriver.<JToggleButton>find(dialog, "detailButton").getText();
                    seen[4] = String.valueOf(DialogDriver.<JPanel>find(dialog, "detailPanel").isVisible());
                    heights[1] = dialog.getHeight();
                    DialogDriver.click(dialog, "detailButton");
                    seen[5] = DialogDriver.<JToggleButton>find(dialog, "detailButton").getText();
                    heights[2] = dialog.getHeight();
                    // The check box is ticked on the EDT. OK then returns RESULT_CHECKED instead
                    // of RESULT_OK.
                    DialogDriver.onEdt(() -> DialogDriver.<JCheckBox>find(dialog, "checkBox").setSelected(true));
                    DialogDriver.click(dialog, "IDC_OKBUTTON");
                });
        assertEquals("Some contents of 'a.doc' could not be converted:", seen[0]);
        assertEquals("lost", seen[1]);
        assertEquals("charts", seen[2]);
        assertEquals("Details <<", seen[3]);
        assertEquals("true", seen[4]);
        assertEquals("Details >>", seen[5]);
        assertTrue(heights[1] > heights[0]);
        assertEquals(heights[0], heights[2]);
        assertEquals(MessageDialog.RESULT_CHECKED, result);
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void withoutTheBoxOkReturnsOkAndEscapeCancels() throws Exception {
        JFrame owner = DialogDriver.owner();
        boolean[] shown = new boolean[2];
        assertEquals(MessageDialog.RESULT_OK, (int) DialogDriver.drive(
                () -> MessageDialog.showWarningNoCheckBox(owner, "a.doc", "lost", "charts"),
                MessageDialog.class, dialog -> {
                    // Neither the cancel button nor the check box may be visible in the variant
                    // without the check box.
                    shown[0] = DialogDriver.<JButton>find(dialog, "IDC_CANCELBUTTON").isVisible();
                    shown[1] = DialogDriver.<JCheckBox>find(dialog, "checkBox").isVisible();
                    DialogDriver.click(dialog, "IDC_OKBUTTON");
                }));
        assertFalse(shown[0]);
        assertFalse(shown[1]);
        assertEquals(MessageDialog.RESULT_CANCEL, (int) DialogDriver.drive(
                () -> MessageDialog.showWarning(owner, "a.doc", "lost", "charts"),
                MessageDialog.class, dialog -> {
                    JTextArea area = DialogDriver.find(dialog, "mesgTextArea");
                    // Calls the "escape" action bound in the message area's action map directly,
                    // with a null event, rather than sending a key. This closes the dialog with
                    // RESULT_CANCEL.
                    DialogDriver.onEdt(() -> area.getActionMap().get("escape").actionPerformed(null));
                }));
        owner.dispose();
    }
}
