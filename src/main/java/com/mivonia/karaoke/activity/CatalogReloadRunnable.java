package com.mivonia.karaoke.activity;

/**
 * Runnable wrapper, so that a catalog reload can be scheduled; it calls
 * CatalogActivity.reloadCatalog on the held activity.
 */
final class CatalogReloadRunnable implements Runnable {
    final CatalogActivity activity;

    CatalogReloadRunnable(CatalogActivity catalogactivity) {
        activity = catalogactivity;
    }

    @Override
    public final void run() {
        CatalogActivity.reloadCatalog(activity);
    }
}
