/*
 * A modal dialog that collects a hyperlink's display text, screen tip and target. The target can
 * be a file or web address, a node in a document tree, an e-mail address with a subject, or a
 * bookmark browsed from a del.icio.us account. layoutControls and bindDeliciousComponents look up
 * the components by name in a UI resource, loadData styles them, and bindListeners and
 * initDefaults wire them, so the lookups must run before the other hooks touch those fields. The
 * linkType field ties the parts together: handleLinkChoice sets it and switches panels, while
 * updateOkState, getAddress and resetEditedFlag read it. The textEdited flag decides whether
 * refreshDisplayText and updateTextFromNode may overwrite the display text with a value derived
 * from the current target.
 */
package com.tf.common.dlg;

import com.tf.com.IMain;
import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IFileDialog;
import com.tf.common.control.MessageBox;
import com.tf.common.filesystem.util.DirectoryUtil;
import com.tf.common.manager.AppletManager;
import com.tf.common.security.TFAclManager;
import com.tf.common.swing.IconLoader;
import com.tf.common.swing.SwingUtil;
import com.tf.common.util.TFSystemUtil;

import del.icio.us.Delicious;
import del.icio.us.DeliciousConstants;
import del.icio.us.DeliciousUtils;
import del.icio.us.beans.Bundle;
import del.icio.us.beans.Post;
import del.icio.us.beans.Tag;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;


/**
 * Inherits okButton and the OK and Cancel handling from OkCancelDialog, and is registered as the
 * tree's selection listener once buildDocumentTree has run.
 */
public class HyperlinkDialog extends OkCancelDialog implements TreeSelectionListener {

    // variables
    Frame frame;
    /**
     * MODE_SELECTION fixes the display field to a selection message, MODE_CELL shows the cell
     * address pane and derives display text from tree nodes, and MODE_NONE keeps a plain editable
     * display field.
     */
    public static final int MODE_SELECTION = 0;
    public static final int MODE_CELL = 1;
    public static final int MODE_NONE = 2;
    /**
     * Set once by the constructor and read by the display-text, file-filter and tree-text logic;
     * it is never changed afterwards.
     */
    private int displayMode;

    // before display, set the result
    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCEL = 1;
    /**
     * Starts as RESULT_CANCEL, so closing the window by any path other than onOk (DISPOSE_ON_CLOSE
     * included) reports a cancel.
     */
    private int result = RESULT_CANCEL;

    // define the default type
    public static final int LINK_FILE = 0;
    public static final int LINK_DOCUMENT = 1;
    public static final int LINK_EMAIL = 2;
    /**
     * Only LINK_FILE, LINK_DOCUMENT and LINK_EMAIL are ever stored; the del.icio.us choice also
     * stores LINK_FILE, so its OK state follows the address field.
     */
    private int linkType = LINK_FILE;

    // Statics
    public static final LineBorder BORDER = new LineBorder(new Color(0x7f9db9));
    public static final String HOMEPAGE_URL = "http://www.officesuite.example";

    // And now for all the swing controls
    private JTextField displayField;
    private JButton screenTipButton;

    private JPanel linkToPanel;
    private ButtonGroup linkButtonGroup;
    private HyperlinkImageButton existingFileButton;
    private HyperlinkImageButton documentButton;
    private HyperlinkImageButton emailButton;
    private HyperlinkImageButton deliciousButton;

    private JPanel existingFilePanel;
    private JTextField addressField;
    private JButton webButton;
    private JButton fileButton;

    private JPanel documentPanel;
    private JScrollPane documentScroll;
    private JTree documentTree;

    private JPanel cellPane;
    private JTextField cellField;

    private JPanel emailPanel;
    private JScrollPane recentEmailScroll;
    private JTextField emailAddressField;
    private JTextField subjectField;

    /**
     * True once the user has typed in the display field or a caller supplied non-empty text; while
     * true, the automatic refreshes leave the display text alone.
     */
    private boolean textEdited = false;
    private String screenTip = null;
    private boolean editMode = false;
    /**
     * Nested Vector describing the document; see buildTree for the expected shape.
     */
    private Vector documentVector;
    private LoadingDialog loadingProgress;

    /**
     * POSTS_PER_PAGE posts are shown per page, and ITEMS_PER_PAGE page links are shown per group
     * in the pagination bar.
     */
    private static final int POSTS_PER_PAGE = 5;
    private static final int ITEMS_PER_PAGE = 5;
    private static final String DELICIOUS_URL = "http://del.icio.us/";
    private static final String REGISTER_URL = DELICIOUS_URL + "register";
    private static final String DELICIOUS_NAME = "del.icio.us";
    private static final Color TAG_BACKGROUND = new Color(0xeeeeee);
    /**
     * Together with bundles, posts and tags this forms a cache, which loadDelicious reuses when
     * the same account reports the same last-update date.
     */
    private Date lastUpdate;
    private Object[] bundles;
    private Object[] posts;
    private List tags;
    /**
     * Set by loadDelicious after a full load; handleLinkChoice and showDeliciousCard check it to
     * choose between the login card and the content card.
     */
    private boolean accountLoaded = false;
    /**
     * Account whose data is shown; it is replaced, and its credentials are saved, only after a
     * load for a different key succeeds.
     */
    private com.tf.common.dlg.TagKey deliciousAccount;
    /**
     * Tags of the current post filter, joined by TagUtil; showPosts writes them back into the tag
     * field.
     */
    private String currentTags = "";
    /**
     * When true, choosing the file link in cell mode restores savedText into the display field
     * instead of the address.
     */
    private boolean useSavedText = false;
    private String savedText = "";

    private JPanel deliciousPanel;
    private JTextField loginIdField;
    private JPasswordField loginPasswordField;
    private JButton loginButton;
    private JButton backButton;
    private JButton registerButton;
    private HyperlinkLinkButton userLink;
    private HyperlinkLinkButton refreshButton;
    private HyperlinkLinkButton changeUserLink;
    private JPanel tagsPanel;
    private JPanel postsPanel;
    private JTextField tagField;

    /**
     * Guards buildDocumentTree so the tree is built only once per dialog; a later document vector
     * is stored but not shown.
     */
    boolean treeBuilt = false;
    ActionListener tagClickListener = new com.tf.common.dlg.ActionCommandListener(this);
    ActionListener pageClickListener = new com.tf.common.dlg.TagButtonListener(this);
    /**
     * Polled by loadDelicious between network steps so a cancelled load stops early.
     */
    private boolean loadCancelled = false;
    private static final Color POST_TAG_COLOR = new Color(0x9999ff);
    private ActionListener postClickListener = new com.tf.common.dlg.UrlLinkListener(this);

    /**
     * Recreated on each loadDelicious call and used to sort bundles, posts and each bundle's tag
     * names.
     */
    private com.tf.common.dlg.TagComparator tagComparator;

    /**
     * Constructor
     * @param main owning application
     * @param mode display mode
     */
    public HyperlinkDialog(IMain main, int mode) {
        // A main that is not a Frame must be a Component, since the cast to Component would fail
        // otherwise; the owning frame then comes from SwingUtil.
        super(main, true);
        frame = main instanceof Frame ? (Frame)main : SwingUtil.getFrame((Component)main);
        displayMode = mode;
        initialize();
        updateOkState();
    }

    public HyperlinkDialog(Frame frame, int mode) {
        // Same setup as the IMain constructor, but with the owning frame passed in directly; both
        // end with updateOkState so the OK button matches the initial empty address.
        super(frame,true);
        this.frame = frame;
        displayMode = mode;
        initialize();
        updateOkState();
    }

