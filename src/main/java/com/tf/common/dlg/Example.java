/*
 * Shows an owner frame and picks one dialog by the first argument. That dialog is opened with
 * sample data through its static factory or constructor, the values it returns are printed to
 * standard output, and the program exits. Further arguments give a mode, path, page count, font or
 * colour, depending on the case. An unknown or missing name prints the usage line. The nested
 * CountingTask gives the progress dialog a task that advances by itself and can be cancelled.
 */
package com.tf.common.dlg;

import com.tf.common.font.FontNames;
import com.tf.common.manager.SystemEnv;
import com.tf.io.XFile;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Opens one dialog, named by the first argument, over a small owner frame through the dialog's
 * own static call, and prints what comes back.
 */
public class Example {

    /**
     * These sample printer names are passed to all three print dialogs, with "Office Laser" as the
     * current printer.
     */
    private static final Vector<String> PRINTERS = new Vector<String>(Arrays.asList("Office Laser", "Color Jet"));

    public static void main(String[] args) {
        JFrame owner = new JFrame("Example");
        owner.setSize(320, 200);
        owner.setLocationRelativeTo(null);
        owner.setVisible(true);
        // With no arguments, the empty string matches no case and falls through to the usage line.
        switch (args.length > 0 ? args[0] : "") {
        case "progress":
            System.out.println(ProgressDialog.showDialog(owner, "Counting to 100...", new CountingTask()));
            break;
        case "continue":
            System.out.println(ContinueWarningDialog.showDialog(owner,
                    new String[] {"Pivot table.", "Macro.", "Conditional format."}));
            break;
        case "openpassword":
            System.out.println(OpenPasswordDialog.showOpenPasswordDialog(owner));
            break;
        case "newpassword":
            System.out.println(NewPasswordDialog.showNewPasswordDialog(owner));
            break;
        case "warning":
            System.out.println(MessageDialog.showWarning(owner, "report.doc", "Two charts were changed.",
                    "Chart 1 on page 2 lost its 3-D effect.\nChart 2 on page 5 lost its trend line."));
            break;
        case "screentip":
            System.out.println(ScreenTipDialog.showDialog(owner, "Opens the yearly report"));
            break;
        case "recovery":
            ListOwner recovery = new ListOwner(owner);
            // File.list gives null when the recovery directory does not exist or cannot be read,
            // so an empty array is passed instead.
            String[] saved = new File(SystemEnv.getCurrent().getRecoveryDirectory()).list();
            recovery.setFiles(saved == null ? new String[0] : saved);
            recovery.setVisible(true);
            System.out.println(recovery.getResult() + " " + Arrays.toString(recovery.getSelectedFiles()));
            break;
        case "datetime":
            DateAndTimeDialog date = DateAndTimeDialog.showDialog(owner,
                    Integer.parseInt(args.length > 1 ? args[1] : "0"));
            System.out.println(date.getResult() == DateAndTimeDialog.RESULT_ACCEPT
                    ? date.getSelectedPattern() + " | " + date.getSelectedFormatText() + " | "
                            + date.getSelectedLocale() + " | " + date.getSelectedIndex() + " | "
                            + date.isUpdateSelected() + " | " + date.isFullWidthSelected()
                    : "cancelled");
            break;
        case "docprops":
            // docprops needs a path in args[1], and without one the next line throws
            // ArrayIndexOutOfBoundsException. The optional third argument is the mode.
            int mode = Integer.parseInt(args.length > 2 ? args[2] : "0");
            DialogFacade facade = DocPropsDialog.show(owner, new XFile(args[1]), mode);
            facade.setTitle("Yearly report");
            facade.setSubject("Sales");
            facade.setCreatedDate(new Date(new File(args[1]).lastModified()));
            facade.setLastSavedBy("Example");
            facade.setRevision(3);
            facade.setEditingTime(42);
            // Statistics are given for every mode except MODE_CALC.
            if (mode != DialogFacade.MODE_CALC) {
                facade.setStatistics(new Object[] {"2", "14", "60", "480", "2900"});
            }
            // The sample properties are set before the dialog is shown, and the getters below read
            // back what it holds after it closes.
            facade.showDialog();
            System.out.println(facade.getTitle() + " | " + facade.getSubject() + " | " + facade.getAuthor()
                    + " | " + facade.getManager() + " | " + facade.getCompany() + " | " + facade.getCategory()
                    + " | " + facade.getKeywords() + " | " + facade.getComments() + " | " + facade.getHyperlinkBase()
                    + " | " + facade.isCancelled());
            break;
        case "printcalc":
            PrintSettingsDialog calc = PrintSettingsDialog.showDialog(owner, "Office Laser", PRINTERS);
            System.out.println(calc.isConfirmed() + " " + calc.getSettings());
            break;
        case "printwrite":
            PrintWriteDialog write = PrintWriteDialog.showDialog(owner, "Office Laser", PRINTERS);
            System.out.println(write.isConfirmed() + " " + write.getSettings());
            break;
        case "printshow":
            PrintShowDialog show = PrintShowDialog.showDialog(owner, "Office Laser", PRINTERS, true,
                    Integer.parseInt(args.length > 1 ? args[1] : "12"), 1);
            System.out.println(show.isConfirmed() + " " + show.getSettings());
            break;
        case "symbol":
            SymbolDialog symbols = new SymbolDialog(owner, true, SymbolDialog.MODE_INSERT);
            symbols.addListener(e -> System.out.println("symbol " + e.getFontName() + " "
                    + String.format("%04X", (int) e.getCode()) + " " + e.getCode()));
            symbols.showFont(args.length > 1 ? args[1] : FontNames.getDefaultFontName());
            symbols.pack();
            symbols.show();
            // Once the modal dialog closes, the static getters give the font and code last
            // selected.
            System.out.println(symbols.isCancelled() + " " + SymbolDialog.getSelectedFont() + " "
                    + SymbolDialog.getSelectedCode());
            break;
        case "color":
            ColorDialog colors = ColorDialog.showDialog(owner,
                    args.length > 1 ? Color.decode(args[1]) : null, true, true,
                    Integer.parseInt(args.length > 2 ? args[2] : "0"));
            System.out.println(colors.getResult() + " " + colors.getColor() + " " + colors.getTransparency());
            break;
        case "hyperlink":
            String linkMode = args.length > 1 ? args[1] : "selection";
            // Any mode word other than "cell" or "none" opens in selection mode.
            HyperlinkDialog link = new HyperlinkDialog(owner, linkMode.equals("cell") ? HyperlinkDialog.MODE_CELL
                    : linkMode.equals("none") ? HyperlinkDialog.MODE_NONE : HyperlinkDialog.MODE_SELECTION);
            // The vector alternates a category node with the vector of its items: two sheets under
            // cell references and one name under defined names.
            link.setDocumentVector(new Vector<Object>(Arrays.asList(new CategoryNode("Cell Reference"),
                    new Vector<Object>(Arrays.asList("Sheet1", "Sheet2")), new CategoryNode("Defined Names"),
                    new Vector<Object>(Arrays.asList("Totals")))));
            link.setDisplayText("");
            link.pack();
            link.setVisible(true);
            System.out.println(link.getResult() + " | " + link.getLinkType() + " | " + link.getAddress() + " | "
                    + link.getDisplayText() + " | " + link.getScreenTip() + " | " + link.getSelectedTreeObject()
                    + " | " + link.getCellText());
            break;
        default:
            System.out.println("usage: Example progress|continue|openpassword|newpassword|warning|screentip|recovery|datetime [0|1|2]|docprops PATH [0|1|2]|printcalc|printwrite|printshow [PAGES]|symbol [FONT]|color [#RRGGBB [TRANSPARENCY]]|hyperlink [selection|cell|none]");
        }
        // Exiting ends the program even though the owner frame is still open.
        System.exit(0);
    }

    /**
     * Counts to 100 in steps of 5, a step every 100 ms.
     */
    static class CountingTask extends CancellableTask {
        /**
         * Volatile, so each write in run is seen by another thread calling execute.
         */
        private volatile int percent;

        public int execute() {
            return percent;
        }

        public void run() {
            try {
                // The loop stops once cancelled is set or after 20 steps of 5 reach 100, and a
                // started event is fired after every step.
                while (!cancelled && percent < 100) {
                    Thread.sleep(100);
                    percent += 5;
                    fireStarted();
                }
                // fireFinished also runs after a cancel, but not when the sleep is interrupted.
                fireFinished();
            } catch (InterruptedException e) {
                // cancelled
            }
        }
    }
}
