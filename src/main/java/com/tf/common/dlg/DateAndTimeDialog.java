package com.tf.common.dlg;

import com.tf.com.IMain;
import com.tf.common.control.TFCheckBox;
import com.tf.common.i18n.LocaleManager;
import com.tf.common.i18n.LocaleUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

/**
 * A dialog to display the date formats
 * of a specific language and calendar
 */
public class DateAndTimeDialog extends OkCancelDialog implements ItemListener {

	private static final long serialVersionUID = 7493222171926377230L;

	// modes
	/** Mode is full, display All fields i.e Update, Fulldate check boxes, 
	 * Language, CalendarType and Format fields */
	public static final int MODE_FULL = 0;
	/** Mode is partial, display Update check box, 
	 * Language, CalendarType and Format fields */
	public static final int MODE_PARTIAL = 1;
	/** Mode is minimal, display only Update check box 
	 * and Format fields */
	public static final int MODE_MINIMAL = 2;
	
	// instance vars
	/** The mode the dialog is shown */
	private int mode;
	/** The language selected/shown  */
	private JComboBox languageComboBox;
	/** The calendar type selected/shown  */
	private JComboBox calendarTypeComboBox;
	/** The formats possible for the selected language and calendar type */
	private JList formatList;
	/** The Full Width check box */
	private TFCheckBox fullWidthCheckBox;
	/** The Update Date and time check box */
	private TFCheckBox updateCheckBox;
	
	// constants
	/** Represent the action when accepted */
	public static final int RESULT_ACCEPT  = 0;
	/** Represent the action when cancelled */
	public static final int RESULT_CANCEL  = 1;
	
	/** Default it is Cancel */
	private int result = RESULT_CANCEL;
	
	/** Border used for the list and combo box of dialog */
	private static final LineBorder lineBorder  = new LineBorder(new Color(0x7f9db9));
	/** Border used for list of dialog */
	private static final CompoundBorder listBorder = new CompoundBorder();
	
	/** The locale for which to show a list of formats */
	private Locale locale;
	/** The frame for which the dialog would be shown */
	private Frame frame;
	/** A helper class for handling formats corresponding to languages and calendar type
	 */
	private DateTypeComboSupport formatHelper;
	
	/**
	 * Constructor, called by the static showDialog(...)
	 * 
	 * @param frame The parent for which the dialog would be diplayed
	 * @param isModal The modality of the dialog
	 * @param locale The locale for which the list of formats would be displayed
	 * @param mode The mode with which the dialog should be displayed
	 */
	public DateAndTimeDialog(Frame frame, boolean isModal, Locale locale, int mode) {
		// The frame is kept so that addNotify can center the dialog on it.
		super(frame, isModal);
		this.frame = frame;
		this.locale = locale;
		this.mode = mode;
		this.formatHelper = new DateTypeComboSupport(mode);
		
		// initialize the dialog
		initialize();
	}	
	
	/** Constructor, called by the static showDialog(...)
	 * 
	 * @param imain The com main instance of the application
	 * @param isModal The modality of the dialog
	 * @param locale The locale for which the list of formats would be displayed
	 * @param mode The mode with which the dialog should be displayed
	 */
	public DateAndTimeDialog(IMain imain, boolean isModal, Locale locale, int mode) {
		// No frame is set here, so addNotify centers this dialog with a null parent.
		super(imain, isModal);
		this.locale = locale;
		this.mode = mode;
		this.formatHelper = new DateTypeComboSupport(mode);
		
		// initialize the dialog
		initialize();
	}	
	
	/**
	 * static method to instantiate a date and time dialog with a frame
	 * and show it
	 * 
	 * @param frame The parent for which the dialog would be diplayed
	 * @param mode The mode with which the dialog should be displayed
	 * 
	 * @return A reference to the displayed DateAndTimeDialog, the same can be used for
	 * extracting the values of the DateAndTimeDialog
	 */
	public static DateAndTimeDialog showDialog(final Frame frame, int mode) {
		// get the default locale
		Locale locale = LocaleManager.getLocale();
		// show the dialog
		return showDialog(frame, locale, mode);
	}
	
