/*
 * Lists the songs of one musician, whose name comes from the "musician" extra, and narrows them
 * with a search box. searchSongs wraps the musician filter in a derived table m and adds a keyword
 * filter over code, name, lyric and short name. It sends this with pageIndex and searchType 5 to
 * SongRepository.startLoadTask, and MusicianDetailResultCallback receives the page. busy is raised
 * before each load and cleared through onLoadFinished, and resetPaging returns to page 1.
 */
package com.mivonia.karaoke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.adapter.MusicianSongListAdapter;
import com.mivonia.karaoke.base.BaseActivity;
import com.mivonia.karaoke.data.Song;
import com.mivonia.karaoke.data.SongRepository;

public class MusicianDetailActivity extends BaseActivity {
    private ListView songListView;
    private EditText searchEdit;
    MusicianSongListAdapter songAdapter;
    /**
     * Raised in searchSongs and lowered only by onLoadFinished.
     */
    boolean busy;
    String orderClause = "order by songNameSearch asc";
    String searchText = "";
    /**
     * Empty until onCreate reads the musician extra; it is the name every search filters on.
     */
    String musician = "";
    /**
     * Fixed mode number sent to SongRepository for musician lists.
     */
    Integer searchType = 5;
    int pageIndex = 1;
    final Context context = this;

    // Loads the songs of the given musician that match the search text.
    void searchSongs(boolean replace, CharSequence keyword, String musicianName) {
	busy = true;
	String text = keyword.toString().replace("'", "''");
	// String.valueOf turns a null name into the text null, so the query still builds; quotes are
	// doubled as for the keyword.
	String name = String.valueOf(musicianName).replace("'", "''");
	// The musician is matched with like but no % signs, so the whole name must match, without
	// regard to ASCII case. Code, name and lyric take the keyword wrapped in %, while
	// songNameShort must match the whole keyword. With an empty keyword, '%%' matches every
	// non-null value, so all of the musician's songs are listed.
	StringBuffer where = new StringBuffer().append("(select * from song where musican like '" + name + "') m ")
		.append("where (m.songCode like '%" + text + "%' or m.songNameSearch like '%" + text + "%' ")
		.append("or m.lyricSearch like '%" + text + "%' or songNameShort like '" + text
		+ "') collate nocase ");
	SongRepository.startLoadTask(pageIndex, where.toString(), orderClause, searchType,
		new MusicianDetailResultCallback(this, replace));
    }
    
    static void loadSongs(MusicianDetailActivity activity, boolean replace, CharSequence keyword, String musician) {
	activity.searchSongs(replace, keyword, musician);
    }

    static void resetPaging(MusicianDetailActivity activity) {
	activity.pageIndex = 1;
    }

    static void onLoadFinished(MusicianDetailActivity activity) {
	activity.busy = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Only request code 1 with RESULT_OK is handled; SongDetailActivity sends favorite and index
	// together in that case.
	if (requestCode != 1) return;
	if (resultCode != RESULT_OK) return;

	// getInt gives 0 for a missing key; index picks the row in songAdapter whose favorite flag is
	// replaced.
	if (data.hasExtra("favorite") || data.hasExtra("index")) {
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
	setContentView(R.layout.layout_karaoke_musician_list);

	Bundle extras = getIntent().getExtras();
	String hint = "";
	// Without extras the musician stays empty and the search hint is blank.
	if (extras != null) {
	    musician = extras.getString("musician");
	    // The hint joins the find-song text, the lowercased musician label and the name.
	    hint = context.getString(R.string.find_song) + " " + context.getString(R.string.musican).toLowerCase() + " " + musician;
	}


	songListView = findViewById(R.id.lvMusicianSongs);
	searchEdit = findViewById(R.id.edMusicianSearch);

	songListView.setOnItemClickListener(new MusicianDetailItemClickListener(this));	
	songListView.setOnScrollListener(new MusicianDetailScrollListener(this));
	// The watcher is attached before the setText below, so clearing the field reaches
	// MusicianDetailSearchWatcher.
	searchEdit.addTextChangedListener(new MusicianDetailSearchWatcher(this));

	searchEdit.setText("");
	searchEdit.setHint(hint);

	songAdapter = new MusicianSongListAdapter(context);
	songListView.setAdapter(songAdapter);
    }
}
