/*
 * Tests ProgressDialog with WaitingTask, a CancellableTask that reports 40 from execute and whose
 * run signals start, sleeps, and then signals finish. A short wait lets the task finish, so the
 * dialog returns OK_RESULT and its bar shows the value from execute. A long wait can only end
 * through the dialog, and both the cancel button and closing the window must return CANCEL_RESULT
 * and leave the task's cancelled flag set.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

import org.junit.Test;

public class ProgressDialogTest {

    /** Reports 40 %, waits, then finishes, or stops when cancelled. */
    static class WaitingTask extends CancellableTask {
        /**
         * Sleep length for run: 1500 ms gives the driver time to read the bar before the task
         * finishes, and 60000 ms outlasts the test timeout so only a cancel can end the task.
         */
        final long waitMillis;

        WaitingTask(long waitMillis) {
            this.waitMillis = waitMillis;
        }

        /**
         * The value 40 is what the dialog's progress bar must show.
         */
        public int execute() {
            return 40;
        }

        /**
         * fireFinished is reached only after the full sleep. If the sleep is interrupted, run
         * returns without signalling finish.
         */
        public void run() {
            fireStarted();
            try {
                Thread.sleep(waitMillis);
                fireFinished();
            } catch (InterruptedException e) {
                // cancelled
            }
        }

        /**
         * Exposes the inherited cancelled field so the tests can assert it after the dialog
         * closes.
         */
        boolean isCancelled() {
            return cancelled;
        }
    }

    @Test(timeout = 20000)
    public void finishedTaskReturnsOkAndTheBarFollowsExecute() throws Exception {
        JFrame owner = DialogDriver.owner();
        int[] seen = new int[1];
        int result = DialogDriver.drive(
                () -> ProgressDialog.showDialog(owner, "Working", new WaitingTask(1500)),
                ProgressDialog.class,
                dialog -> seen[0] = DialogDriver.find(dialog, JProgressBar.class).getValue());
        assertEquals(ProgressDialog.OK_RESULT, result);
        assertEquals(40, seen[0]);
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void cancelButtonAndClosingCancelTheRunningTask() throws Exception {
        JFrame owner = DialogDriver.owner();
        WaitingTask byButton = new WaitingTask(60000);
        int result = DialogDriver.drive(() -> ProgressDialog.showDialog(owner, "Working", byButton),
                ProgressDialog.class,
                dialog -> DialogDriver.onEdt(DialogDriver.find(dialog, JButton.class)::doClick));
        assertEquals(ProgressDialog.CANCEL_RESULT, result);
        assertTrue(byButton.isCancelled());

        WaitingTask byClosing = new WaitingTask(60000);
        result = DialogDriver.drive(() -> ProgressDialog.showDialog(owner, "Working", byClosing),
                ProgressDialog.class, DialogDriver::close);
        assertEquals(ProgressDialog.CANCEL_RESULT, result);
        assertTrue(byClosing.isCancelled());
        owner.dispose();
    }
}
