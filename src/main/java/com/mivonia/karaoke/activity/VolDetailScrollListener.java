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
        // load the next page of 30 rows once the end of the loaded rows comes into view
        if (i + j >= k - activity.pageIndex * 30 && !activity.busy && k > activity.pageIndex * 30) {
            // Example: pageIndex 0 with 30 rows loaded fires at first plus visible of 30, then
            // waits until more than 30 rows exist.
            activity.pageIndex = 1 + activity.pageIndex;
            VolDetailActivity.loadSongs(activity, false, activity.searchText, activity.vol);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {}
}
