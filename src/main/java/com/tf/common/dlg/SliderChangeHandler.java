/*
 * Keeps the colour dialog's transparency spinner in step with its slider and enables OK when the
 * slider moves to a new value.
 */
package com.tf.common.dlg;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderChangeHandler implements ChangeListener {
    private final ColorDialog dialog;
    
    SliderChangeHandler(ColorDialog dialog) {
        this.dialog = dialog;
    }
    
    public void stateChanged(ChangeEvent e) {
        int newIndex = ColorDialog.getTransparentSlider(this.dialog).getValue();
        
        // Only a differing value updates the spinner, so a slider value that already matches it
        // leaves both OK and the spinner untouched.
        if (newIndex != (int) ColorDialog.getTransparentSpin(this.dialog).getNumericValue()) {
            this.dialog.okButton.setEnabled(true);
            
            ColorDialog.getTransparentSpin(this.dialog).setValue(newIndex);
        }
    }
}
