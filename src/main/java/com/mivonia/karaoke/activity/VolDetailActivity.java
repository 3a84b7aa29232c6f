/*
 * Lists the songs of one volume, taken from the "vol" extra, and narrows them with a search box.
 * searchSongs and VolSearchWatcher build the same filter, a derived table m of that volume plus a
 * keyword match, and load it through SongRepository.startLoadTask with searchType 6.
 * VolSongsCallback hands each page to songAdapter and clears busy. VolSearchWatcher sets pageIndex
 * back to 1 itself.
 */
package com.mivonia.karaoke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.adapter.SongListAdapter;
import com.mivonia.karaoke.base.BaseActivity;
import com.mivonia.karaoke.data.Song;
import com.mivonia.karaoke.data.SongRepository;

public class VolDetailActivity extends BaseActivity {
	private ListView songListView;
	private EditText searchEdit;
	SongListAdapter songAdapter;
	/**
	 * Raised before each load and lowered by VolSongsCallback.
	 */
	boolean busy;
	String orderClause = "order by songNameSearch asc";
	String searchText = "";
	/**
	 * Raw volume text from the extra, used as is in the query.
	 */
	String vol = "";
	Integer searchType = 6;
	int pageIndex = 1;
	final Context context = this;

	// Loads the songs of the given volume that match the search text.
	void searchSongs(boolean replace, CharSequence keyword, String volName) {
		busy = true;
		String text = keyword.toString().replace("'", "''");
		// String.valueOf turns a null volume into the text null; quotes are doubled as for the
		// keyword.
		String volText = String.valueOf(volName).replace("'", "''");
		// like without % signs means the whole volume text must match; songNameShort must also
		// match the whole keyword.
		StringBuffer where = new StringBuffer().append("(select * from song where vol like '" + volText + "') m ")
				.append("where (m.songCode like '%" + text + "%' or m.songNameSearch like '%" + text + "%' ")
				.append("or m.lyricSearch like '%" + text + "%' or songNameShort like '" + text
				+ "') collate nocase ");
		SongRepository.startLoadTask(pageIndex, where.toString(), orderClause, searchType,
				new VolSongsCallback(this, replace));
	}

	static void loadSongs(VolDetailActivity activity, boolean replace, CharSequence keyword, String vol) {
		activity.searchSongs(replace, keyword, vol);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 1)
			return;
		if (resultCode != RESULT_OK)
			return;

		if (data.hasExtra("favorite") || data.hasExtra("index")) {
			// A missing extra reads as 0; index picks the row in songAdapter to update.
			int favorite = data.getExtras().getInt("favorite");
			int i = data.getExtras().getInt("index");
			Song song = songAdapter.songAt(i);
			song.favorite = favorite;
			songAdapter.replaceSong(i, song);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_karaoke_vol_list);

		Bundle extras = getIntent().getExtras();
		String hint = "";
		if (extras != null) {
			vol = extras.getString("vol");
			String displayVol = vol;
			// Only the hint shows "0" or empty as the lowercased old-volume label; vol keeps the
			// raw value for the query.
			if ("0".equals(vol) || "".equals(vol))
				displayVol = context.getString(R.string.song_vol_old)
						.toLowerCase();
			hint = context.getString(R.string.find_song) + " " + context.getString(R.string.vol_title)
					.toLowerCase() + " " + displayVol;

		}

		songListView = findViewById(R.id.lvVolSongs);
		searchEdit = findViewById(R.id.edVolSearch);

		songListView.setOnItemClickListener(new VolDetailItemClickListener(
				this));
		songListView.setOnScrollListener(new VolDetailScrollListener(this));
		searchEdit.addTextChangedListener(new VolSearchWatcher(this));

		// The watcher is attached above, so clearing the field here passes through
		// VolSearchWatcher.
		searchEdit.setText("");
		searchEdit.setHint(hint);

		songAdapter = new SongListAdapter(context);
		songListView.setAdapter(songAdapter);
	}
}
