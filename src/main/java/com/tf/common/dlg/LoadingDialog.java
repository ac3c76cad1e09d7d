/*
 * Shows an undecorated modal progress box while a background thread loads a del.icio.us account
 * into a HyperlinkDialog. startLoading clears the owner's cancel flag, starts that thread on run,
 * and then shows the dialog, which blocks the caller until the dialog is hidden. setProgress moves
 * the bar and shows the message for each step. run hides the dialog on both success and failure,
 * and on errors it shows a message and resets the owner's account card. The cancel button sets the
 * owner's cancel flag instead.
 */
package com.tf.common.dlg;

import com.tf.common.control.MessageBox;
import com.tf.common.manager.AppletManager;

import del.icio.us.DeliciousNotAuthorizedException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

/**
 * Progress dialog shown while the del.icio.us account data is loading
 */
class LoadingDialog extends JDialog implements Runnable, ActionListener
{
	/**
	 * Holds one message per progress step; its length is also the progress bar's maximum.
	 */
	String[] messages;
	HyperlinkDialog owner;
	TagKey credentials;
	JProgressBar progressBar;
	JLabel messageLabel;
	/**
	 * Given by the caller and passed to showDeliciousCardFor after a connection error or a cancel.
	 */
	boolean retryAllowed;

	LoadingDialog(HyperlinkDialog xiOwner, TagKey xiCredentials, boolean xiRetryAllowed)
	{
		super(xiOwner, "loading...", true);

        messages = DialogStrings.getStringArray("IDMS_HL_DELICIOUS_LOADING");
		owner = xiOwner;
		credentials = xiCredentials;
		retryAllowed = xiRetryAllowed;

		setUndecorated(true);

		Box box = new Box(BoxLayout.Y_AXIS);
		box.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),
							BorderFactory.createEmptyBorder(5,5,5,5)));

		Box topBox = Box.createHorizontalBox();
		messageLabel = new JLabel();
		topBox.add(messageLabel);
		topBox.add(Box.createHorizontalGlue());
		box.add(topBox);

		progressBar = new JProgressBar(0, messages.length);
		box.add(progressBar);
		box.add(Box.createRigidArea(new Dimension(5,5)));

		Box bottomBox = new Box(BoxLayout.X_AXIS);
        JButton cancelButton = new JButton(DialogStrings.getString("IDMS_CANCEL"));
		
		bottomBox.add(Box.createHorizontalGlue());
		bottomBox.add(cancelButton);
		bottomBox.add(Box.createHorizontalGlue());

		cancelButton.addActionListener(this);

		box.add(bottomBox);

		getContentPane().add(box);

		// Uses a fixed 300 by 80 size rather than pack(), centred on the owner.
		setSize(300, 80);
		setLocationRelativeTo(xiOwner);
	}

	void setProgress(int xiValue)
	{
		// Values at or past the message count leave the label alone; with 4 messages,
		// setProgress(4) fills the bar but keeps the previous text.
		if (xiValue < messages.length)
		{
			messageLabel.setText(messages[xiValue]);
		}

		progressBar.setValue(xiValue);
	}

	/**
	 * Show the dialog and start a thread to load account info
	 */
	void startLoading()
	{
		HyperlinkDialog.setLoadCancelled(owner, false);

		// The thread must start before setVisible, because setVisible on this modal dialog does
		// not return until the dialog is hidden.
		Thread dispThread = new Thread(this);
		dispThread.start();

		setVisible(true);
	}

	public void run()
	{
		try
		{
			HyperlinkDialog.loadDeliciousFor(owner, this, credentials);
			// Hiding the dialog lets the blocked setVisible in startLoading return.
			this.setVisible(false);

		}catch(DeliciousNotAuthorizedException de)
		{
			this.setVisible(false);
            MessageBox.showMessage(
                   owner, 
                   DialogStrings.getString("IDMS_HL_DELICIOUS_AUTHEN_ERROR_MSG"), 
                   DialogStrings.getString("IDMS_HL_DELICIOUS_AUTHEN_ERROR"), JOptionPane.ERROR_MESSAGE);
			// An authorization failure clears the account both in the owner and in the applet's
			// stored del.icio.us account, resets the card with retry enabled, and focuses the user
			// field so the credentials can be entered again.
			HyperlinkDialog.setAccountLoaded(owner, false);
			HyperlinkDialog.setDeliciousAccount(owner, null);
			//remove account info
			AppletManager.getInstance().setAccount("del.icio.us", "", "");
			HyperlinkDialog.updateOkStateFor(owner);
			//reset card
			HyperlinkDialog.showDeliciousCardFor(owner, true);
			HyperlinkDialog.findComponentFor(owner, "IDC_DELICIOUS_USER").requestFocus();

		}catch(UnknownHostException uhe)
		{
			this.setVisible(false);
			MessageBox.showMessage(owner,
					DialogStrings.getString("IDMS_HL_DELICIOUS_CONNECT_ERROR_MSG"),
					DialogStrings.getString("IDMS_HL_DELICIOUS_CONNECT_ERROR"),
					JOptionPane.ERROR_MESSAGE);
			// A connection error keeps the stored account and resets the card with the caller's
			// retryAllowed flag.
			HyperlinkDialog.showDeliciousCardFor(owner, retryAllowed);
		}catch(Throwable th)
		{
			this.setVisible(false);
			MessageBox.showMessage(owner,
							"Unknown error : "+th.getMessage(),
							"Error",
							JOptionPane.ERROR_MESSAGE);
			// Any other failure only reports the message and stack trace; the card and the account
			// are left as they were.
			th.printStackTrace();
		}
	}

	/**
	 * For the cancel button
	 */
	public void actionPerformed(ActionEvent e)
	{
		//set the cancel flag
		HyperlinkDialog.setLoadCancelled(owner, true);
		// Cancelling does not interrupt the loading thread; the owner's flag is what marks the
		// load as cancelled.
		setVisible(false);

		//reset the card
		HyperlinkDialog.showDeliciousCardFor(owner, retryAllowed);
	}
}
