package com.tf.common.dlg;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * DocumentListener class for the email field.<br>
 * On any change update the Display field if it
 * is editable.
 */
class MailtoDocumentListener implements DocumentListener {
	/** The instance of HyperlinkDialog */
	private final HyperlinkDialog hyperlinkDialog;
	
	/**
     * @param hyperlinkDialog The instance of HyperlinkDialog
     */
	MailtoDocumentListener(HyperlinkDialog hyperlinkDialog) {
		// This listener reacts to every change in the document, including the change made when
		// MailtoKeyListener adds the prefix with setText.
		this.hyperlinkDialog = hyperlinkDialog;
	}
	
	/**
     * {@inheritDoc}
     */
	public void insertUpdate(DocumentEvent arg0) { updateMailto(); }

	/**
     * {@inheritDoc}
     */
	public void removeUpdate(DocumentEvent arg0) { updateMailto(); }

	/**
     * {@inheritDoc}
     */
	public void changedUpdate(DocumentEvent arg0) { updateMailto(); }
	
	
	/**
	 * Update the display field from the email and subject fields.
	 */
	private void updateMailto(){
		// As in the key listener, hand edits to the display text are left alone.
		if(HyperlinkDialog.getDisplayField(hyperlinkDialog).isEditable() && !HyperlinkDialog.isTextEdited(hyperlinkDialog)){
				// Unlike the key listener, an empty email leaves the display text as it was rather
				// than clearing it.
				if(HyperlinkDialog.getEmailField(hyperlinkDialog).getText().length()>0){
					if(HyperlinkDialog.getSubjectField(hyperlinkDialog).getText().length()>0){
						// Email "mailto:a" with subject "Hi" gives "mailto:a?subject=Hi".
						HyperlinkDialog.getDisplayField(hyperlinkDialog).setText(HyperlinkDialog.getEmailField(hyperlinkDialog).getText()+ "?subject=" + HyperlinkDialog.getSubjectField(hyperlinkDialog).getText()); // NOI18N
					}else{
						// With an empty subject, the display text is just the email text.
						HyperlinkDialog.getDisplayField(hyperlinkDialog).setText(HyperlinkDialog.getEmailField(hyperlinkDialog).getText());
					}
				}
		}
	}
}
