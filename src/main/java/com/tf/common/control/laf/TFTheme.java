package com.tf.common.control.laf;

import java.awt.Color;

/**
 * The colours of the suite's look.
 */
public class TFTheme {

    /**
     * One shared instance; Color is immutable, so callers cannot change it.
     */
    private static final Color HIGHLIGHT = new Color(0x316AC5);

    /** The colour that marks what is selected. */
    public static Color getHighlightColor() {
        return HIGHLIGHT;
    }
}
