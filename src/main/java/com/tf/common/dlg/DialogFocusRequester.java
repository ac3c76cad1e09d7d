/*
 * Requests focus for the color dialog's tabbed pane when run.
 */
package com.tf.common.dlg;

class DialogFocusRequester implements Runnable {
    private final ColorDialog dialog;
    
    DialogFocusRequester(ColorDialog dialog) {
        this.dialog = dialog;
    }
    
    public void run() {
        ColorDialog.getTabbedPane(this.dialog).requestFocus();
    }
}
