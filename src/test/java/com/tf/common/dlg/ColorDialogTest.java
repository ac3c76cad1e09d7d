/*
 * Tests ColorDialog through DialogDriver. Each test gives DialogDriver a call that shows the
 * dialog from a new owner frame and a step that finds components by name or class and works on
 * them. After the dialog closes, the test checks the result, colour and transparency, then
 * disposes of the owner.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tf.common.control.TFSpinControl;
import com.tf.common.control.palette.HexagonalPalette;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class ColorDialogTest {

    @Test(timeout = 20000)
    public void pickingOnTheHexagonAndOkGiveTheColourAndTransparency() throws Exception {
        JFrame owner = DialogDriver.owner();
        // The lambda can only capture effectively final locals, so an array holds what is read
        // while the dialog is open for the asserts made after it closes.
        int[] tab = new int[1];
        ColorDialog dialog = DialogDriver.drive(() -> ColorDialog.showDialog(owner, new Color(0xFF0000), true, true, 30),
                ColorDialog.class, window -> {
                    tab[0] = DialogDriver.<JTabbedPane>find(window, "paletteTab").getSelectedIndex();
                    HexagonalPalette hexagon = DialogDriver.find(window, HexagonalPalette.class);
                    // The press is dispatched on the event thread at the hexagon's centre, so the
                    // palette picks the colour there.
                    DialogDriver.onEdt(() -> hexagon.dispatchEvent(new MouseEvent(hexagon, MouseEvent.MOUSE_PRESSED,
                            0, 0, hexagon.getWidth() / 2, hexagon.getHeight() / 2, 1, false)));
                    DialogDriver.click(window, "IDC_OKBUTTON");
                });
        // Red lies on the hexagon, so the dialog opens on the first tab.
        assertEquals(0, tab[0]);
        assertEquals(ColorDialog.OK_OPTION, dialog.getResult());
        // The test expects the hexagon's centre cell to be white, and the transparency of 30
        // passed to showDialog to come back unchanged.
        assertEquals(Color.WHITE, dialog.getColor());
        assertEquals(30, dialog.getTransparency());
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void aColourOffTheHexagonOpensTheHsbTabAndSliderAndSpinFollowEachOther() throws Exception {
        JFrame owner = DialogDriver.owner();
        String[] seen = new String[3];
        ColorDialog dialog = DialogDriver.drive(() -> ColorDialog.showDialog(owner, new Color(1, 2, 3), false, true, 0),
                ColorDialog.class, window -> {
                    seen[0] = String.valueOf(DialogDriver.<JTabbedPane>find(window, "paletteTab").getSelectedIndex());
                    JSlider slider = DialogDriver.find(window, "transparentSlider");
                    TFSpinControl spin = DialogDriver.find(window, "transparentSpin");
                    DialogDriver.onEdt(() -> slider.setValue(55));
                    // Read right after the slider change: the spin text is expected to follow the
                    // slider at once.
                    seen[1] = spin.editorField.getText();
                    DialogDriver.onEdt(() -> spin.editorField.setText("70"));
                    // The slider is expected to follow the text edit before any action event.
                    seen[2] = String.valueOf(slider.getValue());
                    // The action in the spin field is expected to close the dialog with OK,
                    // keeping the colour and the transparency of 70.
                    DialogDriver.onEdt(spin.editorField::postActionEvent);
                });
        // A colour that is not on the hexagon opens the second (HSB) tab.
        assertEquals("1", seen[0]);
        assertEquals("55", seen[1]);
        assertEquals("70", seen[2]);
        assertEquals(ColorDialog.OK_OPTION, dialog.getResult());
        assertEquals(new Color(1, 2, 3), dialog.getColor());
        assertEquals(70, dialog.getTransparency());
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void cancelClearsTheColour() throws Exception {
        JFrame owner = DialogDriver.owner();
        ColorDialog dialog = DialogDriver.drive(() -> ColorDialog.showDialog(owner, Color.BLUE),
                ColorDialog.class, window -> DialogDriver.click(window, "IDC_CANCELBUTTON"));
        assertEquals(ColorDialog.CANCEL_OPTION, dialog.getResult());
        // Cancel leaves no colour, even though blue was passed in.
        assertNull(dialog.getColor());
        owner.dispose();
    }
}
