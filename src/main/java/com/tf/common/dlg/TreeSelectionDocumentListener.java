/*
 * Document listener that rebuilds the owner's display text from the selected document-tree node
 * whenever the watched document changes. It does nothing to the text once the user has typed into
 * it.
 */
package com.tf.common.dlg;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.TreePath;

class TreeSelectionDocumentListener implements DocumentListener {
    private final HyperlinkDialog owner;
    
	TreeSelectionDocumentListener(HyperlinkDialog owner) {
		super();
		
		this.owner = owner;
	}

	public void insertUpdate(DocumentEvent e){
    	syncFromTree();
    }
    
    public void removeUpdate(DocumentEvent e){
    	syncFromTree();
    }
    
    public void changedUpdate(DocumentEvent e){
    	syncFromTree();
    }
    
    private void syncFromTree(){
		if(!HyperlinkDialog.isTextEdited(owner)) {
			TreePath path = HyperlinkDialog.getDocumentTree(owner).getSelectionPath();
			if(path == null) {
				// With no selection it returns before updateOkStateFor, so the OK state is not
				// refreshed.
				return;
			}
			
			Object[] nodes = path.getPath();
	        // A path of length 1 holds only the root and is ignored.
	        if (nodes.length > 1) {
	            // a node below the root is selected
	            Object node = nodes[nodes.length - 1];
	               
	            // Empty cell text gives just the node text; otherwise the two are joined by "!",
	            // so node Sheet1 with cell A1 gives Sheet1!A1.
	            if (HyperlinkDialog.getCellField(owner).getText().equalsIgnoreCase("")) {
	                HyperlinkDialog.getDisplayField(owner).setText(node.toString());
	            } else {
	                HyperlinkDialog.getDisplayField(owner).setText(node.toString() + "!" + HyperlinkDialog.getCellField(owner).getText());
	            }
	        }
		}
		
		HyperlinkDialog.updateOkStateFor(owner);
    }
}
