/*
 * Changes the catalog's search mode when a radio button is checked. Song name sets searchType 1,
 * lyric sets 2, musician sets 3, and any other checked id sets 4 for volume. Each branch clears
 * the search box, sets a matching hint, puts a new empty adapter of the right kind on the shared
 * songList and shows a short toast naming the mode. CatalogItemClickListener reads searchType to
 * choose which adapter to query, so the type and the adapter must always be changed together.
 */
package com.mivonia.karaoke.activity;

import android.widget.RadioGroup;
import android.widget.Toast;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.adapter.MusicianListAdapter;
import com.mivonia.karaoke.adapter.SongListAdapter;
import com.mivonia.karaoke.adapter.VolumeListAdapter;

final class CatalogSearchModeListener implements RadioGroup.OnCheckedChangeListener {
    final CatalogActivity activity;

    CatalogSearchModeListener(CatalogActivity catalogactivity) {
        activity = catalogactivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        if (i == R.id.rbSongName) {
            activity.searchType = 1;
            activity.searchEdit.setText("");
            activity.searchEdit.setHint(R.string.find_song);
            activity.songAdapter = new SongListAdapter(activity.context);
            activity.songList.setAdapter(activity.songAdapter);
            Toast.makeText(activity.context, R.string.song_name, Toast.LENGTH_SHORT).show();
        } else
        if (i == R.id.rbLyric) {
            activity.searchType = 2;
            activity.searchEdit.setText("");
            // The hint is built at run time: the find_song text, a space, then the lyric text
            // lowercased in the default locale.
            activity.searchEdit.setHint(activity.getString(R.string.find_song) + " " + activity.getString(R.string.lyric).toLowerCase());
            activity.songAdapter = new SongListAdapter(activity.context);
            activity.songList.setAdapter(activity.songAdapter);
            Toast.makeText(activity.context, R.string.lyric, Toast.LENGTH_SHORT).show();
        } else
        if (i == R.id.rbMusician) {
            activity.searchType = 3;
            activity.searchEdit.setText("");
            activity.searchEdit.setHint(R.string.find_song_musician);
            activity.musicianAdapter = new MusicianListAdapter(activity.context);
            activity.songList.setAdapter(activity.musicianAdapter);
            Toast.makeText(activity.context, R.string.musican, Toast.LENGTH_SHORT).show();
        } else {
            activity.searchType = 4;
            activity.searchEdit.setText("");
            activity.searchEdit.setHint(R.string.find_song_vol);
            activity.volAdapter = new VolumeListAdapter(activity.context);
            activity.songList.setAdapter(activity.volAdapter);
            Toast.makeText(activity.context, R.string.vol_title, Toast.LENGTH_SHORT).show();
        }
    }
}
