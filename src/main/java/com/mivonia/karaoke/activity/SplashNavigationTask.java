package com.mivonia.karaoke.activity;

import android.content.Intent;

import java.util.TimerTask;

/**
 * Timer task that moves from the splash to the catalog. It finishes the splash so Back does not
 * return to it.
 */
final class SplashNavigationTask extends TimerTask {
    final SplashActivity activity;

    SplashNavigationTask(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, CatalogActivity.class));
        activity.finish();
        // Ends the Timer's thread too, now that its only task has run.
        activity.timer.cancel();
    }
}
