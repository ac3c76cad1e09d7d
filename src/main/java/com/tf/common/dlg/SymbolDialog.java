package com.tf.common.dlg;

import com.tf.common.control.TFComboBox;
import com.tf.common.control.symbol.RecentFontPane;
import com.tf.common.control.symbol.SymbolFontList;
import com.tf.common.control.symbol.TFSymbolPane;
import com.tf.common.control.symbol.TFSymbolScrollBar;
import com.tf.common.event.SymbolEvent;
import com.tf.common.event.SymbolListener;
import com.tf.common.font.FontNames;
import com.tf.common.i18n.LocaleManager;
import com.tf.common.util.PlatformChecks;
import com.tf.common.util.Resources;
import com.tf.common.swing.TFUIManager;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * @example
 * <pre>
 * JFrame frame = new JFrame(&quot;Test&quot;);
 * frame.getContentPane().setLayout(new BorderLayout());
 * frame.setSize(600, 400);
 * frame.setBounds(0, 0, 400, 200);
 * 
 * final SymbolDialog symbolDialog = new SymbolDialog(frame, true, SymbolDialog.MODE_INSERT);
 * 
 * JButton button = new JButton(&quot;button&quot;);
 * button.addActionListener(new ActionListener() {
 *     public void actionPerformed(ActionEvent exception) {
 *         symbolDialog.pack();
 *         symbolDialog.setVisible(true);
 *     }
 * 
 * });
 * button.setPreferredSize(new Dimension(10, 10));
 * frame.getContentPane().add(button, BorderLayout.CENTER);
 * 
 * frame.pack();
 * frame.setVisible(true);
 * frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
 * </pre> *
 */
