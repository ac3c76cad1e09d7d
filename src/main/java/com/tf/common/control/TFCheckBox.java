package com.tf.common.control;

import javax.swing.JCheckBox;

public class TFCheckBox extends JCheckBox {

    /**
     * Ticks the box for 1, clears it for 0.
     */
    public void setCheckState(int state) {
        // Any state other than 1, such as 2 or a negative number, clears it.
        setSelected(state == 1);
    }
}
