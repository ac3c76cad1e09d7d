/*
 * Renders tree nodes with the default text and colours but clears the icon after the superclass
 * sets it, so leaves, open folders and closed folders all show no icon.
 */
package com.tf.common.dlg;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class NoIconTreeCellRenderer extends DefaultTreeCellRenderer 
{
	public NoIconTreeCellRenderer()
	{
		super();
	}

    public Component getTreeCellRendererComponent(JTree tree, Object value,
        boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) 
	{
        super.getTreeCellRendererComponent(tree, value, sel,
                                           expanded, leaf, row, hasFocus);

		setIcon(null);

		return this;
	}
}
