/*
 * Switches the catalog screen to its info tab. It hides the search bar, the search options and
 * both song lists, and shows the scrolling info area. It then sets the tab icons so only the info
 * icon is active and loads the bundled About page into the embedded WebView.
 */
package com.mivonia.karaoke.activity;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivonia.karaoke.R;

final class InfoClickListener implements View.OnClickListener {
	final CatalogActivity activity;

	InfoClickListener(CatalogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ListView lvFavoriteSongs = activity
				.findViewById(R.id.lvSongFavorite);
		LinearLayout searchOption = activity
				.findViewById(R.id.llSearchOption);
		LinearLayout llEditTextSearch = activity
				.findViewById(R.id.llEditTextSearch);
		LinearLayout llScrollInfo = activity
				.findViewById(R.id.llScrollInfo);
		// Hiding both lists and both search rows leaves only the info area visible once
		// llScrollInfo is shown below.
		llEditTextSearch.setVisibility(View.GONE);
		searchOption.setVisibility(View.GONE);
		activity.songList.setVisibility(View.GONE);
		lvFavoriteSongs.setVisibility(View.GONE);
		// Every tab button goes back to its plain icon except info, which takes the active one.
		activity.songListButton.setBackgroundResource(R.drawable.icon_music);
		activity.songTypeButton
				.setBackgroundResource(R.drawable.icon_music_folder);
		activity.loveButton.setBackgroundResource(R.drawable.icon_love);
		activity.infoButton.setBackgroundResource(R.drawable.icon_info_active);
		activity.headerText.setText(R.string.info);
		llScrollInfo.setVisibility(View.VISIBLE);
		((WebView) activity.findViewById(R.id.webView))
				.setBackgroundColor(Color.TRANSPARENT);
		((WebView) activity.findViewById(R.id.webView))
				.loadUrl("file:///android_asset/About.html");
	}
}
