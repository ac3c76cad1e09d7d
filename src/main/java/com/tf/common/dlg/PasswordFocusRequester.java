/*
 * Requests focus for the open-password dialog's password field when run.
 */
package com.tf.common.dlg;

class PasswordFocusRequester implements Runnable {
    private final OpenPasswordDialog dialog;
    
    PasswordFocusRequester(OpenPasswordDialog dialog) {
        this.dialog = dialog;
    }
    
    public void run() {
        OpenPasswordDialog.getPasswordField(this.dialog).requestFocus();
    }
}
