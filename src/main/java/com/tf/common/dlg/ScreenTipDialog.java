package com.tf.common.dlg;

import com.tf.common.util.WindowUtils;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * The dialog to show the screen tip for the hyperlink.
 * 
 */
public class ScreenTipDialog extends OkCancelDialog {

	/** The parent window of this dialog */
	private Window owner;
	
	/** The text field to show the screen tip */
	private JTextField tipField;
	
	/** The screen tip string */
	private String tip = null;
	
	/**
	 * Construct a ScreenTipDialog with the parent frame.
	 * @param parent  the parent frame.
	 * @param tip     the screen tip for the hyperlink.
	 */
	public ScreenTipDialog(Frame parent, String tip) {
		super(parent, true);
		this.owner = parent;
		this.tip = tip;
		initialize();
	}
	
	/**
	 * Construct a ScreenTipDialog with the parent dialog.
	 * @param parent  the parent dialog.
	 * @param tip     the screen tip for the hyperlink.
	 */
	public ScreenTipDialog(Dialog parent, String tip) {
		super(parent, true);
		this.owner = parent;
		this.tip = tip;
		initialize();
	}
	
	//*************************************************************
	// The basic framework for making dialog.
	//*************************************************************
	
	/**
	 * @see com.tf.common.dlg.BaseDialog#createControls()
	 */
	protected void createControls() {
		loadUI("com/tf/common/dlg/resources/HyperlinkScreenTipDialog.ui",
		"com.tf.common.dlg.resources.DialogResource", getClass().getClassLoader());
	}

	/**
	 * @see com.tf.common.dlg.BaseDialog#layoutControls()
	 */
	protected void layoutControls() {
		tipField = (JTextField)findComponent("IDC_TXT_SCREEN_TIP");

	}

	/**
	 * @see com.tf.common.dlg.BaseDialog#loadData()
	 */
	protected void loadData() {
		// Gives the tip field a plain line border instead of the look-and-feel default.
		tipField.setBorder(new LineBorder(new Color(0x7F9DB9)));
		tipField.setOpaque(true);
	}

	/**
	 * @see com.tf.common.dlg.BaseDialog#bindListeners()
	 */
	protected void bindListeners() {
		if (tip != null) {
			tipField.setText(tip);
		}
	}

	/**
	 * @see com.tf.common.dlg.BaseDialog#initDefaults()
	 */
	protected void initDefaults() {
			
	}
	
	//*************************************************************
	// Overrides.
	//*************************************************************
	
	/**
	 * Overrides addNotify() to adjust this dialog to its owner once it is displayable.
	 * @see java.awt.Component#addNotify()
	 */
	public void addNotify(){
		super.addNotify();
		// Positioning runs after super.addNotify(), once the dialog is displayable and has a size
		// to place.
		WindowUtils.placeRelativeTo(this, owner);
	}

	/**
	 * @see com.tf.common.dlg.OkCancelDialog#onOk()
	 */
	protected void onOk() {		
		// An empty tip is returned as null, so callers see null both for no tip and for a cleared
		// one.
		tip = tipField.getText();
		if (tip.length() == 0) {
			tip = null;
		}
		dispose();
	}

	/**
	 * @see com.tf.common.dlg.OkCancelDialog#onCancel()
	 */
	protected void onCancel() {
		// Cancel leaves tip as it was passed in, so showDialog returns the original tip unchanged.
		dispose();
	}	
	
	//*************************************************************
	// static functions for showing dialog.
	//*************************************************************
	
	/**
	 * Synchronous to show a ScreenTipDialog.
	 * @param parent  the parent frame.
	 * @param tip     the screen tip for the hyperlink.
	 * @return the screen tip for the hyperlink.
	 */
	public static String showDialog(Frame parent, String tip) {
		ScreenTipDialog dialog = new ScreenTipDialog(parent, tip);
		dialog.display();
		// setVisible(true) blocks on this modal dialog, so tip is read only after OK or Cancel has
		// closed it.
		return dialog.tip;
	}
	
	/**
	 * Synchronous to show a ScreenTipDialog.
	 * @param parent  the parent dialog.
	 * @param tip     the screen tip for the hyperlink.
	 * @return the screen tip for the hyperlink.
	 */
	public static String showDialog(Dialog parent, String tip) {
		ScreenTipDialog dialog = new ScreenTipDialog(parent, tip);
		dialog.display();
		return dialog.tip;
	}	
	
	/**
	 * Show the dialog by calling setVisible(true).
	 */
	private void display(){
		setVisible(true);
	}
}
