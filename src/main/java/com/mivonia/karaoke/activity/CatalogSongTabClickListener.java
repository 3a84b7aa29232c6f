/*
 * Puts the catalog back into its plain song-list state when the song tab is tapped. It hides the
 * favorite list and scroll info, and shows the search options, search box and main list. It marks
 * the song icon active and resets the other three icons. It then resets search to song-name mode
 * with a fresh empty adapter and checks the song-name radio button.
 */
package com.mivonia.karaoke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.adapter.SongListAdapter;

final class CatalogSongTabClickListener implements View.OnClickListener {
    final CatalogActivity activity;

    CatalogSongTabClickListener(CatalogActivity catalogactivity) {
        activity = catalogactivity;
    }

    @Override
    public final void onClick(View view) {
        ListView listview = activity.findViewById(R.id.lvSongFavorite);
        LinearLayout linearlayout = activity.findViewById(R.id.llSearchOption);
        LinearLayout linearlayout1 = activity.findViewById(R.id.llEditTextSearch);
        LinearLayout linearlayout2 = activity.findViewById(R.id.llScrollInfo);
        listview.setVisibility(View.GONE);
        linearlayout2.setVisibility(View.GONE);
        linearlayout.setVisibility(View.VISIBLE);
        linearlayout1.setVisibility(View.VISIBLE);
        activity.songList.setVisibility(View.VISIBLE);
        activity.songListButton.setBackgroundResource(R.drawable.icon_music_active);
        activity.songTypeButton.setBackgroundResource(R.drawable.icon_music_folder);
        activity.loveButton.setBackgroundResource(R.drawable.icon_love);
        activity.infoButton.setBackgroundResource(R.drawable.icon_info);
        activity.headerText.setText(R.string.song_list);
        // Same mode values as the rbSongName branch of CatalogSearchModeListener: searchType 1,
        // empty text, find_song hint and a new SongListAdapter.
        activity.searchType = 1;
        activity.searchEdit.setText("");
        activity.searchEdit.setHint(R.string.find_song);
        activity.songAdapter = new SongListAdapter(activity.context);
        activity.songList.setAdapter(activity.songAdapter);
        // The radio selection is set last, so the visible mode matches the searchType 1 already
        // stored.
        activity.songNameRadio.setChecked(true);
    }
}
