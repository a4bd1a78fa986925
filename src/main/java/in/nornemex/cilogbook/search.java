/*
 * Lists logbook entries and narrows them as the user types in two search fields. At start it fills
 * five parallel lists from DBHandler.ReadALL and binds them to a CustomAdapter. Each text change
 * empties and refills those same lists through DBHandler.FilterLog, passing the current text of
 * both fields, then attaches a new adapter. The lists stay index-aligned, so position i in each
 * one holds a column of the same row. The done button only closes the screen.
 */
package in.nornemex.cilogbook;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class search extends AppCompatActivity {
    DBHandler db;
    Button doneButton;
    Cursor cursor;
    Cursor filterCursor;
    /**
     * Parallel lists shared by every adapter this screen builds; they must exist before
     * storeDataInArrays runs, since it only adds to them.
     */
    ArrayList<String> logID, project, location, datetime, items;
    SearchView projectSearchView, locationSearchView;
    RecyclerView logRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultNightMode is app-wide, so this forces the light theme on other screens too,
        // not only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_search);
        projectSearchView = findViewById(R.id.projSearchView);
        locationSearchView = findViewById(R.id.locSearchView);
        logRecyclerView = findViewById(R.id.logRecycleView);
        doneButton = findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        db = new DBHandler(search.this);

        logID = new ArrayList<>();
        project = new ArrayList<>();
        location = new ArrayList<>();
        datetime = new ArrayList<>();
        items = new ArrayList<>();

        storeDataInArrays();

        // The adapter is given the same list objects that filterDataInArrays later clears and
        // refills.
        CustomAdapter customAdapter = new CustomAdapter(search.this, logID, project, location, datetime, items);
        logRecyclerView.setAdapter(customAdapter);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Both search fields filter together: each change re-queries with the other field's current text
        projectSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Reading the other field here keeps its filter applied, so clearing one field
                // still filters by the other.
                String locationQuery = locationSearchView.getQuery().toString();
                filterDataInArrays(s,locationQuery);
                CustomAdapter customAdapter = new CustomAdapter(search.this, logID, project, location, datetime, items);
                logRecyclerView.setAdapter(customAdapter);
                logRecyclerView.setLayoutManager(new LinearLayoutManager(search.this));
                return false;
            }
        });
        locationSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                String projectQuery = projectSearchView.getQuery().toString();
                filterDataInArrays(projectQuery,s);
                CustomAdapter customAdapter = new CustomAdapter(search.this, logID, project, location, datetime, items);
                logRecyclerView.setAdapter(customAdapter);
                logRecyclerView.setLayoutManager(new LinearLayoutManager(search.this));
                return false;
            }
        });
    }

    /**
     * Assumes column order 0 id, 1 date-time, 2 project, 3 location, 4 items; a different order
     * from ReadALL would put values into the wrong lists. With zero rows it shows a toast and
     * leaves the lists empty.
     */
    void storeDataInArrays() {
        cursor = db.ReadALL();
        if (cursor.getCount() == 0) {
            Toast.makeText(search.this, "No logs found", Toast.LENGTH_SHORT).show();
        } else {
            while (cursor.moveToNext()) {
                logID.add(cursor.getString(0));
                datetime.add(cursor.getString(1));
                project.add(cursor.getString(2));
                location.add(cursor.getString(3));
                items.add(cursor.getString(4));
            }
        }
        // The cursor is closed on both branches, after its values have been copied into the lists
        // as Strings.
        cursor.close();
    }

    /**
     * All five lists are cleared first, so a query with no matches shows an empty list and a toast
     * rather than the previous rows. It reads columns in the same order as storeDataInArrays.
     */
    void filterDataInArrays(String projectQuery,String locationQuery){
        logID.clear();
        datetime.clear();
        project.clear();
        location.clear();
        items.clear();
        filterCursor = db.FilterLog(projectQuery,locationQuery);
        if (filterCursor.getCount() == 0) {
            Toast.makeText(search.this, "No logs found", Toast.LENGTH_SHORT).show();
        } else {
            while (filterCursor.moveToNext()) {
                logID.add(filterCursor.getString(0));
                datetime.add(filterCursor.getString(1));
                project.add(filterCursor.getString(2));
                location.add(filterCursor.getString(3));
                items.add(filterCursor.getString(4));
            }
        }
        filterCursor.close();
    }
}
