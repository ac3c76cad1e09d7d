/*
 * Shows a modal properties dialog for one document file, with a read-only general tab filled from
 * the file system, an editable summary tab and a statistics tab. Callers build it through show(),
 * which wraps it in a DialogFacade, push values in through the package-private setters and read
 * the summary text back through the getters. The overridden hooks look up layout components by
 * name, restyle them and fill defaults, so the lookups must come before the styling and filling
 * that use those fields. The OK, Cancel and Close paths and window closing each interrupt a
 * registered live worker thread.
 */
package com.tf.common.dlg;

import com.tf.common.control.TFCheckBox;
import com.tf.common.manager.UserInfoManager;
import com.tf.common.swing.IconLoader;
import com.tf.common.util.Resources;
import com.tf.io.XFile;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

/**
 * Common Document Properties Dialog
 */
public class DocPropsDialog extends OkCancelDialog implements ActionListener {
    private static final long serialVersionUID = 8157068684174391243L;

    private static final Color SEPARATOR_COLOR = new Color(0xd0d0bf);

    /**
     * A CompoundBorder with no inner or outer border paints nothing and adds no insets, so
     * read-only fields look like plain labels; one instance is shared by all of them.
     */
    private static final CompoundBorder DISABLED_BORDER = new CompoundBorder();

    /**
     * Groups thousands and keeps at most two decimals, so 1536.0 becomes "1,536" and 1.5 stays
     * "1.5"; used only by the size text.
     */
    private static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("#,###.##");

    /**
     * Single-key focus traversal sets for the comments area: plain Tab here, Shift+Tab in the set
     * below.
     */
    private static final HashSet TAB_FORWARD_KEYS = new HashSet();

    private static final HashSet TAB_BACKWARD_KEYS = new HashSet();

    /**
     * supported document extensions
     */
    private static final String[] DOCUMENT_EXTENSIONS = new String[] { "csv", "doc", "dot", "pot", "pps", "ppt", "xls", "xlt", "pdf", "xml", "rtf", "txt" };

    static {
        TAB_FORWARD_KEYS.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        TAB_BACKWARD_KEYS.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
    }

    /**
     * Localized strings, loaded by createControls; the tab setup, title, type, date and minutes
     * texts all read from it.
     */
    private Resources resources;

    /**
     * The file last passed to fillFileInfo; the date setters write the general-tab fields only
     * while it is non-null and exists.
     */
    private XFile file;

    /**
     * Chooses the statistics table: 0 and 2 show it with different row-name sets, any other value
     * hides it.
     */
    private int mode;

    private boolean cancelled = false;

    /**
     * Optional background thread registered by a caller; interrupted, if still alive, on OK,
     * Cancel, Close or window closing.
     */
    private Thread worker = null;

    private JTabbedPane tabPane;

    // field for general tab
    private JTextField fileNameField;

    private JTextField typeField;

    private JTextField locationField;

    private JTextField sizeField;

    private JTextField createdField;

    private JTextField modifiedField;

    private JTextField accessedField;

    private TFCheckBox readOnlyCheck;

    private TFCheckBox hiddenCheck;

    private TFCheckBox archiveCheck;

    // fields for summary tab
    private JTextField titleField;

    private JTextField subjectField;

    private JTextField authorField;

    private JTextField managerField;

    private JTextField companyField;

    private JTextField categoryField;

    private JTextField keywordsField;

    private JTextField hyperlinkBaseField;

    private JTextArea commentsArea;

    private JScrollPane commentsPane;

    // fields for statistics tab
    private JTextField createdStatField;

    private JTextField modifiedStatField;

    private JTextField accessedStatField;

    private JTextField printedField;

    private JTextField lastSavedByField;

    private JTextField revisionField;

    private JTextField editingTimeField;

    private JTable statisticsTable;

    /**
     * Modal dialog owned by a frame; mode is assigned before initialize() so any setup reading it
     * sees the caller's value.
     */
    private DocPropsDialog(Frame owner, int mode) {
        super(owner, true);
        this.mode = mode;
        initialize();
    }

    private DocPropsDialog(Dialog owner, int mode) {
        super(owner, true);
        this.mode = mode;
        initialize();
    }

