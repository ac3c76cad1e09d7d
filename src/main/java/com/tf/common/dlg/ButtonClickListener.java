package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonClickListener implements ActionListener {
    
    private final ColorDialog dialog;
    
    ButtonClickListener(ColorDialog dialog) {
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent e) {
        // Routes the action to the OK button, so its listeners do the work.
        dialog.okButton.doClick();
    }
}
