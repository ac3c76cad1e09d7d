/*
 * Makes the login button the default Enter button while a text field has focus, selecting all of
 * its text, and gives that role back to the OK button when focus leaves.
 */
package com.tf.common.dlg;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

class DefaultButtonFocusListener implements FocusListener {
    private final HyperlinkDialog dialog;
    
    DefaultButtonFocusListener(HyperlinkDialog newDialog) {
        this.dialog = newDialog;
    }
    
    /**
     * Register this only on JTextFields, because the focused component is cast to one.
     */
    public void focusGained(FocusEvent e) {
        this.dialog.getRootPane().setDefaultButton(HyperlinkDialog.getLoginButton(this.dialog));
        ((JTextField)e.getComponent()).selectAll();
    }
    
    public void focusLost(FocusEvent e) {
        this.dialog.getRootPane().setDefaultButton(this.dialog.okButton);
    }
}
