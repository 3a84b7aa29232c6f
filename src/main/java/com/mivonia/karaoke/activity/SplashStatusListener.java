/*
 * Logs the status and result of a version response and opens one loading dialog. The dialog is
 * indeterminate and cannot be cancelled.
 */
package com.mivonia.karaoke.activity;

import android.app.ProgressDialog;
import android.util.Log;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.update.VersionListener;

final class SplashStatusListener implements VersionListener {
    final SplashActivity activity;

    SplashStatusListener(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public final boolean onVersionResponse(int i, String s) {
        Log.d("SplashActivity", "status = " + i);
        Log.d("SplashActivity", "result = " + s);
        // The null check stops repeated responses from stacking a second dialog over the first.
        if (activity.progressDialog == null) {
            activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.song_loading), true, false);
        }
        // Always returns true, whatever the status value.
        return true;
    }
}
