package com.tf.common.dlg;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * The <code>FocusListener</code> listens and reacts
 * the change of focusing.
 * It selects all strings in the <code>JTextField</code>
 * when the <code>JTextField</code> receives the focus.
 */
class FocusSelectAllListener extends FocusAdapter {
	
	/** 
	 * Invoked when a component gains the keyboard focus.
	 * @param event  the FocusEvent object.
	 */
	public void focusGained(FocusEvent event) {
		((JTextField)event.getSource()).selectAll();
    }
}
