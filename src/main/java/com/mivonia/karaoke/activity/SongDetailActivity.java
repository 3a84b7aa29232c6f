/*
 * Shows one song, chosen by the "idSong" extra, with its code, name, credits and lyric, a favorite
 * check box and one of two banner images picked at random. The song is read through
 * SongRepository.getSongById, and its stored lyric is decoded with a key taken from string
 * resources. favoriteChanged, favorite and index are what goes back on Back: only when
 * favoriteChanged is true does the caller get RESULT_OK with the favorite value and the row index
 * it passed in.
 */
package com.mivonia.karaoke.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.data.Song;
import com.mivonia.karaoke.data.SongRepository;

import java.util.Random;

public class SongDetailActivity extends Activity {
	Song song;
	final Context context = this;
	Integer favorite = 0;
	Integer index = 0;
	/**
	 * Decides in onBackPressed whether a result is returned; it starts false, so an untouched
	 * screen returns none.
	 */
	boolean favoriteChanged = false;

	@Override
	public void onBackPressed() {
		if (favoriteChanged) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("favorite", favorite);
			resultIntent.putExtra("index", index);
			setResult(Activity.RESULT_OK, resultIntent);
		}
		// finish is called directly instead of super.onBackPressed; when no result was set, the
		// caller sees RESULT_CANCELED.
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_song_detail);

		TextView txtSongCode = findViewById(R.id.tvSongCode);
		TextView txtSongName = findViewById(R.id.tvSongName);
		TextView txtSongInfo = findViewById(R.id.tvSongInfo);
		TextView txtSongLyric = findViewById(R.id.tvSongLyric);
		CheckBox cbFavorite = findViewById(R.id.checkFavorite);
		ImageView ivAd = findViewById(R.id.ivAd);
		ivAd.setVisibility(View.VISIBLE);
		Random rand = new Random();
		// nextInt(2) returns 0 or 1 with equal odds, picking one of the two images.
		if(rand.nextInt(2) == 0){
			ivAd.setBackgroundResource(R.drawable.x_3);
		}else{
			ivAd.setBackgroundResource(R.drawable.x_5);
		}
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			int songId = extras.getInt("idSong");
			// The list position given by the caller, sent back unchanged.
			index = extras.getInt("index");
			// The song is loaded only when extras exist; without them song stays null and the
			// views keep their layout text.
			song = SongRepository.getSongById(songId);
			String vol = song.vol;
			// A volume of "0" or empty shows the old-volume label; any other, e.g. "12", shows as
			// "Vol 12".
			if ("0".equals(vol) || "".equals(vol))
				vol = context.getString(R.string.song_vol_old);
			else
				vol = "Vol " + vol;
			String key = context.getString(R.string.icoremusic);
			String info = song.musician + "-" + song.singer + "-" + vol;
			String lyric = SongRepository.decodeWithKey(song.lyricFull, key);
			txtSongCode.setText(song.songCode);
			txtSongName.setText(song.songName);
			txtSongInfo.setText(info);
			txtSongLyric.setText(lyric);
			// Any favorite value above 0 counts as a favorite.
			if(song.favorite > 0){
				cbFavorite.setChecked(true);
			}
		}
		// The listener is attached after setChecked, so showing the stored state does not fire it.
		cbFavorite
				.setOnCheckedChangeListener(new SongDetailCheckedListener(this));
	}
}
