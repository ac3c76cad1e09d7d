/*
 * Hides the password dialog on any action event without storing the password field's contents,
 * unlike OpenPasswordOkListener.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener implements ActionListener {
    private final OpenPasswordDialog dialog;
    
    DialogCloseListener(OpenPasswordDialog dialog) {
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent e) {
        this.dialog.setVisible(false);
    }
}
