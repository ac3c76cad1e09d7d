package com.tf.common.debug;

/**
 * The property is read once when the class loads, so later changes have no effect.
 */
public class Debug {

    /** Whether to print what is otherwise ignored: set with -Dtf.debug=true. */
    public static final boolean ENABLED = Boolean.getBoolean("tf.debug");
}
