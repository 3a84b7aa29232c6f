/*
 * Puts a loaded page of songs into the musician detail screen's song adapter. It clears the
 * adapter first when replace is set, refreshes it, then calls onLoadFinished. Musician, volume and
 * type results are ignored.
 */
package com.mivonia.karaoke.activity;

import com.mivonia.karaoke.adapter.MusicianSongListAdapter;
import com.mivonia.karaoke.data.LoadCallback;

import java.util.List;

final class MusicianDetailResultCallback implements LoadCallback {
    final MusicianDetailActivity activity;
    // true when the loaded songs replace the current list instead of being appended
    final boolean replace;

    MusicianDetailResultCallback(MusicianDetailActivity musiciandetailactivity, boolean flag) {
        activity = musiciandetailactivity;
        replace = flag;
    }

    @Override
    public final void onSongsLoaded(List list) {
        MusicianDetailActivity musiciandetailactivity = activity;
        boolean flag = replace;
        MusicianSongListAdapter musiciansonglistadapter = musiciandetailactivity.songAdapter;
        // With replace false, rows are appended: 50 shown plus 20 loaded gives 70.
        if (flag) {
            musiciansonglistadapter.songs.clear();
        }
        musiciansonglistadapter.songs.addAll(list);
        musiciansonglistadapter.notifyDataSetChanged();
        // Runs after the adapter is refreshed, so the finish step sees the updated list.
        MusicianDetailActivity.onLoadFinished(activity);
    }

    @Override
    public final void onMusiciansLoaded(List list) {
    }

    @Override
    public final void onVolumesLoaded(List list) {
    }

    @Override
    public final void onTypesLoaded(List list) {
    }
}