    protected void createControls() {
        // Builds the components from the layout descriptor with dialog-level strings; the separate
        // TFDlgsResource bundle for this dialog's own texts is loaded next.
        loadUI("com/tf/common/dlg/resources/TFDocPropsDialog.ui",
                "com.tf.common.dlg.resources.DialogResource", this.getClass()
                .getClassLoader());

        loadResources();
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getRootPane().setDefaultButton(okButton);
    }

    protected void layoutControls() {
        // Every component field below is looked up by its name in the loaded layout; loadData and
        // bindListeners use these fields, so this lookup has to run before them.
        tabPane = (JTabbedPane) findComponent("IDC_TAB");
        // Drops the tab at index 3; any later tabs shift left.
        tabPane.removeTabAt(3);

        JLabel iconLabel = (JLabel) findComponent("IDC_LBL_ICON");
        // The label shows only an icon, set later by showIcon, so any layout text is cleared and
        // the icon is pinned to the top-left.
        iconLabel.setText("");
        iconLabel.setVerticalAlignment(SwingConstants.TOP);
        iconLabel.setHorizontalAlignment(SwingConstants.LEFT);

        fileNameField = (JTextField) findComponent("IDC_TXT_FILENAME");
        typeField = (JTextField) findComponent("IDC_TXT_TYPE");
        locationField = (JTextField) findComponent("IDC_TXT_LOCATION");
        sizeField = (JTextField) findComponent("IDC_TXT_SIZE");

        createdField = (JTextField) findComponent("IDC_TXT_CREATED");
        modifiedField = (JTextField) findComponent("IDC_TXT_MODIFIED");
        accessedField = (JTextField) findComponent("IDC_TXT_ACCESSED");

        readOnlyCheck = (TFCheckBox) findComponent("IDC_CHK_READONLY");
        hiddenCheck = (TFCheckBox) findComponent("IDC_CHK_HIDDEN");
        archiveCheck = (TFCheckBox) findComponent("IDC_CHK_ARCHIVE");

        titleField = (JTextField) findComponent("IDC_TXT_TITLE");
        subjectField = (JTextField) findComponent("IDC_TXT_SUBJECT");
        authorField = (JTextField) findComponent("IDC_TXT_AUTHOR");
        managerField = (JTextField) findComponent("IDC_TXT_MANAGER");
        companyField = (JTextField) findComponent("IDC_TXT_COMPANY");
        categoryField = (JTextField) findComponent("IDC_TXT_CATEGORY");
        keywordsField = (JTextField) findComponent("IDC_TXT_KEYWORDS");
        hyperlinkBaseField = (JTextField) findComponent("IDC_TXT_HYPERLINKBASE");

        commentsArea = (JTextArea) findComponent("IDC_TXT_COMMENTS");
        commentsPane = (JScrollPane) findComponent("IDC_PAN_COMMENTS");

        createdStatField = (JTextField) findComponent("IDC_TXT_CREATED2");
        modifiedStatField = (JTextField) findComponent("IDC_TXT_MODIFIED2");
        accessedStatField = (JTextField) findComponent("IDC_TXT_ACCESSED2");
        printedField = (JTextField) findComponent("IDC_TXT_PRINTED");
        lastSavedByField = (JTextField) findComponent("IDC_TXT_LAST_SAVED_BY");
        revisionField = (JTextField) findComponent("IDC_TXT_REVISION_NUMBER");
        editingTimeField = (JTextField) findComponent("IDC_TXT_TOTAL_EDITING_TIME");
        statisticsTable = (JTable) findComponent("IDC_TBL_STATISTICS");
    }

