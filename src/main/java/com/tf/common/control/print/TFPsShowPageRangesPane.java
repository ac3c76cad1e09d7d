package com.tf.common.control.print;

import java.util.HashMap;

/**
 * The page ranges of presentations, whose pages run from a first page to the page count; the
 * whole range is also given for all pages.
 */
public class TFPsShowPageRangesPane extends TFPsPageRangesPane {

    private int firstPage = 1;

    private int pageCount;

    /**
     * Starts with all pages, the list showing the whole range "first-pageCount".
     */
    public void setPageRange(int pageCount, int firstPage) {
        this.pageCount = pageCount;
        this.firstPage = firstPage;
        // This resets to all pages and clears the field before the whole range is written into it.
        initValues();
        rangesField.setText(firstPage + "-" + pageCount);
    }

    public void fillSettings(HashMap settings) {
        super.fillSettings(settings);
        if (!pagesButton.isSelected()) {
            // With all pages chosen, "ranges" still carries the whole range. For example, twelve
            // pages from page 1 give "1-12".
            settings.put("ranges", firstPage + "-" + pageCount);
        }
    }
}
