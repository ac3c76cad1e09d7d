/*
 * Renders each list entry as a check box whose text is the entry and whose check mark follows the
 * list selection; one instance is reused for every cell.
 */
package com.tf.common.dlg;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * A check box list cell renderer
 */
public class CheckListCellRenderer extends JCheckBox implements ListCellRenderer
{
	private final ListOwner panel;
	
	public CheckListCellRenderer(ListOwner xiPanel)
	{
		panel = xiPanel;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// Entries must be Strings, since the value is cast to one.
		setText((String)value);
		setSelected(isSelected);
		return this;
	}
}
