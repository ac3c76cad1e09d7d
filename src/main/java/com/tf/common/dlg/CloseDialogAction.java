/*
 * Hides the message dialog it was built for with setVisible(false), which hides it without
 * disposing of it.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDialogAction extends AbstractAction {
    private final MessageDialog dialog;
    
    CloseDialogAction(MessageDialog dialog) {
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent e) {
        this.dialog.setVisible(false);
    }
}
