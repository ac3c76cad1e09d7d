package com.tf.common.control.print;

import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * All pages or a list of pages and ranges such as "1-3,5": settings "range_type" ("All" or
 * "Pages") and, for a list, "ranges".
 */
public class TFPsPageRangesPane extends JPanel {

    protected final JRadioButton allButton = new JRadioButton(PrintStrings.get("IDS_DLG_PRINT_ALL"));

    protected final JRadioButton pagesButton = new JRadioButton(PrintStrings.get("IDS_DLG_PRINT_PAGES"));

    protected final JTextField rangesField = new JTextField(10);

    public TFPsPageRangesPane() {
        super(new GridLayout(0, 2, 4, 4));
        ButtonGroup group = new ButtonGroup();
        group.add(allButton);
        group.add(pagesButton);
        add(allButton);
        add(new JPanel());
        add(pagesButton);
        add(rangesField);
    }

    public void initValues() {
        allButton.setSelected(true);
        rangesField.setText("");
    }

    /**
     * @throws NumberFormatException when pages are chosen and the list is not pages and ranges
     *         of pages from 1 on, each range from a lower to a higher page
     */
    public void validateRanges() {
        if (pagesButton.isSelected()) {
            // Pages count from 1 with no upper bound here.
            checkRanges(rangesField.getText(), 1, Integer.MAX_VALUE);
        }
    }

    /**
     * @throws NumberFormatException when ranges is not a comma-separated list of pages "n" and
     *         ranges "n-m" with first &lt;= n &lt;= m &lt;= last
     */
    static void checkRanges(String ranges, int first, int last) {
        // A limit of -1 keeps empty items, so an empty list or a doubled or trailing comma fails
        // in parseInt instead of being skipped. For example, "1-3,5" gives "1-3" and "5".
        for (String item : ranges.split(",", -1)) {
            String[] ends = item.trim().split("-", -1);
            int from = Integer.parseInt(ends[0].trim());
            // A single page n is taken as the range n-n.
            int to = ends.length == 2 ? Integer.parseInt(ends[1].trim()) : from;
            // More than one dash, as in "1-2-3", fails here, and so does a falling range such as
            // "5-3".
            if (ends.length > 2 || from < first || to < from || to > last) {
                throw new NumberFormatException(item);
            }
        }
    }

    public void fillSettings(HashMap settings) {
        settings.put("range_type", pagesButton.isSelected() ? "Pages" : "All");
        if (pagesButton.isSelected()) {
            settings.put("ranges", rangesField.getText().trim());
        }
    }
}
