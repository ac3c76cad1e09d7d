package com.tf.common.dlg;

/** Requests the focus for a component of the hyperlink dialog. **/
class FocusRequester implements Runnable {
    private final HyperlinkDialog target;

    FocusRequester(HyperlinkDialog targetDlg) {
        target = targetDlg;
    }

    /**
     * Asks the dialog for its focus target and requests focus for it within the window when this
     * runnable runs.
     */
    public void run() {
        HyperlinkDialog.getFocusTarget(target).requestFocusInWindow();
    }
}
