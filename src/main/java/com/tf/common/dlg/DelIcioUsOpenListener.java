/*
 * Mouse listener that asks its HyperlinkDialog to open a fixed web address through invokeOpenUrl
 * on any click.
 */
package com.tf.common.dlg;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DelIcioUsOpenListener extends MouseAdapter {
    private final HyperlinkDialog owner;
    
    DelIcioUsOpenListener(HyperlinkDialog owner) {
        super();
        
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent e) {	
    	HyperlinkDialog.invokeOpenUrl(owner, "http://del.icio.us/");
    }
    
}
