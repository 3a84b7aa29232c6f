/*
 * Receives the results of a catalog load and writes them into the adapter for that kind of result:
 * songs, musicians, volumes or types. The replace flag is fixed when the callback is built. It
 * chooses between clearing the list first and appending to it, for example 50 shown plus 50 loaded
 * gives 100 rows. The song, musician and volume handlers then call onLoadFinished.
 */
package com.mivonia.karaoke.activity;

import com.mivonia.karaoke.adapter.MusicianListAdapter;
import com.mivonia.karaoke.adapter.TypeListAdapter;
import com.mivonia.karaoke.adapter.VolumeListAdapter;
import com.mivonia.karaoke.data.LoadCallback;

import java.util.List;

final class CatalogSongsCallback implements LoadCallback {
    final CatalogActivity activity;
    // true when the loaded items replace the current list instead of being appended
    final boolean replace;

    CatalogSongsCallback(CatalogActivity catalogactivity, boolean flag) {
        activity = catalogactivity;
        replace = flag;
    }

    @Override
    public final void onSongsLoaded(List list) {
        // For songs, setSongs applies the replace-or-append choice itself.
        activity.songAdapter.setSongs(replace, list);
        CatalogActivity.onLoadFinished(activity);
    }

    @Override
    public final void onMusiciansLoaded(List list) {
        MusicianListAdapter musicianlistadapter = activity.musicianAdapter;
        // Clearing happens before addAll. With replace false and an empty result, the list stays
        // as it was but is still refreshed.
        if (replace)
            musicianlistadapter.musicians.clear();
        musicianlistadapter.musicians.addAll(list);
        musicianlistadapter.notifyDataSetChanged();
        CatalogActivity.onLoadFinished(activity);
    }

    @Override
    public final void onVolumesLoaded(List list) {
        VolumeListAdapter volumelistadapter = activity.volAdapter;
        if (replace)
            volumelistadapter.volumes.clear();
        volumelistadapter.volumes.addAll(list);
        volumelistadapter.notifyDataSetChanged();
        CatalogActivity.onLoadFinished(activity);
    }

    @Override
    public final void onTypesLoaded(List list) {
        // Writes into whatever adapter activity.typeAdapter holds when the load returns.
        TypeListAdapter typelistadapter = activity.typeAdapter;
        if (replace)
            typelistadapter.types.clear();
        typelistadapter.types.addAll(list);
        typelistadapter.notifyDataSetChanged();
    }
}
