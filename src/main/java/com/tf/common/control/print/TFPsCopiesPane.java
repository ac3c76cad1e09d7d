/*
 * Holds a copies spinner and a collate box in a two-by-two grid. initDefaults resets them to one
 * collated copy, and fillSettings writes their current state into the caller's map under "copies"
 * and "collate".
 */
package com.tf.common.control.print;

import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The number of copies, from 1 to 999, and whether they are collated: settings "copies" and
 * "collate".
 */
public class TFPsCopiesPane extends JPanel {

    /**
     * The spinner starts at 1, steps by 1 and is bounded to 1 through 999.
     */
    private final JSpinner copiesSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 999, 1));

    private final JCheckBox collateCheck = new JCheckBox(PrintStrings.get("IDS_DLG_PRINT_COLLATE"));

    public TFPsCopiesPane() {
        super(new GridLayout(2, 2, 4, 4));
        add(new JLabel(PrintStrings.get("IDS_DLG_PRINT_NUMBER")));
        add(copiesSpinner);
        // Only three components fill the four grid cells, so the last cell stays empty.
        add(collateCheck);
    }

    public void initDefaults() {
        copiesSpinner.setValue(Integer.valueOf(1));
        collateCheck.setSelected(true);
    }

    public void fillSettings(HashMap settings) {
        settings.put("copies", (Integer) copiesSpinner.getValue());
        settings.put("collate", Boolean.valueOf(collateCheck.isSelected()));
    }
}
