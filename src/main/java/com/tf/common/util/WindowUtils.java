package com.tf.common.util;

import java.awt.Component;
import java.awt.Window;

public class WindowUtils {

    /**
     * Centres the window over the parent, or on the screen when there is none, keeping it on
     * the screen.
     */
    public static void placeRelativeTo(Window window, Component parent) {
        window.setLocationRelativeTo(parent);
    }
}
