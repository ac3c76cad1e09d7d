package com.tf.common.control.print;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * How handouts are printed: setting "handouts" (slides per page), given only while handouts are
 * chosen. Where handouts are not available the pane stays disabled.
 */
public class TFPsHandoutsPane extends JPanel {

    private static final Integer[] PER_PAGE = {1, 2, 3, 4, 6, 9};

    private final JComboBox<Integer> perPageCombo = new JComboBox<Integer>(PER_PAGE);

    private boolean available;

    public TFPsHandoutsPane() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel(PrintStrings.get("IDS_DLG_PRINT_PER_PAGE")));
        add(perPageCombo);
    }

    public void setHandoutsAvailable(boolean available) {
        this.available = available;
    }

    /** Disabled until handouts are chosen. */
    public void initDefaults() {
        setEnabled(false);
    }

    public void initValues() {
        // Six slides per page. The value has to be one of PER_PAGE, or a non-editable combo keeps
        // its old choice.
        perPageCombo.setSelectedItem(6);
    }

    /**
     * Enables the pane and its controls, if handouts are available.
     */
    public void setEnabled(boolean enabled) {
        // The pane is enabled only if handouts are also available. The controls follow that
        // result, not the argument.
        super.setEnabled(enabled && available);
        for (Component c : getComponents()) {
            c.setEnabled(isEnabled());
        }
    }

    public void fillSettings(HashMap settings) {
        if (isEnabled()) {
            // Nothing is put while the pane is disabled, so "handouts" is absent unless handouts
            // are chosen and available.
            settings.put("handouts", perPageCombo.getSelectedItem());
        }
    }
}
