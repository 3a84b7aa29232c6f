/*
 * Handles the result of the splash screen's first song load. On failure it shows a long toast and
 * stays on the splash screen. On success it stores "loaded" as true in the private "karaoke_app"
 * preferences, then opens the catalog and finishes the splash.
 */
package com.mivonia.karaoke.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.data.TaskListener;

final class SplashInitCallback implements TaskListener {
    final SplashActivity activity;

    SplashInitCallback(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public final void onFailure() {
        Toast.makeText(activity, R.string.initfailsong, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess() {
        SharedPreferences.Editor editor = activity.getSharedPreferences("karaoke_app", Context.MODE_PRIVATE).edit();
        editor.putBoolean("loaded", true);
        // commit writes the flag synchronously, before the activity navigates away.
        editor.commit();
        activity.startActivity(new Intent(activity, CatalogActivity.class));
        // Finishing removes the splash screen from the back stack, so Back from the catalog does
        // not return to it.
        activity.finish();
    }
}
