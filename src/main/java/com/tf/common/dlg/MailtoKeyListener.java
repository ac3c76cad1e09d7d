package com.tf.common.dlg;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * KeyListener class for the email field.
 */
class MailtoKeyListener implements KeyListener {
	/** The instance of HyperlinkDialog */
	private final HyperlinkDialog hyperlinkDialog;
	
	/**
     * @param hyperlinkDialog The instance of HyperlinkDialog
     */
	MailtoKeyListener(HyperlinkDialog hyperlinkDialog) {
		this.hyperlinkDialog = hyperlinkDialog;
	}
	
	/**
     * Empty implementation to satisfy the KeyListener implementation.
     * @param event The Event handled
     */
	public void keyTyped(KeyEvent event) {	}

	/**
     * Empty implementation to satisfy the KeyListener implementation.
     * @param event The Event handled
     */
	public void keyPressed(KeyEvent event) { }

    /**
     * Updates the mailto fields when a key is released.
     * @param event The Event handled
     */
	public void keyReleased(KeyEvent event) {
		updateMailtoFields(event);
	}
	
	
	/**
	 * Prefixes the email field with "mailto:" unless backspace was pressed and
	 * updates the display field with the values of the email and subject fields.<br>
	 * Enables/Disables the OK button
	 * @param event KeyEvent that has been fired
	 */
	private void updateMailtoFields(KeyEvent event) {
		// Backspace is excluded so the user can delete the prefix; with any other key, "mailto:"
		// comes back as soon as the text lacks it.
		if((event.getKeyCode() != KeyEvent.VK_BACK_SPACE) && !HyperlinkDialog.getEmailField(hyperlinkDialog).getText().startsWith("mailto:")){ // NOI18N
			// Typing "a" into an empty field gives "mailto:a".
			HyperlinkDialog.getEmailField(hyperlinkDialog).setText("mailto:" + HyperlinkDialog.getEmailField(hyperlinkDialog).getText()); // NOI18N
			// setText moves the caret, so it is put back at the end so the next keystroke appends
			// after the prefix.
			HyperlinkDialog.getEmailField(hyperlinkDialog).setCaretPosition(HyperlinkDialog.getEmailField(hyperlinkDialog).getDocument().getLength());
		}
		
		// The display text is only rewritten while the user has not typed into it, so hand edits
		// are never overwritten.
		if(HyperlinkDialog.getDisplayField(hyperlinkDialog).isEditable() && !HyperlinkDialog.isTextEdited(hyperlinkDialog)){
			// If the email field is empty, for example after backspacing out the whole prefix, the
			// display text is cleared too.
			if(HyperlinkDialog.getEmailField(hyperlinkDialog).getText().equalsIgnoreCase("")){ //$NON-NLS-1$
				HyperlinkDialog.getDisplayField(hyperlinkDialog).setText(""); // NOI18N
			}else{
				// An email of "mailto:a" with a subject of "Hi" shows "mailto:a?subject=Hi"; with
				// an empty subject the query part is left out.
				HyperlinkDialog.getDisplayField(hyperlinkDialog).setText(
						HyperlinkDialog.getEmailField(hyperlinkDialog).getText() + 
						((HyperlinkDialog.getSubjectField(hyperlinkDialog).getText().length()>0)? "?subject=" + HyperlinkDialog.getSubjectField(hyperlinkDialog).getText(): "")); // NOI18N
			}
		}
		// This runs after every key release so the OK state follows the current text.
		HyperlinkDialog.updateOkStateFor(hyperlinkDialog);
	}
}
