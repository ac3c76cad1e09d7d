/*
 * Shows the hyperlink dialog's del.icio.us card with the flag false, the value LoadingDialog
 * passes when no retry is allowed.
 */
package com.tf.common.dlg;

class ResetLoginStateTask implements Runnable {
    private final HyperlinkDialog dialog;
    
    ResetLoginStateTask(HyperlinkDialog newDialog) {
        this.dialog = newDialog;
    }
	
    public void run() {
        HyperlinkDialog.showDeliciousCardFor(this.dialog, false);
	}
}
