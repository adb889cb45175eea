/*
 * Builds a single centered TextView in code, with no layout file, and fills it with the app name
 * and the installed version read from the package manager.
 */
package lorveto.jodie.com.xvideodownload.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import lorveto.jodie.com.xvideodownload.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // about_text is a format string that takes the app name first and the version second.
            textView.setText(getString(R.string.about_text, getString(R.string.app_name), version));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the screen shows the app name alone, with no version.
            textView.setText(R.string.app_name);
        }
        setContentView(textView);
    }
}
