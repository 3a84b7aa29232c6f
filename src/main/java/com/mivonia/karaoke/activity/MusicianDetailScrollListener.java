package com.mivonia.karaoke.activity;

import android.widget.AbsListView;

/**
 * Pages the musician's songs. The busy flag blocks overlapping loads, and each page keeps the
 * current search text and musician.
 */
final class MusicianDetailScrollListener implements AbsListView.OnScrollListener {
    final MusicianDetailActivity activity;

    MusicianDetailScrollListener(MusicianDetailActivity musiciandetailactivity) {
        activity = musiciandetailactivity;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
        // load the next page of 30 rows once the end of the loaded rows comes into view
        if (i + j >= k - activity.pageIndex * 30 && !activity.busy && k > activity.pageIndex * 30) {
            // Example: pageIndex 0 with 30 rows loaded fires at first plus visible of 30, then
            // waits until more than 30 rows exist.
            activity.pageIndex = 1 + activity.pageIndex;
            MusicianDetailActivity.loadSongs(activity, false, activity.searchText, activity.musician);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {}
}
