package in.nornemex.cilogbook;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/** Stores logs through the app's own DBHandler.addRecord, and reads shown text, for the tests. */
final class Logs {

    private Logs() {
    }

    /** Stores a log whose flag columns (5 to 18) named in {@code flags} are set. */
    static void add(String project, String location, int... flags) {
        // Sized 19 so that flag[i] is column i. Slots 0 to 4 stay unused, and a flag above 18
        // throws.
        Byte[] flag = new Byte[19];
        for (int i = 5; i < 19; i++) flag[i] = 0;
        for (int i : flags) flag[i] = 1;
        // A fixed date and fixed readings let the tests compare shown text. The fourth reading, 0,
        // shows as empty.
        new DBHandler(RuntimeEnvironment.getApplication()).addRecord("01-02-2026 10:00 AM", project, location,
                "Hull", flag[5], flag[6], flag[7], flag[8], flag[9], flag[10], flag[11], flag[12], flag[13],
                flag[14], flag[15], flag[16], flag[17], flag[18], 25.5f, 20f, 60f, 0f, 15f, "Epoxy", "A1", "B1",
                "C1", "Accepted", "Fine");
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
