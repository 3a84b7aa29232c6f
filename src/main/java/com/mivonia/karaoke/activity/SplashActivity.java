/*
 * Start screen that chooses between a first-run database load and a possible update check before
 * moving on. If the "loaded" preference is false, DatabaseLoader runs with SplashInitCallback.
 * Otherwise, if Wi-Fi or mobile data is up and the stored reminder time has passed,
 * VersionCheckTask fetches the version text and SplashStatusListener is set on the checker. In the
 * other cases a Timer runs SplashNavigationTask after 4 s.
 */
package com.mivonia.karaoke.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.mivonia.karaoke.DatabaseLoader;
import com.mivonia.karaoke.R;
import com.mivonia.karaoke.update.UpdateChecker;
import com.mivonia.karaoke.update.VersionCheckTask;
import com.mivonia.karaoke.holder.ContextHolder;

import java.util.Calendar;
import java.util.Timer;

public class SplashActivity extends Activity {
    /**
     * Cancelled in finish when set; no method shown here creates it.
     */
    ProgressDialog progressDialog;
    // The 4 s wait before the catalog; SplashNavigationTask cancels it once it has run.
    Timer timer;

    /**
     * Counts the device as online when either the Wi-Fi or the mobile network is connected or
     * connecting; a missing ConnectivityManager counts as offline.
     */
    private boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI);
            NetworkInfo activeNetworkInfo2 = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE);
            return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())
                    || (activeNetworkInfo2 != null && activeNetworkInfo2.isConnectedOrConnecting());
        } else
            return false;
    }

    @Override
    public void finish() {
        // Cancelling here closes the dialog whichever path ends the splash screen.
        super.finish();
        if (progressDialog != null)
            progressDialog.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash_screen);

        SharedPreferences prefs = getSharedPreferences("karaoke_app",
                MODE_PRIVATE);
        // Defaults to false until the flag is stored as true, and until then the database load
        // path runs.
        boolean isDBloaded = prefs.getBoolean("loaded", false);
        if (isDBloaded) {
            Context applicationContext = new ContextHolder(getApplicationContext()).context;
            boolean availableForUpdate = isConnectedToInternet(applicationContext);
            if (availableForUpdate) {
                UpdateChecker checker = new UpdateChecker(this, this);
                // The server base can be overridden with the karaoke.server system property; the
                // version file name is appended to it.
                checker.versionContentUrl = System.getProperty("karaoke.server", "https://updates.example") + "/version.txt";
                checker.versionListener = new SplashStatusListener(this);
                checker.versionLimit = 100;
                if (checker.versionContentUrl == null) {
                    Log.e("WVersionManager", "Please set versionContentUrl first");
                } else if (Calendar.getInstance().getTimeInMillis()
                        > PreferenceManager.getDefaultSharedPreferences(checker.context).getLong(checker.reminderTimeKey, 0L)) {
                    // Only check again once the stored reminder time has passed.
                    new VersionCheckTask(checker, checker.context).execute(new String[]{checker.versionContentUrl});
                } else {
                    // Before the reminder time no check is made, and the screen waits 4 s as on
                    // the offline path.
                    timer = new Timer();
                    timer.schedule(new SplashNavigationTask(this), 4000);
                }
            } else {
                timer = new Timer();
                timer.schedule(new SplashNavigationTask(this), 4000);
            }
        } else {
            // Without the loaded flag the database is loaded first, and SplashInitCallback gets
            // this activity.
            SplashInitCallback callback = new SplashInitCallback(this);
            new DatabaseLoader(this, callback).execute();
        }
    }
}
