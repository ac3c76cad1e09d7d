package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;

/**
 * Cancels a document properties dialog: it interrupts the dialog's worker thread while that thread
 * is alive, and otherwise posts a window-closing event so the dialog's own closing handling runs.
 */
class CancelAction extends AbstractAction {
    private static final long serialVersionUID = 8817255678061121626L;
    private final DocPropsDialog dialog;
    
    CancelAction(DocPropsDialog dialog) {
        this.dialog = dialog;
    }
    
	/**
	 * Interrupt the running worker, or else simulate a
	 * WindowEvent.WINDOW_CLOSING event
	 */
    public void actionPerformed(ActionEvent e) {
        // A null or finished worker falls through to the closing event.
        if (DocPropsDialog.getWorker(this.dialog) != null && DocPropsDialog.getWorker(this.dialog).isAlive()) {
            DocPropsDialog.getWorker(this.dialog).interrupt();
        }
        else {
            this.dialog.dispatchEvent(
                new WindowEvent(
                    this.dialog,
                    WindowEvent.WINDOW_CLOSING));
        }
	}
}
