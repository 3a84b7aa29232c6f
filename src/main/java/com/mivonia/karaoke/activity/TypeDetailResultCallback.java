/*
 * Puts a loaded page of songs into the type detail screen's adapter, then calls onLoadFinished.
 * Musician, volume and type results are ignored.
 */
package com.mivonia.karaoke.activity;

import com.mivonia.karaoke.data.LoadCallback;

import java.util.List;

final class TypeDetailResultCallback implements LoadCallback {
    final TypeDetailActivity activity;
    // true when the loaded songs replace the current list instead of being appended
    final boolean replace;

    TypeDetailResultCallback(TypeDetailActivity typedetailactivity, boolean flag) {
        activity = typedetailactivity;
        replace = flag;
    }

    @Override
    public final void onSongsLoaded(List list) {
        // setSongs clears first when replace is true, or appends when it is false.
        activity.songAdapter.setSongs(replace, list);
        TypeDetailActivity.onLoadFinished(activity);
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
