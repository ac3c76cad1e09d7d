/*
 * Shows a combo of printer names, labelled on the left, with a print-to-file box below it;
 * fillSettings writes the selected name and the box's state into a caller's map.
 */
package com.tf.common.control.print;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The printer to print on, or printing to a file: settings "printer" and "tofile".
 */
public class TFPsCVPrinterPane extends JPanel {

    protected final JComboBox<String> printerCombo = new JComboBox<String>();

    private final JCheckBox toFileCheck = new JCheckBox(PrintStrings.get("IDS_DLG_PRINT_TOFILE"));

    public TFPsCVPrinterPane() {
        super(new BorderLayout(4, 4));
        add(new JLabel(PrintStrings.get("IDS_DLG_PRINT_NAME")), BorderLayout.WEST);
        add(printerCombo);
        add(toFileCheck, BorderLayout.SOUTH);
    }

    /**
     * Lists the printers and selects printerName.
     */
    public void setPrinters(String printerName, Vector printers) {
        printerCombo.removeAllItems();
        for (Object printer : printers) {
            // Each entry is stored as its String.valueOf text, so a null entry appears as "null".
            printerCombo.addItem(String.valueOf(printer));
        }
        // A name that is not listed leaves the selection unchanged, which after the adds is the
        // first entry.
        printerCombo.setSelectedItem(printerName);
    }

    public String getPrinterName() {
        return (String) printerCombo.getSelectedItem();
    }

    public boolean isPrintToFile() {
        return toFileCheck.isSelected();
    }

    public void fillSettings(HashMap settings) {
        settings.put("printer", getPrinterName());
        // The flag goes in boxed as a Boolean.
        settings.put("tofile", Boolean.valueOf(isPrintToFile()));
    }
}
