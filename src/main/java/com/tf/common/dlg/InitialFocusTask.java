package com.tf.common.dlg;

/**
 * <code>InitialFocusTask</code> gives focus to the control that fits the
 * dialog's display mode.
 */
class InitialFocusTask implements Runnable {
    private final HyperlinkDialog dialog;
    
    InitialFocusTask(HyperlinkDialog newDialog) {
        this.dialog = newDialog;
    }
	
    /**
     * Modes other than MODE_SELECTION and MODE_CELL set no initial focus.
     */
    public void run() {
        if (HyperlinkDialog.getDisplayMode(this.dialog) == HyperlinkDialog.MODE_SELECTION) {
            HyperlinkDialog.getDocumentTree(this.dialog).requestFocusInWindow();
        }
        else if (HyperlinkDialog.getDisplayMode(this.dialog) == HyperlinkDialog.MODE_CELL) {
            HyperlinkDialog.getCellField(this.dialog).requestFocusInWindow();
            
            // Put the cursor at the left edge of the viewable region if the text
            // is long enough to scroll.
            HyperlinkDialog.getCellField(this.dialog).setCaretPosition(0);
            
            // The display text is refreshed after the caret move.
            HyperlinkDialog.refreshDisplayTextFor(this.dialog);
        }
	}
}
