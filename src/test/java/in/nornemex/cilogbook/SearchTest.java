/*
 * Exercises the search screen. Two search views filter the stored logs by project and by location
 * together, and the RecyclerView shows each match as a row. Tapping a row opens Preview with every
 * field of that log. Logs are seeded through Logs.add and the screens are started through
 * StartApp. Rows are read only after row() forces a layout.
 */
package in.nornemex.cilogbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchNarrowsByProjectAndLocationTogether() {
        Logs.add("Tank Farm", "North Yard");
        Logs.add("Tank Farm", "South Yard");
        Logs.add("Jetty", "North Yard");
        Activity search = openSearch();
        // With both queries empty, all three logs are listed.
        assertEquals(3, found(search).getAdapter().getItemCount());

        // setQuery without submitting still filters, and "Tank" matches both Tank Farm logs.
        query(search, R.id.projSearchView, "Tank");
        assertEquals(2, found(search).getAdapter().getItemCount());
        // After a query, the activity's filterCursor field must be closed.
        assertTrue(((search) search).filterCursor.isClosed());
        // The location filter narrows the project result rather than replacing it, leaving only
        // log 1.
        query(search, R.id.locSearchView, "North");
        assertEquals(1, found(search).getAdapter().getItemCount());
        // A row shows id, project, location, date-time and item, one line each.
        assertEquals("1\nTank Farm\nNorth Yard\n01-02-2026 10:00 AM\nHull\n", StartApp.shown(row(search, 0)));

        // A query that matches nothing shows a toast and empties the list.
        query(search, R.id.locSearchView, "East");
        assertEquals("No logs found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, found(search).getAdapter().getItemCount());
        search.findViewById(R.id.doneButton).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void tappingAFoundLogPreviewsEveryField() {
        // Flag 10 is the second full-coat word and shows as "2nd Coat"; groups with no flag show
        // "-".
        Logs.add("Tank Farm", "North Yard", 10);
        Activity search = openSearch();
        row(search, 0).performClick();
        Activity preview = StartApp.next(search);
        assertTrue(preview instanceof Preview);
        int[] fields = {R.id.log_Number, R.id.datetimeText, R.id.projectText, R.id.locationText, R.id.itemText,
                R.id.surfaceText, R.id.paintingText, R.id.tupText, R.id.dryText, R.id.wetText, R.id.rhText,
                R.id.stText, R.id.dpText, R.id.paintText, R.id.partAText, R.id.partBText, R.id.partCText,
                R.id.inspectionText, R.id.remarksText};
        // Readings carry their labels and units, the zero fourth reading shows empty, and each
        // part sits under its own label.
        String[] shown = {"1", "01-02-2026 10:00 AM", "Tank Farm", "North Yard", "Hull", "-", "2nd Coat", "-",
                "Dry Bulb: 25.5\u00B0c", "Wet Bulb: 20\u00B0c", "Relative Humidity: 60%", "", "Dew Point: 15\u00B0c",
                "Epoxy", "Part A:\nA1", "Part B:\nB1", "Part C:\nC1", "Accepted", "Fine"};
        for (int i = 0; i < fields.length; i++) assertEquals(shown[i], Logs.text(preview, fields[i]));
        // The floating button closes the preview.
        preview.findViewById(R.id.fab).performClick();
        assertTrue(preview.isFinishing());
    }

    private static Activity openSearch() {
        Activity home = StartApp.launch();
        home.findViewById(R.id.cardViewSearch).performClick();
        return StartApp.next(home);
    }

    private static RecyclerView found(Activity search) {
        return search.findViewById(R.id.logRecycleView);
    }

    private static void query(Activity search, int id, String text) {
        ((SearchView) search.findViewById(id)).setQuery(text, false);
    }

    /** The row that the list shows at {@code position}, once laid out. */
    private static View row(Activity search, int position) {
        // Idling first lets pending adapter updates from the queries reach the list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = found(search);
        // Measuring and laying out at a fixed size makes the RecyclerView create view holders;
        // without this, no holder exists for the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
