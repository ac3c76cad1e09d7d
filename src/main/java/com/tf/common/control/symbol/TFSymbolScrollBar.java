package com.tf.common.control.symbol;

import javax.swing.JScrollBar;

/**
 * The scroll bar of the symbol grid, which tells a value set by code from one the user sets.
 */
public class TFSymbolScrollBar extends JScrollBar {

    private boolean setByCode;

    public TFSymbolScrollBar() {
        super(VERTICAL);
    }

    /**
     * Sets the value; with notify false its listeners see it as set by code.
     */
    public void setScrollValue(int value, boolean notify) {
        // Listeners run inside setValue, so they see the flag for just this change.
        setByCode = !notify;
        try {
            setValue(value);
        } finally {
            // The finally block clears the flag even if a listener throws.
            setByCode = false;
        }
    }

    /** Whether the value changing now is not one set by setScrollValue(value, false). */
    public boolean isUserAdjusting() {
        return !setByCode;
    }
}
