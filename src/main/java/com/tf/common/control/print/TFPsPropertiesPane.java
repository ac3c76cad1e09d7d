/*
 * A colour check box and a paper combo sit in a two-column grid. initValues resets them to black
 * and white on ISO A4, and fillSettings copies them into the map as "color" (a Boolean) and
 * "paper" (the chosen name string).
 */
package com.tf.common.control.print;

import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Colour or black and white, and the paper: settings "color" and "paper".
 */
public class TFPsPropertiesPane extends JPanel {

    /**
     * These strings are both what the combo shows and the value written under "paper", so renaming
     * one changes the setting too.
     */
    private static final String[] PAPERS = {"ISO A4", "ISO A3", "ISO A5", "ISO B5", "NA Letter", "NA Legal"};

    private final JCheckBox colorCheck = new JCheckBox(PrintStrings.get("IDS_DLG_PRINT_COLOR"));

    private final JComboBox<String> paperCombo = new JComboBox<String>(PAPERS);

    public TFPsPropertiesPane() {
        super(new GridLayout(0, 2, 4, 4));
        add(colorCheck);
        // The empty panel fills the second column, so the paper label and combo share the next
        // row.
        add(new JPanel());
        add(new JLabel(PrintStrings.get("IDS_DLG_PRINT_PAPER")));
        add(paperCombo);
    }

    public void initValues() {
        colorCheck.setSelected(false);
        paperCombo.setSelectedItem("ISO A4");
    }

    public void fillSettings(HashMap settings) {
        settings.put("color", Boolean.valueOf(colorCheck.isSelected()));
        settings.put("paper", paperCombo.getSelectedItem());
    }
}
