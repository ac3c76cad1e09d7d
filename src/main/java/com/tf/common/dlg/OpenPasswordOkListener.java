/*
 * Copies the password field's characters into the dialog's stored password as a String, then hides
 * the dialog.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenPasswordOkListener implements ActionListener {
    private final OpenPasswordDialog dialog;
    
    OpenPasswordOkListener(OpenPasswordDialog dialog) {
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent e) {
        OpenPasswordDialog.setPassword(
            this.dialog,
            new String(
                OpenPasswordDialog.getPasswordField(this.dialog).getPassword()));
        
        this.dialog.setVisible(false);
    }
}
