/*
 * Shows the about screen and sets its text view to "Version " followed by the version name that
 * the build generates in BuildConfig.
 */
package in.nornemex.cilogbook;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView versionText = findViewById(R.id.textView);
        versionText.setText("Version " + BuildConfig.VERSION_NAME);
    }
}
