package com.tf.common.util.format;

/**
 * A date or a pattern that cannot be formatted.
 */
public class FormatException extends Exception {

    /**
     * The message is the only detail carried; no cause is attached.
     */
    public FormatException(String message) {
        super(message);
    }
}
