/*
 * Modal warning dialog with a formatted headline, a scrollable message and a collapsible detail
 * area, plus an optional checkbox and cancel button. showWarning builds a fresh dialog for each
 * call, fills it through setCheckBoxVisible and setMessages, then packs and shows it. Once
 * setVisible returns, it returns the result that onOk or onCancel stored. The detail toggle
 * resizes the window through the validate override, which sets the size to the preferred size
 * before laying out.
 */
package com.tf.common.dlg;

import com.tf.common.control.TFMultiLineLabel;
import com.tf.common.util.Resources;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;

public class MessageDialog extends OkCancelDialog implements ActionListener {

	public static final int RESULT_OK = 0;

	public static final int RESULT_CANCEL = 1;

	public static final int RESULT_CHECKED = 2;

	private Resources messages;

	private TFMultiLineLabel warningLabel;

	private JToggleButton detailButton;

	private JCheckBox checkBox;

	private JTextArea messageArea;

	private JTextArea detailMessageArea;

	private JPanel detailPanel;

	private JScrollPane messageScrollPane;

	private JScrollPane detailScrollPane;

	/**
	 * Read by loadData to set the cancel button; setCheckBoxVisible updates it together with both
	 * controls.
	 */
	private boolean checkBoxVisible;

	/**
	 * Stays RESULT_CANCEL unless onOk runs, so closing the window any other way reports a cancel.
	 */
	private int result = RESULT_CANCEL;

	private MessageDialog(Frame owner) {
		super(owner, true);
		initialize();
		initEscapeKey();
	}

	private MessageDialog(Dialog owner) {
		super(owner, true);
		initialize();
		initEscapeKey();
	}

	protected void createControls() {
		loadUI("com/tf/common/dlg/resources/TFConvertWarningDialog.ui",
				"com.tf.common.dlg.resources.DialogResource",
				getClass().getClassLoader());
		
		messages = getResources();
	}

	protected void layoutControls() {
		warningLabel = (TFMultiLineLabel) findComponent("warningLabel");
		detailButton = (JToggleButton) findComponent("detailButton");
		checkBox = (JCheckBox) findComponent("checkBox");
		messageScrollPane = (JScrollPane) findComponent("mesgTextAreaScrollPane");
		messageArea = (JTextArea) findComponent("mesgTextArea");
		detailScrollPane = (JScrollPane) findComponent("detailMesgTextAreaScrollPane");
		detailMessageArea = (JTextArea) findComponent("detailMesgTextArea");
		detailPanel = (JPanel) findComponent("detailPanel");
	}

	protected void loadData() {
		messageScrollPane
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		messageArea.setEditable(false);
		messageArea.setLineWrap(true);
		messageArea.setWrapStyleWord(true);
		
		detailScrollPane
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		detailMessageArea.setEditable(false);
		detailMessageArea.setLineWrap(true);
		detailMessageArea.setWrapStyleWord(true);
		
		detailPanel.setVisible(false);
		
		// The cancel button is shown only together with the checkbox.
		cancelButton.setVisible(checkBoxVisible);
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	protected void bindListeners() {

	}

	protected void initDefaults() {
		detailButton.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		// Every action goes to the base class first; only the detail toggle is handled here.
		super.actionPerformed(e);
		if (e.getSource() == detailButton) {
			if (detailButton.isSelected()) {
				detailPanel.setVisible(true);
				detailButton.setText(messages
						.getString("TFConvertWarningDlg.detailButtonLess"));
			} else {
				detailPanel.setVisible(false);
				detailButton.setText(messages
						.getString("TFConvertWarningDlg.detailButtonMore"));
			}

			// validate resizes to the preferred size, so showing the details grows the window and
			// hiding them shrinks it back.
			validate();
		}
	}

	protected void onOk() {
		// A ticked checkbox turns OK into RESULT_CHECKED, and the box is then cleared.
		if(checkBox.isSelected()) {
			result = RESULT_CHECKED;
		} else {
			result = RESULT_OK;
		}
		checkBox.setSelected(false);
		setVisible(false);
	}

	protected void onCancel() {
		result = RESULT_CANCEL;
		setVisible(false);
	}
	
	private void initEscapeKey() {
		// Escape is bound in each text area's input map so it closes the dialog while either area
		// has focus. This needs the areas that layoutControls looked up.
		final Action escapeAction = new CloseDialogAction(this);
		InputMap im = messageArea.getInputMap();
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
		ActionMap am = messageArea.getActionMap();
		am.put("escape", escapeAction);
		
		im = detailMessageArea.getInputMap();
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
		am = detailMessageArea.getActionMap();
		am.put("escape", escapeAction);
	}
	
	protected void processWindowEvent(WindowEvent e) {
		// The OK button takes focus when the window opens, before the base class handles the
		// event.
		if(e.getID() == WindowEvent.WINDOW_OPENED) {
			okButton.requestFocus();
		}
		super.processWindowEvent(e);
	}
	
	public void validate() {
		setSize(getPreferredSize());
		super.validate();
	}

	private int getResult() {
		return result;
	}

	private void setCheckBoxVisible(boolean visible) {
		this.checkBoxVisible = visible;
		checkBox.setVisible(visible);
		cancelButton.setVisible(visible);
	}
	
	private void setMessages(String arg, String message, String detail) {
		// The resource pattern is formatted with arg as argument 0, so any {0} in the pattern
		// becomes arg.
		String pattern = getResourceString("TFConvertWarningDlg.desc");
		Object[] args = new Object[] { arg };
		MessageFormat msgFmt = new MessageFormat(pattern);
		warningLabel.setLabelText(msgFmt.format(args));

		messageArea.setText(message);
		detailMessageArea.setText(detail);
		
		// Setting the caret to 0 keeps each scroll pane showing the start of its text rather than
		// the end after setText.
		messageArea.setCaretPosition(0);
		detailMessageArea.setCaretPosition(0);
	}

	public boolean isChecked() {
		return checkBox.isSelected();
	}

	public static int showWarning(Component parent, String arg, String message,
			String detail, boolean checkBoxVisible) {

		Window owner = getOwnerWindow(parent);
		MessageDialog dialog;
		// Frame owners use the Frame constructor, and any other owner is cast to Dialog.
		if (owner instanceof Frame) {
			dialog = new MessageDialog((Frame) owner);
		} else {
			dialog = new MessageDialog((Dialog) owner);
		}

		dialog.setCheckBoxVisible(checkBoxVisible);
		dialog.setMessages(arg, message, detail);

		dialog.pack();

		dialog.setLocationRelativeTo(owner);

		// Built with the modal flag set, so this blocks until onOk or onCancel hides the dialog.
		dialog.setVisible(true);

		return dialog.getResult();
	}

	public static int showWarning(Component parent, String arg, String message,
			String detail) {
		// By default the checkbox and cancel button are shown.
		return showWarning(parent, arg, message, detail, true);
	}

	public static int showWarningNoCheckBox(Component parent, String arg,
			String message, String detail) {
		return showWarning(parent, arg, message, detail, false);
	}
}
