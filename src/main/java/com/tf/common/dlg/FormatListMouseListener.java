/*
 * Mouse listener that treats a left-button double click, or any higher click count, on its
 * component as pressing OK on the owning DateAndTimeDialog.
 */
package com.tf.common.dlg;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class FormatListMouseListener extends MouseAdapter {
	private final DateAndTimeDialog owner;
	
	FormatListMouseListener(DateAndTimeDialog owner) {
		super();
		
		this.owner = owner;
	}

	/** {@inheritDoc} */
	public void mouseClicked(MouseEvent e) {
		if(SwingUtilities.isLeftMouseButton(e) && e.getClickCount() >= 2)
			owner.onOk();
	}
}
