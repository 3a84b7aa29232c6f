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
        // load the next page of 30 rows once the end of the loaded rows comes into view
        if (i + j >= k - activity.pageIndex * 30 && !activity.searching && k > activity.pageIndex * 30) {
            // Example: pageIndex 0 with 30 rows loaded fires at first plus visible of 30. After
            // that it waits until more than 30 rows exist.
            activity.pageIndex = 1 + activity.pageIndex;
            CatalogActivity.loadSongs(activity, false, activity.searchText);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
