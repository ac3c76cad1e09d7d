package com.tf.common.control.print;

import com.tf.common.dlg.PrintWriteDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.standard.Sides;

/**
 * The printer pane of documents, which tells its dialog whether the chosen printer prints on
 * both sides.
 */
public class TFPsPrinterPane extends TFPsCVPrinterPane {

    private PrintWriteDialog owner;

    public TFPsPrinterPane() {
        // Every change of printer checks again whether two-sided printing is possible.
        printerCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateDuplex();
            }
        });
    }

    public void setOwnerDialog(PrintWriteDialog owner) {
        this.owner = owner;
    }

    private void updateDuplex() {
        // Changes made before an owner is set are not reported.
        if (owner != null) {
            owner.setDuplexEnabled(printsBothSides(getPrinterName()));
        }
    }

    /**
     * Whether the print service of that name can print duplex; a printer it does not know
     * cannot.
     */
    static boolean printsBothSides(String printerName) {
        // All services are looked up on every call, and the name must match exactly.
        for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
            if (service.getName().equals(printerName)) {
                Object sides = service.getSupportedAttributeValues(Sides.class, null, null);
                // A null or an array of another type counts as no two-sided support.
                if (sides instanceof Sides[]) {
                    for (Sides side : (Sides[]) sides) {
                        // Only long-edge two-sided printing counts here.
                        if (side == Sides.DUPLEX || side == Sides.TWO_SIDED_LONG_EDGE) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
