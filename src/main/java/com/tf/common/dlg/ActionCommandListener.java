/*
 * Treats the action command as a single tag and asks the owning HyperlinkDialog to show page 0 of
 * posts for it. A null or empty command passes null tags instead.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionCommandListener implements ActionListener {
	private HyperlinkDialog owner;

	public ActionCommandListener(HyperlinkDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		String tag = e.getActionCommand();
		if (tag == null || tag.length() == 0) {
			HyperlinkDialog.showPostsFor(owner, null, 0);
			return;
		}

		HyperlinkDialog.showPostsFor(owner, new String[] { tag }, 0);
	}
}
