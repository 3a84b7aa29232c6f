/*
 * Main song catalog screen, where a search box, search-mode radio buttons and four tab buttons
 * decide which songs fill the list. Each search goes through searchSongs. It turns searchType and
 * the typed keyword into an SQL filter text plus an order clause, and hands both, with pageIndex,
 * to SongRepository.startLoadTask; CatalogSongsCallback receives the rows. The searching flag is
 * raised before a load and cleared through onLoadFinished, and resetPaging puts pageIndex back to
 * 1. A result from the song detail screen updates one row's favorite flag in place.
 */
package com.mivonia.karaoke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.adapter.MusicianListAdapter;
import com.mivonia.karaoke.adapter.SongListAdapter;
import com.mivonia.karaoke.adapter.TypeListAdapter;
import com.mivonia.karaoke.adapter.VolumeListAdapter;
import com.mivonia.karaoke.base.BaseActivity;
import com.mivonia.karaoke.data.Song;
import com.mivonia.karaoke.data.SongRepository;

public class CatalogActivity extends BaseActivity {
	ListView songList;
	ListView favoriteList;
	EditText searchEdit;
	TextView headerText;
	private ImageView searchOptionIcon;
	Button songListButton;
	Button songTypeButton;
	Button loveButton;
	Button infoButton;
	private RadioGroup searchGroup;
	RadioButton songNameRadio;
	private RadioButton lyricRadio, musicianRadio, volRadio;
	SongListAdapter songAdapter;
	MusicianListAdapter musicianAdapter;
	VolumeListAdapter volAdapter;
	TypeListAdapter typeAdapter;
	/**
	 * Raised at the start of searchSongs; only onLoadFinished lowers it again.
	 */
	boolean searching;
	/**
	 * Set by the first Back press; a second press while it is still true leaves the screen.
	 */
	boolean backPressed;
	private boolean ready=true;

	/**
	 * Overwritten by every searchSongs call that matches a known mode; the default is the mode 1
	 * order.
	 */
	String orderClause = "order by songNameSearch asc";
	String searchText = "";
	/**
	 * Picks the filter built in searchSongs: 1 song name, 2 lyric, 3 musician, 4 volume, 7 genre,
	 * 8 favorites; any other value gives an empty filter and keeps the previous orderClause.
	 */
	Integer searchType = 1;

	/**
	 * Page number sent with every load, starting at 1; resetPaging returns it to 1.
	 */
	int pageIndex = 1;
	final Context context = this;

	// Builds the filter for the selected search mode and loads the matching page of songs.
	void searchSongs(boolean replace, CharSequence keyword) {
		searching = true;
		// Single quotes are doubled so the keyword stays inside the SQL string literal, e.g.
		// rock'n becomes rock''n.
		String text = keyword.toString().replace("'", "''");
		StringBuffer where = new StringBuffer();
		if (searchType.intValue() == 1) {
			// A blank or whitespace-only keyword adds no where clause, so every song is listed in
			// name order.
			if (!"".equals(keyword.toString().trim())) {
				where.append("where (songNameSearch like '%" + text + "%' ");
				where.append("or songNameShort like '%" + text + "%') collate nocase ");
			}
			orderClause = "order by songNameSearch asc";
		} else if (searchType.intValue() == 2) {
			if (!"".equals(keyword.toString().trim())) {
				where.append("where (lyricSearch like '%" + text + "%') collate nocase ");
			}
			orderClause = "order by songNameSearch asc";
		} else if (searchType.intValue() == 3) {
			if (!"".equals(keyword)) {
				where.append("where (musicanSearch like '%" + text + "%') collate nocase ");
			}
			orderClause = "order by musicanSearch asc";
		} else if (searchType.intValue() == 4) {
			if (!"".equals(keyword)) {
				where.append("where (vol like '%" + text + "%') collate nocase ");
			}
			// Volumes are compared as integers, so volume 10 sorts above 9 instead of below it as
			// text would.
			orderClause = "order by cast(vol as integer) desc";
		} else if (searchType.intValue() == 7) {
			if (!"".equals(keyword)) {
				where.append("where (genre like '%" + text + "%') collate nocase ");
			}
			// Genre results come highest id first.
			orderClause = "order by id desc";
		} else if (searchType.intValue() == 8) {
			where.append("(select * from song where favorite=1) fav ");
			if (!"".equals(keyword)) {
				where.append("where (fav.songCode like '%" + text + "%' or fav.songNameSearch like '%" + text
						+ "%' ");
				where.append("or fav.lyricSearch like '%" + text + "%' or songNameShort like '%" + text
						+ "%') collate nocase ");
			}
			orderClause = "order by songNameSearch asc";
		}
		// replace is not used here; it travels with CatalogSongsCallback together with the loaded
		// page.
		SongRepository.startLoadTask(pageIndex, where.toString(), orderClause, searchType,
				new CatalogSongsCallback(this, replace));
	}

