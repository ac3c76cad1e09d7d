/*
 * Reads a tag array and a page number from client properties on the clicked component and asks the
 * owning HyperlinkDialog to show those posts.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

class TagButtonListener implements ActionListener {
	private HyperlinkDialog owner;

	public TagButtonListener(HyperlinkDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		JComponent src = (JComponent) e.getSource();
		String[] tags = (String[]) src.getClientProperty("DELICIOUS_TAG");
		// The page property must be an Integer, because it is cast before unboxing.
		int page = ((Integer) src.getClientProperty("DELICIOUS_PAGE"))
				.intValue();
		HyperlinkDialog.showPostsFor(this.owner, tags, page);
	}
}
