/*
 * Opens the date-and-time dialog in each mode and checks which controls show and how many formats
 * the list offers as the language and calendar change. The first test drives a full-mode dialog
 * opened for Locale.KOREA, switches the calendar and then the language, picks a format and
 * accepts. The second loops over the partial and minimal modes and cancels each time. The choice
 * is read from the returned dialog after showDialog comes back, because the driver lambda runs on
 * another thread while showDialog blocks.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.Test;

public class DateAndTimeDialogTest {

    @Test(timeout = 20000)
    public void listsTheLanguagesCalendarsAndFormatsAndReturnsTheChoice() throws Exception {
        JFrame owner = DialogDriver.owner();
        // Slots filled by the driver thread: 0 and 1 hold a combo's count with one item, 2, 4 and
        // 5 hold the format list's size at each step, and 3 holds whether the full-width box
        // shows.
        Object[] seen = new Object[6];
        DateAndTimeDialog dialog = DialogDriver.drive(
                () -> DateAndTimeDialog.showDialog(owner, Locale.KOREA, DateAndTimeDialog.MODE_FULL),
                DateAndTimeDialog.class, window -> {
                    JComboBox<?> languages = DialogDriver.find(window, "IDC_CMB_LANGUAGE");
                    JComboBox<?> calendars = DialogDriver.find(window, "IDC_CMB_CALENDAR_TYPE");
                    JList<?> formats = DialogDriver.find(window, "IDC_LST_FORMATS");
                    seen[0] = languages.getItemCount() + " " + languages.getSelectedItem();
                    seen[1] = calendars.getItemCount() + " " + calendars.getItemAt(1);
                    seen[2] = formats.getModel().getSize();
                    seen[3] = DialogDriver.find(window, "IDC_CHK_FULL_WIDTH").isVisible();
                    // Selection changes go through onEdt so the dialog's listeners rebuild the
                    // list on the event thread before the next size is read. By the assertions,
                    // choosing the second calendar takes the list from 12 entries to 3.
                    DialogDriver.onEdt(() -> calendars.setSelectedIndex(1));
                    seen[4] = formats.getModel().getSize();
                    // Switching to US English gives 16 formats and hides both the calendar combo
                    // and the full-width box, as seen[5] expects.
                    DialogDriver.onEdt(() -> languages.setSelectedItem(new LanguageId(LanguageId.LANG_EN_US)));
                    seen[5] = formats.getModel().getSize() + " " + calendars.isVisible()
                            + " " + DialogDriver.find(window, "IDC_CHK_FULL_WIDTH").isVisible();
                    DialogDriver.onEdt(() -> formats.setSelectedIndex(1));
                    DialogDriver.click(window, "IDC_OKBUTTON");
                });
        assertEquals("18 Korean", seen[0]);
        assertEquals("2 Korean Dangi", seen[1]);
        assertEquals(12, seen[2]);
        assertEquals(true, seen[3]);
        assertEquals(3, seen[4]);
        assertEquals("16 false false", seen[5]);
        assertEquals(DateAndTimeDialog.RESULT_ACCEPT, dialog.getResult());
        // Index 1 of the US list has this pattern, and its text must look like weekday name, month
        // name, two-digit day and four-digit year.
        assertEquals("dddd, MMMM dd, yyyy", dialog.getSelectedPattern());
        assertTrue(dialog.getSelectedFormatText().matches("[A-Z][a-z]+day, [A-Z][a-z]+ \\d\\d, \\d{4}"));
        assertEquals(Locale.US, dialog.getSelectedLocale());
        assertEquals(1, dialog.getSelectedIndex());
        assertFalse(dialog.isUpdateSelected());
        owner.dispose();
    }

    @Test(timeout = 20000)
    public void everyModeListsFormatsMinimalHidesTheLanguageAndNeitherShowsFullWidth() throws Exception {
        JFrame owner = DialogDriver.owner();
        for (int mode : new int[] {DateAndTimeDialog.MODE_PARTIAL, DateAndTimeDialog.MODE_MINIMAL}) {
            Object[] seen = new Object[3];
            DateAndTimeDialog dialog = DialogDriver.drive(
                    () -> DateAndTimeDialog.showDialog(owner, Locale.US, mode),
                    DateAndTimeDialog.class, window -> {
                        seen[0] = DialogDriver.<JList<?>>find(window, "IDC_LST_FORMATS").getModel().getSize();
                        seen[1] = DialogDriver.find(window, "IDC_CMB_LANGUAGE").isVisible();
                        seen[2] = DialogDriver.find(window, "IDC_CHK_FULL_WIDTH").isVisible();
                        DialogDriver.click(window, "IDC_CANCELBUTTON");
                    });
            // For US, minimal mode lists 13 formats and partial mode 16. Only minimal mode hides
            // the language combo.
            assertEquals(mode == DateAndTimeDialog.MODE_MINIMAL ? 13 : 16, seen[0]);
            assertEquals(mode != DateAndTimeDialog.MODE_MINIMAL, seen[1]);
            assertEquals(false, seen[2]);
            assertEquals(DateAndTimeDialog.RESULT_CANCEL, dialog.getResult());
        }
        owner.dispose();
    }
}
