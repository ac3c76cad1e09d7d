package com.tf.common.control.print;

import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * The page ranges of spreadsheets, with what to print: setting "target", "RANGE" (the
 * selection), "SHEET" (the active sheets) or "BOOK" (the whole workbook).
 */
public class TFPsCVPageRangesPane extends TFPsPageRangesPane {

    /**
     * Listed in the order of the choices in IDS_DLG_PRINT_TARGETS, split at "|". The selected
     * index reads this array.
     */
    private static final String[] TARGETS = {"RANGE", "SHEET", "BOOK"};

    private final JComboBox<String> targetCombo = new JComboBox<String>(PrintStrings.get("IDS_DLG_PRINT_TARGETS").split("\\|"));

    public TFPsCVPageRangesPane() {
        add(new JLabel(PrintStrings.get("IDS_DLG_PRINT_TARGET")));
        add(targetCombo);
    }

    public void initDefaults() {
        initValues();
        // The first choice, RANGE, the selection.
        targetCombo.setSelectedIndex(0);
    }

    public void fillSettings(HashMap settings) {
        super.fillSettings(settings);
        settings.put("target", TARGETS[targetCombo.getSelectedIndex()]);
    }
}
