package com.tf.common.dlg;

import com.tf.common.abs.BaseDialog;
import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IFileDialog;
import com.tf.common.control.print.TFPsCVPrinterPane;
import com.tf.common.control.print.TFPsCopiesPane;
import com.tf.common.control.print.TFPsHandoutsPane;
import com.tf.common.control.print.TFPsShowPageRangesPane;
import com.tf.common.control.print.TFPsShowPropertiesPane;
import com.tf.common.control.print.TFPsWhatPane;
import com.tf.common.util.WindowUtils;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/**
 * This class is an implementation of a print settings dialog
 * including a printer selection section.
 *
 */
public class PrintShowDialog extends BaseDialog
                                         implements ActionListener {
    /**
     * Holds the most recent dialog; the handlers hide this instance rather than this.
     */
    private static PrintShowDialog instance = null;

    private JButton printButton;
    private JButton cancelButton;
    private JCheckBox pageNumberCheck;

    private boolean confirmed;
    private String outputPath;
    /**
     * Static and kept across dialogs, so the last printer confirmed is preselected next time and
     * used in defaultSettings.
     */
    private static String lastPrinter = null;

    private TFPsCVPrinterPane printerPane;
    private TFPsShowPageRangesPane pageRangesPane;
    private TFPsCopiesPane copiesPane;
    private TFPsShowPropertiesPane propertiesPane;
    private TFPsWhatPane whatPane;
    private TFPsHandoutsPane handoutsPane;


    /**
     * Constructor.
     * It sets my layout.
     * And It sets the default value for each component.
     *
     * @param prtName   printer name
     * @param strArray  printer list
     */
    private PrintShowDialog(Frame window, String prtName, java.util.Vector strArray, boolean handoutsEnabled, int pageCount, int minPageIndex) {
        super(window, true);

        loadUI("com/tf/common/dlg/resources/TFPsShowDialog.ui","com.tf.common.dlg.resources.TFDlgsResource",getClass().getClassLoader());

        // Set before initComponents here, which changes nothing, since populate reads it only
        // after both steps.
        if (lastPrinter == null)
            lastPrinter = prtName;

        initComponents();
        populate(lastPrinter, strArray, handoutsEnabled, pageCount, minPageIndex);
    }

    /**
     * Find any necessary panes for later reference.
     *
     */
    private void initComponents()
    {
        printerPane = (TFPsCVPrinterPane)findComponent("IDC_DLG_PRINT_PRINTERPANE");
        pageRangesPane = (TFPsShowPageRangesPane)findComponent("IDC_DLG_PRINT_PAGERANGESPANE");
        copiesPane = (TFPsCopiesPane)findComponent("IDC_DLG_PRINT_COPIESPANE");
        propertiesPane = (TFPsShowPropertiesPane)findComponent("IDC_DLG_PRINT_PROPERTIES");
        whatPane = (TFPsWhatPane)findComponent("IDC_DLG_PRINT_PRINTWHATPANE");
        handoutsPane = (TFPsHandoutsPane)findComponent("IDC_DLG_PRINT_HANDOUTSPANE");
        pageNumberCheck = (JCheckBox)findComponent("IDC_DLG_PRINT_NUMBER_CHECK");

        printButton = (JButton)findComponent("IDC_DLG_PRINT_PRINT_BTN");
        printButton.setActionCommand("PRINT");
        printButton.addActionListener(this);

        cancelButton = (JButton)findComponent("IDC_DLG_PRINT_CANCEL_BTN");
        cancelButton.setActionCommand("CANCEL");
        cancelButton.addActionListener(this);
    }

    /**
     * Set values from the string array of printers.
     *
     * @param printerName   printer name
     * @param strArray      printer list
     */
    private void populate(String printerName, java.util.Vector strArray, boolean handoutsEnabled, int pageCount, int minPageIndex) {
        // Availability is set before the handout defaults are filled in below.
        handoutsPane.setHandoutsAvailable(handoutsEnabled);
        printerPane.setPrinters(printerName, strArray);
        // pageCount and minPageIndex decide the range the page-range pane starts with.
        pageRangesPane.setPageRange(pageCount, minPageIndex);
        copiesPane.initDefaults();
        propertiesPane.initValues();
        // The what pane gets this dialog, so its choices can act on the dialog, for example
        // through setHandoutsEnabled.
        whatPane.setOwnerDialog(this);
        whatPane.initDefaults();
        handoutsPane.initDefaults();
        handoutsPane.initValues();
        // Page numbering is on by default, matching "page_num" in defaultSettings.
        pageNumberCheck.setSelected(true);
    }

    public void addNotify() {
        super.addNotify();

        WindowUtils.placeRelativeTo(this, getParent());
    }

    /**
     * Show the dialog's interface and allows to the user to interact
     * with it.
     *
     * @param window        the parent of this dialog
     * @param printerName   printer name
     * @param strArray      printer list
     * @return the dialog
     */
    public static PrintShowDialog showDialog(Frame window, String printerName, java.util.Vector strArray, boolean handoutsEnabled, int pageCount, int minPageIndex) {
        instance = new PrintShowDialog(window, printerName, strArray, handoutsEnabled, pageCount, minPageIndex);
        instance.pack();
        // With no null-parent fallback here, placement depends only on addNotify.
        instance.show();

        return instance;
    }

    /**
     * Handles events from buttons.
     *
     * @param e the event
     */
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

        if (cmd.equals("PRINT")) {
            confirmed = true;
            // Remembered before the file prompt, so it is kept even if the file choice is
            // cancelled later.
            lastPrinter = printerPane.getPrinterName();

            if (printerPane.isPrintToFile()) {
                saveToFile();
            }
            else {
                try {
                    pageRangesPane.validateRanges();
                    instance.setVisible(false);
                } catch (NumberFormatException nfe) {
                    JOptionPane.showMessageDialog(this, getResourceString("IDS_DLG_PRINT_RANGE_ERROR"), getResourceString("IDS_DLG_PRINT_TITLE"), 
                                                        JOptionPane.WARNING_MESSAGE);
                }
            }
        }
        else if (cmd.equals("CANCEL")) {
            confirmed = false;
            instance.setVisible(false);
        }
    }

    /**
     * If it's needed to save print output as a PostScript file,
     * this method creates a save dialog. When user selects a file
     * to save, it assigns path.
     *
     */
    private void saveToFile() {
    	IFileDialog saveDialog = FileDialogFactory.createFileDialog(this, getResourceString("IDS_DLG_PRINT_PRINTTOFILE_LABLE"), 1);
        String[][] filters = { {getResourceString("IDS_DLG_PRINT_PRINTER_FILE"), "ps"}, {getResourceString("IDS_DLG_PRINT_ALL_FILE"), "*"} };
        saveDialog.setFilters(filters, 0);

        try {
            // Bad ranges throw before the file prompt, so the dialog stays open with a warning.
            pageRangesPane.validateRanges();
            saveDialog.setVisible(true);

            String file = saveDialog.getFile();
            // Built before the null check; a cancelled prompt gives a path ending in "null" that
            // is then cleared below.
            outputPath = saveDialog.getDirectory() + file;

            // A cancelled file choice turns the confirmation into a cancel but still closes the
            // dialog.
            if (file == null) {
                confirmed = false;
                outputPath = null;
            }

            instance.setVisible(false);
        } catch (NumberFormatException nfe) {
            JOptionPane.showMessageDialog(this, getResourceString("IDS_DLG_PRINT_RANGE_ERROR"),getResourceString("IDS_DLG_PRINT_TITLE"), 
                                                JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Return a hash map with the print settings' names and its values.
     *
     */
    public HashMap getSettings() {
        // The panes fill the map in order, and a later pane overwrites an equal key.
        HashMap hashMap = new HashMap();

        printerPane.fillSettings(hashMap);
        pageRangesPane.fillSettings(hashMap);
        copiesPane.fillSettings(hashMap);
        propertiesPane.fillSettings(hashMap);
        whatPane.fillSettings(hashMap);
        handoutsPane.fillSettings(hashMap);
        // Added after the panes, so this value replaces any "page_num" that a pane put in. A box
        // that handouts have disabled gives false.
        hashMap.put("page_num", new Boolean(pageNumberCheck.isSelected() && pageNumberCheck.isEnabled()));
        // "path" is present only when a print-to-file target was chosen.
        if (outputPath != null)
            hashMap.put("path", outputPath);

        return hashMap;
    }

    /**
     * Return a hash map with the print settings' default names and its values.
     *
     * @param prtName   the default printer name
     */
    public static HashMap defaultSettings(String prtName, int pageCount) {
        // Gives settings without showing the dialog; the range covers every page, e.g. pageCount
        // 12 gives "1-12".
        HashMap hashMap = new HashMap();

        if (lastPrinter == null)
            hashMap.put("printer", prtName);
        else
            hashMap.put("printer", lastPrinter);

        hashMap.put("tofile", new Boolean(false));
        hashMap.put("range_type", "All");
        // With pageCount 0 or less this gives a range such as "1-0".
        hashMap.put("ranges", "1-" + pageCount);
        hashMap.put("copies", new Integer(1));
        hashMap.put("collate", new Boolean(true));
        hashMap.put("color", new Boolean(false));
        hashMap.put("paper", "ISO A4");

        hashMap.put("what", new Integer(0));
        hashMap.put("page_num", new Boolean(true));

        return hashMap;
    }

    /**
     * Return true or false, depending if the user has confirmed the dialog.
     *
     */
    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Handouts and page numbering are exclusive: turning one on turns the other off.
     */
    public void setHandoutsEnabled(boolean flag)
    {
        handoutsPane.setEnabled(flag);
        pageNumberCheck.setEnabled(!flag);
    }
}