	/**
	 * static method to instantiate a date and time dialog with the
	 * application main instance and show it
	 * 
	 * @param main The com main instance of the application
	 * @param mode The mode with which the dialog should be displayed
	 * 
	 * @return A reference to the displayed DateAndTimeDialog, the same can be used for
	 * extracting the values of the DateAndTimeDialog
	 */
	public static DateAndTimeDialog showDialog(final IMain main, int mode) {
		// get the default locale
		Locale locale = LocaleManager.getLocale();
		// show the dialog
		DateAndTimeDialog dateAndTimeDialog = new DateAndTimeDialog(main, true, locale, mode);
		// The dialog is modal, so this call blocks until the dialog is closed; the returned object
		// is then only read for its result and selections.
		dateAndTimeDialog.display();
		return dateAndTimeDialog;
	}
	
	
	/**
	 * static method to instantiate a date and time dialog with a frame 
	 * and a locale and show it
	 * 
	 * @param parent The parent for which the dialog would be diplayed
	 * @param locale The locale for which the list of formats would be displayed
	 * @param mode The mode with which the dialog should be displayed
	 * 
	 * @return A reference to the displayed DateAndTimeDialog, the same can be used
	 * extracting the values of the DateAndTimeDialog
	 */
	public static DateAndTimeDialog showDialog(Frame parent, Locale locale, int mode) {
		// create the dialog
		DateAndTimeDialog dtDialog = new DateAndTimeDialog(parent, true, locale, mode);
		// display the dialog
		dtDialog.display();
		
		// The caller must check getResult before reading the selection, because cancel and the
		// close box also return here.
		return dtDialog;
	}
	
	/**
	 * private method to display the date and time dialog
	 */
	private void display() {
		// This is reached only after the constructor's initialize() has built and configured the
		// controls.
		this.setVisible(true);
	}
	
