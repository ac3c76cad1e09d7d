/*
 * Paints a two-part preview for a color dialog, the top color over the bottom color, inside a
 * black outline. Each setter stores its color and repaints, and every paint also enables the
 * dialog's OK button only while a top color is set.
 */
package com.tf.common.dlg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class ColorPreviewPanel extends JPanel
{
	/**
	 * Either color may be null; a null color leaves its half unpainted.
	 */
	Color topColor;
	Color bottomColor;
	
	private final ColorDialog dialog;
	
	ColorPreviewPanel(ColorDialog dialog)
	{
	    this.dialog = dialog;
	}

	public void setTopColor(Color xiColor)
	{
		topColor = xiColor;
		repaint();
	}

	public void setBottomColor(Color xiColor)
	{
		bottomColor = xiColor;
		repaint();
	}

	public void paint(Graphics g) 
	{
		super.paint(g);

		// Refreshed on every paint, so after setTopColor(null) the repaint disables OK.
		this.dialog.okButton.setEnabled(this.topColor != null);

		Dimension dim = this.getSize();

		if (this.topColor != null)
		{
			g.setColor(this.topColor);
			// Each half is height / 2 tall, so for a height of 101 both halves are 50 and the last
			// row is covered only by the outline.
			g.fillRect(0, 0, dim.width, dim.height / 2);
		}

		if (this.bottomColor != null)
		{
			g.setColor(this.bottomColor);
			g.fillRect(0, dim.height / 2, dim.width, dim.height / 2);
		}

		g.setColor(Color.black);
		g.drawRect(0, 0, dim.width - 1, dim.height - 1);
	}
}
