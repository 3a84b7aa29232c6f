/*
 * Click handler for the heart tab of CatalogActivity, writing straight into the activity's
 * package-visible fields. It toggles layouts, tab icons and the header, sets searchType and clears
 * the search text. It then binds a new, locked SongListAdapter to the favourites list.
 */
package com.mivonia.karaoke.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.adapter.SongListAdapter;

/**
 * Switches the catalogue to the favourites tab: hides the main list and info, and shows the
 * favourites list and search box.
 */
final class CatalogFavoriteTabClickListener implements View.OnClickListener {
	final CatalogActivity activity;

	CatalogFavoriteTabClickListener(CatalogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		LinearLayout searchOption = this.activity
				.findViewById(R.id.llSearchOption);
		LinearLayout llEditTextSearch = this.activity
				.findViewById(R.id.llEditTextSearch);
		LinearLayout llScrollInfo = this.activity
				.findViewById(R.id.llScrollInfo);
		// Hides the main list, the search options and the info scroll, and shows the favourites
		// list, so only one list is visible at a time.
		searchOption.setVisibility(View.GONE);
		this.activity.songList.setVisibility(View.GONE);
		llScrollInfo.setVisibility(View.GONE);
		this.activity.favoriteList.setVisibility(View.VISIBLE);
		llEditTextSearch.setVisibility(View.VISIBLE);
		this.activity.loveButton.setBackgroundResource(R.drawable.icon_love_active);
		// Only the heart gets its active icon. The other three tabs are reset to their plain
		// icons, whichever of them was active before.
		this.activity.songListButton.setBackgroundResource(R.drawable.icon_music);
		this.activity.songTypeButton
				.setBackgroundResource(R.drawable.icon_music_folder);
		this.activity.infoButton.setBackgroundResource(R.drawable.icon_info);
		this.activity.headerText.setText(R.string.song_love);
		// Mode 8 makes searchSongs filter on favorite=1.
		this.activity.searchType = 8;
		this.activity.searchEdit.setText("");
		this.activity.searchEdit.setHint(R.string.find_song);
		// The new adapter replaces activity.songAdapter, so favourite results from
		// SongDetailActivity now update this list.
		this.activity.songAdapter = new SongListAdapter(this.activity.context);
		this.activity.songAdapter.locked = true;
		this.activity.favoriteList.setAdapter(this.activity.songAdapter);
	}
}
