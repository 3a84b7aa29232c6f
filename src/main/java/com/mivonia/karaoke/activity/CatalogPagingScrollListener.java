package com.mivonia.karaoke.activity;

import android.widget.AbsListView;

/**
 * Same paging rule as CatalogScrollListener. It shares activity.pageIndex and the searching guard,
 * so the two cannot both fire one page.
 */
final class CatalogPagingScrollListener implements AbsListView.OnScrollListener {
    final CatalogActivity activity;

    CatalogPagingScrollListener(CatalogActivity context) {
        activity = context;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int j, int k) {
        // load the next page of 50 rows once the end of the loaded rows comes into view
        if (i + j >= k && !activity.searching && k >= activity.pageIndex * 50) {
            // Example: pageIndex 1 with 50 rows loaded fires once row 50 is in view; a page of
            // fewer than 50 rows was the last, so no further load fires.
            activity.pageIndex = 1 + activity.pageIndex;
            CatalogActivity.loadSongs(activity, false, activity.searchText);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
