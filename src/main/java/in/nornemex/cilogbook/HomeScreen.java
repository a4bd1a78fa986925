/*
 * Home screen: four cards lead to adding a log, choosing one to edit, searching, and the about
 * page, and a list shows the five newest logs from DBHandler.GetLog. Tapping a listed log or
 * confirming an id in the edit dialog starts AddLog with that id in a "logId" extra; the add card
 * sends 0 instead. The list is filled once in onCreate, so logs saved elsewhere appear only when
 * this activity is created again.
 */
package in.nornemex.cilogbook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeScreen extends AppCompatActivity implements View.OnClickListener, EditDialog.EditDialogListener {
    public CardView  cardViewAdd, cardViewEdit, cardViewSearch, cardViewAbout;
    public long count_id;

    ListView log_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag hides the status bar, and night mode is switched off app-wide
        // before the layout is inflated so it uses the light theme.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_home_screen);
        this.cardViewAdd = findViewById(R.id.cardViewAdd);
        this.cardViewEdit = findViewById(R.id.cardViewEdit);
        this.cardViewSearch = findViewById(R.id.cardViewSearch);
        this.cardViewAbout = findViewById(R.id.cardViewAbout);
        this.cardViewAdd.setOnClickListener(this);
        this.cardViewEdit.setOnClickListener(this);
        this.cardViewSearch.setOnClickListener(this);
        this.cardViewAbout.setOnClickListener(this);
        DBHandler dbHandler = new DBHandler(HomeScreen.this);
        ArrayList<HashMap<String,String>> logDtls = dbHandler.GetLog();
        log_list = findViewById(R.id.log_list);
        // Keys and view ids are paired by their position in the two arrays, so their order must
        // stay matched.
        ListAdapter listAdapter = new SimpleAdapter(HomeScreen.this, logDtls, R.layout.list_item, new String[]{"id","date_time","project","location"}, new int[]{R.id.log_id,R.id.date_time, R.id.project,R.id.location});
        log_list.setAdapter(listAdapter);
        // Holds the row count plus one from GetCount.
        count_id = dbHandler.GetCount();
        log_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the row is a map; pull the id value out of its toString form
                String temp = log_list.getItemAtPosition(position).toString().replaceAll("\\}", "");
                // For a row string like "{project=P, id=12" the index lands just past "id=",
                // leaving "12" for parseLong.
                int indx = temp.lastIndexOf("id=") + 3;
                long selectedLogId = Long.parseLong(temp.substring(indx));
                intentLog(selectedLogId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardViewAdd:
            {
                // 0 is passed as the id; SQLite AUTOINCREMENT ids start at 1, so it names no
                // stored log.
                intentLog(0L);
                break;
            }
            case R.id.cardViewEdit:
            {
                openDialog();
                break;
            }
            case R.id.cardViewSearch:
            {
                Intent intent = new Intent(HomeScreen.this, search.class);
                startActivity(intent);
                break;
            }
            case R.id.cardViewAbout:
            {
                Intent intent = new Intent(HomeScreen.this, About.class);
                startActivity(intent);
                break;
            }

        }
    }

    /**
     * Uses the same "logId" extra key as the edit dialog below and the Preview launch in
     * CustomAdapter.
     */
    private void intentLog(long logID){
        Intent intent = new Intent(HomeScreen.this, AddLog.class);
        Bundle bundle = new Bundle();
        bundle.putLong("logId", logID);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.edit_dialog);
        final DBHandler dbHandler = new DBHandler(HomeScreen.this);
        // The id list is read once when the dialog opens, and the same list both fills the
        // dropdown and checks the typed text.
        List<String> IDlist = dbHandler.GetID();
        final AutoCompleteTextView logID = dialog.findViewById(R.id.log_id_number);
        ArrayAdapter<String> itemsAdapter = new ArrayAdapter<>(HomeScreen.this, R.layout.dropdown_item , IDlist);
        logID.setAdapter(itemsAdapter);
        // A transparent window background means only the dialog layout's own drawing shows,
        // without the default frame colour.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        logID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Button editButton = dialog.findViewById(R.id.edit_button);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedID;
                // Only an id that the dropdown lists opens a log; empty, non-numeric or unknown text
                // counts as no selection.
                if (!IDlist.contains(logID.getText().toString())){
                    selectedID = "Not Selected";
                }else{selectedID = logID.getText().toString();}
                if(selectedID == "Not Selected"){Toast.makeText(HomeScreen.this, selectedID, Toast.LENGTH_SHORT).show();}
                if (IDlist.contains(selectedID)) {
                    // Reached only for ids that came from GetID, so parseLong receives digits.
                    long selectedLogId = Long.parseLong(selectedID);
                    Intent intent = new Intent(HomeScreen.this, AddLog.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("logId", selectedLogId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                // Dismisses the dialog whether or not a log was opened.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
