/*
 * Moves keyboard focus from the component that fired an action to the next component in focus
 * order.
 */
package com.tf.common.dlg;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FocusTransferListener implements ActionListener {
    
    private final NewPasswordDialog dialog;
    
    FocusTransferListener(NewPasswordDialog dlg) {
        this.dialog = dlg;
    }
    
    public void actionPerformed(ActionEvent e) {
        // The event source must be a Component, or this cast throws.
        Component c = (Component) e.getSource();
        c.transferFocus();
    }
}
