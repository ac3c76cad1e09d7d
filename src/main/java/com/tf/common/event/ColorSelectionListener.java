package com.tf.common.event;

import java.util.EventListener;

/**
 * Listens for colour picks in a palette. A confirmed pick comes through colorAccepted, a plain
 * pick through colorChanged.
 */
public interface ColorSelectionListener extends EventListener {

    /** A colour was picked. */
    void colorChanged(ColorSelectionEvent e);

    /** A colour was picked and confirmed, by a double click. */
    void colorAccepted(ColorSelectionEvent e);
}
