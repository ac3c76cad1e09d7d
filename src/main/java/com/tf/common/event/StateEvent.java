package com.tf.common.event;

import java.util.EventObject;

/**
 * The value of a control has changed.
 */
public class StateEvent extends EventObject {

    public StateEvent(Object source) {
        // EventObject throws IllegalArgumentException for a null source.
        super(source);
    }
}