    protected void createControls() {
        // Load the user interface resources
        String uiPath = "com/tf/common/dlg/resources/TFHyperlinkDialog.ui";
        // The UI layout and its string bundle are loaded through this class's own class loader, so
        // both must be on the same class path as the dialog.
        String resPath = "com.tf.common.dlg.resources.DialogResource";
        ClassLoader classLoader = this.getClass().getClassLoader();
        loadUI(uiPath, resPath, classLoader);

        setResizable(false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Casts each named component to its expected type; a name missing from the UI resource or a
     * component of another type fails here rather than later.
     */
    protected void layoutControls() {
        // Extract the swing controls from the ui resources
        displayField = (JTextField)findComponent("IDC_TXT_DISPLAY_TEXT");
        screenTipButton = (JButton)findComponent("IDC_BTN_SCREEN_TIP");

        linkToPanel = (JPanel)findComponent("IDC_PAN_LINK_TO");
        // The ButtonGroup makes the four link buttons mutually exclusive, which setLinkType relies
        // on when it selects a button model.
        linkButtonGroup = new ButtonGroup();
        existingFileButton = (HyperlinkImageButton)findComponent("IDC_BTN_EXISTING_FILE");
        documentButton = (HyperlinkImageButton)findComponent("IDC_BTN_DOCUMENT");
        emailButton = (HyperlinkImageButton)findComponent("IDC_BTN_EMAIL");
        deliciousButton = (HyperlinkImageButton)findComponent("IDC_BTN_DELICIOUS");
        linkButtonGroup.add(existingFileButton);
        linkButtonGroup.add(documentButton);
        linkButtonGroup.add(emailButton);
        linkButtonGroup.add(deliciousButton);

        existingFilePanel = (JPanel)findComponent("IDC_PAN_EXISTING_FILE");
        addressField = (JTextField)findComponent("IDC_TXT_ADDRESS");
        webButton = (JButton)findComponent("IDC_BTN_WEB");
        fileButton = (JButton)findComponent("IDC_BTN_FILE");

        documentPanel = (JPanel)findComponent("IDC_PAN_DOCUMENT");
        documentScroll = (JScrollPane)findComponent("IDC_SPN_DOCUMENT");
        documentTree = (JTree)findComponent("IDC_TREE_DOCUMENT");

        cellPane = (JPanel)findComponent("IDC_CELL_PANE");
        cellField = (JTextField)findComponent("IDC_HL_CELLTF");

        emailPanel = (JPanel)findComponent("IDC_PAN_EMAIL");
        emailAddressField = (JTextField)findComponent("IDC_TXT_EMAIL_ADDRESS");
        subjectField = (JTextField)findComponent("IDC_TXT_SUBJECT");

        // The del.icio.us fields are bound here as well, so initDeliciousPanel and initDefaults
        // can use them.
        bindDeliciousComponents();

        // The recent-mail list and its label stay in the layout but are always hidden.
        findComponent("IDC_SCP_RECENT_EMAIL").setVisible(false);
        findComponent("IDC_LBL_RECENT_EMAIL").setVisible(false);
    }
    
    /**
     * Looks up the login controls, the user and refresh links, and the tag field of the
     * del.icio.us panel by their resource names.
     */
    private void bindDeliciousComponents() {
        deliciousPanel = (JPanel)findComponent("IDC_PAN_DELICIOUS");

        loginButton = (JButton)findComponent("IDC_DELICIOUS_LOGIN");
        backButton = (JButton)findComponent("IDC_DELICIOUS_BACK");
        registerButton = (JButton)findComponent("IDC_DELICIOUS_REGISTER");

        loginIdField = (JTextField)findComponent("IDC_DELICIOUS_ID");
        loginPasswordField = (JPasswordField)findComponent("IDC_DELICIOUS_PW");

        userLink = (HyperlinkLinkButton) findComponent("IDC_DELICIOUS_USER");
        refreshButton = (HyperlinkLinkButton) findComponent("IDC_DELICIOUS_REFRESH");
        changeUserLink = (HyperlinkLinkButton) findComponent("IDC_DELICIOUS_USER_CHANGE");

        tagField = (JTextField) findComponent("IDC_DELICIOUS_TAGFIELD");
    }


    /**
     * Styles the controls found by layoutControls, so it must run after them; it ends with
     * initDeliciousPanel, which builds the panel's tag and post areas.
     */
    protected void loadData() {
        // Initialize the display text field
        displayField.setBorder(BORDER);
        // Opaque so the line border and background paint fully on the white panels.
        displayField.setOpaque(true);

        // Initialize the link-to button panel
        linkToPanel.setBorder(BORDER);
        // Each link button gets an icon, an empty compound border and the link panel's background,
        // so only the icon shows on that panel.
        existingFileButton.setIcon(IconLoader.loadIcon("/com/tf/common/images/existing_file.png", this.getClass()));
        existingFileButton.setBorder(new CompoundBorder());
        existingFileButton.setBackground(linkToPanel.getBackground());
        existingFileButton.setToolTipText(DialogStrings.getString("IDMS_HL_EXISTING_FILE_TOOLTIP"));

        documentButton.setIcon(IconLoader.loadIcon("/com/tf/common/images/this_document.png", this.getClass()));
        documentButton.setBorder(new CompoundBorder());
        documentButton.setBackground(linkToPanel.getBackground());
        documentButton.setToolTipText(DialogStrings.getString("IDMS_HL_THIS_DOCUMENT_TOOLTIP"));

        emailButton.setIcon(IconLoader.loadIcon("/com/tf/common/images/mail.png", this.getClass()));
        emailButton.setBorder(new CompoundBorder());
        emailButton.setBackground(linkToPanel.getBackground());
        emailButton.setToolTipText(DialogStrings.getString("IDMS_HL_EMAIL_TOOLTIP"));

        deliciousButton.setIcon(IconLoader.loadIcon("/com/tf/common/images/delicious.png", this.getClass()));
        deliciousButton.setBorder(new CompoundBorder());
        deliciousButton.setBackground(linkToPanel.getBackground());
        // The del.icio.us button takes the service name as a fixed tooltip instead of a localized
        // string.
        deliciousButton.setToolTipText("del.icio.us");

        // The address text field
        addressField.setBorder(BORDER);
        addressField.setOpaque(true);
        addressField.setEditable(true);

        // The web button
        webButton.setText("");
        webButton.setToolTipText(DialogStrings.getString("IDMS_HL_WEB_TOOLTIP"));
        // getIcons returns an array of icons; the first one, sized 18 by 18, is used.
        webButton.setIcon(IconLoader.getIcons("/com/tf/common/images/web.gif", this.getClass(), 18, 18)[0]);

        // The file button
        fileButton.setText("");
        fileButton.setToolTipText(DialogStrings.getString("IDMS_HL_FILE_TOOLTIP"));
        // Both buttons show only an icon, because their text is cleared above.
        fileButton.setIcon(IconLoader.getIcons("/com/tf/common/images/file.png", this.getClass(), 18, 18)[0]);

        // The document tree scroll panel
        documentScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        documentScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Scroll bars appear only when the tree outgrows the view.
        documentScroll.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        // Cell field
        cellField.setBorder(BORDER);
        // The sub-panel behind the document tree is white.
        JPanel documentSubPanel = (JPanel)findComponent("IDC_SUBPAN_DOCUMENT");
        documentSubPanel.setBackground(Color.WHITE);

        // Email address text field
        emailAddressField.setBorder(BORDER);
        emailAddressField.setOpaque(true);

        // Subject field
        subjectField.setBorder(BORDER);
        subjectField.setOpaque(true);

        initDeliciousPanel();
    }

    /**
     * Walks the component tree depth first and colours the children before the component itself;
     * for a panel holding a label inside another panel, the label is coloured, then the inner
     * panel, then the outer one.
     */
    private void setBackgroundRecursive(Component comp, Color color) {
        if (comp instanceof Container) {
            Container c = (Container) comp;
            for (int i = 0; i < c.getComponentCount(); i++) {
                setBackgroundRecursive(c.getComponent(i), color);
            }
        }
        comp.setBackground(color);
    }

    private void initDeliciousPanel() {
        // The whole del.icio.us panel turns white first, so the tag panel's grey set later in
        // loadDelicious overrides it only there.
        setBackgroundRecursive(deliciousPanel, Color.WHITE);
        deliciousPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        JLabel label = (JLabel) findComponent("IDC_DELICIOUS_ICON");
        label.setIcon(IconLoader.loadIcon("/com/tf/common/images/delicious_small.png", this.getClass()));
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Two mouse listeners run on the icon: one flashes a brighter icon, the other is a package
        // listener given the dialog.
        label.addMouseListener(new DeliciousIconMouseListener());
        label.addMouseListener(new DelIcioUsOpenListener(this));

        label = (JLabel) findComponent("IDC_DELICIOUS_URL");
        label.setText("del.icio.us / ");

        userLink = (HyperlinkLinkButton) findComponent("IDC_DELICIOUS_USER");
        // The user link starts with a placeholder name and an empty action command; loadDelicious
        // later replaces the text with the loaded account name.
        userLink.setLinkStyle(2);
        userLink.setText("officesuite");
        userLink.setActionCommand("");
        userLink.addActionListener(new com.tf.common.dlg.ActionCommandListener(this));
        
        JLabel slashLabel = (JLabel)findComponent("IDC_DELICIOUS_SLASH");
        slashLabel.setText(" / ");
        
        
        JPanel listPanel = (JPanel)findComponent("IDC_DELICIOUS_LIST");
        listPanel.setLayout(new BorderLayout());
        
        // Resize weight 1 gives all extra width to the left tags pane; the divider starts 150
        // pixels from the left.
        JSplitPane split = new JSplitPane();
        split.setDividerSize(2);
        split.setResizeWeight(1);
        split.setDividerLocation(150);
        split.setContinuousLayout(true);
        
        split.setBorder(BorderFactory.createLineBorder(Color.black));

        listPanel.add(split, BorderLayout.CENTER);

        tagsPanel = new JPanel();
        // The thick border uses the tag background colour, so it blends into the grey tag list.
        tagsPanel.setBorder(BorderFactory.createLineBorder(TAG_BACKGROUND, 3));
        tagsPanel.setLayout(new BoxLayout(tagsPanel, BoxLayout.Y_AXIS));

        JScrollPane scroller = new JScrollPane(tagsPanel);
        scroller.setBorder(null);
        split.setLeftComponent(scroller);
        
        postsPanel = new JPanel();
        postsPanel.setBorder(BorderFactory.createLineBorder(Color.white, 3));
        postsPanel.setLayout(new BoxLayout(postsPanel, BoxLayout.Y_AXIS));

        scroller = new JScrollPane(postsPanel);
        scroller.setBorder(null);
        split.setRightComponent(scroller);

        // A package listener on the tag field's document, registered with the dialog, reacts as
        // the tags are typed.
        tagField.getDocument().addDocumentListener(new com.tf.common.dlg.TextFieldSizeUpdater(this));
        tagField.addActionListener(this);

        changeUserLink.setText(DialogStrings.getString("IDMS_HL_DELICIOUS_CHANGE"));

        // The login message area is read-only, wraps at word boundaries and cannot take focus, so
        // it does not interrupt tab order between the login fields.
        JTextArea area = (JTextArea) findComponent("IDC_DELICIOUS_LOGIN_MSG");
        area.setWrapStyleWord(true);
        area.setLineWrap(true);
        area.setFocusable(false);
        area.setEditable(false);
        area.setFocusTraversalKeysEnabled(false);

        area.setText(DialogStrings.getString("IDMS_HL_DELICIOUS_MSG"));

        // Tab moves from the ID field to the password field.
        loginIdField.setNextFocusableComponent(loginPasswordField);

        // One focus listener instance is shared by both login fields.
        FocusListener listener = new com.tf.common.dlg.DefaultButtonFocusListener(this);
        loginIdField.addFocusListener(listener);
        loginPasswordField.addFocusListener(listener);

        ((JSeparator) findComponent("IDC_DELICIOUS_SEP")).setOrientation(JSeparator.VERTICAL);
        // The separator between the tag field and the refresh link is vertical.
        refreshButton.setText(DialogStrings.getString("IDMS_HL_DELICIOUS_REFRESH"));
    }

    protected void bindListeners() {
        // Set proper GUI state
        documentPanel.setVisible(false);
        // Every alternative panel starts hidden; setLinkType then shows the address panel, since
        // both branches pick LINK_FILE and differ only in whether the cell pane is visible.
        emailPanel.setVisible(false);
        deliciousPanel.setVisible(false);
        if (displayMode == MODE_CELL) { 
            cellPane.setVisible(true);
            setLinkType(LINK_FILE);
        } else {
            cellPane.setVisible(false);
            setLinkType(LINK_FILE);
        }

        // The del.icio.us button depends on an access-control state: 1 shows it, 2 or 4 hides it,
        // and any other state leaves the visibility from the UI resource.
        int aclState = TFAclManager.getInstance().getState("insert/hyperlink/delicious");
        if (aclState == 1) {
            deliciousButton.setVisible(true);
        } else if (aclState == 2 || aclState == 4) {
            deliciousButton.setVisible(false);
        }

        updateTitle();
    }

    protected void initDefaults() {
        // Set the display text listener
        displayField.addKeyListener(new DisplayTextKeyListener());
        // Two key listeners watch the display field: the inner one marks the text as edited on any
        // key press, including navigation keys.
        displayField.addKeyListener(new KeyChangeListener(this));

        // Add listeners for the existing files button group
        existingFileButton.addActionListener(this);
        // The dialog's own actionPerformed dispatches on the event source for every button
        // registered here.
        documentButton.addActionListener(this);
        emailButton.addActionListener(this);
        deliciousButton.addActionListener(this);

        screenTipButton.addActionListener(this);
        // Each address edit re-checks the edited flag and the OK state, and a package listener
        // also syncs the text.
        addressField.getDocument().addDocumentListener(new AddressDocumentListener());
        addressField.getDocument().addDocumentListener(new SyncTextDocumentListener(this));
        webButton.addActionListener(this);
        fileButton.addActionListener(this);

        // Cell address edits re-check the edited flag and are passed to a package listener tied to
        // the tree selection.
        cellField.getDocument().addDocumentListener(new CellDocumentListener());
        cellField.getDocument().addDocumentListener(new TreeSelectionDocumentListener(this));

        // Email links
        emailAddressField.addKeyListener(new com.tf.common.dlg.MailtoKeyListener(this));
        // The e-mail address reacts to key releases and the subject to document changes, so both
        // feed the OK state and edited flag.
        subjectField.getDocument().addDocumentListener(new com.tf.common.dlg.MailtoDocumentListener(this));

        // The login, back, register, change-user, tag-field and refresh controls are all
        // dispatched through actionPerformed by source.
        loginButton.addActionListener(this);
        backButton.addActionListener(this);
        registerButton.addActionListener(this);
        changeUserLink.addActionListener(this);
        tagField.addActionListener(this);
        refreshButton.addActionListener(this);

    }

    /**
     * The title follows editMode, so setEditMode must call this again after the initial call from
     * bindListeners.
     */
    private void updateTitle() {
        if(!editMode) {
            setTitle(DialogStrings.getString("IDMS_HL_TITLE_INSERT"));
        } else {
            setTitle(DialogStrings.getString("IDMS_HL_TITLE_EDIT"));
        }
    }

    /**
     * Sets the display text in the hyperlink dialog
     * @param text desired text display
     */
    public void setDisplayText(String text) {
        // A null text clears the field and makes it editable in every mode; otherwise
        // MODE_SELECTION locks the field to the selection message and the other modes show the
        // text, marking it edited when it is non-empty.
        if(text == null) {
            displayField.setEnabled(true);
            displayField.setEditable(true);
            displayField.setText("");
        } else if(displayMode == MODE_SELECTION) {
            // For start-up initialization, we force the text box to display the default selection string
            displayField.setEnabled(false);
            displayField.setEditable(false);
            displayField.setText(DialogStrings.getString("IDMS_HL_SELECTION_IN_DOCUMENT"));
        } else if(displayMode == MODE_CELL || displayMode == MODE_NONE) {
            // Any non-empty text counts as user text, so later tree or address changes will not
            // overwrite it.
            if(!text.equalsIgnoreCase(""))
                textEdited = true;
            displayField.setEnabled(true);
            displayField.setEditable(true);
            displayField.setText(text);
        }
    }

    /**
     * Sets the display text in the hyperlink dialog
     * @param text desired text display
     * @param useText whether the given text is shown in cell mode
     */
    public void applyDisplayText(String text, boolean useText) {
        // Unlike setDisplayText, MODE_CELL shows the given text only when useText is true, and a
        // non-null text in MODE_NONE leaves the field unchanged.
        if(text == null) {
            displayField.setEnabled(true);
            displayField.setEditable(true);
            displayField.setText("");
        } else if(displayMode == MODE_SELECTION) {
            // For start-up initialization, we force the text box to display the default selection string
            displayField.setEnabled(false);
            displayField.setEditable(false);
            displayField.setText(DialogStrings.getString("IDMS_HL_SELECTION_IN_DOCUMENT"));
        } else if(displayMode == MODE_CELL) {
            if(!useText) {
                displayField.setEnabled(false);
                displayField.setEditable(false);
                displayField.setText(DialogStrings.getString("IDMS_HL_SELECTION_IN_DOCUMENT"));
            } else {
                if(!text.equalsIgnoreCase(""))
                textEdited = true;
                displayField.setEnabled(true);
                displayField.setEditable(true);
                displayField.setText(text);
                // The edited flag is set and then immediately re-checked, so it is cleared again
                // when the text equals what the dialog would derive from the current target.
                resetEditedFlag();
            }
        }
    }

    /**
     * Returns the display text in the hyperlink dialog
     * @return the text display
     */
    public String getDisplayText() {
        return displayField.getText();
    }

    /**
     * Sets the cell address to be set in the Cell field
     * @param text desired cell address
     */
    public void setCellText(String text) {
        // A null address is ignored; a real one replaces the cell field and re-checks the edited
        // flag, since the derived document text includes the cell.
        if(text != null) {
            cellField.setText(text);
            resetEditedFlag();
        }
    }

    /**
     * Returns the cell address in the cell field
     * @return the cell address
     */
    public String getCellText() {
        return cellField.getText();
    }

    /**
     * Sets the screen tip from the edit dialog
     * @param text the screentip
     */
    public void setScreenTip(String text) {
        // A null tip keeps the previous one, so the null a dialog may return on cancel does not
        // erase it.
        if(text != null)
            screenTip = text;
    }

    /**
     * Returns the screen tip from the hyperlink dialog
     * @return the screen tip
     */
    public String getScreenTip() {
        return screenTip;
    }

    /**
     * Sets the URL from a hyperlink in the dialog
     * @param string URL
     */
    public void setAddress(String string) {
        // A null address changes nothing; for LINK_FILE the text goes into the address field, for
        // LINK_EMAIL it is split into address and subject, and for LINK_DOCUMENT nothing is set.
        if (string == null)
            return;
        if (linkType == LINK_FILE)
            addressField.setText(string);
        else if (linkType == LINK_EMAIL) {
            setEmailAddress(string);
            setEmailSubject(string);
        }
        updateOkState();
        resetEditedFlag();
    }

    /**
     * Returns the address in the hyperlink dialog
     * @return the address
     */
    public String getAddress() {
        String address = null;
        if (linkType == LINK_FILE)
            address = addressField.getText();
        else if (linkType == LINK_EMAIL) {
            address = emailAddressField.getText();
            if (subjectField.getText().length() > 0)
                address += "?subject=" + subjectField.getText();
        }
        
        return address;
    }

    private void setEmailAddress(String string) {
        int firstQuestion = string.indexOf('?');
        
        if (firstQuestion < 0) {
            emailAddressField.setText(string);
        } else {
            emailAddressField.setText(string.substring(0, firstQuestion));
        }
    }
    
    private void setEmailSubject(String string) {
        int firstQuestion = string.toLowerCase().indexOf("?subject=");
        
        if (firstQuestion >= 0) {
            subjectField.setText(string.substring(firstQuestion + "?subject=".length()));
        }
    }
    
    /**
     * Returns the selected object in the document tree
     * @return selected user object for node
     */
    public Object getSelectedTreeObject() {
        // A path of length one is just the hidden root, so null is returned for it as well as for
        // no selection.
        Object selected = null;
        TreePath tPath = documentTree.getSelectionPath();
        if(tPath != null) {
            Object[] pathObjects = tPath.getPath();
            if(pathObjects.length > 1) {
                DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)pathObjects[pathObjects.length - 1];
                selected = selectedNode.getUserObject();
            }
        }
        return selected;
    }

    /**
     * Selects the object specified in the document tree
     * @param object the object which exists in the document tree
     */
    public void selectTreeObject(Object object) {
        // Step through all nodes in the tree
        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)documentTree.getModel().getRoot();
        // Visits the tree breadth first and selects the first node whose user object is the same
        // instance, compared with == rather than equals; if none matches, the selection is
        // unchanged.
        Enumeration treeSearch = treeNode.breadthFirstEnumeration();

        // If it is found, then select it
        while(treeSearch.hasMoreElements()) {
            DefaultMutableTreeNode currentTreeNode = (DefaultMutableTreeNode)treeSearch.nextElement();
            if(currentTreeNode.getUserObject() == object) {
                TreeNode[] treePath = currentTreeNode.getPath();
                TreePath tPath = new TreePath(treePath);
                documentTree.setSelectionPath(tPath);
                break;
            }
        }
        resetEditedFlag();
    }
    
