/*
 * Drives the log form end to end. Each test reaches the form from the home screen's cards or list
 * through StartApp, then types and picks values as a user would. It then reads the stored row back
 * through DBHandler.GetLogALL by column index. Logs.add seeds rows directly, each stamped
 * 01-02-2026 10:00 AM. The columns checked are 1 date-time, 2 project, 3 location, 5 to 8 surface
 * flags, 9 to 13 full-coat flags, 14 to 18 stripe-coat flags, 19 and 20 the first readings, 28 the
 * accept or reject word and 29 remarks.
 */
package in.nornemex.cilogbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.timepicker.MaterialTimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AddLogTest {

    /**
     * Opened on the same application context as the activities, so it reads the rows they write.
     */
    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());

    @Test
    public void addCardSavesALogThatTheHomeScreenLists() {
        Activity add = openAddLog();
        // With no rows stored, the form proposes number 1 for the next log.
        assertEquals("1", Logs.text(add, R.id.log_Number));
        // A new log starts on today's date in day-month-year form and the current time in 12-hour
        // form with AM or PM.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()),
                Logs.text(add, R.id.dateText));
        assertTrue(Logs.text(add, R.id.timeText).matches("\\d\\d:\\d\\d [AP]M"));

        // Picking the 15th replaces today's date; pickDate returns the day's text as its UTC value
        // formats, and the field must show exactly that.
        String picked = pickDate(add, 15);
        assertEquals(picked, Logs.text(add, R.id.dateText));
        // pickTime makes its own assertions on the time field.
        pickTime(add);

        type(add, R.id.projectText, "Tank Farm");
        type(add, R.id.locationText, "North");
        type(add, R.id.itemText, "Tank 3");
        choose(add, R.id.surface_dropdown_items, "Jetting");
        choose(add, R.id.fc_dropdown_items, "Final Coat");
        choose(add, R.id.sc_dropdown_items, "Touch Up");
        type(add, R.id.dbText, "25.5");
        type(add, R.id.rhText, "60");
        type(add, R.id.paintText, "Epoxy");
        type(add, R.id.remarksText, "Patchy");
        // Marks the log rejected, which is stored as "Rejected" in column 28.
        add.findViewById(R.id.toggleReject).performClick();
        add.findViewById(R.id.save_button).performClick();
        assertEquals("Log has been added.", ShadowToast.getTextOfLatestToast());

        Cursor row = db.GetLogALL(1);
        assertTrue(row.moveToFirst());
        // Date and time are joined by one space into column 1, e.g. the picked "15-..." date, a
        // space, then "hh:mm AM".
        assertEquals(picked + " " + Logs.text(add, R.id.timeText), row.getString(1));
        assertEquals("Tank Farm", row.getString(2));
        // Exactly one flag per dropdown is set: Jetting in column 7, Final Coat in 13 and Touch Up
        // in 18; the other eleven stay 0.
        for (int column = 5; column <= 18; column++) {
            assertEquals("flag " + column, column == 7 || column == 13 || column == 18 ? 1 : 0, row.getInt(column));
        }
        assertEquals("25.5", row.getString(19));
        // wbText was never typed, and column 20 is expected to hold "0".
        assertEquals("0", row.getString(20));
        assertEquals("Rejected", row.getString(28));
        assertEquals("Patchy", row.getString(29));

        // Saving returns to the home screen, whose list now holds the single log.
        Activity back = StartApp.next(add);
        assertTrue(back instanceof HomeScreen);
        assertEquals(1, ((ListView) back.findViewById(R.id.log_list)).getCount());
    }

    @Test
    public void saveWithoutRequiredFieldsOrWithALoneDotStoresNothing() {
        Activity add = openAddLog();
        type(add, R.id.projectText, "Tank Farm");
        type(add, R.id.itemText, "Tank 3");
        // Location is still empty, so nothing is saved and the required-fields toast shows.
        add.findViewById(R.id.save_button).performClick();
        assertEquals("Please enter the required fields..", ShadowToast.getTextOfLatestToast());
        type(add, R.id.locationText, "North");
        // With all required texts present, a dry-bulb reading of a lone dot is refused as an
        // invalid reading instead.
        type(add, R.id.dbText, ".");
        add.findViewById(R.id.save_button).performClick();
        assertEquals("Please enter a valid reading.", ShadowToast.getTextOfLatestToast());
        // GetCount returns stored rows plus one, so 1 means no row was written.
        assertEquals(1L, db.GetCount());
        add.findViewById(R.id.cancel_button).performClick();
        assertTrue(add.isFinishing());
    }

    @Test
    public void addCardStopsAtTheMaximumOfTwentyFiveLogsButEditingDoesNot() {
        // Twenty-five stored logs reach the limit, so opening the add form shows the limit toast
        // and finishes at once.
        for (int i = 0; i < 25; i++) Logs.add("Project", "Location");
        Activity add = openAddLog();
        assertEquals("You are reached the maximum limit.", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // Editing is still allowed: position 0 of the home list is the newest log, number 25.
        Activity home = StartApp.launch();
        ((ListView) home.findViewById(R.id.log_list)).performItemClick(null, 0, 0);
        Activity edit = StartApp.next(home);
        assertFalse(edit.isFinishing());
        assertEquals("25", Logs.text(edit, R.id.log_Number));
    }

    @Test
    public void editDialogOpensTheFilledFormAndUpdateStoresTheChanges() {
        // Log 1 gets flags 6, 10 and 15, the second word of each dropdown; log 2 is a second row
        // the update must leave alone.
        Logs.add("Old Project", "Old Location", 6, 10, 15);
        Logs.add("Other", "Other");
        Activity home = StartApp.launch();
        home.findViewById(R.id.cardViewEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing edit with nothing chosen only shows "Not Selected".
        dialog.findViewById(R.id.edit_button).performClick();
        assertEquals("Not Selected", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.cardViewEdit).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.log_id_number)).setText("abc");
        dialog.findViewById(R.id.edit_button).performClick();
        assertEquals("Not Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.cardViewEdit).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Picking id 1 from the dialog's dropdown opens the form filled from that row.
        choose(dialog.findViewById(R.id.log_id_number), "1");
        dialog.findViewById(R.id.edit_button).performClick();
        Activity edit = StartApp.next(home);
        assertEquals("1", Logs.text(edit, R.id.log_Number));
        assertEquals("Old Project", Logs.text(edit, R.id.projectText));
        // The stored date-time is split back into its date field and its time field.
        assertEquals("01-02-2026", Logs.text(edit, R.id.dateText));
        assertEquals("10:00 AM", Logs.text(edit, R.id.timeText));
        // Column 10 maps back to "2nd Coat".
        assertEquals("2nd Coat", Logs.text(edit, R.id.fc_dropdown_items));
        assertEquals("25.5", Logs.text(edit, R.id.dbText));
        // The fourth reading was stored as 0 and shows as an empty field.
        assertEquals("", Logs.text(edit, R.id.stText));
        assertEquals("C1", Logs.text(edit, R.id.partCText));
        // The stored word "Accepted" checks the accept button of the toggle group.
        assertEquals(R.id.toggleAccept, ((com.google.android.material.button.MaterialButtonToggleGroup)
                edit.findViewById(R.id.toggleButton)).getCheckedButtonId());
        assertEquals("Fine", Logs.text(edit, R.id.remarksText));
        // In edit mode the save button is hidden and update_button stores the changes.
        assertFalse(edit.findViewById(R.id.save_button).isShown());

        // Only the project and the full coat change; the full-coat flag must move from column 10
        // to 12, the location must stay, and no row is added, so the count stays 3 for two rows.
        type(edit, R.id.projectText, "New Project");
        choose(edit, R.id.fc_dropdown_items, "4th Coat");
        edit.findViewById(R.id.update_button).performClick();
        assertEquals("Log has been updated.", ShadowToast.getTextOfLatestToast());
        Cursor row = db.GetLogALL(1);
        assertTrue(row.moveToFirst());
        assertEquals("New Project", row.getString(2));
        assertEquals(0, row.getInt(10));
        assertEquals(1, row.getInt(12));
        assertEquals("Old Location", row.getString(3));
        assertEquals(3L, db.GetCount());
    }

    @Test
    public void everyDropdownWordTurnsIntoItsOwnFlagAndBack() {
        // The three string arrays behind the surface, full-coat and stripe-coat dropdowns, whose
        // positions the flag columns follow.
        String[][] words = {
                RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.blasting),
                RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.fullCoat),
                RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.stripeCoat)};
        // Log i+1 gets one flag per group: 5 + i%4 for the four surface columns, so log 5 wraps
        // back to column 5, then 9 + i and 14 + i for the two five-column coat groups.
        for (int i = 0; i < 5; i++) Logs.add("Project", "Location", 5 + i % 4, 9 + i, 14 + i);
        for (int i = 0; i < 5; i++) {
            // A fresh home screen each round; its list shows the five logs newest first.
            Activity home = StartApp.launch();
            ListView recent = home.findViewById(R.id.log_list);
            // Position 4 - i is log i+1, so i = 0 taps log 1 at the bottom.
            recent.performItemClick(null, 4 - i, 0);
            Activity edit = StartApp.next(home);
            assertEquals(words[0][i % 4], Logs.text(edit, R.id.surface_dropdown_items));
            assertEquals(words[1][i], Logs.text(edit, R.id.fc_dropdown_items));
            assertEquals(words[2][i], Logs.text(edit, R.id.sc_dropdown_items));
            // Updating without changes must write back the same three flags, so each word converts
            // to its own column and to no other.
            edit.findViewById(R.id.update_button).performClick();
            Cursor row = db.GetLogALL(i + 1);
            assertTrue(row.moveToFirst());
            for (int column = 5; column <= 18; column++) {
                boolean set = column == 5 + i % 4 || column == 9 + i || column == 14 + i;
                assertEquals("log " + (i + 1) + " flag " + column, set ? 1 : 0, row.getInt(column));
            }
        }
    }

    @Test
    public void readingsKeepTheirDigitLimits() {
        Activity add = openAddLog();
        // Dry bulb keeps at most three digits before the point, so the fourth key is dropped.
        type(add, R.id.dbText, "1234");
        assertEquals("123", Logs.text(add, R.id.dbText));
        // Wet bulb allows one decimal, so the second decimal is refused.
        type(add, R.id.wbText, "25.55");
        assertEquals("25.5", Logs.text(add, R.id.wbText));
        // Relative humidity allows two decimals, so the third is refused.
        type(add, R.id.rhText, "60.555");
        assertEquals("60.55", Logs.text(add, R.id.rhText));
    }

    /**
     * Opens the add form from the home screen's add card.
     */
    private static Activity openAddLog() {
        Activity home = StartApp.launch();
        home.findViewById(R.id.cardViewAdd).performClick();
        return StartApp.next(home);
    }

    /** Types key by key, so that input filters see each key as they do on a device. */
    private static void type(Activity activity, int id, String keys) {
        EditText field = activity.findViewById(id);
        // Clearing first makes each call replace earlier input rather than append to it.
        field.setText("");
        for (char key : keys.toCharArray()) field.append(String.valueOf(key));
    }

    private static void choose(Activity activity, int id, String word) {
        choose((AutoCompleteTextView) activity.findViewById(id), word);
    }

    /** Opens the dropdown and picks the entry that shows {@code word}. */
    private static void choose(AutoCompleteTextView field, String word) {
        // Showing the dropdown and idling the main looper lets the adapter deliver its entries
        // before they are searched.
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            // A word listed twice ends on its last position; with no match no row is selected and
            // the final assertion fails.
            if (field.getAdapter().getItem(i).equals(word)) field.setListSelection(i);
        }
        // Completion copies the selected entry into the field as a tap would.
        field.performCompletion();
        assertEquals(word, field.getText().toString());
    }

    /** Opens the date picker from its end icon, taps the given day of the month shown and confirms. */
    private static String pickDate(Activity add, int day) {
        // The date field's end icon opens the picker fragment tagged DATE_PICKER.
        add.findViewById(R.id.dateInputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) ((androidx.appcompat.app.AppCompatActivity) add)
                .getSupportFragmentManager().findFragmentByTag("DATE_PICKER");
        // The month grid sits in the dialog's own window, not in the activity's views.
        View root = picker.getDialog().getWindow().getDecorView();
        GridView month = root.findViewById(com.google.android.material.R.id.month_grid);
        // MaterialDatePicker's day items are UTC-midnight values, so they are formatted in UTC to
        // show their own day.
        SimpleDateFormat utc = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < month.getCount(); i++) {
            Object item = month.getAdapter().getItem(i);
            // Null items are blank cells before the first day; the zero-padded day, e.g. "15",
            // finds the cell for that date.
            if (item != null && utc.format(item).startsWith(String.format("%02d", day))) {
                month.performItemClick(null, i, i);
                TimeZone zone = TimeZone.getDefault();
                // West of UTC the picked day's midnight falls on the day before, locally.
                TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
                // Restoring the zone in finally keeps the default zone for later tests even if
                // confirming throws.
                try {
                    root.findViewById(com.google.android.material.R.id.confirm_button).performClick();
                } finally {
                    TimeZone.setDefault(zone);
                }
                // This UTC text is what the field must show if the form keeps the picked day
                // without shifting it.
                return utc.format(item);
            }
        }
        // Reached only if the shown month has no cell for that day.
        throw new AssertionError("no day " + day);
    }

    private static void pickTime(Activity add) {
        ((TextView) add.findViewById(R.id.timeText)).setText("");
        add.findViewById(R.id.timeInputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialTimePicker picker = (MaterialTimePicker) ((androidx.appcompat.app.AppCompatActivity) add)
                .getSupportFragmentManager().findFragmentByTag("TIME_PICKER");
        // Confirming and then idling lets the picker's listener run before the field is read.
        picker.getDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // (h + 11) % 12 + 1 maps hours 0..23 to 1..12: hour 0 gives 12 AM, hour 12 gives 12 PM and
        // hour 13 gives 1 PM.
        assertEquals(String.format(Locale.getDefault(), "%02d:%02d %s", (picker.getHour() + 11) % 12 + 1,
                picker.getMinute(), picker.getHour() < 12 ? "AM" : "PM"), Logs.text(add, R.id.timeText));
    }
}
