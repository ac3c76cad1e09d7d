/*
 * Receives the font name and character chosen in the symbol dialog.
 */
package com.tf.common.event;

import java.util.EventListener;

public interface SymbolListener extends EventListener {

    void symbolSelected(SymbolEvent e);
}
