/*
 * The clearing itself is left to the static CatalogActivity.resetBackPressed. In CatalogTest, a
 * Back press after two seconds only shows the toast again.
 */
package com.mivonia.karaoke.activity;

/**
 * Runnable wrapper, so that the Back-press reset can be scheduled; it calls
 * CatalogActivity.resetBackPressed on the held activity.
 */
final class BackPressResetRunnable implements Runnable {
    final CatalogActivity activity;

    BackPressResetRunnable(CatalogActivity catalogactivity) {
        activity = catalogactivity;
    }

    @Override
    public final void run() {
        CatalogActivity.resetBackPressed(activity);
    }
}
