package com.tf.common.util;

import java.awt.Toolkit;

public class PlatformUtil {

    /**
     * Whether password fields may take input through an input method; none does, since an
     * input method shows what is typed.
     */
    public static boolean isInputMethodAllowed() {
        return false;
    }

    /**
     * Asked of the default toolkit on each call.
     */
    public static boolean supportsAlwaysOnTop() {
        return Toolkit.getDefaultToolkit().isAlwaysOnTopSupported();
    }
}
