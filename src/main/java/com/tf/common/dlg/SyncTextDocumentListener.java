/*
 * Document listener that runs on every edit. While the display field is editable and the user has
 * not typed in it, it copies the address text there. It then always clears the owner's saved-text
 * flag and refreshes the OK state through updateOkStateFor.
 */
package com.tf.common.dlg;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class SyncTextDocumentListener implements DocumentListener {
    private final HyperlinkDialog owner;
    
	SyncTextDocumentListener(HyperlinkDialog owner) {
		super();
		
		this.owner = owner;
	}

	public void insertUpdate(DocumentEvent e){
    	syncText();
    }
    
    public void removeUpdate(DocumentEvent e){
    	syncText();
    }
    
    public void changedUpdate(DocumentEvent e){
    	syncText();
    }
    
    private void syncText(){
        if(HyperlinkDialog.getDisplayField(owner).isEditable() && !HyperlinkDialog.isTextEdited(owner)){
            HyperlinkDialog.getDisplayField(owner).setText(HyperlinkDialog.getAddressField(owner).getText());
        }

		HyperlinkDialog.setUseSavedText(owner, false);
		
		HyperlinkDialog.updateOkStateFor(owner);
    }
}
