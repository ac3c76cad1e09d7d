package com.tf.common.swing;

import javax.swing.UIManager;

public class TFUIManager {

    /**
     * Installs the system look and feel; Swing's own stays when it cannot be had.
     */
    public static void initialize() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            // The failure is only printed, and the look and feel in place stays.
            System.out.println(e);
        }
    }
}
