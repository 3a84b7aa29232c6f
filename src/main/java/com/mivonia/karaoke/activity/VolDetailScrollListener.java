package com.mivonia.karaoke.activity;

import android.widget.AbsListView;

/**
 * Pages the volume's songs. The busy flag blocks overlapping loads; each page keeps the search
 * text and vol.
 */
final class VolDetailScrollListener implements AbsListView.OnScrollListener {
    final VolDetailActivity activity;

    VolDetailScrollListener(VolDetailActivity voldetailactivity) {
        activity = voldetailactivity;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
        // load the next page of 50 rows once the end of the loaded rows comes into view
        if (i + j >= k && !activity.busy && k >= activity.pageIndex * 50) {
            // Example: pageIndex 1 with 50 rows loaded fires once row 50 is in view; a page of
            // fewer than 50 rows was the last, so no further load fires.
            activity.pageIndex = 1 + activity.pageIndex;
            VolDetailActivity.loadSongs(activity, false, activity.searchText, activity.vol);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {}
}
