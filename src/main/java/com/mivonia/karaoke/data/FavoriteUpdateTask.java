/*
 * Writes one song's favorite flag through SongRepository.updateFavorite on a background thread;
 * startFavoriteUpdate creates and runs it, and it returns nothing.
 */
package com.mivonia.karaoke.data;

import android.os.AsyncTask;

public final class FavoriteUpdateTask extends AsyncTask<Object, Void, Object> {


    private Song song;

    public FavoriteUpdateTask(Song song) {
        this.song = song;
        }

    @Override
    protected final Object doInBackground(Object... params) {
        SongRepository.updateFavorite(song);
        return null;
        }

}
