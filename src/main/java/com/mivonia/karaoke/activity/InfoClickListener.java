package com.mivonia.karaoke.activity;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivonia.karaoke.R;

/**
 * Switches the catalogue to the info tab: hides the lists and search, and shows the About page.
 */
final class InfoClickListener implements View.OnClickListener {
	final CatalogActivity activity;

	InfoClickListener(CatalogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ListView lvFavoriteSongs = (ListView) activity
				.findViewById(R.id.lvSongFavorite);
		LinearLayout searchOption = (LinearLayout) activity
				.findViewById(R.id.llSearchOption);
		LinearLayout llEditTextSearch = (LinearLayout) activity
				.findViewById(R.id.llEditTextSearch);
		LinearLayout llScrollInfo = (LinearLayout) activity
				.findViewById(R.id.llScrollInfo);
		// 8 is View.GONE and 0 is View.VISIBLE.
		llEditTextSearch.setVisibility(8);
		searchOption.setVisibility(8);
		activity.songList.setVisibility(8);
		lvFavoriteSongs.setVisibility(8);
		activity.songListButton.setBackgroundResource(R.drawable.icon_music);
		activity.songTypeButton
				.setBackgroundResource(R.drawable.icon_music_folder);
		activity.loveButton.setBackgroundResource(R.drawable.icon_love);
		activity.infoButton.setBackgroundResource(R.drawable.icon_info_active);
		activity.headerText.setText(R.string.info);
		llScrollInfo.setVisibility(0);
		((WebView) activity.findViewById(R.id.webView))
				.setBackgroundColor(Color.TRANSPARENT);
		((WebView) activity.findViewById(R.id.webView))
				.loadUrl("file:///android_asset/About.html");
	}
}
