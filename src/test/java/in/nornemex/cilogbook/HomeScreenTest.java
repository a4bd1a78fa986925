/*
 * Checks the home screen: its four cards, its list of recent logs and the intent that a list tap
 * sends to the form. It also checks the DBHandler count and id queries that the screen relies on.
 * Logs are seeded through Logs.add, and the app is started through StartApp as a launcher would
 * start it.
 */
package in.nornemex.cilogbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void startShowsTheCardsAndTheFiveNewestLogs() {
        for (int i = 1; i <= 6; i++) Logs.add("Project " + i, "Location " + i);
        Activity home = StartApp.launch();
        // The launcher intent resolves to HomeScreen.
        assertTrue(home instanceof HomeScreen);
        for (int card : new int[]{R.id.cardViewAdd, R.id.cardViewEdit, R.id.cardViewSearch, R.id.cardViewAbout}) {
            assertTrue(home.findViewById(card).isShown());
        }
        ListView list = home.findViewById(R.id.log_list);
        // Six logs exist but only the five newest are listed, with log 6 on top and log 2 at
        // position 4.
        assertEquals(5, list.getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("6", Logs.text(newest, R.id.log_id));
        assertEquals("01-02-2026 10:00 AM", Logs.text(newest, R.id.date_time));
        assertEquals("Project 6", Logs.text(newest, R.id.project));
        assertEquals("Location 6", Logs.text(newest, R.id.location));
        assertEquals("2", Logs.text(list.getAdapter().getView(4, null, list), R.id.log_id));

        // Position 1 holds log 5, so the form is asked to open with logId 5.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(AddLog.class.getName(), edit.getComponent().getClassName());
        assertEquals(5L, edit.getLongExtra("logId", 0));
    }

    @Test
    public void aboutCardShowsNameAndVersion() {
        Activity home = StartApp.launch();
        home.findViewById(R.id.cardViewAbout).performClick();
        Activity about = StartApp.next(home);
        assertTrue(about instanceof About);
        String shown = StartApp.shown(about.findViewById(android.R.id.content));
        // The about screen must show both the app name and the version.
        assertTrue(shown, shown.contains("CI Log Book") && shown.contains("1.0.3"));
    }

    @Test
    public void countIsRowsPlusOneAndIdsComeNewestFirst() {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        // An empty table counts 1, the number the next log will take, and lists no ids.
        assertEquals(1L, db.GetCount());
        assertEquals(0, db.GetID().size());
        for (int i = 1; i <= 3; i++) Logs.add("Project", "Location");
        assertEquals(4L, db.GetCount());
        // Ids come back as strings, newest first.
        assertEquals(Arrays.asList("3", "2", "1"), db.GetID());
    }
}
