/*
 * Three check boxes, stacked in one column, choose two-sided printing and page order. setEnabled
 * greys all of them together. fillSettings writes every key each time, each true only while the
 * pane is enabled, so a disabled pane gives false for all three whatever is ticked.
 */
package com.tf.common.control.print;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Printing on both sides, and printing the odd or the even pages first: settings "duplex",
 * "odd_order" and "even_order".
 */
public class TFPsDuplexPane extends JPanel {

    private final JCheckBox duplexCheck = new JCheckBox(PrintStrings.get("IDS_DLG_PRINT_DUPLEX"));

    private final JCheckBox oddCheck = new JCheckBox(PrintStrings.get("IDS_DLG_PRINT_ODD_ORDER"));

    private final JCheckBox evenCheck = new JCheckBox(PrintStrings.get("IDS_DLG_PRINT_EVEN_ORDER"));

    public TFPsDuplexPane() {
        super(new GridLayout(3, 1));
        add(duplexCheck);
        add(oddCheck);
        add(evenCheck);
    }

    public void initDefaults() {
        duplexCheck.setSelected(false);
        oddCheck.setSelected(false);
        evenCheck.setSelected(false);
    }

    /**
     * Enables or disables the pane with its boxes.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling the panel alone leaves its child boxes clickable, so each child is switched as
        // well.
        for (Component c : getComponents()) {
            c.setEnabled(enabled);
        }
    }

    public void fillSettings(HashMap settings) {
        settings.put("duplex", Boolean.valueOf(isEnabled() && duplexCheck.isSelected()));
        settings.put("odd_order", Boolean.valueOf(isEnabled() && oddCheck.isSelected()));
        settings.put("even_order", Boolean.valueOf(isEnabled() && evenCheck.isSelected()));
    }
}
