package com.mivonia.karaoke.activity;

import android.widget.AbsListView;

/**
 * Pages the catalog list. Example: with pageIndex 0 and 30 rows loaded, a load fires when first
 * plus visible reaches 30.
 */
final class CatalogScrollListener implements AbsListView.OnScrollListener {
    final CatalogActivity activity;

    CatalogScrollListener(CatalogActivity catalogactivity) {
        activity = catalogactivity;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
        // load the next page of 30 rows once the end of the loaded rows comes into view
        if (i + j >= k - activity.pageIndex * 30 && !activity.searching && k > activity.pageIndex * 30) {
            // After the increment, k > pageIndex * 30 holds off further loads until the list grows
            // past 30 rows per page counted.
            activity.pageIndex = 1 + activity.pageIndex;
            CatalogActivity.loadSongs(activity, false, activity.searchText);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {}
}
