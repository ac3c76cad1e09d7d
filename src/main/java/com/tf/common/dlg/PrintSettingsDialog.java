package com.tf.common.dlg;

import com.tf.common.abs.BaseDialog;
import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IFileDialog;
import com.tf.common.control.print.TFPsCVPageRangesPane;
import com.tf.common.control.print.TFPsCVPrinterPane;
import com.tf.common.control.print.TFPsCVPropertiesPane;
import com.tf.common.control.print.TFPsCopiesPane;
import com.tf.common.util.WindowUtils;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * This class is an implementation of a print settings dialog
 * including a printer selection section.
 */
public class PrintSettingsDialog extends BaseDialog
                                         implements ActionListener {
    /**
     * Holds the most recent dialog; the button handlers hide this instance rather than this, so
     * only the latest dialog gets hidden.
     */
    private static PrintSettingsDialog instance = null;

    private JButton printButton;
    private JButton cancelButton;

    private boolean confirmed;
    private String outputPath;
    /**
     * Static and kept across dialogs, so the printer chosen last is used by the next dialog and by
     * defaultSettings.
     */
    private static String lastPrinter = null;

    private TFPsCVPrinterPane printerPane;
    private TFPsCVPageRangesPane pageRangesPane;
    private TFPsCopiesPane copiesPane;
    private TFPsCVPropertiesPane propertiesPane;

    /**
     * Constructor.
     * It sets my layout.
     * And It sets the default value for each component.
     *
     * @param prtName   printer name
     * @param strArray  printer list
     */
    private PrintSettingsDialog(Frame window, String prtName, java.util.Vector strArray) {
        // initComponents must follow loadUI, because findComponent looks up ids that the
        // layout defines.
        super(window, true);

        loadUI("com/tf/common/dlg/resources/TFPsCalcDialog.ui","com.tf.common.dlg.resources.TFDlgsResource",getClass().getClassLoader());
        initComponents();

        // The prtName argument only counts the first time; after one confirmation the remembered
        // printer wins.
        if (lastPrinter == null)
            lastPrinter = prtName;

        populate(lastPrinter, strArray);
    }

    /**
     * Find any necessary panes for later reference.
     */
    private void initComponents()
    {
        printerPane = (TFPsCVPrinterPane)findComponent("IDC_DLG_PRINT_PRINTERPANE");
        pageRangesPane = (TFPsCVPageRangesPane)findComponent("IDC_DLG_PRINT_PAGERANGESPANE");
        copiesPane = (TFPsCopiesPane)findComponent("IDC_DLG_PRINT_COPIESPANE");
        propertiesPane = (TFPsCVPropertiesPane)findComponent("IDC_DLG_PRINT_PROPERTIES");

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
     * @param str           printer name
     * @param strArray      printer list
     */
    private void populate(String str, java.util.Vector strArray) {
        printerPane.setPrinters(str, strArray);
        pageRangesPane.initDefaults();
        copiesPane.initDefaults();
        propertiesPane.initDefaults();
    }

    public void addNotify() {
        super.addNotify();

        // Placed when the peer is made, so the parent's bounds are known.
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
    public static PrintSettingsDialog showDialog(Frame window, String printerName, java.util.Vector strArray) {
        instance = new PrintSettingsDialog(window, printerName, strArray);
        instance.pack();

        // With no parent, the dialog is put at a fixed screen position.
        if (window == null)
            instance.setLocation(100,100);

        // show blocks while the modal dialog is open, so the returned dialog already holds the
        // user's choice.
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
     */
    public HashMap getSettings() {
        // Each pane adds its own keys; a later pane overwrites an equal key from an earlier one.
        HashMap hashMap = new HashMap();

        printerPane.fillSettings(hashMap);
        pageRangesPane.fillSettings(hashMap);
        copiesPane.fillSettings(hashMap);
        propertiesPane.fillSettings(hashMap);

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
    public static HashMap defaultSettings(String prtName) {
        // Gives settings without showing the dialog, using the remembered printer if there is one.
        HashMap hashMap = new HashMap();

        if (lastPrinter == null)
            hashMap.put("printer", prtName);
        else
            hashMap.put("printer", lastPrinter);

        hashMap.put("tofile", new Boolean(false));
        hashMap.put("range_type", "All");
        hashMap.put("copies", new Integer(1));
        hashMap.put("collate", new Boolean(true));
        hashMap.put("color", new Boolean(false));
        hashMap.put("paper", "ISO A4");
        hashMap.put("target", "RANGE");

        return hashMap;
    }

    /**
     * Return true or false, depending if the user has confirmed the dialog.
     */
    public boolean isConfirmed() {
        return confirmed;
    }
}
