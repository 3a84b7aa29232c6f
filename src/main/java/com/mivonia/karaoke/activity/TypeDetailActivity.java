/*
 * Lists the songs of one song type, whose number comes from the "type" extra, and narrows them
 * with a search box. searchSongs wraps the type filter in a derived table m and adds a keyword
 * filter over code, name, lyric and short name. It sends this with pageIndex and searchType 9 to
 * SongRepository.startLoadTask, and TypeDetailResultCallback receives the page. busy is raised
 * before each load and cleared by onLoadFinished, and resetPaging returns to page 1; favorite
 * changes from the detail screen patch one row.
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

public class TypeDetailActivity extends BaseActivity {
    private ListView songListView;
    private EditText searchEdit;
    SongListAdapter songAdapter;
    /**
     * Raised in searchSongs and lowered only by onLoadFinished.
     */
    boolean busy;
    String orderClause = "order by songNameSearch asc";
    String searchText = "";
    /**
     * Set from the int "type" extra; stays 0 when extras are missing.
     */
    Integer typeId = 0;
    Integer searchType = 9;
    int pageIndex = 1;
    final Context context = this;

    // Loads the songs of the given type that match the search text.
    void searchSongs(boolean replace, CharSequence keyword, int type) {
        busy = true;
        String text = keyword.toString().replace("'", "''");
        // The type is an int, so it goes into SQL unquoted. For example, type 3 with keyword ab
        // selects songs of type 3 whose code, name or lyric contains ab, or whose short name
        // matches ab as a whole.
        StringBuffer where = new StringBuffer().append("(select * from song where type=" + type + ") m ")
                .append("where (m.songCode like '%" + text + "%' or m.songNameSearch like '%" + text + "%' ")
                .append("or m.lyricSearch like '%" + text + "%' or songNameShort like '" + text
                + "') collate nocase ");
        SongRepository.startLoadTask(pageIndex, where.toString(), orderClause, searchType,
                new TypeDetailResultCallback(this, replace));
    }

    static void loadSongs(TypeDetailActivity activity, boolean replace, CharSequence keyword, int type) {
        activity.searchSongs(replace, keyword, type);
    }

    static void resetPaging(TypeDetailActivity activity) {
        activity.pageIndex = 1;
    }

    static void onLoadFinished(TypeDetailActivity activity) {
        activity.busy = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1) return;
        if (resultCode != RESULT_OK) return;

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

        setContentView(R.layout.layout_karaoke_type_list);

        Bundle extras = getIntent().getExtras();
        String hint = "";

        if (extras != null) {
            // getInt returns 0 when the key is absent.
            typeId = extras.getInt("type");
            // The genre extra feeds only the hint text; filtering uses the type number.
            hint = context.getString(R.string.find_song) + " " + context.getString(R.string.song_type).toLowerCase() + " " + extras.getString("genre");
        }

        songListView = findViewById(R.id.lvTypeSongs);
        searchEdit = findViewById(R.id.edTypeSearch);

        songListView.setOnItemClickListener(new TypeDetailItemClickListener(this));
        songListView.setOnScrollListener(new TypeDetailScrollListener(this));
        searchEdit.addTextChangedListener(new TypeDetailSearchWatcher(this));

        // The watcher is attached above, so clearing the field here passes through
        // TypeDetailSearchWatcher.
        searchEdit.setText("");
        searchEdit.setHint(hint);

        songAdapter = new SongListAdapter(context);
        songListView.setAdapter(songAdapter);
    }
}
