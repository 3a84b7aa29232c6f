/*
 * Switches the catalog to the song-type list when the type tab is tapped. It marks the type icon
 * active and the other icons inactive, and hides the favorites, scroll info and search-mode
 * radios. It keeps the search box and main list visible. It sets searchType 7 with a fresh
 * TypeListAdapter, so later clicks and loads go through the type adapter.
 */
package com.mivonia.karaoke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.adapter.TypeListAdapter;

final class CatalogTypeTabClickListener implements View.OnClickListener {
    final CatalogActivity activity;

    CatalogTypeTabClickListener(CatalogActivity catalogactivity) {
        activity = catalogactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.songListButton.setBackgroundResource(R.drawable.icon_music);
        activity.songTypeButton.setBackgroundResource(R.drawable.icon_music_folder_active);
        activity.loveButton.setBackgroundResource(R.drawable.icon_love);
        activity.infoButton.setBackgroundResource(R.drawable.icon_info);
        ListView listview = activity.findViewById(R.id.lvSongFavorite);
        LinearLayout linearlayout = activity.findViewById(R.id.llSearchOption);
        LinearLayout linearlayout1 = activity.findViewById(R.id.llEditTextSearch);
        LinearLayout linearlayout2 = activity.findViewById(R.id.llScrollInfo);
        listview.setVisibility(View.GONE);
        // The radio modes are hidden, so searchType 7 is set only here, not through the radio
        // group.
        linearlayout.setVisibility(View.GONE);
        linearlayout2.setVisibility(View.GONE);
        activity.songList.setVisibility(View.VISIBLE);
        linearlayout1.setVisibility(View.VISIBLE);
        activity.headerText.setText(R.string.song_type);
        // With searchType 7, CatalogItemClickListener opens TypeDetailActivity for a tapped row,
        // passing its type id and genre.
        activity.searchType = 7;
        activity.searchEdit.setText("");
        activity.searchEdit.setHint(R.string.find_song_type);
        // The new empty adapter drops the rows of the previous mode.
        // CatalogSongsCallback.onTypesLoaded fills activity.typeAdapter, so it must be the adapter
        // set here.
        activity.typeAdapter = new TypeListAdapter(activity.context);
        activity.songList.setAdapter(activity.typeAdapter);
    }
}
