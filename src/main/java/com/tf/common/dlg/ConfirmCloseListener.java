package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

class ConfirmCloseListener implements ActionListener {
    private final ProgressDialog dialog;
    
    ConfirmCloseListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * The result is set to CANCEL_RESULT and the task cancelled before the closing event, so window
     * listeners see both.
     */
    public void actionPerformed(ActionEvent e) {
        ProgressDialog.setResultOf(this.dialog, ProgressDialog.CANCEL_RESULT);
        
        ProgressDialog.getTaskOf(this.dialog).cancel();
        
        this.dialog.dispatchEvent(
            new WindowEvent(
                this.dialog,
                WindowEvent.WINDOW_CLOSING));
    }
}
