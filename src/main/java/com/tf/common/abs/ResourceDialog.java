package com.tf.common.abs;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * A dialog whose texts come from the resource bundle its .ui layout is loaded with.
 */
public class ResourceDialog extends AbstractDialog {

    /**
     * Texts are read with getResourceString after loadUI with a bundle name.
     */
    public ResourceDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public ResourceDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }
}
