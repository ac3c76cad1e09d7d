/*
 * Hides the password dialog on any action without reading its fields, so no password is stored
 * this way.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideDialogListener implements ActionListener {
    
    private final NewPasswordDialog dialog;
    
    HideDialogListener(NewPasswordDialog dialog) {
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
    
}
