package com.tf.common.dlg;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener associated with the ProgressDialog.
 */
class DialogWindowListener extends WindowAdapter {
    /** Instance of the ProgressDialog to which this listener is added */
    private final ProgressDialog progressDialog;
    
    /**
     * @param progressDialog The ProgressDialog to listen to
     */
    DialogWindowListener(ProgressDialog progressDialog) { 
    	// The listener holds the dialog for its whole life and reaches its state only through
    	// ProgressDialog's static accessors.
    	this.progressDialog = progressDialog; 
    	}

    /**
     * {@inheritDoc}
     */
    public void windowOpened(WindowEvent event) { 
    	// Fires the first update once the window is on screen.
    	ProgressDialog.fireUpdateOf(progressDialog); 
    	}

    /**
     * {@inheritDoc}
     */
    public void windowClosing(WindowEvent event) {
        // closing the window while the task runs counts as a cancel
        if (ProgressDialog.getTaskOf(progressDialog).isRunning()) {
        	// A close while the task is still running is recorded as CANCEL_RESULT; a close after
        	// the task has ended keeps the result as it was.
        	ProgressDialog.setResultOf(progressDialog, ProgressDialog.CANCEL_RESULT);
        }
        // The finish step runs on every close, whether the task was still running or not.
        ProgressDialog.fireFinishOf(progressDialog);
    }
}
