package com.tf.common.util;

import java.awt.Component;
import java.awt.Window;

public class WindowUtils {

    /**
     * Centres the window over the parent, or on the screen when there is none, keeping it on
     * the screen. A window that has no size yet (as in addNotify, inside pack) takes its preferred
     * size first.
     */
    public static void placeRelativeTo(Window window, Component parent) {
        // A width or height of 0 counts as no size. setLocationRelativeTo centres by the current
        // size, so the size has to be set first.
        if (window.getWidth() == 0 || window.getHeight() == 0) {
            window.setSize(window.getPreferredSize());
        }
        window.setLocationRelativeTo(parent);
    }
}
