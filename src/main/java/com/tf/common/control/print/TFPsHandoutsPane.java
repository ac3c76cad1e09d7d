package com.tf.common.control.print;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * How handouts are printed: settings "handouts" (slides per page) and "handouts_order"
 * ("horizontal" or "vertical"), given only while handouts are chosen. Where handouts are not
 * available the pane stays disabled.
 */
public class TFPsHandoutsPane extends JPanel {

    private static final Integer[] PER_PAGE = {1, 2, 3, 4, 6, 9};

    private static final String[] ORDERS = {"horizontal", "vertical"};

    private final JComboBox<Integer> perPageCombo = new JComboBox<Integer>(PER_PAGE);

    private final JComboBox<String> orderCombo = new JComboBox<String>(PrintStrings.get("IDS_DLG_PRINT_ORDERS").split("\\|"));

    private boolean available;

    public TFPsHandoutsPane() {
        super(new GridLayout(2, 2, 4, 4));
        add(new JLabel(PrintStrings.get("IDS_DLG_PRINT_PER_PAGE")));
        add(perPageCombo);
        add(new JLabel(PrintStrings.get("IDS_DLG_PRINT_ORDER")));
        add(orderCombo);
    }

    public void setHandoutsAvailable(boolean available) {
        this.available = available;
    }

    /** Disabled until handouts are chosen. */
    public void initDefaults() {
        setEnabled(false);
    }

    public void initValues() {
        perPageCombo.setSelectedItem(6);
        orderCombo.setSelectedIndex(0);
    }

    /**
     * Enables the pane and its controls, if handouts are available.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && available);
        for (Component c : getComponents()) {
            c.setEnabled(isEnabled());
        }
    }

    public void fillSettings(HashMap settings) {
        if (isEnabled()) {
            settings.put("handouts", perPageCombo.getSelectedItem());
            settings.put("handouts_order", ORDERS[orderCombo.getSelectedIndex()]);
        }
    }
}
