/*
 * Moves focus to the dialog's email field with requestFocusInWindow, which changes focus only
 * within the window.
 */
package com.tf.common.dlg;

/**
 * <code>DefaultFieldFocusTask</code> gives focus to the e-mail field.
 */
class DefaultFieldFocusTask implements Runnable {
    private final HyperlinkDialog dialog;
    
    DefaultFieldFocusTask(HyperlinkDialog newDialog) {
        this.dialog = newDialog;
    }
	
    public void run() {
        HyperlinkDialog.getEmailField(this.dialog).requestFocusInWindow();
	}
}
