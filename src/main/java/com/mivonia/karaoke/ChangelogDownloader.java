/*
 * Turns one downloaded update body into stored songs off the UI thread. doInBackground parses the
 * whole JSON array and inserts each song through SongRepository as it goes. onPostExecute then
 * reports the outcome to the TaskListener on the UI thread. The Boolean result is the only state
 * passed between the two steps.
 */
package com.mivonia.karaoke;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.mivonia.karaoke.data.Song;
import com.mivonia.karaoke.data.SongRepository;
import com.mivonia.karaoke.data.TaskListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inserts the songs of one update volume: a JSON array of song objects keyed by Song's field
 * names. The listener's onSuccess follows when they are in, onFailure when the body can't be read.
 */
public final class ChangelogDownloader extends AsyncTask<Object, Void, Boolean> {

    private String body;
    private TaskListener listener;

    public ChangelogDownloader(Activity activity, String body, TaskListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    protected final Boolean doInBackground(Object... params) {
        try {
            // A body that is not a JSON array, or an element that is not an object, throws
            // JSONException, and any songs before that element are already inserted by then. For
            // example, [{...}, 7] inserts the first song and then fails on 7.
            JSONArray songs = new JSONArray(body);
            for (int i = 0; i < songs.length(); i++) {
                JSONObject item = songs.getJSONObject(i);
                Song song = new Song();
                // optString and optInt never throw. A missing key gives "" or 0, so an entry
                // holding only songCode and vol still inserts, with every other field empty or
                // zero.
                song.songCode = item.optString("songCode");
                song.songName = item.optString("songName");
                song.musician = item.optString("musician");
                song.singer = item.optString("singer");
                song.vol = item.optString("vol");
                song.type = item.optString("type");
                song.lyricShort = item.optString("lyricShort");
                song.lyricFull = item.optString("lyricFull");
                song.language = item.optInt("language");
                song.favorite = item.optInt("favorite");
                song.alphabet = item.optString("alphabet");
                song.songNameSearch = item.optString("songNameSearch");
                song.lyricSearch = item.optString("lyricSearch");
                song.musicianSearch = item.optString("musicianSearch");
                song.songNameShort = item.optString("songNameShort");
                song.typeName = item.optString("typeName");
                SongRepository.insertSong(song);
            }
            return true;
        } catch (JSONException e) {
            Log.e("ChangelogDownloader", e.toString());
            return false;
        }
    }

    @Override
    protected final void onPostExecute(Boolean inserted) {
        // Runs on the UI thread, so the listener may touch views; the value is never null because
        // doInBackground returns only true or false.
        if (inserted) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
