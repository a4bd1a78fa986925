/*
 * Runs the screen for creating a new coating log or editing an existing one, chosen by the "logId"
 * intent extra: zero gives a new entry, any other value loads that row. onCreate wires the
 * dropdowns, the date and time pickers and the reading filters, and in edit mode fills the form
 * through addValues. The save or update handler first calls setLogValues, which copies the form
 * into the member fields, then checks the required fields and passes those members to DBHandler
 * before opening HomeScreen. Date and time are stored together as one "dd-MM-yyyy hh:mm a" string,
 * and addValues splits that string by character position.
 */
package in.nornemex.cilogbook;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AddLog extends AppCompatActivity {

    Button saveButton;
    Button updateButton;
    Button cancelButton;
    TextView logText;
    TextInputLayout dateInputLayout;
    TextInputLayout timeInputLayout;
    TextInputLayout textInputLayout;

    AutoCompleteTextView autoCompleteTextView1;
    AutoCompleteTextView autoCompleteTextView2;
    AutoCompleteTextView autoCompleteTextView3;

    MaterialButtonToggleGroup materialButtonToggleGroup;

    TextInputEditText projectText;
    TextInputEditText locationText;
    TextInputEditText itemText;
    TextInputEditText dateText;
    TextInputEditText timeText;
    TextInputEditText dryText;
    TextInputEditText wetText;
    TextInputEditText rhText;
    TextInputEditText stText;
    TextInputEditText dpText;
    TextInputEditText paintText;
    TextInputEditText partAText;
    TextInputEditText partBText;
    TextInputEditText partCText;
    TextInputEditText remarkText;

    /**
     * Opened in onCreate and used for the row count, loading a log by id, and inserting or
     * updating a log.
     */
    private DBHandler dbHandler;

    /**
     * Seeded by currentDate before the time picker is built, so the picker opens at the current
     * hour and minute.
     */
    private int tHour;
    private int tMinute;

    /**
     * Captured once when the activity object is created, and both the initial date text and the
     * initial time text are formatted from this one instant.
     */
    Date c = Calendar.getInstance().getTime();
    /**
     * Gives a fixed 10-character date, which addValues depends on when it cuts the stored
     * date-time at index 10.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    SimpleDateFormat tf = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

    /**
     * Filled by setLogValues or addValues and read by the click handlers. The string id is set
     * only by addValues and is the key passed to updateRecord.
     */
    String id, datetime, logdate, proj, loc, item, bata, batb, batc, status, remk;
    /**
     * Each flag is 1 when its dropdown shows that exact option and 0 otherwise. A dropdown holds
     * one text at a time, so at most one flag in each group can be 1.
     */
    Byte blast, wash, jet, ptool;
    Byte ct1, ct2, ct3, ct4, ctf;
    Byte st1, st2, st3, st4, tup;
    Float db, wb, rh, st, dp;
    String paint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme on this screen whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_add_log);
        dbHandler = new DBHandler(AddLog.this);
        logText = findViewById(R.id.log_Number);
        // The row count becomes the shown log number for a new entry. In edit mode it is replaced
        // by the loaded id further down.
        long count = dbHandler.GetCount();
        logText.setText(String.valueOf(count));

        // Only an exact count of 26 triggers this, and only for a new log; opening an existing log
        // to edit it is not limited. finish() does not return early, so the rest of onCreate still
        // runs.
        if (count == 26 && getIntent().getExtras().getLong("logId") == 0) {
            Toast.makeText(this, "You are reached the maximum limit.", Toast.LENGTH_SHORT).show();
            finish();
        }
        textInputLayout = findViewById(R.id.surface_dropdown);
        autoCompleteTextView1 = findViewById(R.id.surface_dropdown_items);
        autoCompleteTextView2 = findViewById(R.id.fc_dropdown_items);
        autoCompleteTextView3 = findViewById(R.id.sc_dropdown_items);

        projectText = findViewById(R.id.projectText);
        locationText = findViewById(R.id.locationText);
        itemText = findViewById(R.id.itemText);

        // setLogValues and addValues compare dropdown text against fixed literals such as
        // "Blasting" and "Final Coat". These array entries must match those literals exactly, or a
        // choice is saved as all zeros.
        String[] items1 = getResources().getStringArray(R.array.blasting);
        String[] items2 = getResources().getStringArray(R.array.fullCoat);
        String[] items3 = getResources().getStringArray(R.array.stripeCoat);

        ArrayAdapter<String> adapterItems1 = new ArrayAdapter<String>(this, R.layout.dropdown_item, items1);
        autoCompleteTextView1.setAdapter(adapterItems1);

        ArrayAdapter<String> adapterItems2 = new ArrayAdapter<String>(this, R.layout.dropdown_item, items2);
        autoCompleteTextView2.setAdapter(adapterItems2);

        ArrayAdapter<String> adapterItems3 = new ArrayAdapter<String>(this, R.layout.dropdown_item, items3);
        autoCompleteTextView3.setAdapter(adapterItems3);

        dateText = findViewById(R.id.dateText);
        timeText = findViewById(R.id.timeText);
        currentDate();

        dateInputLayout = findViewById(R.id.dateInputLayout);
        // The selection this picker returns is a Long of UTC milliseconds, which is why the
        // listener below reads it through a UTC calendar.
        MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
        materialDateBuilder.setTitleText("SELECT A DATE");

        final MaterialDatePicker materialDatePicker = materialDateBuilder.build();

        dateInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDatePicker.show(getSupportFragmentManager(), "DATE_PICKER");
            }
        });

        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object selection) {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis((Long) selection);
                // Must produce the same 10-character dd-MM-yyyy layout as df, because addValues
                // later slices the stored date-time by position. It formats in UTC too, so the picked
                // day shows west of UTC as well.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                dateFormat.setTimeZone(calendar.getTimeZone());
                String date = dateFormat.format(calendar.getTime());
                dateText.setText(date);

            }
        });

        timeInputLayout = findViewById(R.id.timeInputLayout);
        // Built only once, after currentDate has set tHour and tMinute, so its opening time is the
        // time the screen was created.
        final MaterialTimePicker materialTimePicker = new MaterialTimePicker.Builder()
                .setTitleText("Select Time")
                .setHour(tHour)
                .setMinute(tMinute)
                .build();

        timeInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialTimePicker.show(getSupportFragmentManager(), "TIME_PICKER");
            }
        });

        // Places the picked 24-hour time on today's calendar and writes it in 12-hour form. For
        // example, hour 14 and minute 5 become "02:05 PM" in an English locale, which keeps the
        // same layout as the tf format used at start-up.
        materialTimePicker.addOnPositiveButtonClickListener(view -> {
            int selectedHour = materialTimePicker.getHour();
            int selectedMinute = materialTimePicker.getMinute();

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, selectedHour);
            cal.set(Calendar.MINUTE, selectedMinute);
            cal.setLenient(false);

            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            String formattedTime = sdf.format(cal.getTime());

            timeText.setText(formattedTime);
            tHour = selectedHour;
            tMinute = selectedMinute;
        });


        dryText = findViewById(R.id.dbText);
        wetText = findViewById(R.id.wbText);
        rhText = findViewById(R.id.rhText);
        stText = findViewById(R.id.stText);
        dpText = findViewById(R.id.dpText);

        // Each reading field gets its own DecimalLimiter. Relative humidity uses 2 as the second
        // argument, and the other readings use 1.
        dryText.setFilters(new InputFilter[]{
                new DecimalLimiter(3, 1)
        });
        wetText.setFilters(new InputFilter[]{
                new DecimalLimiter(3, 1)
        });
        rhText.setFilters(new InputFilter[]{
                new DecimalLimiter(3, 2)
        });
        stText.setFilters(new InputFilter[]{
                new DecimalLimiter(3, 1)
        });
        dpText.setFilters(new InputFilter[]{
                new DecimalLimiter(3, 1)
        });

        paintText = findViewById(R.id.paintText);
        partAText = findViewById(R.id.partAText);
        partBText = findViewById(R.id.partBText);
        partCText = findViewById(R.id.partCText);

        materialButtonToggleGroup = findViewById(R.id.toggleButton);
        remarkText = findViewById(R.id.remarksText);

        saveButton = findViewById(R.id.save_button);
        updateButton = findViewById(R.id.update_button);

        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Bundle.getLong returns 0 when the key is absent, so a missing "logId" is treated the
        // same as a new log.
        Bundle extras = getIntent().getExtras();
        long Id = extras.getLong("logId");
        // Only one action button is shown: save for a new log, update for an existing one. Each
        // has a listener only in its own mode.
        updateButton.setVisibility(View.GONE);
        if (Id != 0) {
            logText.setText(String.valueOf(Id));
            // Runs after currentDate, so the stored date and time replace the current ones shown
            // at start-up.
            addValues(Id);
            saveButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);

            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This must come first, because the checks and the database call read the
                    // members it fills. It returns false after a toast when a reading cannot be
                    // parsed.
                    if (!setLogValues()) return;
                    // Project, location and item must be non-empty. Status falls back to
                    // "Accepted" in setLogValues, so it is empty only if the checked button has an
                    // empty label.
                    if (proj.isEmpty() || loc.isEmpty() || item.isEmpty() || status.isEmpty()) {
                        Toast.makeText(AddLog.this, "Please enter the required fields..", Toast.LENGTH_SHORT).show();
                    } else {
                        // The key is the string id taken from the cursor in addValues, not the
                        // long Id from the intent.
                        dbHandler.updateRecord(id, logdate, proj, loc, item, blast, wash, jet, ptool,
                                ct1, ct2, ct3, ct4, ctf, st1, st2, st3, st4, tup, db, wb, rh, st, dp, paint, bata, batb, batc, status, remk);
                        Toast.makeText(AddLog.this, "Log has been updated.", Toast.LENGTH_SHORT).show();
                        intentHome();
                    }
                }
            });
        } else {
            // A new log gets its id from DBHandler.addRecord. The number shown on screen is the
            // row count and is not passed to addRecord.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!setLogValues()) return;
                    if (proj.isEmpty() || loc.isEmpty() || item.isEmpty() || status.isEmpty()) {
                        Toast.makeText(AddLog.this, "Please enter the required fields..", Toast.LENGTH_SHORT).show();
                    } else {
                        dbHandler.addRecord(logdate, proj, loc, item, blast, wash, jet, ptool,
                                ct1, ct2, ct3, ct4, ctf, st1, st2, st3, st4, tup, db, wb, rh, st, dp, paint, bata, batb, batc, status, remk);
                        Toast.makeText(AddLog.this, "Log has been added.", Toast.LENGTH_SHORT).show();
                        intentHome();
                    }
                }
            });
        }
    }

    /**
     * Starts a new HomeScreen. This method does not call finish on AddLog.
     */
    private void intentHome() {
        Intent intent = new Intent(AddLog.this, HomeScreen.class);
        startActivity(intent);
    }

    /**
     * Reads columns by position: 0 is the id, 1 the date-time, 2 to 4 the text fields, 5 to 18 the
     * option flags, 19 to 23 the readings, 24 to 27 the paint and batch fields, 28 the status and
     * 29 the remark. The column order returned by GetLogALL must stay the same. If several rows
     * come back, the last one fills the form.
     */
    private void addValues(long id) {
        Cursor cursor = dbHandler.GetLogALL(id);
        if (cursor.moveToFirst()) {
            do {
                this.id = cursor.getString(0);
                datetime = cursor.getString(1);
                projectText.setText(cursor.getString(2));
                locationText.setText(cursor.getString(3));
                itemText.setText(cursor.getString(4));
                // Depends on the layout written by setLogValues: 10 date characters, one space,
                // then the time. Characters 0 to 9 become the date, and everything from index 11
                // on becomes the time.
                dateText.setText(datetime.substring(0, 10));
                timeText.setText(datetime.substring(11).trim());

                // If more than one flag in a group is "1", the last matching check decides the
                // shown text. Passing false to setText keeps the dropdown from filtering and
                // popping up its list.
                if (cursor.getString(5).equals("1"))
                    autoCompleteTextView1.setText("Blasting", false);
                if (cursor.getString(6).equals("1"))
                    autoCompleteTextView1.setText("Washing", false);
                if (cursor.getString(7).equals("1"))
                    autoCompleteTextView1.setText("Jetting", false);
                if (cursor.getString(8).equals("1"))
                    autoCompleteTextView1.setText("Power-Tool", false);
                if (cursor.getString(9).equals("1"))
                    autoCompleteTextView2.setText("1st Coat", false);
                if (cursor.getString(10).equals("1"))
                    autoCompleteTextView2.setText("2nd Coat", false);
                if (cursor.getString(11).equals("1"))
                    autoCompleteTextView2.setText("3rd Coat", false);
                if (cursor.getString(12).equals("1"))
                    autoCompleteTextView2.setText("4th Coat", false);
                if (cursor.getString(13).equals("1"))
                    autoCompleteTextView2.setText("Final Coat", false);
                if (cursor.getString(14).equals("1"))
                    autoCompleteTextView3.setText("1st Stripe Coat", false);
                if (cursor.getString(15).equals("1"))
                    autoCompleteTextView3.setText("2nd Stripe Coat", false);
                if (cursor.getString(16).equals("1"))
                    autoCompleteTextView3.setText("3rd Stripe Coat", false);
                if (cursor.getString(17).equals("1"))
                    autoCompleteTextView3.setText("4th Stripe Coat", false);
                if (cursor.getString(18).equals("1"))
                    autoCompleteTextView3.setText("Touch Up", false);
                // A stored reading of "0" or an empty string leaves the field blank, because
                // setLogValues saves an empty field as 0. As a result, a real reading of exactly 0
                // is not shown again.
                if (!cursor.getString(19).isEmpty() && !cursor.getString(19).equals("0"))
                    dryText.setText(cursor.getString(19));
                if (!cursor.getString(20).isEmpty() && !cursor.getString(20).equals("0"))
                    wetText.setText(cursor.getString(20));
                if (!cursor.getString(21).isEmpty() && !cursor.getString(21).equals("0"))
                    rhText.setText(cursor.getString(21));
                if (!cursor.getString(22).isEmpty() && !cursor.getString(22).equals("0"))
                    stText.setText(cursor.getString(22));
                if (!cursor.getString(23).isEmpty() && !cursor.getString(23).equals("0"))
                    dpText.setText(cursor.getString(23));
                paintText.setText(cursor.getString(24));
                partAText.setText(cursor.getString(25));
                partBText.setText(cursor.getString(26));
                partCText.setText(cursor.getString(27));
                // A status that matches none of the three labels leaves no toggle checked, so a
                // later update saves it as "Accepted".
                if (cursor.getString(28).equals("Accepted"))
                    materialButtonToggleGroup.check(R.id.toggleAccept);
                if (cursor.getString(28).equals("Rejected"))
                    materialButtonToggleGroup.check(R.id.toggleReject);
                if (cursor.getString(28).equals("Cancelled"))
                    materialButtonToggleGroup.check(R.id.toggleCancel);
                remarkText.setText(cursor.getString(29));
            }
            while (cursor.moveToNext()) ;
        }
        // Closed after the loop whether or not a row was found.
        cursor.close();
    }

    /**
     * The hour and minute come from a fresh Calendar, while the text comes from the instant stored
     * in c. Removing the key listeners stops typing, so these fields change only through the
     * pickers or addValues.
     */
    private void currentDate() {
        final Calendar calendar = Calendar.getInstance();
        tHour = calendar.get(Calendar.HOUR_OF_DAY);
        tMinute = calendar.get(Calendar.MINUTE);

        dateText.setKeyListener(null);
        timeText.setKeyListener(null);
        dateText.setText(df.format(c));
        timeText.setText(tf.format(c));
    }

    /**
     * Copies every form field into the member fields passed to DBHandler. It must run immediately
     * before addRecord or updateRecord so they see current input. Returns false, after a toast,
     * when a reading does not parse.
     */
    private boolean setLogValues() {
        // The single space between date and time is what lets addValues split the string at
        // positions 10 and 11.
        logdate = dateText.getText().toString() + " " + timeText.getText().toString();
        proj = projectText.getText().toString();
        loc = locationText.getText().toString();
        item = itemText.getText().toString();
        // Any dropdown text that is not one of these literals, including an empty field, sets
        // every flag in that group to 0.
        blast = Byte.valueOf((autoCompleteTextView1.getText().toString().equals("Blasting")) ? "1" : "0");
        wash = Byte.valueOf((autoCompleteTextView1.getText().toString().equals("Washing")) ? "1" : "0");
        jet = Byte.valueOf((autoCompleteTextView1.getText().toString().equals("Jetting")) ? "1" : "0");
        ptool = Byte.valueOf((autoCompleteTextView1.getText().toString().equals("Power-Tool")) ? "1" : "0");
        ct1 = Byte.valueOf((autoCompleteTextView2.getText().toString().equals("1st Coat")) ? "1" : "0");
        ct2 = Byte.valueOf((autoCompleteTextView2.getText().toString().equals("2nd Coat")) ? "1" : "0");
        ct3 = Byte.valueOf((autoCompleteTextView2.getText().toString().equals("3rd Coat")) ? "1" : "0");
        ct4 = Byte.valueOf((autoCompleteTextView2.getText().toString().equals("4th Coat")) ? "1" : "0");
        ctf = Byte.valueOf((autoCompleteTextView2.getText().toString().equals("Final Coat")) ? "1" : "0");
        st1 = Byte.valueOf((autoCompleteTextView3.getText().toString().equals("1st Stripe Coat")) ? "1" : "0");
        st2 = Byte.valueOf((autoCompleteTextView3.getText().toString().equals("2nd Stripe Coat")) ? "1" : "0");
        st3 = Byte.valueOf((autoCompleteTextView3.getText().toString().equals("3rd Stripe Coat")) ? "1" : "0");
        st4 = Byte.valueOf((autoCompleteTextView3.getText().toString().equals("4th Stripe Coat")) ? "1" : "0");
        tup = Byte.valueOf((autoCompleteTextView3.getText().toString().equals("Touch Up")) ? "1" : "0");
        // An empty reading becomes 0, matching the "0 means blank" rule in addValues. Text the
        // input filter lets through but Float cannot parse, such as a lone ".", stops here, and the
        // save and update buttons store nothing.
        try {
            db = Float.valueOf((dryText.getText().toString().isEmpty()) ? "0" : dryText.getText().toString());
            wb = Float.valueOf((wetText.getText().toString().isEmpty()) ? "0" : wetText.getText().toString());
            rh = Float.valueOf((rhText.getText().toString().isEmpty()) ? "0" : rhText.getText().toString());
            st = Float.valueOf((stText.getText().toString().isEmpty()) ? "0" : stText.getText().toString());
            dp = Float.valueOf((!dpText.getText().toString().isEmpty()) ? dpText.getText().toString() : "0");
        } catch (NumberFormatException e) {
            Toast.makeText(AddLog.this, "Please enter a valid reading.", Toast.LENGTH_SHORT).show();
            return false;
        }
        paint = paintText.getText().toString();
        bata = partAText.getText().toString();
        batb = partBText.getText().toString();
        batc = partCText.getText().toString();
        // Used when no toggle is checked. Otherwise the checked button's label
        // becomes the stored status, so relabelling a button changes the stored values.
        status = "Accepted";
        // getCheckedButtonId returns View.NO_ID when no toggle is checked, which keeps the default
        // status.
        int checkedId = materialButtonToggleGroup.getCheckedButtonId();
        if (checkedId != View.NO_ID) {
            MaterialButton materialButton = findViewById(checkedId);
            status = materialButton.getText().toString();
        }
        remk = remarkText.getText().toString();
        return true;
    }
}
