package com.tf.common.control;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Only static helpers; showMessage blocks until the dialog is closed.
 */
public class MessageBox {

    /**
     * Shows a modal message; type is one of JOptionPane's message types.
     */
    public static void showMessage(Component parent, String message, String title, int type) {
        JOptionPane.showMessageDialog(parent, message, title, type);
    }
}
