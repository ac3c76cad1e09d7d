/*
 * Link-style toggle that shows or hides a set of dependent buttons. Each click flips its selected
 * state, which swaps the right and down arrow icons, greys the text when it is collapsed, and sets
 * every dependent button's visibility to match. It starts selected, with bold black text and no
 * underline.
 */
package com.tf.common.dlg;

import com.tf.common.swing.IconLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;

/**
 * Specialized button with up/down arrow triangle that can show/hide
 * related components
 */
class ToggleLinkButton extends HyperlinkLinkButton implements ActionListener
{
	// The components that will hide/display based on clicks
	private ArrayList dependentButtons;
	private final HyperlinkDialog dialog;
	
	public ToggleLinkButton(HyperlinkDialog newDialog, String str)
	{
		super(str);

		dialog = newDialog;
		dependentButtons = new ArrayList();
        // HyperlinkButtonUI underlines only modes 0, 1 and 3, so mode 2 keeps this toggle from
        // ever being underlined.
        setUnderlineMode(2);

		setIcon(IconLoader.loadIcon("/com/tf/common/images/arrow.r.gif", this.getClass()));
		setSelectedIcon(IconLoader.loadIcon("/com/tf/common/images/arrow.d.gif", this.getClass()));
		setFont(getFont().deriveFont(Font.BOLD, 14.0F));
        setLinkColor(Color.black);
        setHoverColor(Color.black);
		// Rollover is disabled and the hover colour equals the link colour, so hovering does not
		// change the look.
		setRolloverEnabled(false);
		addActionListener(this);
		// Starts expanded, showing the down-arrow selected icon; adding a dependent button does
		// not change that button's visibility.
		setSelected(true);
	}

	void addDependentButton(JButton xiButton)
	{
		// Duplicates are skipped, so each button is toggled only once per click.
		if (dependentButtons.contains(xiButton) == false)
		{
			dependentButtons.add(xiButton);
		}
	}

	void removeDependentButton(JButton xiButton)
	{
		if (dependentButtons.contains(xiButton))
		{
			dependentButtons.remove(xiButton);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		// A plain button does not toggle its own selection, so it is flipped here on each click
		// before the colour and visibility are updated.
		setSelected(!isSelected());
        setLinkColor(isSelected() ?
            Color.black 
            : 
            Color.gray );

		for(int i = 0; i < dependentButtons.size(); i++)
		{
			JButton tempButton = (JButton)dependentButtons.get(i);
			tempButton.setVisible(isSelected());
		}
	}
}
