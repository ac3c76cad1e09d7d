/*
 * Tests the two password dialogs through their static show methods. Each returns the accepted
 * password, or null when the dialog is left without one. The open dialog returns whatever is
 * typed, and null on cancel or on closing the window. The new-password dialog accepts only a
 * password that matches its confirmation and has 4 to 8 characters. Otherwise it shows a message
 * box and stays open.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JFrame;

import org.junit.Test;

public class PasswordDialogsTest {

    @Test(timeout = 20000)
    public void openPasswordReturnsWhatIsTypedAndNullOnCancelOrClose() throws Exception {
        JFrame owner = DialogDriver.owner();
        assertEquals("secret", DialogDriver.drive(() -> OpenPasswordDialog.showOpenPasswordDialog(owner),
                OpenPasswordDialog.class, dialog -> {
                    DialogDriver.type(dialog, "passwordInputField", "secret");
                    DialogDriver.click(dialog, "okButton");
                }));
        assertNull(DialogDriver.drive(() -> OpenPasswordDialog.showOpenPasswordDialog(owner),
                OpenPasswordDialog.class, dialog -> DialogDriver.click(dialog, "cancelButton")));
        // Closing the window, rather than pressing cancel, must also return null.
        assertNull(DialogDriver.drive(() -> OpenPasswordDialog.showOpenPasswordDialog(owner),
                OpenPasswordDialog.class, DialogDriver::close));
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void newPasswordReturnsAMatchingPasswordOfFourToEightCharacters() throws Exception {
        JFrame owner = DialogDriver.owner();
        // "abcd" is at the lower length limit of four characters and matches its confirmation, so
        // it is returned.
        assertEquals("abcd", DialogDriver.drive(() -> NewPasswordDialog.showNewPasswordDialog(owner),
                NewPasswordDialog.class, dialog -> {
                    DialogDriver.type(dialog, "passwordInputField", "abcd");
                    DialogDriver.type(dialog, "passwordConfirmField", "abcd");
                    DialogDriver.click(dialog, "okButton");
                }));
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void newPasswordShowsMismatchAndLengthErrorsAndStaysOpen() throws Exception {
        JFrame owner = DialogDriver.owner();
        String[] messages = new String[2];
        assertNull(DialogDriver.drive(() -> NewPasswordDialog.showNewPasswordDialog(owner),
                NewPasswordDialog.class, dialog -> {
                    DialogDriver.type(dialog, "passwordInputField", "abcd");
                    DialogDriver.type(dialog, "passwordConfirmField", "abce");
                    // "abcd" and "abce" differ, so OK shows the mismatch message. closeMessageBox
                    // returns the message's text and dismisses the box.
                    DialogDriver.click(dialog, "okButton");
                    messages[0] = DialogDriver.closeMessageBox();
                    // Nine characters is one more than the upper limit of eight, so the length
                    // message is shown even though the two fields match.
                    DialogDriver.type(dialog, "passwordInputField", "abcdefghi");
                    DialogDriver.type(dialog, "passwordConfirmField", "abcdefghi");
                    DialogDriver.click(dialog, "okButton");
                    messages[1] = DialogDriver.closeMessageBox();
                    // Cancelling after both errors returns null, so a rejected password is never
                    // returned.
                    DialogDriver.click(dialog, "cancelButton");
                }));
        assertEquals("The two passwords do not match.", messages[0]);
        assertEquals("A password has 4 to 8 characters.", messages[1]);
        owner.dispose();
    }
}