	static void loadSongs(CatalogActivity activity, boolean replace, CharSequence keyword) {
		activity.searchSongs(replace, keyword);
	}

	static void resetPaging(CatalogActivity activity) {
		activity.pageIndex = 1;
	}

	/**
	 * Counterpart of the flag raised at the start of searchSongs.
	 */
	static void onLoadFinished(CatalogActivity activity) {
		activity.searching = false;
	}

	// Runs 2 s after the first Back press, so that the next press shows the hint again.
	static void resetBackPressed(CatalogActivity activity) {
		activity.backPressed = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK is handled; SongDetailActivity sets RESULT_OK only
		// when its favorite box changed, and then sends both extras.
		if (requestCode != 1)
			return;
		if (resultCode != RESULT_OK)
			return;

		// A missing extra reads as 0 from getInt, so index must be the row position the detail
		// screen was opened for.
		if (data.hasExtra("favorite") || data.hasExtra("index")) {
			int favorite = data.getExtras().getInt("favorite");
			int i = data.getExtras().getInt("index");
			// The row object is updated and written back at the same position through replaceSong.
			Song song = songAdapter.songAt(i);
			song.favorite = favorite;
			songAdapter.replaceSong(i, song);
		}

	}

	@Override
	public void onBackPressed() {
		// Two presses within the 2 s window leave the screen; the first press only shows the hint.
		if (backPressed) {
			super.onBackPressed();
		} else {
			backPressed = true;
			Toast.makeText(CatalogActivity.this, R.string.press_back,
					Toast.LENGTH_SHORT).show();

			// BackPressResetRunnable runs 2000 ms after the first press.
			new Handler().postDelayed(new BackPressResetRunnable(this), 2000);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_karaoke_list);

		songList = findViewById(R.id.lvSongs);
		favoriteList = findViewById(R.id.lvSongFavorite);
		searchEdit = findViewById(R.id.edSearch);
		searchOptionIcon = findViewById(R.id.ivSearchOption);
		songListButton = findViewById(R.id.btSongList);
		songTypeButton = findViewById(R.id.btSongType);
		loveButton = findViewById(R.id.btSongLove);
		infoButton = findViewById(R.id.btSongInfo);
		searchGroup = findViewById(R.id.rgSearch);
		songNameRadio = findViewById(R.id.rbSongName);
		lyricRadio = findViewById(R.id.rbLyric);
		musicianRadio = findViewById(R.id.rbMusician);
		volRadio = findViewById(R.id.rbVol);

		// The song tab starts highlighted, since the song list is what the screen shows first.
		songListButton.setBackgroundResource(R.drawable.icon_music_active);
		headerText = findViewById(R.id.tvHeader);

		songList.setOnItemClickListener(new CatalogItemClickListener(this));
		songList.setOnScrollListener(new CatalogScrollListener(this));
		favoriteList.setOnItemClickListener(new CatalogSongClickListener(this));
		favoriteList.setOnScrollListener(new CatalogPagingScrollListener(this));
		searchEdit.addTextChangedListener(new CatalogSearchTextWatcher(this));
		searchGroup
				.setOnCheckedChangeListener(new CatalogSearchModeListener(this));
		songListButton.setOnClickListener(new CatalogSongTabClickListener(
				this));
		songTypeButton.setOnClickListener(new CatalogTypeTabClickListener(this));
		loveButton.setOnClickListener(new CatalogFavoriteTabClickListener(this));
		infoButton.setOnClickListener(new InfoClickListener(this));

		// The text watcher is attached above, so clearing the field here already passes through
		// CatalogSearchTextWatcher.
		searchEdit.setText("");
		songAdapter = new SongListAdapter(this);
		songList.setAdapter(songAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
