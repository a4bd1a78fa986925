/*
 * Shows one log read-only: onCreate takes the "logId" extra, addValues loads that row through
 * DBHandler.GetLogALL and fills the text views, and the floating button closes the screen. Columns
 * are read by index, so the code depends on the column order in DBHandler.onCreate.
 */
package in.nornemex.cilogbook;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Preview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_preview);
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle, as CustomAdapter does; getLong gives 0 if the key is missing, which
        // matches no row.
        long logID = bundle.getLong("logId");
        addValues(logID);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void addValues(long logID){
        TextView log_Number, datetimeText, projectText, locationText, itemText, surfaceText, paintingText, tupText, dryText, wetText, rhText, stText, dpText, paintText, partAText, partBText, partCText, inspectionText, remarksText;
        log_Number = findViewById(R.id.log_Number);
        datetimeText = findViewById(R.id.datetimeText);
        projectText = findViewById(R.id.projectText);
        locationText = findViewById(R.id.locationText);
        itemText = findViewById(R.id.itemText);
        surfaceText = findViewById(R.id.surfaceText);
        paintingText = findViewById(R.id.paintingText);
        tupText = findViewById(R.id.tupText);
        dryText = findViewById(R.id.dryText);
        wetText = findViewById(R.id.wetText);
        rhText = findViewById(R.id.rhText);
        stText = findViewById(R.id.stText);
        dpText = findViewById(R.id.dpText);
        paintText = findViewById(R.id.paintText);
        partAText = findViewById(R.id.partAText);
        partBText = findViewById(R.id.partBText);
        partCText = findViewById(R.id.partCText);
        inspectionText = findViewById(R.id.inspectionText);
        remarksText = findViewById(R.id.remarksText);
        DBHandler dbHandler = new DBHandler(this);
        // Indexes below follow table order: 0 id, 1 date, 2 project, 3 location, 4 item, 5–8
        // surface preparation flags, 9–13 coats, 14–17 stripe coats, 18 touch up, 19–23 readings,
        // 24 paint, 25–27 parts, 28 status, 29 remark.
        Cursor res = dbHandler.GetLogALL(logID);
        if (res.moveToFirst()){
            // The id is the primary key, so this loop runs at most once; with no matching row the
            // views keep their layout text.
            do {
                log_Number.setText(res.getString(0));
                datetimeText.setText(res.getString(1));
                projectText.setText(res.getString(2));
                locationText.setText(res.getString(3));
                itemText.setText(res.getString(4));
                // Dashes are the values shown when no flag in a group is set.
                surfaceText.setText("-");
                paintingText.setText("-");
                tupText.setText("-");
                // Checks run in order, so when several flags in a group are "1" the last one wins:
                // with blasting and jetting both set, "Jetting" is shown.
                if (res.getString(5).equals("1")){surfaceText.setText("Blasting");}
                if (res.getString(6).equals("1")){surfaceText.setText("Washing");}
                if (res.getString(7).equals("1")){surfaceText.setText("Jetting");}
                if (res.getString(8).equals("1")){surfaceText.setText("Power-Tool");}
                if (res.getString(9).equals("1")){paintingText.setText("1st Coat");}
                if (res.getString(10).equals("1")){paintingText.setText("2nd Coat");}
                if (res.getString(11).equals("1")){paintingText.setText("3rd Coat");}
                if (res.getString(12).equals("1")){paintingText.setText("4th Coat");}
                if (res.getString(13).equals("1")){paintingText.setText("Final Coat");}
                if (res.getString(14).equals("1")){tupText.setText("1st Stripe Coat");}
                if (res.getString(15).equals("1")){tupText.setText("2nd Stripe Coat");}
                if (res.getString(16).equals("1")){tupText.setText("3rd Stripe Coat");}
                if (res.getString(17).equals("1")){tupText.setText("4th Stripe Coat");}
                if (res.getString(18).equals("1")){tupText.setText("Touch Up");}
                // A reading that is empty or exactly "0" leaves the view's layout text unchanged,
                // so unrecorded values are not shown as zero.
                if (!res.getString(19).isEmpty() && !res.getString(19).equals("0")){dryText.setText("Dry Bulb: " + res.getString(19) + "\u00B0c");}
                if (!res.getString(20).isEmpty() && !res.getString(20).equals("0")){wetText.setText("Wet Bulb: " + res.getString(20) + "\u00B0c");}
                if (!res.getString(21).isEmpty() && !res.getString(21).equals("0")){rhText.setText("Relative Humidity: " + res.getString(21) + "%");}
                if (!res.getString(22).isEmpty() && !res.getString(22).equals("0")){stText.setText("Steel Temp: " + res.getString(22) + "\u00B0c");}
                if (!res.getString(23).isEmpty() && !res.getString(23).equals("0")){dpText.setText("Dew Point: " + res.getString(23) + "\u00B0c");}
                paintText.setText(res.getString(24));
                partAText.setText("Part A:" +"\n" + res.getString(25));
                partBText.setText("Part B:" +"\n" + res.getString(26));
                partCText.setText("Part C:" +"\n" + res.getString(27));
                inspectionText.setText(res.getString(28));
                remarksText.setText(res.getString(29));
            }while (res.moveToNext());
        }
        // The cursor and helper are closed once the views hold their own copies of the text.
        res.close();
        dbHandler.close();
    }

}
