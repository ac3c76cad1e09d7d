package com.tf.common.swing;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

public class SwingUtil {

    /**
     * The frame a component is in or whose window it belongs to, or null (also for null).
     */
    public static Frame getFrame(Component c) {
        while (c != null && !(c instanceof Frame)) {
            // A window is followed through its owner, not its parent, so a dialog leads to the
            // frame that owns it.
            c = c instanceof Window ? ((Window) c).getOwner() : c.getParent();
        }
        return (Frame) c;
    }
}
