/*
 * A labelled combo lists what of a presentation to print, its items split from one resource string
 * at '|'. Each selection change tells the owner dialog whether handouts are chosen. fillSettings
 * stores the selected index as "what".
 */
package com.tf.common.control.print;

import com.tf.common.dlg.PrintShowDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * What to print of a presentation: setting "what", 0 slides, 1 handouts, 2 notes pages, 3 the
 * outline. Choosing handouts tells the dialog, which enables the handouts pane.
 */
public class TFPsWhatPane extends JPanel {

    /**
     * This is the handouts item's position in the combo, so it depends on the resource string
     * listing its items in that order.
     */
    private static final int HANDOUTS = 1;

    private final JComboBox<String> whatCombo = new JComboBox<String>(PrintStrings.get("IDS_DLG_PRINT_WHATS").split("\\|"));

    private PrintShowDialog owner;

    public TFPsWhatPane() {
        super(new BorderLayout(4, 4));
        add(new JLabel(PrintStrings.get("IDS_DLG_PRINT_WHAT")), BorderLayout.WEST);
        add(whatCombo);
        whatCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Until setOwnerDialog has been called, a selection change is not passed on.
                if (owner != null) {
                    owner.setHandoutsEnabled(whatCombo.getSelectedIndex() == HANDOUTS);
                }
            }
        });
    }

    public void setOwnerDialog(PrintShowDialog owner) {
        this.owner = owner;
    }

    public void initDefaults() {
        whatCombo.setSelectedIndex(0);
    }

    public void fillSettings(HashMap settings) {
        // With no item selected, getSelectedIndex gives -1, and that is stored as is.
        settings.put("what", Integer.valueOf(whatCombo.getSelectedIndex()));
    }
}
