/*
 * Shows the app name and the installed version name.
 */
package com.zalmeto.jnhuahua.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zalmeto.jnhuahua.R;

/** The app's name and version. */
public class AboutActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.app_name);
        try {
            // Reads versionName from the package manager for the app's own package and shows it
            // after the label 版本.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed while it runs, so this case is turned into
            // an unchecked exception rather than handled.
            throw new IllegalStateException(e);
        }
    }
}