    /**
     * Same lookup as getSelectedTreeObject but returns the node itself, or null for no selection
     * or the root.
     */
    private DefaultMutableTreeNode getSelectedTreeNode() {
        DefaultMutableTreeNode selectedNode = null;
        TreePath tPath = documentTree.getSelectionPath();
        if(tPath != null) {
            Object[] pathObjects = tPath.getPath();
            if(pathObjects.length > 1) {
                selectedNode = (DefaultMutableTreeNode)pathObjects[pathObjects.length - 1];
            }
        }
        return selectedNode;
    }

    /**
     * Sets the link type. Valid values are
     * LINK_FILE = a file, document, or email
     * LINK_DOCUMENT = a spreadsheet document
     * LINK_EMAIL = email
     * @param type desired link type
     */
    public void setLinkType(int type) {
        // Selects the matching button and shows its panel through handleLinkChoice; any other
        // value is stored but changes no panel.
        linkType = type;
        
        if (linkType == LINK_FILE) {
            linkButtonGroup.setSelected(existingFileButton.getModel(), true);
            existingFileButton.requestFocusInWindow();
            handleLinkChoice(existingFileButton);
        } else if (linkType == LINK_DOCUMENT) {
            linkButtonGroup.setSelected(documentButton.getModel(), true);
            documentButton.requestFocusInWindow();
            handleLinkChoice(documentButton);
        } else if (linkType == LINK_EMAIL) {
            linkButtonGroup.setSelected(emailButton.getModel(), true);
            emailButton.requestFocusInWindow();
            handleLinkChoice(emailButton);
        }
        resetEditedFlag();
    }

