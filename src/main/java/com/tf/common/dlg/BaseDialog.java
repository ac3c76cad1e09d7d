/*
 * Provides a modal base dialog whose owner frame comes from an IMain host, an AWT Frame or an AWT
 * Dialog, and whose setup runs as a fixed sequence of subclass hooks. initialize() calls the five
 * abstract hooks in order: create controls, lay them out, load data, bind listeners, set defaults.
 * When its peer is created, addNotify places the dialog relative to the host's frame.
 */
package com.tf.common.dlg;

import com.tf.com.IMain;
import com.tf.common.abs.AbstractDialog;
import com.tf.common.swing.SwingUtil;
import com.tf.common.util.WindowUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

public abstract class BaseDialog extends AbstractDialog
{
	/**
	 * Set only by the two IMain constructors; the Frame and Dialog constructors leave it null.
	 */
	protected IMain host;

	public BaseDialog()
	{
		// Only this constructor sets modality itself; every other constructor passes modality on
		// to the superclass.
		this.setModal(true);
	}

	public BaseDialog(IMain xiHost)
	{
		// A host that is itself a Frame owns the dialog directly; any other host is cast to
		// Component and its enclosing frame is used instead, with modal set to true.
		this((xiHost instanceof Frame) ? (Frame)xiHost : SwingUtil.getFrame((Component)xiHost), true);
		this.host = xiHost;
	}

	public BaseDialog(IMain xiHost, boolean xiModal)
	{
		super((xiHost instanceof Frame) ? (Frame)xiHost : SwingUtil.getFrame((Component)xiHost), xiModal);
		this.host = xiHost;
	}

	public BaseDialog(Frame xiOwner)
	{
		this(xiOwner, true);
	}

	public BaseDialog(Dialog xiOwner)
	{
		this(xiOwner, true);
	}

	public BaseDialog(Frame xiOwner, boolean xiModal)
	{
		super(xiOwner, xiModal);
	}

	public BaseDialog(Dialog xiOwner, boolean xiModal)
	{
		super(xiOwner, xiModal);
	}

	public BaseDialog(Frame xiOwner, String xiTitle, boolean xiModal)
	{
		super(xiOwner, xiTitle, xiModal);
	}

	public BaseDialog(Dialog xiOwner, String xiTitle, boolean xiModal)
	{
		super(xiOwner, xiTitle, xiModal);
	}

	/**
	 * Runs the hooks in a fixed order so that layout, data loading and listener binding can rely
	 * on the controls made by createControls; none of the constructors here calls it.
	 */
	protected void initialize()
	{
		createControls();
		layoutControls();
		loadData();
		bindListeners();
		initDefaults();
	}

	@Override
	public void addNotify()
	{
		// super.addNotify runs first so the dialog has its peer before it is placed relative to
		// the host's frame.
		super.addNotify();

		// center itself.
		if (host instanceof Frame)
		{
			WindowUtils.placeRelativeTo(this, (Frame)host);

		} else
		{
			WindowUtils.placeRelativeTo(this, SwingUtil.getFrame((Component)host));
		}
	}

	protected abstract void createControls();
	protected abstract void layoutControls();
	protected abstract void loadData();
	protected abstract void bindListeners();
	protected abstract void initDefaults();
}
