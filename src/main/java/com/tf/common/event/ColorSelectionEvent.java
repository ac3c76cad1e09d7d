/*
 * Carries the colour picked in a palette to a ColorSelectionListener, for both colorChanged and
 * colorAccepted.
 */
package com.tf.common.event;

import java.awt.Color;
import java.util.EventObject;

/**
 * A colour picked in a palette.
 */
public class ColorSelectionEvent extends EventObject {

    private final Color color;

    public ColorSelectionEvent(Object source, Color color) {
        super(source);
        this.color = color;
    }

    public Color getColor() {
        return color;
    }
}
