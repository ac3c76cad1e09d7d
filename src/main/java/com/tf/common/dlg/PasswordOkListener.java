/*
 * Checks the two entered passwords when OK is pressed. A nonzero code from validatePasswords shows
 * its matching warning and sends focus back to the first field with its text selected, so the
 * dialog stays open. Zero stores the first password as a String and hides the dialog.
 */
package com.tf.common.dlg;

import com.tf.common.control.MessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class PasswordOkListener implements ActionListener {
    
    private final NewPasswordDialog dialog;
    
    PasswordOkListener(NewPasswordDialog dialog) {
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent e) {
        char[] password1 = NewPasswordDialog.getInputField(dialog).getPassword();
        char[] password2 = NewPasswordDialog.getConfirmField(dialog).getPassword();
        
        int result = NewPasswordDialog.validatePasswords(dialog, password1, password2);
        
        // Any nonzero value counts as an error code and is passed on to pick the message.
        if(result != 0) {
            MessageBox.showMessage(
                dialog, 
                NewPasswordDialog.getErrorMessageFor(dialog, result),
                dialog.getTitle(),
                JOptionPane.WARNING_MESSAGE
            );
            NewPasswordDialog.getInputField(dialog).requestFocus();
            NewPasswordDialog.getInputField(dialog).selectAll();
        }
        else {
            NewPasswordDialog.setPassword(dialog, new String(password1));
            dialog.setVisible(false);
        }
    }
}
