/*
 * Copies the transparency spinner's value to the slider and enables OK. It returns early when the
 * slider already holds that value, so events that the slider fires back don't repeat the work.
 */
package com.tf.common.dlg;

import com.tf.common.event.StateEvent;
import com.tf.common.event.StateListener;

class SliderChangeListener implements StateListener {
    
    private final ColorDialog dialog;
    
    SliderChangeListener(ColorDialog dialog) {
        this.dialog = dialog;
    }
    
    public void stateChanged(StateEvent stateChangeEvent) {
        
        double alpha = ColorDialog.getTransparentSpin(dialog).getNumericValue();
        
        if(alpha == ColorDialog.getTransparentSlider(dialog).getValue()) 
            return;
        
        dialog.okButton.setEnabled(true);
        // The cast truncates, so 37.8 becomes 37.
        ColorDialog.getTransparentSlider(dialog).setValue((int) alpha);
    }
}
