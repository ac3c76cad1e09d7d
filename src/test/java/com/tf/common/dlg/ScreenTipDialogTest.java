/*
 * Checks what the screen-tip dialog returns, using DialogDriver to open it with a starting tip and
 * to act on its named text field and buttons. Each case compares the value that showDialog hands
 * back through drive: OK gives the typed text, Cancel gives the starting tip even after an edit,
 * and OK on an emptied field gives null.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

public class ScreenTipDialogTest {

    @Test(timeout = 20000)
    public void okReturnsTheEditedTipAndCancelTheOldOne() throws Exception {
        JFrame owner = DialogDriver.owner();
        // A one-slot array lets the callback record the field's starting text, because a lambda
        // can capture only effectively final locals. It is checked after drive returns.
        String[] shown = new String[1];
        assertEquals("new tip", DialogDriver.drive(() -> ScreenTipDialog.showDialog(owner, "old tip"),
                ScreenTipDialog.class, dialog -> {
                    shown[0] = DialogDriver.<JTextField>find(dialog, "IDC_TXT_SCREEN_TIP").getText();
                    DialogDriver.type(dialog, "IDC_TXT_SCREEN_TIP", "new tip");
                    DialogDriver.click(dialog, "IDC_OKBUTTON");
                }));
        assertEquals("old tip", shown[0]);
        assertEquals("old tip", DialogDriver.drive(() -> ScreenTipDialog.showDialog(owner, "old tip"),
                ScreenTipDialog.class, dialog -> {
                    DialogDriver.type(dialog, "IDC_TXT_SCREEN_TIP", "new tip");
                    DialogDriver.click(dialog, "IDC_CANCELBUTTON");
                }));
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void anEmptiedTipIsNull() throws Exception {
        JFrame owner = DialogDriver.owner();
        assertNull(DialogDriver.drive(() -> ScreenTipDialog.showDialog(owner, "old tip"),
                ScreenTipDialog.class, dialog -> {
                    DialogDriver.type(dialog, "IDC_TXT_SCREEN_TIP", "");
                    DialogDriver.click(dialog, "IDC_OKBUTTON");
                }));
        owner.dispose();
    }
}
