/*
 * Modal colour picker that keeps two palettes, a preview and an optional transparency control in
 * step. showDialog finds or reuses a cached instance for the owner window, seeds it through
 * setColor and setTransparency, packs it and blocks in setVisible(true) until onOk or onCancel
 * hides it. The caller then reads getResult, getColor and getTransparency from the returned
 * dialog. While the dialog is open, colorChanged receives picks from either palette, stores them
 * in color, updates the preview and pushes the value into the other palette. Because the instance
 * is reused, fields that showDialog does not set, such as result, keep their values from the
 * previous use.
 */
package com.tf.common.dlg;

import com.tf.common.control.TFSpinControl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.ref.SoftReference;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class ColorDialog extends OkCancelDialog implements com.tf.common.event.ColorSelectionListener {
    public static final int OK_OPTION = 0;

    public static final int CANCEL_OPTION = 1;

    /**
     * Starts as CANCEL_OPTION; onOk sets OK_OPTION and onCancel sets it back.
     */
    private int result = CANCEL_OPTION;

    /**
     * Current pick, written by setColor and colorChanged and set to null by onCancel, so getColor
     * returns null after a cancel.
     */
    private Color color;

    private JTabbedPane tabbedPane;

    private com.tf.common.control.palette.HexagonalPalette hexagonalPalette;

    private com.tf.common.control.palette.HsbPalette hsbPalette;

    private JCheckBox semiTransparentBox;

    private ColorPreviewPanel previewPanel;

    private JPanel transparentPanel;

    private JSlider transparentSlider;

    private TFSpinControl transparentSpin;

    /**
     * Holds the last created dialog so getDialog can reuse it, while still letting the garbage
     * collector reclaim it under memory pressure.
     */
    private static transient SoftReference cachedDialog;

    public ColorDialog(Frame f) {
        super(f, true);
        initialize();
    }

    public ColorDialog(Dialog d) {
        super(d, true);
        initialize();
    }

    // **************************************************************
    // The basic framework of making dialog
    // **************************************************************

    protected void createControls() {
        loadUI("com/tf/common/control/resources/TFColorSelectionDialog.ui",
                "com.tf.common.dlg.resources.DialogResource", getClass().getClassLoader());
    }

    /**
     * Looks up components by their names in the UI loaded by createControls, then installs the two
     * palette views and the preview into their placeholder panels. The palette fields come from
     * each view's getPalette, which lets colorChanged compare event sources against them.
     */
    protected void layoutControls() {
        tabbedPane = (JTabbedPane) findComponent("paletteTab");
        JPanel panel = (JPanel) findComponent("hexagonalPaletteTabPanel");
        panel.setLayout(new BorderLayout());
        com.tf.common.control.palette.HexagonalPalettePanel hexagonalPaletteView = new com.tf.common.control.palette.HexagonalPalettePanel();
        panel.add(hexagonalPaletteView);
        hexagonalPalette = hexagonalPaletteView.getPalette();
        panel = (JPanel) findComponent("hsbPaletteTabPanel");
        panel.setLayout(new BorderLayout());
        com.tf.common.control.palette.HsbPalettePanel hsbPaletteView = new com.tf.common.control.palette.HsbPalettePanel();
        panel.add(hsbPaletteView);
        hsbPalette = hsbPaletteView.getPalette();
        panel = (JPanel) findComponent("previewPanel");
        panel.setLayout(new BorderLayout());
        panel.add(previewPanel = new ColorPreviewPanel(this));
        semiTransparentBox = (JCheckBox) findComponent("semiTransparentCB");
        transparentPanel = (JPanel) findComponent("transparentPanel");
        transparentSpin = (TFSpinControl) findComponent("transparentSpin");
        transparentSlider = (JSlider) findComponent("transparentSlider");
    }

    protected void loadData() {
        // The semi-transparent checkbox is always hidden; showDialog toggles the whole
        // transparency panel instead.
        semiTransparentBox.setVisible(false);
        getRootPane().setDefaultButton(okButton);
    }

    protected void bindListeners() {
        // Spin and slider share the 0 to 100 range, so setTransparency can write the same value to
        // both.
        transparentSpin.setMinimum(0.0);
        transparentSpin.setMaximum(100.0);
        transparentSpin.setIntegerOnly(true);
        transparentSpin.setUnit("%");
        transparentSlider.setMinimum(0);
        transparentSlider.setMaximum(100);
        transparentSlider.setValue(0);
    }

    protected void initDefaults() {
        // Both palettes report to colorChanged; the spin, its editor field and the slider each get
        // a listener that is handed this dialog.
        hexagonalPalette.addColorSelectionListener(this);
        hsbPalette.addColorSelectionListener(this);
        transparentSpin.addValueChangeListener(new SliderChangeListener(this));
        transparentSpin.editorField.addActionListener(new ButtonClickListener(this));
        transparentSlider.addChangeListener(new SliderChangeHandler(this));
    }

    // **************************************************************
    // Event handlers
    // **************************************************************

    /** The default onOk implementation. */
    protected void onOk() {
        // Hides without clearing color, so the caller can still read getColor and getTransparency
        // after showDialog returns.
        result = OK_OPTION;
        setVisible(false);
    }

    /** The default onCancel implementation. */
    protected void onCancel() {
        color = null;
        result = CANCEL_OPTION;
        setVisible(false);
    }

    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);

        // request the initial focus once the window is opened
        if (e.getID() == WindowEvent.WINDOW_OPENED) {
            // Deferred with invokeLater so the focus request runs after the window-opened event
            // has been fully handled.
            SwingUtilities.invokeLater(new DialogFocusRequester(this));
        }
    }

    // **************************************************************
    // Public Methods
    // **************************************************************

    public Color getColor() {
        return color;
    }

    public int getTransparency() {
        // Reads the slider, not the spin control.
        return transparentSlider.getValue();
    }

    // **************************************************************
    // ColorSelectionListener Implementations.
    // **************************************************************

    /** Updates selectedColor and the color preview UI. */
    public void colorChanged(com.tf.common.event.ColorSelectionEvent e) {
        color = e.getColor();
        // Only the top swatch follows live changes; the bottom keeps the colour given to setColor,
        // so the preview shows the new colour against the initial one.
        previewPanel.setTopColor(color);

        // synch up the other gui
        if (e.getSource() == hexagonalPalette) {
            hsbPalette.setRGB(color.getRed(), color.getGreen(), color.getBlue());
        } else {
            hexagonalPalette.setColor(color);
        }
    }

    /** Confirms the dialog by clicking the OK button. */
    public void colorAccepted(com.tf.common.event.ColorSelectionEvent e) {
        // Accepting a colour in a palette goes through the OK button, so onOk runs just as it does
        // for a normal click.
        okButton.doClick();
    }

    // **************************************************************
    // Private Methods
    // **************************************************************

    /** Reflects the dialog to new color. */
    private void setColor(Color color) {
        if (color != null) {
            this.color = color;
            hexagonalPalette.setColor(color);
            // isColorSelected is read after setColor to learn whether the hexagonal palette ended
            // up with a selection for this colour. If it did, its tab (index 0) is shown;
            // otherwise the HSB tab (index 1) is shown.
            if (hexagonalPalette.isColorSelected()) {
                tabbedPane.setSelectedIndex(0);
            } else {
                tabbedPane.setSelectedIndex(1);
            }
            hsbPalette.setRGB(color.getRed(), color.getGreen(),
                    color.getBlue());
            // Both swatches start equal; colorChanged later moves only the top one.
            previewPanel.setBottomColor(color);
            previewPanel.setTopColor(color);
        } // (color != null)
        else {
            // For null, color becomes null, the hexagonal palette is handed null, the first tab is
            // shown and the HSB palette gets fixed starting values.
            this.color = color;
            hexagonalPalette.setColor(color);
            tabbedPane.setSelectedIndex(0);
            hsbPalette.setHSB(170, 0, 128);
            previewPanel.setBottomColor(color);
            previewPanel.setTopColor(color);
        }
    }

    private void setTransparency(int tp) {
        // Writes the same value to spin and slider. The slider model clamps it into 0 to 100, so
        // 150 reads back as 100 from getTransparency.
        transparentSpin.setValue(tp);
        transparentSlider.setValue(tp);
        tabbedPane.requestFocus();
    }

    /**
     * Reuses the cached dialog only when it has not been collected and its parent is the requested
     * owner; otherwise it creates a new one, which replaces the cache. Two calls from the same
     * frame share one instance, but a call from another dialog creates a fresh one, and the next
     * call from the frame then creates yet another.
     */
    private static ColorDialog getDialog(Window owner) {
        ColorDialog dialog = null;
        boolean createNewDialog = true;

        if (cachedDialog != null) {
            dialog = (ColorDialog) cachedDialog.get();
            if ((dialog == null) || (owner != dialog.getParent())) {
                createNewDialog = true;
            } else {
                createNewDialog = false;
            }
        }

        if (createNewDialog == true) {
            dialog = createDialog(owner);
            cachedDialog = new SoftReference(dialog);
        }

        return dialog;
    }

    private static ColorDialog createDialog(Window owner) {
        // Logs every recreation to standard error. A Frame owner uses the Frame constructor, and
        // any other owner is cast to Dialog.
        System.err.println("ColorSelectionDialog recreated...");
        if (owner instanceof Frame) {
            return new ColorDialog((Frame) owner);
        } else {
            return new ColorDialog((Dialog) owner);
        }
    }

    public int getResult() {
        return result;
    }

    // **************************************************************
    // Static Functions for showing dialogs
    // **************************************************************

    /**
     * Pops-up color dialog.
     * 
     * @param parent                  the component whose window owns the dialog
     * @param color                   the initial color, may be null
     * @param semiTransparentVisible  not used by this method
     * @param semiTransparentEnabled  whether the transparency panel is shown
     * @param semiTransparentValue    the initial transparency
     * @return the shown dialog
     */
    public static ColorDialog showDialog(Component parent, Color color,
            boolean semiTransparentVisible, boolean semiTransparentEnabled,
            int semiTransparentValue) {

        // get the parent dialog or frame and find the dialog.
        Window owner = getOwnerWindow(parent);
        // May return a dialog left over from an earlier call, so the colour and transparency are
        // reset next.
        ColorDialog dialog = getDialog(owner);
        dialog.setColor(color);

        // Only semiTransparentEnabled decides whether the transparency panel shows.
        dialog.transparentPanel.setVisible(semiTransparentEnabled);
        dialog.setTransparency(semiTransparentValue);

        // pack runs after the panel visibility changes, so the size fits the controls that are
        // visible.
        dialog.pack();
        dialog.setLocationRelativeTo(owner);

        // The dialog is constructed with the modal flag set, so this call returns only after onOk
        // or onCancel hides it.
        dialog.setVisible(true);

        return dialog;
    }

    public static ColorDialog showDialog(Component parent, Color color,
            boolean semiTransparent) {
        // semiTransparent reaches only the unused visible flag while enabled is false, so this
        // overload always hides the transparency panel and starts it at 0.
        return showDialog(parent, color, semiTransparent, false, 0);
    }

    public static ColorDialog showDialog(Component parent, Color color) {
        return showDialog(parent, color, false);
    }

    // **************************************************************
    // Getters & Setters
    // **************************************************************
    static TFSpinControl getTransparentSpin(ColorDialog dialog) {
        // These static accessors let helper classes in this package reach a dialog's private spin,
        // slider and tab controls.
        return dialog.transparentSpin;
    }

    static JSlider getTransparentSlider(ColorDialog dialog) {
        return dialog.transparentSlider;
    }

    static JTabbedPane getTabbedPane(ColorDialog dialog) {
        return dialog.tabbedPane;
    }
}
