/*
 * Adds the standard OK and Cancel buttons to the base dialog, looking them up by name among the
 * controls a subclass creates. Its initialize inserts two steps into the base hook order: the
 * buttons are looked up right after createControls, and their listeners are registered last.
 * Clicks are routed by action command to the onOk and onCancel hooks that subclasses implement.
 */
package com.tf.common.dlg;

import com.tf.com.IMain;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public abstract class OkCancelDialog extends BaseDialog implements ActionListener {
    /**
     * Either button may be null; registerButtonActions checks each one before using it.
     */
    protected JButton okButton;
    protected JButton cancelButton;

    public OkCancelDialog() {
        super();
    }

    public OkCancelDialog(IMain host) {
        super(host);
    }

    public OkCancelDialog(IMain host, boolean modal) {
        super(host, modal);
    }

    public OkCancelDialog(Frame owner) {
        super(owner);
    }

    public OkCancelDialog(Dialog owner) {
        super(owner);
    }

    public OkCancelDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public OkCancelDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }

    public OkCancelDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public OkCancelDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    /**
     * Initializes the dialog by creating controls, layout, loading data, etc.
     */
    protected void initialize() {
        createControls();
        // Must follow createControls, because the buttons are found by name and must already
        // exist.
        initButtons();
        layoutControls();
        loadData();
        bindListeners();
        initDefaults();
        // Runs last, so the okAction and cancelAction commands replace any command a hook set on
        // these buttons.
        registerButtonActions();
    }

    /**
     * Initializes the standard OK and Cancel buttons
     */
    private void initButtons() {
        okButton = (JButton) findComponent("IDC_OKBUTTON");
        cancelButton = (JButton) findComponent("IDC_CANCELBUTTON");
        // If okButton is null, the root pane is left with no default button.
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * Registers action listeners for the OK and Cancel buttons
     */
    private void registerButtonActions() {
        if (okButton != null) {
            okButton.addActionListener(this);
            okButton.setActionCommand("okAction");
        }

        if (cancelButton != null) {
            cancelButton.addActionListener(this);
            cancelButton.setActionCommand("cancelAction");
        }
    }

    /**
     * Handles button click actions
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only these two commands are handled; events with any other command, such as from other
        // controls that a subclass points at this listener, are ignored.
        if (e.getActionCommand().equals("okAction")) {
            onOk();
        } else if (e.getActionCommand().equals("cancelAction")) {
            onCancel();
        }
    }

    /**
     * Called when the OK button is clicked
     */
    protected abstract void onOk();

    /**
     * Called when the Cancel button is clicked
     */
    protected abstract void onCancel();
}
