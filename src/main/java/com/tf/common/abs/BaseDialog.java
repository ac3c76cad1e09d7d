package com.tf.common.abs;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * A dialog built from a .ui layout with the helpers of AbstractDialog, for dialogs that do not
 * follow the create-layout-load steps of com.tf.common.dlg.BaseDialog.
 */
public class BaseDialog extends AbstractDialog {

    /**
     * Adds no behaviour; the constructors only pass owner, title and modality on.
     */
    public BaseDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public BaseDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public BaseDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }
}
