/*
 * Marks every key event except Escape as consumed for the properties dialog, so later handling
 * that checks isConsumed skips them, while Escape key presses and releases pass through.
 */
package com.tf.common.dlg;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EscapeKeyConsumer implements KeyListener {
    private final DocPropsDialog dialog;
    
    EscapeKeyConsumer(DocPropsDialog dialog) {
        this.dialog = dialog;
    }
    
    public void keyTyped(KeyEvent e) {
    	consumeKey(e);
    }
    public void keyPressed(KeyEvent e) {
    	consumeKey(e);
    }
    public void keyReleased(KeyEvent e) {
    	consumeKey(e);
    }
    
    private void consumeKey(KeyEvent e) {
        // In keyTyped events getKeyCode is VK_UNDEFINED, so every typed character, a typed Escape
        // included, is consumed.
        if (e.getKeyCode() != KeyEvent.VK_ESCAPE) {
            e.consume();
        }
    }
}
