/*
 * Drives the continue-warning dialog from a second thread. One test reads the numbered feature
 * list from the dialog's text area, presses continue and checks the continue result. The other
 * checks that both the cancel button and closing the window give the cancel result.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.Test;

public class ContinueWarningDialogTest {

    @Test(timeout = 20000)
    public void listsTheFeaturesNumberedAndContinues() throws Exception {
        JFrame owner = DialogDriver.owner();
        // A one-element array lets the driver lambda, which runs on another thread, hand the text
        // back to the test thread once showDialog returns.
        String[] listed = new String[1];
        int result = DialogDriver.drive(
                () -> ContinueWarningDialog.showDialog(owner, new String[] {"Macro.", "Chart."}),
                ContinueWarningDialog.class, dialog -> {
                    listed[0] = DialogDriver.<JTextArea>find(dialog, "IDC_MSGLISTAREA").getText();
                    DialogDriver.click(dialog, "IDC_CONTINUE_BUTTON");
                });
        // Each feature becomes one line: a space, its 1-based number, a period, then the text and
        // a newline.
        assertEquals(" 1. Macro.\n 2. Chart.\n", listed[0]);
        assertEquals(ContinueWarningDialog.RESULT_CONTINUE, result);
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void cancelAndClosingReturnCancel() throws Exception {
        JFrame owner = DialogDriver.owner();
        String[] features = {"Macro."};
        assertEquals(ContinueWarningDialog.RESULT_CANCEL, (int) DialogDriver.drive(
                () -> ContinueWarningDialog.showDialog(owner, features), ContinueWarningDialog.class,
                dialog -> DialogDriver.click(dialog, "IDC_CANCELBUTTON")));
        // Closing through a WINDOW_CLOSING event, with no button pressed, must also map to
        // RESULT_CANCEL.
        assertEquals(ContinueWarningDialog.RESULT_CANCEL, (int) DialogDriver.drive(
                () -> ContinueWarningDialog.showDialog(owner, features), ContinueWarningDialog.class,
                DialogDriver::close));
        owner.dispose();
    }
}
