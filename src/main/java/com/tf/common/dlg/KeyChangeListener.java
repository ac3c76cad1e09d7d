/*
 * Key listener that marks its HyperlinkDialog's text as edited on every typed, pressed or released
 * key. Once the flag is set, the document listeners in this package stop overwriting the display
 * field, and nothing here clears it.
 */
package com.tf.common.dlg;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KeyChangeListener implements KeyListener {
    private final HyperlinkDialog owner;
    
    KeyChangeListener(HyperlinkDialog owner) {
        super();
        
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent e) {
    	HyperlinkDialog.setTextEdited(owner, true);
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent e) {
    	HyperlinkDialog.setTextEdited(owner, true);
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent e) {
    	HyperlinkDialog.setTextEdited(owner, true);
    }
}
