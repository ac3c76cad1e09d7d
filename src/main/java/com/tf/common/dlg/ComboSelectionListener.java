/*
 * Shows posts in a hyperlink dialog whenever a combo item is selected, passing the stored item
 * array and a zero-based index.
 */
package com.tf.common.dlg;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class ComboSelectionListener implements ItemListener
{
	private final String[] items;
	private final JComboBox combo;
	private final HyperlinkDialog dialog;

	ComboSelectionListener(HyperlinkDialog dialog, String[] items, JComboBox combo)
	{
		this.dialog = dialog;
		this.items = items;
		this.combo = combo;
	}

	public void itemStateChanged(ItemEvent event)
	{
		// A selection change also fires a DESELECTED event; only SELECTED proceeds, so posts are
		// shown once per change.
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			// The selected item must be an Integer; subtracting 1 makes it zero-based, so 3
			// becomes index 2.
			HyperlinkDialog.showPostsFor(this.dialog, this.items, ((Integer) this.combo.getSelectedItem()).intValue() - 1);

		}// end if itemselected
	}// end method
}// end class
