package com.tf.common.event;

import java.util.EventObject;

/**
 * A symbol chosen in the symbol dialog: a character of a font.
 */
public class SymbolEvent extends EventObject {

    private final String fontName;

    /**
     * A single UTF-16 unit, so it cannot hold a character outside the Basic Multilingual Plane.
     */
    private final char code;

    public SymbolEvent(Object source, String fontName, char code) {
        super(source);
        this.fontName = fontName;
        this.code = code;
    }

    public String getFontName() {
        return fontName;
    }

    public char getCode() {
        return code;
    }
}