    /**
     * Gets the link type.
     */
    public int getLinkType() {
        return linkType;
    }

    /**
     * Sets the dialog mode edit or insert.
     * @param mode same as parent, true if in edit mode, false if in insert mode
     */
    public void setEditMode(boolean mode) {
        // Updates the title immediately, so it can be called after the dialog is built.
        editMode = mode;
        updateTitle();
    }

    /**
     * Send a reference to the vector containing the workbook/sheet details
     * @param docVector vector containing the details
     */
    public void setDocumentVector(Vector docVector) {
        // A null vector is ignored; a non-null one is stored and triggers buildDocumentTree, which
        // builds the tree only the first time.
        if(docVector != null) {
            documentVector = docVector;
            buildDocumentTree();
        }
    }

    /**
     * Get a reference to the root of the tree
     * @return root of tree
     */
    public DefaultMutableTreeNode getTreeRoot() {
        // Before buildDocumentTree runs, this returns whatever root the UI resource gave the tree.
        return (DefaultMutableTreeNode)documentTree.getModel().getRoot();
    }

    /**
     * Returns the result from the hyperlink dialog, either OK or CANCEL
     * @return integer representing the result
     */
    public int getResult() {
        // Read after the dialog closes to tell OK from Cancel.
        return result;

    }

    /**
     * Resets the edited flag so that if the user switches link type, a new
     * default setting will be shown rather than the user's text
     */
    public void resetEditedFlag() {
        // Don't reset if it's not cell mode
        if (displayMode != MODE_CELL)
            return;

        // If the text matches, return the text edited to false
        String text = displayField.getText();
        // Only cell mode clears the flag: it becomes false when the display text equals the text
        // the current target would produce, for example "Sheet1!A1" for node "Sheet1" with cell
        // "A1", or just "Sheet1" with an empty cell.
        if (linkType == LINK_DOCUMENT) {
            Object selectedTree = getSelectedTreeObject();
            if (selectedTree == null)
                return;
            String cellText = getCellText();
            String prospectedString;
            if(cellText.equalsIgnoreCase(""))
                prospectedString = selectedTree.toString();
            else
                prospectedString = selectedTree.toString() + "!" + cellText;

            if(text.equals(prospectedString))
                textEdited = false;
        } else {
            // getAddress is null for a document link, so this comparison is then always false.
            if (text.equals(getAddress()))
                textEdited = false;
        }
    }

    /**
     * Called when a new tree item is selected
     * @param event
     */
    public void valueChanged(TreeSelectionEvent event) {
        // A null lead path means the selection was cleared, so only the OK state is updated.
        if (event.getNewLeadSelectionPath() == null) {
            updateOkState();
            return;
        }
        
        Object[] treeObjects = event.getNewLeadSelectionPath().getPath();
        if (treeObjects.length > 0)
            updateTextFromNode((DefaultMutableTreeNode)treeObjects[treeObjects.length - 1]);
        // The OK state is re-evaluated after the text update for every selection change.
        updateOkState();
    }

