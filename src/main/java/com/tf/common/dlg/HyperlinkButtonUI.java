/*
 * Paints a link-style button. Before the text is drawn, it sets the foreground to the pressed,
 * hover or link color according to the button's state, or to the disabled color when one is set.
 * After the text, it draws an underline if the button's underline mode calls for one.
 */
package com.tf.common.dlg;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

class HyperlinkButtonUI extends BasicButtonUI
{
	protected void paintText(Graphics g, JComponent c, Rectangle rect, String text)
	{
		// Install this UI only on HyperlinkLinkButton, because any other component fails this
		// cast.
		HyperlinkLinkButton bt = (HyperlinkLinkButton)c;
		ButtonModel model = bt.getModel();
		if (model.isEnabled()) {
			if (model.isPressed()) {
                bt.setForeground(bt.getPressedColor());
			}
			else if (bt.isMouseOver()) {
                bt.setForeground(bt.getHoverColor());
			}
			else {
                bt.setForeground(bt.getLinkColor());
			}
		}
		else {
			// With no disabled color, the foreground set by an earlier paint is kept.
			if (bt.getDisabledColor() != null) {
                bt.setForeground(bt.getDisabledColor());
			}
		}
		
		super.paintText(g, c, rect, text);
		
		// mode 1 underlines on rollover only, modes 0 and 3 always
		boolean viewUnderline = false;
		int underlineStyle = bt.getUnderlineMode();
        // Any other mode, such as the 2 that ToggleLinkButton sets, draws no underline.
        if (underlineStyle == 1) {
            viewUnderline = model.isRollover();
        }
        else if (underlineStyle == 0 
        || underlineStyle == 3) {
            viewUnderline = true;
        }
		
		if (viewUnderline == false) {
			return;
		}
		
		FontMetrics metrics = g.getFontMetrics();
		
		int x = rect.x +  getTextShiftOffset();
		// The line sits one pixel above the bottom of the text box; with rect.y 10, ascent 12,
		// descent 3 and no shift, y is 24.
		int y = rect.y + metrics.getAscent() + metrics.getDescent() + getTextShiftOffset() - 1;
			
		if( model.isEnabled() ) {
			g.setColor(bt.getForeground());
			g.drawLine(x, y, x+rect.width-1, y);
		}
		else {
			// Disabled text gets a line one shade lighter than the background, not the foreground
			// color.
			g.setColor(bt.getBackground().brighter());
			g.drawLine(x, y, x+rect.width-1, y);
		}
	}
}
