package com.tf.common.dlg;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Mouse listener class for handling double mouse click on the Tree.
 */
class TreeDoubleClickListener extends MouseAdapter {
	/** The instance of HyperlinkDialog */
	private final HyperlinkDialog hyperlinkDialog;
	
	/**
     * @param hyperlinkDialog The instance of HyperlinkDialog
     */
	TreeDoubleClickListener(HyperlinkDialog hyperlinkDialog) {
		this.hyperlinkDialog = hyperlinkDialog;
	}
	
    /**
     *{@inheritDoc}
     */    
    public void mouseClicked(MouseEvent me) {
    	// A single click yields 1 and a triple click 3, so only the exact second click of a double
    	// click opens the link.
    	int count = me.getClickCount();
    	// The row and the path both come from the mouse position, so a click on empty space below
    	// the last row gives -1 and null and does nothing.
    	int row = HyperlinkDialog.getDocumentTree(hyperlinkDialog).getRowForLocation(me.getX(), me.getY());
    	TreePath treePath = HyperlinkDialog.getDocumentTree(hyperlinkDialog).getPathForLocation(me.getX(), me.getY());
    	// If a valid row is selected and double click is performed with left 
    	// mouse button and the selection is not a CategoryNode.
    	if (	row != -1
    			&& SwingUtilities.isLeftMouseButton(me)
    			&& count == 2  && treePath != null && treePath.getPath() != null) {

   			Object[] valueObj = treePath.getPath();
   			// A path of length 1 is the root alone, so it never confirms; a leaf that wraps a
   			// CategoryNode is only a grouping and is also skipped.
   			if(valueObj.length >1 && !(((DefaultMutableTreeNode) valueObj[valueObj.length - 1]).getUserObject() instanceof CategoryNode)) {
   				// A double click on a document node confirms the dialog just as the OK button
   				// does.
   				hyperlinkDialog.onOk();
   			}
    	}	
    }
}
