/*
 * Wraps a JFileChooser behind IFileDialog. Callers set the filters and the directory, then call
 * setVisible(true), which blocks in the chooser and records its return code. They then read the
 * file and directory, which are null unless that code was APPROVE_OPTION.
 */
package com.tf.common.control.impl;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileDialogFactory {

    /**
     * @param mode 0 to open a file, 1 to save one
     */
    public static IFileDialog createFileDialog(Component owner, String title, int mode) {
        return new ChooserDialog(owner, title, mode);
    }

    /** A file dialog over JFileChooser. */
    private static class ChooserDialog implements IFileDialog {
        private final Component owner;
        private final int mode;
        private final JFileChooser chooser = new JFileChooser();
        /**
         * Starts as cancel, so reading the file before the dialog is shown gives null.
         */
        private int option = JFileChooser.CANCEL_OPTION;

        ChooserDialog(Component owner, String title, int mode) {
            this.owner = owner;
            this.mode = mode;
            chooser.setDialogTitle(title);
        }

        public void setFilters(String[][] filters, int defaultIndex) {
            // Clears earlier filters and the chooser's own accept-all entry; a "*" row adds that
            // entry back in its place.
            chooser.resetChoosableFileFilters();
            chooser.setAcceptAllFileFilterUsed(false);
            for (int i = 0; i < filters.length; i++) {
                FileFilter filter = "*".equals(filters[i][1]) ? chooser.getAcceptAllFileFilter()
                        : new FileNameExtensionFilter(filters[i][0], filters[i][1]);
                chooser.addChoosableFileFilter(filter);
                // For rows {"Text", "txt"} and {"All", "*"} with defaultIndex 1, the accept-all
                // filter is the one chosen.
                if (i == defaultIndex) {
                    chooser.setFileFilter(filter);
                }
            }
        }

        public void setDirectory(String directory) {
            chooser.setCurrentDirectory(new File(directory));
        }

        public void setVisible(boolean visible) {
            if (visible) {
                // Mode 1 saves and any other mode opens; hiding does nothing.
                option = mode == 1 ? chooser.showSaveDialog(owner) : chooser.showOpenDialog(owner);
            }
        }

        public String getFile() {
            return option == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile().getName() : null;
        }

        public String getDirectory() {
            return option == JFileChooser.APPROVE_OPTION
                    ? chooser.getSelectedFile().getParent() + File.separator : null;
        }

        public int getSelectedOption() {
            return option;
        }
    }
}
