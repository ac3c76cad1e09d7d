/*
 * Resizes the hyperlink dialog's tag field to fit its text after every insert, removal or
 * attribute change.
 */
package com.tf.common.dlg;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextFieldSizeUpdater implements DocumentListener
{
	private final HyperlinkDialog dialog;
	
	TextFieldSizeUpdater(HyperlinkDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public void changedUpdate(DocumentEvent event)
	{
		this.resizeField();
	}

	public void insertUpdate(DocumentEvent event)
	{
		this.resizeField();
	}

	public void removeUpdate(DocumentEvent event)
	{
		this.resizeField();
	}

	void resizeField()
	{
		// Measuring needs the field's Graphics, which is null until the field is displayable.
		Graphics g = HyperlinkDialog.getTagField(this.dialog).getGraphics();
		FontMetrics fm = g.getFontMetrics();
		int width = fm.stringWidth(HyperlinkDialog.getTagField(this.dialog).getText());
		// The width is the text's pixel width plus 20 of padding, at the current height; text 80
		// pixels wide gives 100.
		Dimension tagDims = new Dimension(width + 20, HyperlinkDialog.getTagField(this.dialog).getHeight());
		HyperlinkDialog.getTagField(this.dialog).setPreferredSize(tagDims);
		HyperlinkDialog.getTagField(this.dialog).setSize(tagDims);
	}
}
