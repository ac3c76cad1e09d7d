/*
 * Puts keyboard focus on the dialog's input field, the field the OK listener reads first.
 */
package com.tf.common.dlg;

class NewPasswordFocusRequester implements Runnable {
    
    private final NewPasswordDialog dialog;
    
    NewPasswordFocusRequester(NewPasswordDialog dialog) {
        this.dialog = dialog;
    }
    
    public void run() {
        NewPasswordDialog.getInputField(dialog).requestFocus();
    }
}
