package com.tf.common.control.impl;

/**
 * A modal dialog that chooses a file to open or save.
 */
public interface IFileDialog {

    /**
     * @param filters rows of {description, extension}; the extension "*" takes every file
     * @param defaultIndex the row chosen first
     */
    void setFilters(String[][] filters, int defaultIndex);

    /**
     * The directory the dialog opens in; set it before setVisible(true).
     */
    void setDirectory(String directory);

    /** Shows the dialog, and returns when the user has chosen or cancelled. */
    void setVisible(boolean visible);

    /** The chosen file's name, or null when cancelled. */
    String getFile();

    /** The chosen file's directory, ending in a separator, or null when cancelled. */
    String getDirectory();

    /** 0 when a file was chosen. */
    int getSelectedOption();
}