	/**
	 * This method is implemented to create and/or initialize 
	 * the controls of this dialog
	 */
	protected void createControls() {
		// load the ui
		loadUI("com/tf/common/dlg/resources/TFDateAndTimeDialog.ui", "com.tf.common.dlg.resources.DialogResource", getClass().getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$
		// set default operation
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
	
	/**
	 * This method is implemented to look up the controls of this dialog
	 */
	protected void layoutControls(){
		// get the update check box
        updateCheckBox = (TFCheckBox) findComponent("IDC_CHK_UPDATE"); //$NON-NLS-1$
        
        // get the full width check box
        fullWidthCheckBox = (TFCheckBox) findComponent("IDC_CHK_FULL_WIDTH"); //$NON-NLS-1$
        
        // get the language combo box
        languageComboBox = (JComboBox) findComponent("IDC_CMB_LANGUAGE"); //$NON-NLS-1$
        
        // get the calendar type combo box
        calendarTypeComboBox = (JComboBox) findComponent("IDC_CMB_CALENDAR_TYPE"); //$NON-NLS-1$
        
        // get the list of formats
        formatList = (JList) findComponent("IDC_LST_FORMATS"); //$NON-NLS-1$
	}
	
	/**
	 * This method is implemented to configure the controls of this dialog
	 */
	protected void loadData(){
		// configure the language combo
		configureLanguageCombo();
        
        // configure the calendar type combo 
		configureCalendarCombo();
		
		// configure the format list
		configureFormatList();
		
		// hide the extra button which acts as a place holder for adding more buttons
		hideDefaultButton();
		
		// check for minimal mode
		if(mode == MODE_MINIMAL) {
			// hide the label for the calendar type combo box
			findComponent("IDC_LBL_CALENDAR_TYPE").setVisible(false); //$NON-NLS-1$
			// hide the language combo
			languageComboBox.setVisible(false);
			// hide the langauge label
			findComponent("IDC_LBL_LANGUAGE").setVisible(false); //$NON-NLS-1$
			// hide the calendar type box
			calendarTypeComboBox.setVisible(false);
			// hide the full date check box
			fullWidthCheckBox.setVisible(false);
		}
	}
	
	/**
	 * This method is implemented to select the initial language
	 * and load its formats
	 */
	protected void bindListeners(){
		// create the language id
		LanguageId langId = new LanguageId(com.tf.common.i18n.LanguageIdUtils.toLanguageId(locale));
		
		// set selected item in the combo box
		languageComboBox.setSelectedItem(langId);
		
		// get the formats for this language id
		refreshFormats();
		
		// update the format combo
		formatHelper.updateFormatCombo(formatList, languageComboBox, calendarTypeComboBox);
	}
	
	/**
	 * This method is implemented to add the necessary listeners and/or affect the defaults of the 
	 * dialog/components like keyboard mappings etc.
	 */
	protected void initDefaults(){
		// The item listener on updateCheckBox is added only in MODE_FULL, so
		// updateFullWidthVisibility never runs in the other modes.
		if(mode == MODE_FULL) {
			// update the check box
			updateCheckBox.addItemListener(this);
			
			// update the full width control
			fullWidthCheckBox.addItemListener(this);
		}
		// add the item listener to language combo box
		languageComboBox.addItemListener(this);
		
		// add the item listener to calendar type combo box
		calendarTypeComboBox.addItemListener(this);
		
		// add the mouse listener to the format list
		formatList.addMouseListener(new FormatListMouseListener(this));
	}
	
	/**
	 * method to hide an extra default button and making it a place holder for other buttons
	 */
	private void hideDefaultButton() {
		findComponent("IDC_BTN_DEFAULT").setVisible(false); //$NON-NLS-1$
	}
	
	/**
	 * method to configure his date format lists which would
	 * contain date and time formats
	 */
	private void configureFormatList() {
		// get the scroll pane for this list
        JScrollPane jsp = (JScrollPane) findComponent("IDC_SCP_FORMATS"); //$NON-NLS-1$
        // set the border
        jsp.setBorder(lineBorder);
        // set the vertical scroll policy of the jscrollpane
        jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // set the horizontal scroll policy of the jscrollpane
        jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        // set the selection mode of the list to single selection
		formatList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // set the border for the list
		formatList.setBorder(listBorder);
	}
	
	/**
	 * method to configure the language combo box
	 */
	private void configureLanguageCombo() {
		// set the border
		languageComboBox.setBorder(lineBorder);
        // set the number of items to be shown
		languageComboBox.setMaximumRowCount(6);
		// create and set the model
		languageComboBox.setModel(new DefaultComboBoxModel(DateTypeTableGregorian.getLocaleIds()));
	}
	
	/**
	 * mehtod t configure the calendar combo box
	 */
	private void configureCalendarCombo() {
        // The calendar combo gets no model here; refreshFormats fills it through formatHelper when
        // a language is selected.
        calendarTypeComboBox.setBorder(lineBorder);
        
        // set the number of items to be shown
        calendarTypeComboBox.setMaximumRowCount(4);
	}
	
	/**
	 * Centering is done here, after the native peer exists and the size is known; doing it earlier
	 * would place the dialog from a zero size.
	 */
	@Override
    public void addNotify(){
		// call super
		super.addNotify();
		
		// center the dialog
		com.tf.common.util.WindowUtils.placeRelativeTo(this, frame);
	}
	
	/**
	 * called when ever the item selected changes in the combo box
	 */
	public void itemStateChanged(ItemEvent ie) {
		// Combo boxes fire an ItemEvent for both the deselect and the select of one change, so
		// these refreshes can run twice for one user action.
		if(ie.getSource() == languageComboBox) {
			// update the formats
			refreshFormats();
		} else if(ie.getSource() == calendarTypeComboBox) {
			// update the format combo
			formatHelper.updateFormatCombo(formatList, 
											   languageComboBox,
											   calendarTypeComboBox);
		} else if(ie.getSource() == updateCheckBox) {
			// update the full width 
			updateFullWidthVisibility();
		} 
	}

	// actions
	/**
	 * The action initiated when accepted
	 */
	protected void onOk() {
		//update the result 
		result = RESULT_ACCEPT;
		
		// dispose the dialog
		dispose();
	}
	
	/**
	 * The action initiated when cancelled
	 */
	protected void onCancel() {
		//update the result 
		result = RESULT_CANCEL;

		// dispose the dialog
		dispose();
	}
	
	/**
	 * helper function to update the full width check box
	 */
	private void updateFullWidthVisibility() {
		// check whether full width support is available for the selected locale
		if(LocaleUtils.isFullWidthSupported(com.tf.common.i18n.LanguageIdUtils.toLocale(((LanguageId)languageComboBox.getSelectedItem()).getLanguageId()))) {
			// if for the selected locale user is not changing the format just
			// we need to set the visibility of the full width check box
			fullWidthCheckBox.setVisible(!updateCheckBox .isSelected());
		}
	}
	
	/**
	 * private helper method to get the available formats 
	 * for the selected language and calendar type
	 */
	private void refreshFormats() {
		
		// set the format in the format list
		formatHelper.updateDateTypeCombos(formatList, 
				languageComboBox, calendarTypeComboBox, (JComponent)findComponent("IDC_LBL_CALENDAR_TYPE")); //$NON-NLS-1$
		
		// Only MODE_FULL switches the full width box; in MODE_MINIMAL loadData has already hidden
		// it for good.
		if(mode == MODE_FULL) {
			// check whether full width support is available for the selected locale
			if(LocaleUtils.isFullWidthSupported(com.tf.common.i18n.LanguageIdUtils.toLocale(((LanguageId)languageComboBox.getSelectedItem()).getLanguageId()))) {
				// As in updateFullWidthVisibility, the box stays hidden while the update box is
				// ticked.
				fullWidthCheckBox.setVisible(!updateCheckBox.isSelected());
			} else {
				fullWidthCheckBox.setVisible(false);
			}
		}
	}
	
	// getters
	/**
	 * getter for the result
	 * 
	 * @return the result
	 */
	public int getResult() {
		// This stays RESULT_CANCEL unless onOk ran, so closing through the window decoration
		// counts as a cancel.
		return result;
	}
	
	/**
	 * getter for whether update check box is 
	 * selected
	 * 
	 * @return <code>true</code> if update selected, <code>false</code> otherwise
	 */
	public boolean isUpdateSelected() {
		// This can still be read after dispose, because the dialog object keeps its controls.
		return updateCheckBox.isSelected();
	}
	
	/**
	 * getter for whether full width check box is 
	 * selected
	 * 
	 * @return <code>true</code> if full width selected, <code>false</code> otherwise
	 */
	public boolean isFullWidthSelected() {
		return fullWidthCheckBox.isSelected();
	}
	
	/**
	 * getter for the format that is currently being
	 * selected in the list
	 * 
	 * @return the pattern of the format selected
	 */
	public String getSelectedPattern() {
		
		// This throws a NullPointerException when no format is selected, so check getSelectedIndex
		// for -1 first.
		return ((FormattedDate)formatList.getSelectedValue()).getFormat();
	}
	
	/**
	 * getter for the text of the format that is currently being
	 * selected in the list.
	 * note - this method is to get the text of the format 
	 * 
	 * @return the text of the format selected
	 */
	public String getSelectedFormatText() {
		
		// This gives the text shown in the list, while getSelectedPattern gives the pattern behind
		// it.
		return ((FormattedDate)formatList.getSelectedValue()).toString();
	}
	
	/**
	 * getter for the currently selected locale
	 * 
	 * @return the selected locale
	 */
	public Locale getSelectedLocale() {
		
		// The locale is taken from the language combo, so it can differ from the locale passed to
		// the constructor.
		return formatHelper.getLocale(languageComboBox);
	}
	
	/**
	 * getter for the currently selected index
	 * 
	 * @return the selected index
	 */
	public int getSelectedIndex() {
		
		// This returns -1 when nothing is selected.
		return formatList.getSelectedIndex();
	}
}