    /**
     * Get the node's user object text and update the display text field
     * @param treeNode
     */
    private void updateTextFromNode(DefaultMutableTreeNode treeNode) {
        // Derives display text from a tree node, only for document links, and only while the
        // display field is editable and not edited by the user.
        if (treeNode == null)
            return;
        if (linkType != LINK_DOCUMENT)
            return;
        
        Object userObject = treeNode.getUserObject();

        // Text in the cell field must be overriden if the user chooses top of tree
        // to avoid confusion, otherwise it appears there is no way to disable the text field
        // to get cell address back to its default state
        if (userObject instanceof CategoryNode) {
            // Choosing a category node disables the cell field; in cell mode the display then
            // falls back to the cell text.
            cellField.setEnabled(false);
            if (displayField.isEditable() && !textEdited) {
                if (displayMode == MODE_SELECTION)
                    displayField.setText("");
                else if (displayMode == MODE_CELL)
                    displayField.setText(cellField.getText());
            }
        } else {
            if (displayMode == MODE_SELECTION) {
                if (displayField.isEditable() && !textEdited)
                    displayField.setText(userObject.toString());
            } else if (displayMode == MODE_CELL) {
                // Only nodes whose parent is the root's first child allow a cell address; their
                // display text becomes "Name!Cell", for example "Sheet1!B2", while nodes under any
                // other parent disable the cell field and show just their name.
                DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)treeNode.getParent();
                if (treeNode.getRoot().getIndex(parentNode) == 0) {
                    if (displayField.isEditable() && !textEdited) {
                        if (cellField.getText().equalsIgnoreCase(""))
                            displayField.setText(userObject.toString());
                        else
                            displayField.setText(userObject.toString() + "!" + cellField.getText());
                    }
                    cellField.setEnabled(true);
                } else {
                    if (displayField.isEditable() && !textEdited)
                        displayField.setText(userObject.toString());
                    cellField.setEnabled(false);
                }
            }
        }
    }

    /**
     * Re-derives the display text for the current link type unless the user has edited it: from
     * the selected node, from the e-mail address, or for files from savedText or the address.
     */
    private void refreshDisplayText() {
        if (displayField.isEditable() && !textEdited) {
            if (linkType == LINK_DOCUMENT)
                updateTextFromNode(getSelectedTreeNode());
            else if (linkType == LINK_EMAIL)
                displayField.setText(getAddress());
            else if (linkType == LINK_FILE) {
                if (useSavedText)
                    displayField.setText(savedText);
                else
                    displayField.setText(getAddress());
            }
        }
    }

    /**
     * This implements the ActionListener interface
     * All events will call this function
     */
    public void actionPerformed(ActionEvent actionevent) {
        // Let OkCanceldialog handle ok and cancel buttons
        super.actionPerformed(actionevent);

        // Link buttons switch panels; the other sources open a page, browse for a file, edit the
        // screen tip, or drive the del.icio.us login and browsing.
        if (actionevent.getSource() == existingFileButton || actionevent.getSource() == documentButton 
                || actionevent.getSource() == emailButton || actionevent.getSource() == deliciousButton)
            handleLinkChoice(actionevent.getSource());
        else if (actionevent.getSource() == webButton)
            openUrl(HOMEPAGE_URL);
        else if (actionevent.getSource() == fileButton)
            browseFile();
        else if (actionevent.getSource() == screenTipButton)
            screenTip = ScreenTipDialog.showDialog(this, screenTip);
        else if (actionevent.getSource() == loginButton)
            loginDelicious();
        else if (actionevent.getSource() == backButton)
            showDeliciousCard(false);
        else if (actionevent.getSource() == changeUserLink)
            showDeliciousCard(true);
        else if (actionevent.getSource() == tagField) {
            // Enter in the tag field filters the posts by the typed tags, split by TagUtil,
            // starting from the first page.
            if (!showPosts(TagUtil.splitTags(tagField.getText()), 0))
                tagField.setText(currentTags);
        } else if (actionevent.getSource() == refreshButton) {
            // Refresh starts a LoadingDialog for the stored account with the same false flag used
            // for saved credentials.
            LoadingDialog loading = new LoadingDialog(this, deliciousAccount, false);
            loading.startLoading();
        }
        else if (actionevent.getSource() == registerButton)
            openUrl(REGISTER_URL);
    }

    /**
     * Shows the panel for the chosen link type and sets linkType; document and e-mail choices
     * request focus through package tasks queued with invokeLater, so the request runs after the
     * current event has finished.
     */
    private void handleLinkChoice(Object source) {
        if (source == existingFileButton) {
            // Show the address panel
            existingFilePanel.setVisible(true);
            documentPanel.setVisible(false);
            emailPanel.setVisible(false);
            deliciousPanel.setVisible(false);
            linkType = LINK_FILE;
            // In cell mode the display text is refreshed immediately, unless the user has edited
            // it.
            SwingUtilities.invokeLater(new com.tf.common.dlg.FocusRequester(this));

            // Refresh the displayed text field if necessary
            if (displayMode == MODE_CELL) {
                refreshDisplayText();
            }

            updateOkState();
        } else if (source == documentButton) {
            // Show the tree
            existingFilePanel.setVisible(false);
            documentPanel.setVisible(true);
            // The tree is built on first use, and an existing selection is applied again.
            buildDocumentTree();
            if (documentTree.getSelectionPath() != null)
                documentTree.setSelectionPath(documentTree.getSelectionPath());
            emailPanel.setVisible(false);
            linkType = LINK_DOCUMENT;

            SwingUtilities.invokeLater(new com.tf.common.dlg.InitialFocusTask(this));
            updateOkState();
        } else if (source == emailButton) {
            // Show the email panel
            existingFilePanel.setVisible(false);
            documentPanel.setVisible(false);
            emailPanel.setVisible(true);
            linkType = LINK_EMAIL;

            SwingUtilities.invokeLater(new com.tf.common.dlg.DefaultFieldFocusTask(this));

            // Refresh the displayed text field if necessary
            if (displayMode == MODE_CELL) {
                refreshDisplayText();
            }
            updateOkState();
        } else if (source == deliciousButton) {
            // Without a current account, saved credentials are used only when exactly two
            // non-empty strings come back; anything else goes straight to the login card.
            if (deliciousAccount == null) {
                AppletManager applet = AppletManager.getInstance();

                String[] loginData = applet.loadCredentials(DELICIOUS_NAME);
                if (loginData != null && loginData.length == 2 &&
                        loginData[0] != null && loginData[1] != null &&
                        loginData[0].length() > 0 && loginData[1].length() > 0) {
                    com.tf.common.dlg.TagKey key = new com.tf.common.dlg.TagKey(loginData[0], loginData[1]);

                    LoadingDialog loading = new LoadingDialog(this, key, false);
                    loading.startLoading();
                } else
                    showDeliciousCard(false);
            } else {
                // A loaded account shows its content at once; a known but unloaded account is
                // loaded first.
                if (accountLoaded)
                    showDeliciousCard(false);
                else {
                    LoadingDialog loading = new LoadingDialog(this, deliciousAccount, false);
                    loading.startLoading();
                }
            }
            
            // Runs for every del.icio.us outcome, so the display text follows the address panel
            // that showDeliciousCard leaves showing.
            if (displayMode == MODE_CELL) {
                refreshDisplayText();
            }
        }
    }

    /**
     * OK is enabled for a non-empty file address, a selected non-root node whose user object is
     * not a CategoryNode, or a non-empty e-mail address; every other state disables it.
     */
    private void updateOkState() {
        // Enable/Disable the ok button
        boolean enabled = false;
        if (linkType == LINK_FILE) {
            if (addressField.getText().length() > 0)
                enabled = true;
        } else if (linkType == LINK_DOCUMENT) {
            TreePath tPath = documentTree.getSelectionPath();
            if (tPath != null && tPath.getPath() != null) {
                Object[] treePath = tPath.getPath();
                if (treePath.length > 1) {
                    DefaultMutableTreeNode selectedNode
                        = (DefaultMutableTreeNode)treePath[treePath.length - 1];
                    if (!(selectedNode.getUserObject() instanceof CategoryNode))
                        enabled = true;
                }
            }
        } else if (linkType == LINK_EMAIL) {
            if (emailAddressField.getText().length() > 0)
                enabled = true;
        }
        okButton.setEnabled(enabled);
    }

    /**
     * Processes a document vector into a JTree of the workbook/sheet/range
     */
    private void buildDocumentTree() {
        // Does nothing without a document vector or once the tree has been built, so a second
        // vector never replaces the first tree.
        if(documentVector == null)
            return;
        if(treeBuilt)
            return;
        treeBuilt = true;

        // Initialize a new root
        DefaultMutableTreeNode newRoot = new DefaultMutableTreeNode("TempRoot");

        // Build the tree
        DefaultMutableTreeNode builtRoot = buildTree(newRoot, documentVector);

        //Display it.
        documentTree.setCellRenderer(new NoIconTreeCellRenderer());
        // Icons are hidden and only single selection is allowed, so getSelectedTreeObject always
        // refers to one node.
        documentTree.setModel(new DefaultTreeModel(builtRoot));
        documentTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        documentTree.expandPath(new TreePath(builtRoot));
        // Expands the root and every first-level node that has children, so second-level entries
        // are visible without clicking.
        for (int i = 0; i < builtRoot.getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)builtRoot.getChildAt(i);
            if (!child.isLeaf())
                documentTree.expandPath(new TreePath(new Object[] {builtRoot, child}));
        }

        // We only want the handle to dissapear
        documentTree.setRootVisible(false);
        documentTree.setShowsRootHandles(true);

        // Add the listeners
        documentTree.addTreeSelectionListener(this);
        // The dialog listens for selection changes, and a package listener receives mouse clicks
        // on the tree.
        documentTree.addMouseListener(new com.tf.common.dlg.TreeDoubleClickListener(this));
    }

    /**
     * Process the vector into a tree
     * @param rootNode
     * @param targetVector
     * @return the built root of the tree
     */
    private DefaultMutableTreeNode buildTree(DefaultMutableTreeNode rootNode, Vector targetVector) {
        // A plain element becomes a child of rootNode, and a nested Vector becomes children of the
        // element just before it; for example ["Book", ["Sheet1", "Sheet2"], "Notes"] gives Book
        // with two sheets, plus Notes. A nested Vector must follow a plain element, since
        // previousNode is null before one exists.
        DefaultMutableTreeNode previousNode = null;
        DefaultMutableTreeNode childNode;
        for(int i = 0; i < targetVector.size(); i++) {
            if(targetVector.get(i) instanceof Vector) {
                buildTree(previousNode, (Vector)targetVector.get(i));
                continue;
            } else {
                childNode = new DefaultMutableTreeNode(targetVector.get(i));
                rootNode.add(childNode);
                previousNode = childNode;
            }
        }
        return rootNode;
    }

    /**
     * Both handlers record the result before disposing, so getResult is valid once the dialog has
     * closed.
     */
    protected void onCancel() {
        result = RESULT_CANCEL;
        dispose();
    }

    protected void onOk() {
        result = RESULT_OK;
        dispose();
    }

    /**
     * Any failure to open the browser is only printed, and the dialog stays as it was.
     */
    private void openUrl(String url) {
        try {
            TFSystemUtil.openBrowser(url);
        } catch(Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The file filters follow the display mode, with one string table per mode; the chooser starts
     * in the default directory.
     */
    private void browseFile() {
        IFileDialog fileChooser = FileDialogFactory.createFileDialog(frame,
                DialogStrings.getString("IDMS_HL_LINK_TO_FILE"), 0);
        fileChooser.setDirectory(DirectoryUtil.getDefaultDirectory());
        if(displayMode == MODE_SELECTION)
            fileChooser.setFilters(DialogStrings.getStringTable("ID_WRITE_OPEN_FILTER"), 1);
        else if(displayMode == MODE_CELL)
            fileChooser.setFilters(DialogStrings.getStringTable("ID_CALC_OPEN_FILTER"), 1);
        else if(displayMode == MODE_NONE)
            fileChooser.setFilters(DialogStrings.getStringTable("ID_SHOW_OPEN_FILTER"), 1);

        fileChooser.setVisible(true);
        // The address is set only for selected option 0 with both a directory and a file;
        // otherwise the address field keeps its text.
        if( (fileChooser.getSelectedOption() == 0)
                && (fileChooser.getDirectory() != null) && (fileChooser.getFile() != null) ) {
            String path = fileChooser.getDirectory();
            // A separator is added only when missing, so "/home/u" and "a.doc" give
            // "/home/u/a.doc", and "/home/u/" gives the same.
            if(! fileChooser.getDirectory().endsWith(File.separator))
                path += File.separator;
            addressField.setText(path + fileChooser.getFile());
        }
        addressField.requestFocus();
    }

    /**
     * Fetches the account, then rebuilds the tag and post panels. Each network step is followed by
     * a loadCancelled check, so a cancel returns false without touching the cached bundles, tags
     * and posts. Progress goes 0 to 4 in the order last-update, bundles, tags, posts, stored.
     * Not synchronized on the dialog: AWT locks the same object, and the wait for the event
     * thread at the end would deadlock with it.
     */
    private boolean loadDelicious(LoadingDialog progressDialog, com.tf.common.dlg.TagKey key) 
            throws Throwable {
        // Must be called off the event dispatch thread, because it ends with
        // SwingUtilities.invokeAndWait, which throws when called on that thread.
        progressDialog.setProgress(0);
        // The service address is a setting, so a run can point the client at another server.
        String endpoint = System.getProperty("tf.delicious.api", DeliciousConstants.API_ENDPOINT);
        Delicious delicious = new Delicious(key.account, key.password, endpoint);
        // This date is compared below with the stored lastUpdate to decide whether the lists must
        // be fetched again.
        Date recentDate = delicious.getLastUpdate();
        // The client reports a service it cannot reach by returning no date.
        if (recentDate == null)
            throw new UnknownHostException(endpoint);
        
        if (loadCancelled)
            return false;
        
        // The network lists are skipped only when the key equals the current account, the date
        // matches the previous load, and all three caches exist.
        boolean updated = true;
        if (key.equals(deliciousAccount) && lastUpdate != null 
                && recentDate.equals(lastUpdate) && bundles != null 
                && tags != null && posts != null)
            updated = false;
        
        if (updated) {
            progressDialog.setProgress(1);
            bundles = delicious.getBundles().toArray();
            
            if (loadCancelled)
                return false;
        
            progressDialog.setProgress(2);
            List loadedTags = delicious.getTags();
            
            if (loadCancelled)
                return false;
            
            progressDialog.setProgress(3);
            Object[] loadedPosts = delicious.getAllPosts().toArray();
            
            if (loadCancelled)
                return false;
            
            progressDialog.setProgress(4);
            // Tags and posts are replaced together, only after the last cancel check has passed.
            tags = loadedTags;
            posts = loadedPosts;
        }
        
        // The copy starts with every tag and loses each tag listed in a bundle, so it ends up
        // holding only tags that belong to no bundle.
        List unbundledTags = new ArrayList(tags);
        
        tagComparator = new com.tf.common.dlg.TagComparator();
        // Bundles, posts and each bundle's tag names are sorted in place by TagComparator: names
        // ignoring case, posts newest first.
        Arrays.sort(bundles, tagComparator);
        // The tag panel is rebuilt from scratch: each bundle gets a toggle followed by one link
        // per tag, labelled with the tag name and its count, such as "java (12)".
        Arrays.sort(posts, tagComparator);
        tagsPanel.removeAll();
        
        for (int i = 0; i < bundles.length; i++) {
            Bundle bundle = (Bundle) bundles[i];
            ToggleLinkButton toggle = new ToggleLinkButton(this, bundle.getName());
            tagsPanel.add(toggle);
            
            String[] bundleTags = bundle.getTagsAsArray();
            // Bundle tag names are sorted and looked up in the full tag list; a name with no
            // matching tag gets no button.
            Arrays.sort(bundleTags, tagComparator);
            
            for (int j = 0; j < bundleTags.length; j++) {
                Tag tag = TagUtil.findTag(tags, bundleTags[j]);
                if (tag == null)
                    continue;
                
                HyperlinkLinkButton button = new HyperlinkLinkButton(
                        tag.getTag() + " (" + tag.getCount() + ")");
                button.setLinkStyle(2);
                button.setActionCommand(tag.getTag());
                button.addActionListener(tagClickListener);
                tagsPanel.add(button);
                toggle.addDependentButton(button);
                
                // A tag listed in two bundles appears under both, and removing it a second time
                // leaves the list unchanged.
                unbundledTags.remove(tag);
            }
        }
        
        // The extra group appears only when some tags belong to no bundle.
        if (unbundledTags.size() > 0) {
            ToggleLinkButton toggle = new ToggleLinkButton(this, "unbundled tags");
            tagsPanel.add(toggle);
            
            for (int i = 0; i < unbundledTags.size(); i++) {
                Tag tag = (Tag) unbundledTags.get(i);
                HyperlinkLinkButton button = new HyperlinkLinkButton(
                        tag.getTag() + " (" + tag.getCount() + ")");
                button.setLinkStyle(2);
                button.setActionCommand(tag.getTag());
                button.addActionListener(tagClickListener);
                tagsPanel.add(button);
                toggle.addDependentButton(button);
            }
        }
        
        tagsPanel.setOpaque(true);
        tagsPanel.setBackground(TAG_BACKGROUND);
        tagsPanel.revalidate();
        tagsPanel.invalidate();
        tagsPanel.repaint();
        
        // The post list is redrawn with no tag filter, starting at the first page.
        showPosts(null, 0);
        // Credentials are saved and the account switched only for a key that differs from the
        // current account.
        if (!key.equals(deliciousAccount)) {
            AppletManager applet = AppletManager.getInstance();
            applet.saveCredentials(DELICIOUS_NAME, key.account, key.password);
            deliciousAccount = key;
        }
        
        HyperlinkLinkButton userLink = (HyperlinkLinkButton) findComponent("IDC_DELICIOUS_USER");
        userLink.setText(deliciousAccount.account);
        
        // The date and the loaded flag are set last, after the panels have been rebuilt.
        lastUpdate = recentDate;
        accountLoaded = true;
        
        SwingUtilities.invokeAndWait(new com.tf.common.dlg.ResetLoginStateTask(this));
        return true;
    }

    /**
     * Filters the posts by the tags, rebuilds the posts panel for one page and writes the joined
     * tags back into the tag field.
     */
    private boolean showPosts(String[] tagArray, int page) {
    
        Post[] filteredPosts = TagUtil.filterPosts(posts, tagArray);
        postsPanel.removeAll();
        buildPagination(filteredPosts, page, tagArray);
        if (filteredPosts.length == 0) {
            JLabel label = new JLabel(DialogStrings.getString("IDMS_HL_DELICIOUS_NO_ITEMS"));
            postsPanel.add(label);
        } else {
            // Page 2 starts at post 10 and shows posts 10 to 14, or fewer on the last page.
            int start = page * POSTS_PER_PAGE;
            for (int i = 0; i < POSTS_PER_PAGE && (start + i) < filteredPosts.length; i++)
                addPost(filteredPosts[start + i]);
        }

        buildPagination(filteredPosts, page, tagArray);
        postsPanel.invalidate();
        postsPanel.revalidate();
        postsPanel.repaint();
        postsPanel.setOpaque(true);
        postsPanel.setBackground(Color.WHITE);

        // A null tag array is joined by TagUtil and written back into the tag field.
        currentTags = TagUtil.joinTags(tagArray);
        JTextField tagField = (JTextField) findComponent("IDC_DELICIOUS_TAGFIELD");
        tagField.setText(currentTags);
        return true;
    }

    /**
     * Adds the bar only when there is more than one page, showing page links in groups of
     * ITEMS_PER_PAGE with arrows to the neighbouring groups and a combo box for any page.
     */
    private void buildPagination(Post[] posts, int page, String[] tagArray) {
        // For example 60 posts give 12 pages, and 23 posts give 5 pages.
        int pages = (int) Math.ceil(posts.length / (double) POSTS_PER_PAGE);
        
        if (pages <= 1)
            return;
        
        // With 12 pages there are 3 groups; page 7 is in group 1, which lists pages 5 to 9, shown
        // as 6 to 10.
        int pageGroups = (int) Math.ceil(pages / (double) ITEMS_PER_PAGE);
        int currentGroup = page / ITEMS_PER_PAGE;
        
        Box paginationBox = new Box(BoxLayout.X_AXIS);
        if (currentGroup > 0) {
            HyperlinkLinkButton previousButton = new HyperlinkLinkButton("<<");
            previousButton.putClientProperty("DELICIOUS_TAG", tagArray);
            // "<<" jumps to the last page of the previous group, page 4 for group 1, and ">>" to
            // the first page of the next group, page 10.
            previousButton.putClientProperty("DELICIOUS_PAGE", new Integer(ITEMS_PER_PAGE * currentGroup - 1));
            previousButton.setLinkStyle(2);
            previousButton.addActionListener(pageClickListener);
            paginationBox.add(previousButton);
        }
        
        for (int i = ITEMS_PER_PAGE * currentGroup;
                i < (ITEMS_PER_PAGE * currentGroup + ITEMS_PER_PAGE) && i < pages; i++) {
            // The current page is a plain label in brackets, such as " [8] ", and the others are
            // links carrying the tag filter and page index.
            if (i == page) {
                JLabel label = new JLabel(" [" + (i + 1) + "] ");
                paginationBox.add(label);
            } else {
                HyperlinkLinkButton link = new HyperlinkLinkButton(" " + (i + 1) + " ");
                link.putClientProperty("DELICIOUS_TAG", tagArray);
                link.putClientProperty("DELICIOUS_PAGE", new Integer(i));
                link.setLinkStyle(2);
                link.addActionListener(pageClickListener);
                paginationBox.add(link);
            }
        }
        
        // The next arrow appears only before the last group.
        if (currentGroup < pageGroups - 1) {
            HyperlinkLinkButton nextButton = new HyperlinkLinkButton(">>");
            nextButton.putClientProperty("DELICIOUS_TAG", tagArray);
            nextButton.putClientProperty("DELICIOUS_PAGE", new Integer(ITEMS_PER_PAGE * (currentGroup + 1)));
            nextButton.setLinkStyle(2);
            nextButton.addActionListener(pageClickListener);
            paginationBox.add(nextButton);
        }
        
        // The combo box lists every page numbered from 1, with the current page preselected; a
        // package listener tied to the same tags handles selection.
        JComboBox combo = new JComboBox();
        
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (int i = 0; i < pages; i++) {
            model.addElement(new Integer(i + 1));
        }
        combo.setModel(model);
        combo.setSelectedIndex(page);
        combo.addItemListener(
                new com.tf.common.dlg.ComboSelectionListener(this, tagArray, combo));
        
        // The width comes from the printed page count, so 12 pages leave room for two digits plus
        // 30 pixels.
        int width = getGraphics().getFontMetrics().stringWidth(pages + "");
        Dimension size = new Dimension(width + 30, 20);
        combo.setPreferredSize(size);
        combo.setMaximumSize(size);
        
        paginationBox.add(Box.createRigidArea(new Dimension(20, 10)));
        paginationBox.add(combo);
        
        JLabel label = new JLabel(" / " + pages);
        paginationBox.add(label);
        
        postsPanel.add(paginationBox);
        postsPanel.add(Box.createRigidArea(new Dimension(10, 15)));
        
    }
    
    /**
     * Each post takes up to four rows: a title link carrying its URL, an optional extended
     * description, a row of tag links ending with the post's date text, and a 10-pixel gap.
     */
    private void addPost(Post post) {
        Box titleBox = new Box(BoxLayout.X_AXIS);
        HyperlinkLinkButton button = new HyperlinkLinkButton(post.getDescription());
        button.setLinkStyle(2);
        button.putClientProperty("DELICIOUS_URL", post.getHref());
        button.addActionListener(postClickListener);
        titleBox.add(button);
        postsPanel.add(titleBox);
        
        // The extended description is shown only when it is non-empty.
        if (post.getExtended() != null && post.getExtended().length() > 0) {
            JLabel label = new JLabel(post.getExtended());
            postsPanel.add(label);
        }
        
        Box tagsBox = new Box(BoxLayout.X_AXIS);
        // Tags are split on spaces, and each tag link filters the posts by that tag when clicked.
        String[] tags = post.getTagsAsArray(" ");
        tagsBox.add(new JLabel("to "));
        for (int j = 0; j < tags.length; j++) {
            HyperlinkLinkButton tagButton = new HyperlinkLinkButton(
                    tags[j] + " ");
            tagButton.setLinkStyle(2);
            tagButton.setLinkColor(POST_TAG_COLOR);
            tagButton.setActionCommand(tags[j]);
            tagButton.addActionListener(tagClickListener);
            tagsBox.add(tagButton);
        }
        tagsBox.add(new JLabel(" ..." + DeliciousUtils.getDeliciousDate(post.getTimeAsDate())));
        postsPanel.add(tagsBox);
        
        postsPanel.add(Box.createVerticalStrut(10));
            
    }

    /**
     * Checks for an empty ID first and then an empty password; each failure shows an error and
     * puts focus on the field to fix, and success starts a LoadingDialog with the true flag.
     */
    private void loginDelicious() {
        String id = loginIdField.getText();
        String pw = loginPasswordField.getText();
        
        if (id.length() == 0) {
            MessageBox.showMessage(this,
                        DialogStrings.getString("IDMS_HL_DELICIOUS_LOGIN_ERROR_ID"), 
                        DialogStrings.getString("IDMS_HL_DELICIOUS_LOGIN_ERROR"), 
                        JOptionPane.ERROR_MESSAGE);
            loginIdField.requestFocus();
            return;
        }
        
        if (pw.length() == 0) {
            MessageBox.showMessage(this,
                        DialogStrings.getString("IDMS_HL_DELICIOUS_LOGIN_ERROR_PW"), 
                        DialogStrings.getString("IDMS_HL_DELICIOUS_LOGIN_ERROR"), 
                        JOptionPane.ERROR_MESSAGE);
            loginPasswordField.requestFocus();
            return;
        }

        com.tf.common.dlg.TagKey key = new com.tf.common.dlg.TagKey(id, pw);
        LoadingDialog loading = new LoadingDialog(this, key, true);
        loading.startLoading();
    }

    /**
     * Shows the del.icio.us panel next to the address panel and sets linkType to LINK_FILE, so the
     * OK state follows the address field.
     */
    private void showDeliciousCard(boolean showLogin) {
        existingFilePanel.setVisible(true);
        documentPanel.setVisible(false);
        emailPanel.setVisible(false);
        deliciousPanel.setVisible(true);
        linkType = LINK_FILE;
        updateOkState();
        
        // The login card, named "1", shows when there is no account, when login is requested, or
        // when the account has not loaded; otherwise the content card "0" shows.
        if (deliciousAccount == null || showLogin || !accountLoaded) {
            JPanel card = (JPanel) findComponent("IDC_DELICIOUS_CARD");
            ((CardLayout) card.getLayout()).show(card, "1");
            // Back is enabled only when a loaded account exists to return to.
            if (deliciousAccount == null || !accountLoaded)
                backButton.setEnabled(false);
            else
                backButton.setEnabled(true);
            
            userLink.setVisible(false);
            JLabel label = (JLabel) findComponent("IDC_DELICIOUS_SLASH");
            label.setText(" login");
            tagField.setVisible(false);
            changeUserLink.setVisible(false);
            JSeparator separator = (JSeparator) findComponent("IDC_DELICIOUS_SEP");
            separator.setVisible(false);
            refreshButton.setVisible(false);
            loginIdField.requestFocus();
            
            // A known account prefills its name and clears the password.
            if (deliciousAccount != null) {
                loginIdField.setText(deliciousAccount.account);
                loginPasswordField.setText("");
            }
        } else {
            JPanel card = (JPanel) findComponent("IDC_DELICIOUS_CARD");
            ((CardLayout) card.getLayout()).show(card, "0");
            
            // The content card shows the user link, the tag field with focus, the change-user
            // link, the separator and refresh.
            userLink.setVisible(true);
            JLabel label = (JLabel) findComponent("IDC_DELICIOUS_SLASH");
            label.setText(" / ");
            tagField.setVisible(true);
            tagField.requestFocus();
            changeUserLink.setVisible(true);
            JSeparator separator = (JSeparator) findComponent("IDC_DELICIOUS_SEP");
            separator.setVisible(true);
            refreshButton.setVisible(true);
        }
    }

    /**
     * Flashes a brighter icon for 50 milliseconds on a click.
     */
    private class DeliciousIconMouseListener extends MouseAdapter {
        public void mouseClicked(MouseEvent arg0) {
            JLabel label = (JLabel) findComponent("IDC_DELICIOUS_ICON");
            label.setIcon(IconLoader.loadIcon("/com/tf/common/images/delicious_small_bright.png", HyperlinkDialog.class));
            // paintImmediately is needed because the sleep blocks the event thread, so a queued
            // repaint would never show the bright icon.
            label.paintImmediately(label.getBounds());
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
            label.setIcon(IconLoader.loadIcon("/com/tf/common/images/delicious_small.png", HyperlinkDialog.class));
            label.paintImmediately(label.getBounds());
        }
    }

    private class DisplayTextKeyListener extends KeyAdapter {
        public void keyPressed(KeyEvent keyevent) {
            // Any key press, even an arrow key, marks the display text as edited.
            textEdited = true;
        }
    }

    private class DefaultButtonFocusListener implements FocusListener {

        public void focusGained(FocusEvent arg0) {
            // Focus in a login field makes Enter press the login button.
            getRootPane().setDefaultButton(loginButton);
        }

        public void focusLost(FocusEvent arg0) {
        }

    }

    private class FocusRequester implements Runnable {
        public void run() {
            // Puts focus on the address field.
            addressField.requestFocusInWindow();
        }
    }

    private class TextFieldSizeUpdater implements DocumentListener {
        public void changedUpdate(DocumentEvent arg0) {
            resizeTextField();
        }
        public void insertUpdate(DocumentEvent arg0) {
            resizeTextField();
        }
        public void removeUpdate(DocumentEvent arg0) {
            resizeTextField();
        }
        private void resizeTextField() {
            // The tag field grows with its text but never shrinks below 100 pixels, and each
            // change also records the text in savedText.
            int width = tagField.getGraphics().getFontMetrics().stringWidth(tagField.getText());
            if (width < 100)
                width = 100;
            tagField.setPreferredSize(new Dimension(width, tagField.getPreferredSize().height));
            tagField.revalidate();
            savedText = tagField.getText();
        }
    }

    private class InitialFocusTask implements Runnable {
        public void run() {
            // Focuses the tree, re-checks the edited flag for document links, and for file links
            // with useSavedText re-derives the text from the selected node.
            documentTree.requestFocusInWindow();
            if (linkType == LINK_DOCUMENT)
                resetEditedFlag();
            if (linkType == LINK_FILE && useSavedText)
                updateTextFromNode(getSelectedTreeNode());
        }
    }

    private class CellDocumentListener implements DocumentListener {
        public void changedUpdate(DocumentEvent arg0) {
            // Every change to the cell field re-checks the edited flag.
            resetEditedFlag();
        }
        public void insertUpdate(DocumentEvent arg0) {
            resetEditedFlag();
        }
        public void removeUpdate(DocumentEvent arg0) {
            resetEditedFlag();
        }
    }

    private class AddressDocumentListener implements DocumentListener {
        public void changedUpdate(DocumentEvent arg0) {
            // Every address change re-checks the edited flag and the OK state.
            resetEditedFlag();
            updateOkState();
        }
        public void insertUpdate(DocumentEvent arg0) {
            resetEditedFlag();
            updateOkState();
        }
        public void removeUpdate(DocumentEvent arg0) {
            resetEditedFlag();
            updateOkState();
        }
    }

    private class TreeDoubleClickListener extends MouseAdapter {
        /**
         * Hands each click to a package listener created for the dialog.
         */
        public void mouseClicked(MouseEvent event) {
            // Only a double click on a document node confirms, as the package's listener decides.
            new com.tf.common.dlg.TreeDoubleClickListener(HyperlinkDialog.this).mouseClicked(event);
        }
    }

    private class MailtoKeyListener extends KeyAdapter {
        /**
         * Each key release in the e-mail field clears the subject after updating the flag and the
         * OK state.
         */
        public void keyReleased(KeyEvent event) {
            resetEditedFlag();
            updateOkState();
            subjectField.setText("");
        }
    }

    private class MailtoDocumentListener implements DocumentListener {
        /**
         * Subject changes re-check the edited flag and the OK state.
         */
        public void changedUpdate(DocumentEvent arg0) {
            resetEditedFlag();
            updateOkState();
        }
        public void insertUpdate(DocumentEvent arg0) {
            resetEditedFlag();
            updateOkState();
        }
        public void removeUpdate(DocumentEvent arg0) {
            resetEditedFlag();
            updateOkState();
        }
    }

    private class ResetLoginStateTask implements Runnable {
        /**
         * Clears the login fields, enables Back, and makes OK the default button again.
         */
        public void run() {
            loginIdField.setText("");
            loginPasswordField.setText("");
            backButton.setEnabled(true);
            getRootPane().setDefaultButton(okButton);
        }
    }

    /**
     * Holds an account name and password. A null argument keeps the field's default value.
     */
    class TagKey {
        String account = "officesuite";
        String password = "officesuite";
        
        public TagKey(String account, String password) {
            if (account != null)
                this.account = account;
            if (password != null)
                this.password = password;
        }
    }

    private class DefaultFieldFocusTask implements Runnable {
        /**
         * Selects any existing address text before focusing the field, so typing replaces it.
         */
        public void run() {
            if (addressField.getText().length() > 0)
                addressField.selectAll();

            addressField.requestFocusInWindow();
        }
    }

    private class ComboSelectionListener implements ItemListener {
        private String[] tagArray;
        private JComboBox combo;
        
        public ComboSelectionListener(String[] tagArray, JComboBox combo) {
            this.tagArray = tagArray;
            this.combo = combo;
        }

        /**
         * Shows the page at the combo box's selected index for the stored tags.
         */
        public void itemStateChanged(ItemEvent arg0) {
            showPosts(tagArray, combo.getSelectedIndex());
        }
    }

    private class ActionCommandListener implements ActionListener {
        public void actionPerformed(ActionEvent arg0) {
            if (arg0.getSource() instanceof HyperlinkLinkButton) {
                HyperlinkLinkButton selected = (HyperlinkLinkButton) arg0.getSource();
                String actionCommand = selected.getActionCommand();

                // Buttons with no action command are ignored; otherwise the command is split into
                // tags and shown from the first page.
                if (actionCommand == null || actionCommand.length() == 0)
                    return;
                showPosts(TagUtil.splitTags(actionCommand), 0);
            }
        }
    }

    private class UrlLinkListener implements ActionListener {
        public void actionPerformed(ActionEvent arg0) {
            if (arg0.getSource() instanceof HyperlinkLinkButton) {
                HyperlinkLinkButton selected = (HyperlinkLinkButton) arg0.getSource();
                String url = (String) selected.getClientProperty("DELICIOUS_URL");
                // Buttons without a stored URL are ignored.
                if (url == null)
                    return;

                openUrl(url);
            }
        }
    }

    private class TagButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent arg0) {
            if (arg0.getSource() instanceof HyperlinkLinkButton) {
                HyperlinkLinkButton selected = (HyperlinkLinkButton) arg0.getSource();
                String[] tagArray = (String[]) selected.getClientProperty("DELICIOUS_TAG");
                Integer page = (Integer) selected.getClientProperty("DELICIOUS_PAGE");
                // Both the tag array and the page must be present, or the click is ignored.
                if (tagArray == null || page == null)
                    return;

                showPosts(tagArray, page.intValue());
            }
        }
    }

    private class TagComparator implements Comparator {
        public int compare(Object objectA, Object objectB) {
            String nameA;
            String nameB;
            
            // Each side is reduced to its name: a Tag's name, a String itself, a Bundle's name, or
            // otherwise a Post's description.
            if (objectA instanceof Tag)
                nameA = ((Tag) objectA).getTag();
            else if (objectA instanceof String)
                nameA = (String) objectA;
            else if (objectA instanceof Bundle)
                nameA = ((Bundle) objectA).getName();
            else
                nameA = ((Post) objectA).getDescription();

            if (objectB instanceof Tag)
                nameB = ((Tag) objectB).getTag();
            else if (objectB instanceof String)
                nameB = (String) objectB;
            else if (objectB instanceof Bundle)
                nameB = ((Bundle) objectB).getName();
            else
                nameB = ((Post) objectB).getDescription();

            // Compares in lower case, so "apple" sorts before "Banana".
            return nameA.toLowerCase().compareTo(nameB.toLowerCase());
        }
    }

    /**
     * Package-private static accessors expose the dialog's private fields and methods to other
     * classes in the package, which receive the dialog as an argument.
     */
    static JTextField getAddressField(HyperlinkDialog dialog)
    {
        return dialog.addressField;
    }

    static JTextField getCellField(HyperlinkDialog dialog)
    {
        return dialog.cellField;
    }

    static JTextField getDisplayField(HyperlinkDialog dialog)
    {
        return dialog.displayField;
    }

    static int getDisplayMode(HyperlinkDialog dialog)
    {
        return dialog.displayMode;
    }

    static JTree getDocumentTree(HyperlinkDialog dialog)
    {
        return dialog.documentTree;
    }

    static JTextField getEmailField(HyperlinkDialog dialog)
    {
        return dialog.emailAddressField;
    }

    static Component getFocusTarget(HyperlinkDialog dialog)
    {
        // The focus target is the address field, the same field getAddressField returns.
        return dialog.addressField;
    }

    static JButton getLoginButton(HyperlinkDialog dialog)
    {
        return dialog.loginButton;
    }

    static JTextField getSubjectField(HyperlinkDialog dialog)
    {
        return dialog.subjectField;
    }

    static JTextField getTagField(HyperlinkDialog dialog)
    {
        return dialog.tagField;
    }

    static boolean isTextEdited(HyperlinkDialog dialog)
    {
        return dialog.textEdited;
    }

    static void setTextEdited(HyperlinkDialog dialog, boolean edited)
    {
        // Setting this to true stops the automatic display-text refreshes until resetEditedFlag
        // clears it.
        dialog.textEdited = edited;
    }

    static void setUseSavedText(HyperlinkDialog dialog, boolean use)
    {
        dialog.useSavedText = use;
    }

    static void setSavedText(HyperlinkDialog dialog, String text)
    {
        dialog.savedText = text;
    }

    static void setLoadCancelled(HyperlinkDialog dialog, boolean cancelled)
    {
        // Setting this flag makes a running loadDelicious return false at its next cancel check.
        dialog.loadCancelled = cancelled;
    }

    static void setAccountLoaded(HyperlinkDialog dialog, boolean loaded)
    {
        dialog.accountLoaded = loaded;
    }

    static void setDeliciousAccount(HyperlinkDialog dialog, com.tf.common.dlg.TagKey account)
    {
        dialog.deliciousAccount = account;
    }

    static boolean loadDeliciousFor(HyperlinkDialog dialog, LoadingDialog progressDialog, com.tf.common.dlg.TagKey key) throws Throwable
    {
        // Same precondition as loadDelicious: it must be called off the event dispatch thread.
        return dialog.loadDelicious(progressDialog, key);
    }

    static void showDeliciousCardFor(HyperlinkDialog dialog, boolean showLogin)
    {
        dialog.showDeliciousCard(showLogin);
    }

    static boolean showPostsFor(HyperlinkDialog dialog, String[] tagArray, int page)
    {
        // Page numbers start at 0, and the tag array may be null.
        return dialog.showPosts(tagArray, page);
    }

    static void updateOkStateFor(HyperlinkDialog dialog)
    {
        dialog.updateOkState();
    }

    static void refreshDisplayTextFor(HyperlinkDialog dialog)
    {
        dialog.refreshDisplayText();
    }

    static void invokeOpenUrl(HyperlinkDialog dialog, String url)
    {
        dialog.openUrl(url);
    }

    static Component findComponentFor(HyperlinkDialog dialog, String name)
    {
        // Looks up a component by its resource name, as the dialog does internally.
        return dialog.findComponent(name);
    }
}