    protected void loadData() {
        // Read-only fields get the plain styling from makeReadOnly; the summary fields further
        // down stay editable and get a visible border instead.
        makeReadOnly(fileNameField);

        findComponent("IDC_PAN_SEP2").setBackground(SEPARATOR_COLOR);
        findComponent("IDC_PAN_SEP3").setBackground(SEPARATOR_COLOR);
        findComponent("IDC_PAN_SEP4").setBackground(SEPARATOR_COLOR);

        makeReadOnly(typeField);
        makeReadOnly(locationField);
        makeReadOnly(sizeField);

        makeReadOnly(createdField);
        makeReadOnly(modifiedField);
        makeReadOnly(accessedField);

        readOnlyCheck.setEnabled(false);
        hiddenCheck.setEnabled(false);
        archiveCheck.setEnabled(false);

        // summary tab
        LineBorder border = new LineBorder(new Color(0x7f9db9));
        // One bordered, opaque style shared by the editable summary fields and the comments pane,
        // marking them as the inputs the caller reads back.
        titleField.setBorder(border);
        subjectField.setBorder(border);
        authorField.setBorder(border);
        managerField.setBorder(border);
        companyField.setBorder(border);
        categoryField.setBorder(border);
        keywordsField.setBorder(border);
        hyperlinkBaseField.setBorder(border);

        titleField.setOpaque(true);
        subjectField.setOpaque(true);
        authorField.setOpaque(true);
        managerField.setOpaque(true);
        companyField.setOpaque(true);
        categoryField.setOpaque(true);
        keywordsField.setOpaque(true);
        hyperlinkBaseField.setOpaque(true);

        // Wraps at word boundaries with no horizontal scrolling, so long comments grow downward
        // inside the scroll pane.
        commentsArea.setLineWrap(true);
        commentsArea.setWrapStyleWord(true);
        commentsArea.setAutoscrolls(true);
        // A text area normally keeps Tab as typed input; with these sets Tab and Shift+Tab move
        // focus out of the comments area instead.
        commentsArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                TAB_FORWARD_KEYS);
        commentsArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                TAB_BACKWARD_KEYS);

        commentsPane.setBorder(border);
        commentsPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        commentsPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        // statistics tab
        findComponent("IDC_PAN_SEP1").setBackground(SEPARATOR_COLOR);
        findComponent("IDC_PAN_SEP5").setBackground(SEPARATOR_COLOR);
        findComponent("IDC_PAN_SEP6").setBackground(SEPARATOR_COLOR);

        makeReadOnly(createdStatField);
        makeReadOnly(modifiedStatField);
        makeReadOnly(accessedStatField);
        makeReadOnly(printedField);
        makeReadOnly(lastSavedByField);
        makeReadOnly(revisionField);
        makeReadOnly(editingTimeField);

        // template directory
        findComponent("IDC_PAN_TEMPLATE").setVisible(false);
        // save preview picture
        findComponent("IDC_CHK_SAVE_PREVIEW_PICTURE").setVisible(false);
        // hyper link base
        findComponent("IDC_PAN_HYPERLINKBASE").setVisible(false);
    }

    protected void bindListeners() {
        tabPane.setSelectedIndex(1);

        // Placeholder date text that stays until a date setter overwrites it; those setters skip
        // the general tab when no existing file has been set.
        setTextAtStart(createdField, resources.getString("IDMS_DP_UNKNOWN"));
        setTextAtStart(modifiedField, resources.getString("IDMS_DP_UNKNOWN"));
        setTextAtStart(accessedField, resources.getString("IDMS_DP_UNKNOWN"));

        // set current user name as author.
        setAuthor(UserInfoManager.getInstance().getUserName());
        // set current company.
        setCompany(UserInfoManager.getInstance().getCompanyName());

        // create table model
        if ((mode != 0) && (mode != 2)) {
            // hide statistics table
            findComponent("IDC_PAN_TABLE").setVisible(false);
        } else {
            // Mode 0 uses the standard row names and mode 2 the alternative set; both share the
            // column names below.
            String[] rows;
            if (mode == 0) {
                rows = resources.getStringArray("IDMS_DP_TBL_ROW_NAMES");
            } else {
                rows = resources.getStringArray("IDMS_DP_SHOW_TBL_ROW_NAMES");
            }

            // statistics table
            String[] columns = resources.getStringArray("IDMS_DP_TBL_COLUMN_NAMES");
            JScrollPane scrollPane = (JScrollPane) findComponent("IDC_SCP_STATISTICS");
            scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            statisticsTable.setShowGrid(false);
            statisticsTable.setEnabled(false);

            // Five rows beyond the named ones are added, so fillStatistics may pass up to
            // rows.length + 5 values; e.g. 10 row names give a 15-row table. Column 0 holds the
            // names and column 1 the values.
            DefaultTableModel tm = new DefaultTableModel(columns, rows.length + 5);
            statisticsTable.setModel(tm);

            // set row names
            for (int i = 0; i < rows.length; i++) {
                tm.setValueAt(rows[i], i, 0);
            }
        }
    }

    protected void initDefaults() {
        // nothing to do
    }

    /**
     * Makes a text component look like a label: transparent, uneditable, borderless and skipped by
     * focus traversal, while keeping the text cursor on hover.
     */
    private void makeReadOnly(JTextComponent component) {
        component.setOpaque(false);
        component.setEditable(false);
        component.setBorder(DISABLED_BORDER);
        component.setFocusable(false);
        component.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
        component.addKeyListener(new EscapeKeyConsumer(this));
    }

    private void loadResources() {
        try {
            // Uses the default locale and this class's loader; any failure, including errors, is
            // only printed and setup continues.
            resources = Resources.load("com.tf.common.dlg.resources.TFDlgsResource"
                    , Locale.getDefault(), this.getClass().getClassLoader());
        } catch (Throwable e) {
            System.out.println("load Resource Exception => " + e.toString());
        }
    }

    /**
     * create the dialog for the given file and return its facade
     */
    public static DialogFacade show(Component owner, XFile file, int mode) {
        // Resolves the window that contains owner; anything that is not a Frame is treated as a
        // Dialog owner.
        Window parent = getOwnerWindow(owner);
        DocPropsDialog dlg;

        if (parent instanceof Frame) {
            dlg = new DocPropsDialog((Frame) parent, mode);
        } else {
            dlg = new DocPropsDialog((Dialog) parent, mode);
        }

        DialogFacade facade = new DialogFacade(dlg);
        facade.setFile(file);
        // Packed and centred on the owner, but not made visible here.
        dlg.pack();
        dlg.setLocationRelativeTo(parent);

        return facade;
    }

    // --- following methods are intended for dialog users. ---

    /**
     * set file information
     */
    void setFilePath(String path) {
        fillFileInfo(new XFile(path));
    }

    void fillFileInfo(XFile file) {
        // Stored first because the date setters check this file before writing the general-tab
        // fields, so fillFileInfo must precede them.
        this.file = file;

        setTitle(fileNameOf(file) + " " + resources.getString("IDMS_DP_TITLE"));

        setTextAtStart(fileNameField, fileNameOf(file));
        setTextAtStart(typeField, typeOf(file));
        setTextAtStart(locationField, locationOf(file));

        // set size
        long bytes = sizeOf(file);
        // Zero means missing or empty, and then the size field is left untouched. Files of 1 MiB
        // or more are shown in MB, smaller ones in KB, each followed by the exact byte count: 1536
        // bytes gives "1.5KB (1,536 bytes)" and 1572864 gives "1.5MB (1,572,864 bytes)".
        if (bytes > 0) {
            StringBuffer sb = new StringBuffer();

            if (bytes >= 1024 * 1024) {
                sb.append(NUMBER_FORMAT.format(bytes / 1024.0 / 1024.0) + "MB");
            } else {
                sb.append(NUMBER_FORMAT.format(bytes / 1024.0) + "KB");
            }

            sb.append(" (" + NUMBER_FORMAT.format(bytes) + " bytes)");

            setTextAtStart(sizeField, sb.toString());
        }

        setAttributes(file);
        showIcon(file);
    }

    /**
     * set created date as java.util.Date
     */
    void setCreatedDate(Date date) {
        // The general-tab field is filled only for an existing file, but the statistics-tab copy
        // is always written; a null date gives empty text.
        if ((file != null) && file.exists()) {
            setTextAtStart(createdField, formatDate(date));
        }

        // set created date in statistics tab
        setTextAtStart(createdStatField, formatDate(date));
    }

    /**
     * set modified date as java.util.Date
     */
    void setModifiedDate(Date date) {
        // Unlike the created date, both the general and statistics copies are skipped when no
        // existing file has been set.
        if ((file != null) && file.exists()) {
            setTextAtStart(modifiedField, formatDate(date));
            setTextAtStart(modifiedStatField, formatDate(date));
        }
    }

    /**
     * set last access date as java.util.Date
     */
    void setAccessedDate(Date date) {
    	
        if ((file != null) && file.exists()) {
            setTextAtStart(accessedField, formatDate(date));
            setTextAtStart(accessedStatField, formatDate(date));
        }
    }

    /**
     * set last printed date as java.util.Date
     */
    void setPrintedDate(Date date) {
        if ((file != null) && file.exists()) {
            setTextAtStart(printedField, formatDate(date));
        }
    }

    /**
     * set user name who last saved the document
     */
    void setLastSavedBy(String lastSavedBy) {
        lastSavedByField.setText(lastSavedBy);
    }

    /**
     * set how many times a document is revised with int
     */
    void setRevision(int revision) {
        revisionField.setText(String.valueOf(revision));
    }

    /**
     * set total editing time with long
     *
     * @param totalEditingTime
     *                 total editing time with minutes
     */
    void setEditingTime(long totalEditingTime) {
        // Appends the localized minutes word to the count, e.g. 45 becomes "45 " followed by that
        // word.
        editingTimeField.setText(String.valueOf(totalEditingTime) + " " + resources.getString("IDMS_DP_MINUTES"));
    }

    /**
     * set total editing time with BigInteger
     *
     * @param totalEditingTime
     *                 total editing time with minutes
     */
    void setEditingTime(BigInteger totalEditingTime) {
        editingTimeField.setText(totalEditingTime + " " + resources.getString("IDMS_DP_MINUTES"));
    }

    void setTitleText(String title) {
        // Summary setters start the caret at 0 so long values show their beginning; setAuthor and
        // setCompany also run from bindListeners with the current user's defaults.
        setTextAtStart(titleField, title);
    }

    void setSubject(String subject) {
        setTextAtStart(subjectField, subject);
    }

    void setAuthor(String author) {
        setTextAtStart(authorField, author);
    }

    void setManager(String manager) {
        setTextAtStart(managerField, manager);
    }

    void setCompany(String company) {
        setTextAtStart(companyField, company);
    }

    void setCategory(String category) {
        setTextAtStart(categoryField, category);
    }

    void setKeywords(String keywords) {
        setTextAtStart(keywordsField, keywords);
    }

    void setComments(String comments) {
        setTextAtStart(commentsArea, comments);
    }

    void setHyperlinkBase(String hyperlinkBase) {
        setTextAtStart(hyperlinkBaseField, hyperlinkBase);
    }

    void setWorker(Thread worker) {
        // The registered thread is interrupted on close if it is still alive; passing null turns
        // that off.
        this.worker = worker;
    }

    String getTitleText() {
        return titleField.getText();
    }

    String getSubject() {
        return subjectField.getText();
    }

    String getAuthor() {
        return authorField.getText();
    }

    String getManager() {
        return managerField.getText();
    }

    String getCompany() {
        return companyField.getText();
    }

    String getCategory() {
        return categoryField.getText();
    }

    String getKeywords() {
        return keywordsField.getText();
    }

    String getComments() {
        return commentsArea.getText();
    }

    String getHyperlinkBase() {
        return hyperlinkBaseField.getText();
    }

    void fillStatistics(Object[] stats) {
        // Writes stats[i] into column 1 of row i, beside the row name; stats must not be longer
        // than the model's row count, which is rows.length + 5 in modes 0 and 2.
        DefaultTableModel tm = (DefaultTableModel) statisticsTable.getModel();
        for (int i = 0; i < stats.length; i++) {
            tm.setValueAt(stats[i], i, 1);
        }
    }

    // --- following methods are private to this dialog. ---

    private String fileNameOf(XFile file) {
        // For an existing file the name is the text after the last platform separator in its path;
        // with no separator the whole path is returned.
        if (file.exists()) {
            String path = file.getPath();
            return path.substring(path.lastIndexOf(File.separatorChar) + 1, path.length());
        }
        return file.getName();
    }

    private String typeOf(XFile file) {
        String key;

        // Missing or null files get an empty type rather than the unknown text.
        if ((file == null) || !file.exists())
            return "";

        if (isSupportedType(file)) {
            // Builds the resource key from the upper-cased extension, e.g. report.xls gives
            // IDMS_DP_TYPE_XLS.
            key = "IDMS_DP_TYPE_" + extensionOf(file).toUpperCase();
        } else {
            key = "IDMS_DP_UNKNOWN";
        }

        return resources.getString(key);
    }

    private boolean isSupportedType(XFile file) {
        // Lower-cases first, so "DOC" and "doc" both match the fixed extension list.
        String extension = extensionOf(file).toLowerCase();
        for (int i = 0; i < DOCUMENT_EXTENSIONS.length; i++) {
            if (extension.equals(DOCUMENT_EXTENSIONS[i])) {
                return true;
            }
        }
        return false;
    }

    private String extensionOf(XFile file) {
        // Takes the text after the last dot in the whole path; index > 0 means a path whose only
        // dot is its first character yields an empty extension, and "a.v2.txt" yields "txt".
        int index = file.getPath().lastIndexOf('.');
        String extension = "";
        if (index > 0) {
            extension = file.getPath().substring(index + 1);
        }

        return extension;
    }

    private void setTextAtStart(JTextComponent field, String text) {
        // Moving the caret to 0 scrolls a narrow field back to the start of long text instead of
        // leaving its end in view.
        field.setText(text);
        field.setCaretPosition(0);
    }

    /**
     * return file location or an empty string if it is not available
     */
    private String locationOf(XFile file) {
        if (file.exists()) {
            // A file with no parent directory gets an empty location instead of null.
            String parent = file.getParent();
            if (parent == null) {
                parent = "";
            }
            return parent;
        }
        return "";
    }

    /**
     * return file size or 0 if file is not exist
     */
    private long sizeOf(XFile file) {
        if (file.exists()) {
            return file.length();
        }
        return 0;
    }

    private void setAttributes(XFile file) {
        if (file.exists()) {
            // Read-only state is 1 when the file cannot be written and hidden is 1 for hidden
            // files; nothing is changed for a missing file.
            readOnlyCheck.setCheckState(file.canWrite() ? 0 : 1);
            hiddenCheck.setCheckState(file.isHidden() ? 1 : 0);
            // all files are shown as archive
            archiveCheck.setCheckState(1);
        }
    }

    /**
     * @return read out date
     */
    private String formatDate(Date date) {
        // A null date gives empty text; otherwise the pattern comes from the resources and a new
        // formatter is made on each call.
        if (date == null) {
            return "";
        }

        String format = resources.getString("IDMS_DP_TIME_FORMAT");
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    private void showIcon(XFile file) {
        // Only existing files with a supported extension get an icon; the label otherwise stays
        // empty.
        if (!file.exists() || !isSupportedType(file)) {
            return;
        }

        JLabel iconLabel = (JLabel) findComponent("IDC_LBL_ICON");
        // The icon name follows the lower-cased extension, e.g. a .PDF file loads
        // common_DP_pdf.png; if it cannot be loaded the label is left without an icon.
        String iconPath = "/com/tf/common/images/common_DP_"
                        + extensionOf(file).toLowerCase() + ".png";

        Icon icon = IconLoader.loadIcon(iconPath, getClass());
        if (icon != null) {
            iconLabel.setIcon(icon);
        }
    }

    public void actionPerformed(ActionEvent ae) {
        // The superclass handles its own buttons first; the extra Close button then shuts the
        // dialog without marking it cancelled.
        super.actionPerformed(ae);
        String name = getControlName(ae.getSource());
        if (name.equals("IDC_CLOSE")) {
            stopWorkerAndClose();
        }
    }

    /**
     * After Cancel, Escape or closing the window, isCancelled returns true; after OK or Close it
     * stays false.
     */
    protected void onOk() {
        // OK only stops the worker and disposes; the summary values stay in the fields for the
        // getters.
        stopWorkerAndClose();
    }

    protected void onCancel() {
        // The flag is set before closing so isCancelled already reports it once the dialog is
        // gone.
        cancelled = true;
        stopWorkerAndClose();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private void stopWorkerAndClose() {
        if ((worker != null) && worker.isAlive()) {
            worker.interrupt();
        }
        dispose();
    }

    /**
     * Closing from the window frame cancels and also interrupts the worker. The event is then
     * passed on for the normal dispose-on-close handling.
     */
    public void processEvent(AWTEvent event) {
        switch (event.getID()) {
            case WindowEvent.WINDOW_CLOSING:
                cancelled = true;
                if ((worker != null) && worker.isAlive()) {
                    worker.interrupt();
                }
                break;
            default:
                break;
        }
        super.processEvent(event);
    }

    protected void dialogInit() {
        super.dialogInit();

        // role to help escape out of here.
        CancelAction escapeAction = new CancelAction(this);
        // Escape is bound at the root pane for the case where any component inside has focus, so
        // it reaches CancelAction from every field.
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "escape");
        getRootPane().getActionMap().put("escape", escapeAction);
    }
    
    static Thread getWorker(DocPropsDialog targetDlg) {
    	return targetDlg.worker;
    }
}
