package com.mivonia.karaoke.activity;

import android.widget.AbsListView;

/**
 * Pages the catalog list. Example: with pageIndex 1 and 50 rows loaded, a load fires when first
 * plus visible reaches 50.
 */
final class CatalogScrollListener implements AbsListView.OnScrollListener {
    final CatalogActivity activity;

    CatalogScrollListener(CatalogActivity catalogactivity) {
        activity = catalogactivity;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
        // load the next page of 50 rows once the end of the loaded rows comes into view
        if (i + j >= k && !activity.searching && k >= activity.pageIndex * 50) {
            // After the increment, k >= pageIndex * 50 holds off further loads until the list
            // grows by a full page of 50 rows.
            activity.pageIndex = 1 + activity.pageIndex;
            CatalogActivity.loadSongs(activity, false, activity.searchText);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {}
}
