package com.tf.common.control.print;

/**
 * The properties pane of spreadsheets.
 */
public class TFPsCVPropertiesPane extends TFPsPropertiesPane {

    /**
     * Spreadsheets take the inherited colour and paper values as their defaults.
     */
    public void initDefaults() {
        initValues();
    }
}