public class SymbolDialog extends OkCancelDialog implements ActionListener, ItemListener,
        AdjustmentListener {
    /** OK or Insert */
    public static final int MODE_INSERT = 1;

    /** Cancel or Close */
    public static final int MODE_CLOSE = 2;

    /** Default insert mode */
    public static final int MODE_DEFAULT_INSERT = MODE_INSERT;

    /** Default close mode */
    public static final int MODE_DEFAULT_CLOSE = MODE_CLOSE;

    private TFComboBox fontCombo;
    private TFComboBox subsetCombo;
    private TFSymbolPane symbolPane;
    private JTextField codeField;
    private JButton insertButton;
    private TFSymbolScrollBar scrollBar;
    private RecentFontPane recentPane;
    private int columnCount;
    private int visibleRows;
    private int startIndex;
    private Resources resources;

    private String currentCode = ""; // just set default code
    private int resultMode = MODE_INSERT; // default insert
    private Window owner;
    /**
     * Static, so the mode is shared by every instance. Each constructor and setDefaultMode
     * overwrite it, which also changes what getMode returns on dialogs that already exist.
     */
    private static int mode = MODE_DEFAULT_INSERT;

    /**
     * The last selection is static, so it outlives the dialog instance. reopen treats a null font
     * or a code of -1 as nothing chosen yet.
     */
    private static String selectedFont;
    private static int selectedCode = -1;

    /**
     * Static and shared by all instances: a listener added through one dialog is told about
     * selections in any of them. clearListeners empties it for all.
     */
    private static Vector listeners = new Vector(5, 5);
    private static SymbolDialog instance;
    private boolean cancelled = false;
    /**
     * Starts true, so the first font combo event is ignored and handling then alternates. This
     * relies on events arriving in pairs (deselect, then select). One unpaired event shifts which
     * event of each later pair gets handled.
     */
    private boolean skipFontEvent = true;

    public SymbolDialog() {
        this(MODE_DEFAULT_INSERT);
    }

    /**
     * No owner is recorded on this path, so addNotify leaves the dialog at its default position.
     */
    public SymbolDialog(int _mode) {
        mode = _mode;
        cancelled = false;
        initialize();
    }

    public SymbolDialog(Frame frame) {
        this(frame, MODE_DEFAULT_INSERT);
    }

    public SymbolDialog(Dialog dialog) {
        this(dialog, MODE_DEFAULT_INSERT);
    }

    public SymbolDialog(Frame frame, int _mode) {
        super(frame);
        setup(frame, _mode);
    }

    public SymbolDialog(Dialog dialog, int _mode) {
        super(dialog);
        setup(dialog, _mode);
    }

    public SymbolDialog(Frame frame, boolean modal) {
        this(frame, modal, MODE_DEFAULT_INSERT);
    }

    public SymbolDialog(Dialog dialog, boolean modal) {
        this(dialog, modal, MODE_DEFAULT_INSERT);
    }

    public SymbolDialog(Frame frame, boolean modal, int _mode) {
        super(frame, modal);
        setup(frame, _mode);
    }

    public SymbolDialog(Dialog dialog, boolean modal, int _mode) {
        super(dialog, modal);
        setup(dialog, _mode);
    }

    /**
     * The owner and the mode are assigned before initialize, so the UI built there sees the
     * requested mode. initDefaults picks the visible buttons from it.
     */
    private void setup(Window window, int _mode) {
        owner = window;
        mode = _mode;
        cancelled = false;
        initialize();
    }

    protected void createControls() {
        // Resources are loaded after the UI. If loading fails, resources stays null, and showFont
        // later passes null to getSubsets.
        loadUI("com/tf/common/dlg/resources/TFSymbolDialog.ui", "com.tf.common.dlg.resources.TFDlgsResource", this.getClass().getClassLoader());
        loadResource();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    protected void layoutControls() {
        fontCombo = (TFComboBox) findComponent("IDC_FONT_COMBO");
        subsetCombo = (TFComboBox) findComponent("IDC_SUBSET_COMBO");
        symbolPane = (TFSymbolPane) findComponent("IDC_SYMBOL_PANE");
        scrollBar = (TFSymbolScrollBar) findComponent("IDC_FONT_SCROLL");
        recentPane = (RecentFontPane) findComponent("IDC_RECENT_PANE");
        codeField = (JTextField) findComponent("IDC_FONT_CODE");
        insertButton = (JButton) findComponent("IDC_INSERT");
    }

    /**
     * A mode other than the two constants leaves both buttons visible and sets no default button
     * here.
     */
    protected void initDefaults() {
        if (mode == MODE_INSERT) {
            okButton.setVisible(false);
            getRootPane().setDefaultButton(insertButton);
        } else if (mode == MODE_CLOSE) {
            insertButton.setVisible(false);
            getRootPane().setDefaultButton(okButton);
        }
    }

    /**
     * Set default values.
     */
    protected void loadData() {
        // The grid is 16 by 7 cells. setScrollMaximum sizes the bar to 7 * 31 = 217 pixels high.
        // The code field takes 4 columns to fit a four-digit hex code.
        columnCount = 16;
        visibleRows = 7;
        codeField.setColumns(4);
    }

    protected void bindListeners() {
        fontCombo.addItemListener(this);
        subsetCombo.addItemListener(this);
        codeField.addActionListener(this);
        insertButton.addActionListener(this);
        scrollBar.addAdjustmentListener(this);
    }

    /**
     * Initialize all components and show the first pane
     */
    public void showFont(String fontName) {
        String[] fontList = null;

        ArrayList subFontList = new ArrayList();
        String[] allFonts = FontNames.getFontNames();

        // With the symbol font cache on macOS, only fonts that have a cache file are offered. A
        // font matches when its English font name plus ".cache" equals a cache file name. With no
        // cache files, every font is listed; if none match, the combo stays empty.
        if (PlatformChecks.isMacOS() && PlatformChecks.usesSymbolFontCache()) {
            SymbolFontList fontObj = new SymbolFontList();
            fontList = fontObj.getCacheFileNames();
            if (fontList == null || fontList.length == 0) {
                fillComboBox(fontCombo, allFonts);
            } else {
                for (int i = 0; i < fontList.length; i++) {
                    for (int j = 0; j < allFonts.length; j++) {
                        // A Font is built for every pair of cache file and font name, so the cost
                        // grows with both list sizes.
                        Font dummy = new Font(allFonts[j], Font.PLAIN, 12);
                        String fName = dummy.getFontName(java.util.Locale.ENGLISH) + ".cache";
                        if (fontList[i].equals(fName)) {
                            subFontList.add(allFonts[j]);
                        }
                    }
                }

                Object[] plainList = subFontList.toArray();
                fillComboBox(fontCombo, plainList);
            }
        } else {
            fillComboBox(fontCombo, allFonts);
        }

        // The pane is initialised with fontName even when the combo does not list that name.
        fontCombo.setSelectedItem(fontName);

        // initialize the TFSymbolPane with the given font
        symbolPane.initialize(columnCount, visibleRows, startIndex, fontName, this);

        // get subset list and fill the subset combo box
        fillComboBox(subsetCombo, symbolPane.getSubsets(resources));

        recentPane.initialize(columnCount, this);

        symbolPane.requestFocus();

        currentCode = symbolPane.getCodeText();
        // The field always shows the code in upper case, while currentCode keeps the pane's own
        // casing.
        codeField.setText(currentCode.toUpperCase());
    }

    /**
     * Select font given by font name and show the symbol at the location. The symbol is mainly used to highlight for
     * current cursor
     * 
     * @parameter String font font name
     * @parameter String hexCode symbol code in hexa format
     */
    public void selectCodeHex(String font, String hexCode) {
        showFont(font);
        // hexCode is read as base 16, for example "00A9" becomes 169. Text that is not hex throws
        // NumberFormatException to the caller. showFont runs first, so both combos are refilled on
        // every call.
        symbolPane.selectCode(Integer.parseInt(hexCode, 16));
        subsetCombo.setSelectedItem(symbolPane.getCurrentSubset());
        scrollBar.setValue(symbolPane.getCurrentRow());
    }

    /**
     * Select font given by font name and show the symbol at the location. The symbol is mainly used to highlight for
     * current cursor
     * 
     * @parameter String font font name
     * @parameter String code symbol code in integer
     */
    public void selectCode(String font, int code) {
        showFont(font);
        symbolPane.selectCode(code);
        subsetCombo.setSelectedItem(symbolPane.getCurrentSubset());
        scrollBar.setValue(symbolPane.getCurrentRow());
    }

    /**
     * Set scroll bar's maximum value
     * 
     * @param int maxmum maximum value
     */
    public void setScrollMaximum(int maximum) {
        // Resets the bar to the top with an extent of visibleRows. With a maximum of 20, the value
        // then ranges from 0 to 13.
        scrollBar.setValues(0, visibleRows, 0, maximum);
        scrollBar.setPreferredSize(new Dimension(18, visibleRows * 31));

        scrollBar.repaint();
    }

    /**
     * Update scroll bar's maximum value. The detail of this method is same as setScrollMaximum(int maximum). But, this
     * method does not change the current value of scroll bar.
     * 
     * @param int maxmum maximum value of scroll bar
     */
    public void updateScrollMaximum(int maximum) {
        scrollBar.setValues(scrollBar.getValue(), visibleRows, 0, maximum);
    }

    /**
     * Set sub set items
     */
    public void setSubsetItems(Object[] symbolSubset) {
        fillComboBox(subsetCombo, symbolSubset);
    }

    /**
     * Add sub set item
     */
    public void addSubsetItem(Object symbolSubset) {
        subsetCombo.addItem(symbolSubset);
    }

    /**
     * Fill a combo with a object array
     */
    private void fillComboBox(TFComboBox comboBox, Object[] items) {
        // Clearing first keeps repeated showFont calls from piling up items. A null array throws
        // NullPointerException.
        comboBox.removeAllItems();
        for (int i = 0; i < items.length; i++) {
            comboBox.addItem(items[i]);
        }
    }

    /**
     * Center the dialog relative to its owner
     */
    public void addNotify() {
        super.addNotify();
        if (owner != null) {
            setLocationRelativeTo(owner);
        }
    }


    /**
     * Loads the resources
     */
    public void loadResource() {
        try {
            resources = Resources.load("com.tf.common.dlg.resources.TFDlgsResource", LocaleManager.getLocale(),
                    this.getClass().getClassLoader());
        } catch (Throwable e) {
            System.out.println("load Resource Exception => " + e.toString());
        }
    }

    /**
     * Set symbol code externally
     */
    public void setCode(String code) {
        currentCode = code;
        codeField.setText(code);
    }

    /**
     * Set symbol subset externally
     */
    public void setSubset(String subset) {
        subsetCombo.setSelectedItem(subset);
    }

    /**
     * Set mode to OK-Cancel or Insert-Close
     * 
     * @mode int MODE_INSERT or MODE_CLOSE
     */
    public static void setDefaultMode(int defaultType) {
        mode = defaultType;
    }

    /*
     * All Action and StateChanged Events
     */
    public void itemStateChanged(ItemEvent e) {
        Object src = e.getSource();
        String item;
        if (src == fontCombo) {
            // every second font combo event is handled
            if (!skipFontEvent) {
                item = (String) fontCombo.getSelectedItem();
                symbolPane.changeFont(item, this);
            }
            skipFontEvent = !skipFontEvent; 
        } else if (src == subsetCombo) {

            // Only subset changes made by the user, while the combo has focus, move the pane.
            // Calls to setSelectedItem from the scroll and code handlers would otherwise feed back
            // into selectSubset while the pane is updating.
            if (subsetCombo.isFocusOwner() && !symbolPane.isUpdating()) {
                item = (String) subsetCombo.getSelectedItem();
                symbolPane.selectSubset(item);
                currentCode = symbolPane.getCodeText();
                codeField.setText(currentCode.toUpperCase());
                scrollBar.setScrollValue(symbolPane.getCurrentRow(), false);
            }
        }
    }

    /** Resets the symbol pane when the window is closing on the checked platform */
    public void processWindowEvent(WindowEvent e) {
        // Closing the window on this platform cancels the pane's selection before default
        // processing disposes the dialog, as createControls sets DISPOSE_ON_CLOSE.
        if (PlatformChecks.isMacOS() && PlatformChecks.usesSymbolFontCache()) {
            if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                System.out.println("User pressed escape key.");
                symbolPane.cancelSelection();
            }
        }
        super.processWindowEvent(e);
    }

    /**
     * ScrollBar event controls
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // Only user drags are handled, so setValue and setScrollValue calls elsewhere do not loop
        // back here. During key scrolling on the cached-font path, focus and subset sync are
        // skipped, but the pane still scrolls.
        if (scrollBar.isUserAdjusting()) {
            if (!symbolPane.isUpdating()) {
                if (PlatformChecks.isMacOS() && PlatformChecks.usesSymbolFontCache()) {
                    if (!symbolPane.isKeyScrolling()) {
                        scrollBar.requestFocus();
                        subsetCombo.setSelectedItem(symbolPane.getCurrentSubset());
                    }
                } else {
                    scrollBar.requestFocus();
                    subsetCombo.setSelectedItem(symbolPane.getCurrentSubset());
                }

                symbolPane.scrollToRow(scrollBar.getValue());
                currentCode = symbolPane.getCodeText();
                codeField.setText(currentCode.toUpperCase());
            }
        }
    }

    /**
     * Action event controls
     */
    public void actionPerformed(ActionEvent e) {

        // OK and Cancel Action handling (OkCancelDialog)
        super.actionPerformed(e);

        Object src = e.getSource();
        if (src == codeField) { // Mod Code cell with integer code
            int code = -1;
            String strCode = "";
            try {
                strCode = codeField.getText();
                // Only exactly four characters are parsed as hex, for example "00e9" becomes 233
                // and is shown again as "00E9". "E9" or text that is not hex restores the pane's
                // current code instead.
                if (strCode.length() == 4) { // strCode is formated like 0000 by
                    // symbol code
                    code = Integer.parseInt(strCode, 16);
                }
            } catch (NumberFormatException ex) {
                code = -1;
            }

            if (code != -1) {
                symbolPane.selectCode(code);
                subsetCombo.setSelectedItem(symbolPane.getCurrentSubset());
                scrollBar.setScrollValue(symbolPane.getCurrentRow(), false);
                if (strCode != null)
                    codeField.setText(strCode.toUpperCase());
            } else {
                codeField.setText(symbolPane.getCodeText().toUpperCase());
            }
        }
        else if (src == insertButton) {
            // The selection is sent using the previous resultMode, and only after that is the mode
            // set back to MODE_INSERT. In MODE_INSERT the dialog stays open, so several symbols
            // can be inserted.
            notifyCurrentSelection();
            setAcceptMode(MODE_INSERT);
            if (getMode() == MODE_CLOSE) {
                this.dispose();
            }
        }
    }

    /**
     * Called when OK button is pressed. Close the dialog and notify the current selection
     */
    protected void onOk() {
        // notify listeners
        notifyCurrentSelection();
        // Listeners are notified before dispose, and cancelled stays false on this path.
        this.dispose();
    }

    /**
     * Call when cancel button pressed
     */
    protected void onCancel() {
        // No listener is notified on cancel. isCancelled returns true from here on.
        this.dispose();
        cancelled = true;
        if (PlatformChecks.isMacOS() && PlatformChecks.usesSymbolFontCache()) {
            symbolPane.cancelSelection();
        }
    }

    /**
     * Set the initial selected font
     */
    public void setSelection(String font, String symbolSubset, int _startIndex) {
        subsetCombo.setSelectedItem(font);
        codeField.setText(symbolSubset.toUpperCase());
        currentCode = symbolSubset;
        scrollBar.setScrollValue(_startIndex, false);
    }
    

    /**
     * Display the current selected code
     */
    public void displayCode(String displayedCode) {
        codeField.setText(displayedCode.toUpperCase());
    }

    public void refreshCode() {
        if (currentCode != "")
            codeField.setText(currentCode.toUpperCase());
    }

    /**
     * Set the mode of the current selection 1 : Catch current TFSymbolPane cell's info 2 : Catch recent TFRecentPane
     * cell's info
     * 
     * @param int mode mode of accepted selection
     */
    public void setAcceptMode(int mode) {
        resultMode = mode;
    }

    /**
     * Notify the current selection
     */
    public void notifyCurrentSelection() {
        // MODE_INSERT takes the main pane's cell and records it in the recent list. MODE_CLOSE
        // takes the recent pane's cell. Any other value resends the previous static selection.
        if (resultMode == MODE_INSERT) {
            selectedFont = symbolPane.getSelectedFontName();
            selectedCode = symbolPane.getSelectedCode();
            // recalculate recent font if setmode is 1
            recentPane.addRecentSymbol(selectedFont, selectedCode);
            recentPane.repaint();
        } else if (resultMode == MODE_CLOSE) {
            selectedFont = recentPane.getSelectedFontName();
            selectedCode = recentPane.getSelectedCode();
        }

        int size = listeners.size();
        SymbolEvent symbolEvent = new SymbolEvent(this, selectedFont, (char) selectedCode);
        for (int i = 0; i < size; i++) {
            ((SymbolListener) listeners.elementAt(i)).symbolSelected(symbolEvent);
        }
    }

    /**
     * Notify listeners
     */
    public void notifyListeners(String selectedFont, int selectedCode) {
        int size = listeners.size();
        SymbolEvent symbolEvent = new SymbolEvent(this, selectedFont, (char) selectedCode);
        for (int i = 0; i < size; i++) {
            ((SymbolListener) listeners.elementAt(i)).symbolSelected(symbolEvent);
        }
    }

    /**
     * Add specified symbol listener only when it was not added before.
     * 
     * @param SymbolListener symbolListener specified symbol listener
     */
    public void addListener(SymbolListener symbolListener) {
        // indexOf compares with equals, so a listener equal to one already added is not added
        // again.
        if (listeners.indexOf(symbolListener) == -1)
            listeners.addElement(symbolListener);
    }

    /**
     * Remove specified symbol listener
     * 
     * @param SymbolListener symbolListener specified symbol listener
     */
    public void removeListener(SymbolListener symbolListener) {
        listeners.removeElement(symbolListener);
    }

    /** clear all symbol listeners */
    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Get the current selected font
     * 
     * @return String
     */
    public static String getSelectedFont() {
        return selectedFont;
    }

    /**
     * Get the current selected code
     * 
     * @return int
     */
    public static int getSelectedCode() {
        return selectedCode;
    }

    /** Get the current selected mode InsertClose or OKCancel */
    public int getMode() {
        return mode;
    }

    /** Check whether we have recent fonts or nor */
    public boolean hasRecentFonts() {
        return recentPane.hasRecentFonts();
    }

    /**
     * Repaint symbols
     */
    public void repaintSymbols() {
        symbolPane.repaint();
    }

    public void reopen(String dftFontName) {
        // Because the selection is static, a symbol chosen in an earlier dialog instance is
        // restored here.
        if (selectedFont == null || selectedCode == -1)
            showFont(dftFontName); // 1st time
        else
            selectCode(selectedFont, selectedCode);
        this.pack();
    }

    public void show() {
        super.show();
        symbolPane.requestFocus();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public static void main(String[] args) {
        TFUIManager.initialize();
        SymbolDialog f = new SymbolDialog(SymbolDialog.MODE_CLOSE);
        f.showFont(FontNames.getDefaultFontName());
        f.pack();
        f.show();
    }

}
