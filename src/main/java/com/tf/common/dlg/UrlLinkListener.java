/*
 * Handles clicks on a link button by copying its stored URL into the dialog's address field. The
 * display field also gets the action command, unless the user has already edited it.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UrlLinkListener implements ActionListener {
	private HyperlinkDialog owner;

	public UrlLinkListener(HyperlinkDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		HyperlinkLinkButton src = (HyperlinkLinkButton) e.getSource();
		HyperlinkDialog.getAddressField(this.owner).setText(
				(String) src.getClientProperty("DELICIOUS_URL"));

		// The text is taken only while the display field is editable and unedited, and it is
		// recorded as saved text with the use-saved-text flag set.
		if (HyperlinkDialog.getDisplayField(this.owner).isEditable()
				&& !HyperlinkDialog.isTextEdited(this.owner)) {
			HyperlinkDialog.setUseSavedText(this.owner, true);
			HyperlinkDialog.setSavedText(this.owner, e.getActionCommand());
			HyperlinkDialog.getDisplayField(this.owner).setText(
					e.getActionCommand());
		}
	}
}
