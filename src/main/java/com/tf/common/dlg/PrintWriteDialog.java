package com.tf.common.dlg;

import com.tf.common.abs.BaseDialog;
import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IFileDialog;
import com.tf.common.control.print.TFPsCopiesPane;
import com.tf.common.control.print.TFPsDuplexPane;
import com.tf.common.control.print.TFPsPageRangesPane;
import com.tf.common.control.print.TFPsPrinterPane;
import com.tf.common.control.print.TFPsPropertiesPane;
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
 *
 */
public class PrintWriteDialog extends BaseDialog implements ActionListener
{
    /**
     * Holds the most recent dialog; the handlers hide this instance rather than this.
     */
    private static PrintWriteDialog instance = null;

    private JButton printButton;
    private JButton cancelButton;

    private boolean confirmed;
    private String outputPath;
    /**
     * Static and kept across dialogs, so the last printer confirmed is preselected next time.
     */
    private static String lastPrinter = null;

    private TFPsPrinterPane printerPane;
    private TFPsPageRangesPane pageRangesPane;
    private TFPsCopiesPane copiesPane;
    private TFPsPropertiesPane propertiesPane;
    private TFPsDuplexPane duplexPane;


    /**
     * Constructor.
     * It sets my layout.
     * And It sets the default value for each component.
     *
     * @param prtName   printer name
     * @param strArray  printer list
     */
    private PrintWriteDialog(Frame window, String prtName, java.util.Vector strArray)
    {
        super(window, true);

        loadUI("com/tf/common/dlg/resources/TFPsWriteDialog.ui","com.tf.common.dlg.resources.TFDlgsResource",getClass().getClassLoader());

        initComponents();

        if (lastPrinter == null)
            lastPrinter = prtName;

        populate(lastPrinter, strArray);
    }

    /**
     * Find any necessary panes for later reference.
     *
     */
    private void initComponents()
    {
        printerPane = (TFPsPrinterPane)findComponent("IDC_DLG_PRINT_PRINTERPANE");
        pageRangesPane = (TFPsPageRangesPane)findComponent("IDC_DLG_PRINT_PAGERANGESPANE");
        copiesPane = (TFPsCopiesPane)findComponent("IDC_DLG_PRINT_COPIESPANE");
        propertiesPane = (TFPsPropertiesPane)findComponent("IDC_DLG_PRINT_PROPERTIES");
        duplexPane = (TFPsDuplexPane)findComponent("IDC_DLG_PRINT_DUPLEXPANE");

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
    private void populate(String printerName, java.util.Vector strArray)
    {
        // The owner is set before setPrinters, so a change of printer can reach the dialog, for
        // example through setDuplexEnabled.
        printerPane.setOwnerDialog(this);
        printerPane.setPrinters(printerName, strArray);
        pageRangesPane.initValues();
        copiesPane.initDefaults();
        propertiesPane.initValues();
        duplexPane.initDefaults();
        // Duplex starts disabled until setDuplexEnabled turns it on.
        duplexPane.setEnabled(false);
    }

    public void addNotify()
    {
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
    public static PrintWriteDialog showDialog(Frame window, String printerName, java.util.Vector strArray)
    {
        instance = new PrintWriteDialog(window, printerName, strArray);
        instance.pack();

        // With no parent, the dialog is put at a fixed screen position.
        if (window == null)
            instance.setLocation(100,100);

        instance.show();

        return instance;
    }

    /**
     * Handles events from buttons.
     *
     * @param e the event
     */
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();

        if (cmd.equals("PRINT")) {
            confirmed = true;
            // Remembered before the ranges are checked, so it is kept even when the ranges are
            // rejected.
            lastPrinter = printerPane.getPrinterName();

            if (printerPane.isPrintToFile()) {
                saveToFile();
            }
            else {
                try {
                    // Bad ranges throw here, so the dialog stays open and shows a warning instead
                    // of closing.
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
            JOptionPane.showMessageDialog(this, getResourceString("IDS_DLG_PRINT_RANGE_ERROR"), getResourceString("IDS_DLG_PRINT_TITLE"), 
                                                JOptionPane.WARNING_MESSAGE);
        }
    }

    public void setDuplexEnabled(boolean flag)
    {
        duplexPane.setEnabled(flag);
    }

    /**
     * Return a hash map with the print settings' names and its values.
     *
     */
    public HashMap getSettings()
    {
        // The panes fill the map in order, and a later pane overwrites an equal key.
        HashMap hashMap = new HashMap();

        printerPane.fillSettings(hashMap);
        pageRangesPane.fillSettings(hashMap);
        copiesPane.fillSettings(hashMap);
        propertiesPane.fillSettings(hashMap);
        duplexPane.fillSettings(hashMap);

        if (outputPath != null)
            hashMap.put("path", outputPath);

        return hashMap;
    }

    /**
     * Return a hash map with the print settings' default names and its values.
     *
     * @param prtName   the default printer name
     */
    public static HashMap defaultSettings(String prtName)
    {
        HashMap hashMap = new HashMap();

        if (lastPrinter == null)
            hashMap.put("printer", prtName);
        else
            hashMap.put("printer", lastPrinter);

        // Duplex and odd or even page order are off by default, matching the disabled duplex pane.
        hashMap.put("duplex", new Boolean(false));
        hashMap.put("tofile", new Boolean(false));
        hashMap.put("range_type", "All");
        hashMap.put("copies", new Integer(1));
        hashMap.put("collate", new Boolean(true));
        hashMap.put("color", new Boolean(false));
        hashMap.put("paper", "ISO A4");

        hashMap.put("odd_order", new Boolean(false));
        hashMap.put("even_order", new Boolean(false));

        return hashMap;
    }

    /**
     * Return true or false, depending if the user has confirmed the dialog.
     *
     */
    public boolean isConfirmed() {
        return confirmed;
    }
}
