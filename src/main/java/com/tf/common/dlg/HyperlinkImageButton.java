/*
 * Toggle button that does all of its own drawing: a background fill, an icon inset by a fixed
 * margin, a dashed focus frame, a thick selection frame and a line border. setIcon fixes the
 * preferred, minimum and maximum size to the icon plus the margin on each side. paint records the
 * drawing box in the shared bounds field, which the frame helpers read, so it must be set before
 * they run.
 */
package com.tf.common.dlg;

import com.tf.common.control.laf.TFTheme;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.border.LineBorder;

/**
 * A toggle button showing an image, with a frame drawn when it is selected.
 */
public class HyperlinkImageButton extends JToggleButton {    
    /**
     * Gap between each edge and the icon. setIcon adds it twice to each dimension, so a 32×24 icon
     * gives a 42×34 button.
     */
    private static final int ICON_MARGIN = 5;
    private static final LineBorder BORDER = new LineBorder(TFTheme.getHighlightColor().brighter());
    /**
     * Dash pattern of one unit on and one unit off, used for the keyboard focus frame.
     */
    private static final BasicStroke DASHED_STROKE =
    	new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, 
    			new float[] {1,1,1,1,1,1}, 0);
    private static final BasicStroke THICK_STROKE = new BasicStroke(2);
    private static final Color SELECTED_COLOR = TFTheme.getHighlightColor();
    /**
     * Reset on each paint to start at the origin and measure width-1 by height-1; both frame
     * helpers offset from it.
     */
    Rectangle bounds = new Rectangle();
    
    public HyperlinkImageButton() {
    	this(null);
	}
    
    /**
     * @param icon  the image to show, may be null.
     */
    public HyperlinkImageButton(Icon icon) {
    	this(icon, Color.WHITE);
	}
    
    /**
     * @param icon        the image to show, may be null.
     * @param background  the background color.
     */
    public HyperlinkImageButton(Icon icon, Color background) {
    	// Null skips setIcon, because the override reads the icon's width and height.
    	if (icon != null) {
			setIcon(icon);
		}
    	setBackground(background);
    	setBorder(BORDER);
	}
    
    /** 
     * {@inheritDoc}
     */
    public void setIcon(Icon icon) {
    	super.setIcon(icon);
    	int w = icon.getIconWidth();
    	int h = icon.getIconHeight();
    	
    	Dimension dim = new Dimension(w + ( ICON_MARGIN * 2),
    								 h + ( ICON_MARGIN * 2));
    	setPreferredSize(dim);
    	setMaximumSize(dim);
    	setMinimumSize(dim);
    }
    
    /**
     * @see java.awt.Component#paint(java.awt.Graphics)
     */
    public void paint(Graphics g) {
    	// Overrides paint without calling super, so the look-and-feel delegate never draws this
    	// button. The steps below put the frames above the icon and draw the border last.
    	final AbstractButton b = this;
    	final ButtonModel model = b.getModel();
    	final Dimension size = b.getSize();
		Rectangle iconRect = new Rectangle();		
    	
    	fillBackground(g);
    	bounds.x = 0;  bounds.y = 0;
    	bounds.width = b.getWidth() - 1;
    	bounds.height = b.getHeight() - 1;
    	
		// draw the icon.
    	if (b.getIcon() != null) {
    		paintIcon(g, iconRect);
		}
    	
		// draw the Focus Frame for serving the keyboard.
    	if (b.isEnabled()) {
    		if (b.isFocusPainted() && b.hasFocus()) {
    			paintFocusFrame(g);
			}
    		
    		if (model.isSelected()) {
    			paintSelectionFrame(g);
			}
		}
    	
    	paintBorder(g);
	}

	private void fillBackground(Graphics g) {
		final Color oldColor = g.getColor();
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(oldColor);
	}

	private void paintSelectionFrame(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		Color oldColor = g2.getColor();
		Stroke oldStroke = g2.getStroke();
		
		g2.setColor(SELECTED_COLOR);
		g2.setStroke(THICK_STROKE);
		// A 2-pixel stroke inset by 4. On a 42×34 button, bounds is 41×33, which gives a rectangle
		// at (4,4) of size 34×26.
		g2.drawRect(bounds.x + 4, bounds.y + 4, bounds.width - 7, bounds.height - 7);
		
		// Colour and stroke are restored so paintBorder and later painting use the caller's
		// settings.
		g2.setColor(oldColor);
		g2.setStroke(oldStroke);
	}

	
	private void paintIcon(Graphics g, Rectangle iconRect) {
		final Icon icon = getIcon();
		
		iconRect.x = bounds.x + ICON_MARGIN;
		iconRect.y = bounds.y + ICON_MARGIN;
		iconRect.width = icon.getIconWidth();
		iconRect.height = icon.getIconHeight();
		icon.paintIcon(this, g, iconRect.x, iconRect.y);
	}

	/** Paint an extra focus frame drawn by a dashed rectangle */
	private void paintFocusFrame(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		Stroke oldStroke = g2.getStroke();
		Color oldColor = g2.getColor();
			
		g2.setStroke(DASHED_STROKE);
		g2.setColor(Color.BLACK);
		// Inset by 2, between the border and the selection frame. On the same 42×34 button it
		// draws at (2,2) with size 37×29.
		g2.drawRect(bounds.x + 2, bounds.y + 2, bounds.width - 4, bounds.height - 4);
			
		g2.setStroke(oldStroke);
		g2.setColor(oldColor);
	}

}
