/*
 * Receives a StateEvent, which names the control whose value changed.
 */
package com.tf.common.event;

import java.util.EventListener;

public interface StateListener extends EventListener {

    void stateChanged(StateEvent e);
}
