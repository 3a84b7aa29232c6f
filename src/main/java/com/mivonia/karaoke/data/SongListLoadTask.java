/*
 * Runs one paged SongRepository query on a background thread and delivers the result to a
 * LoadCallback on the main thread. The mode picks the query; doInBackground fills the matching
 * list field and onPostExecute reads it. SongRepository.startLoadTask cancels the previous task,
 * and a cancelled task never reaches onPostExecute.
 */
package com.mivonia.karaoke.data;

import android.os.AsyncTask;

import java.util.List;

public final class SongListLoadTask extends AsyncTask<Object, Void, Object> {

    private Integer page;
    private Integer mode;
    private String filter;
    private String suffix;
    private List<Song> songs;
    private List<TypeItem> types;
    private List<VolumeItem> volumes;
    private List<MusicianItem> musicians;
    private LoadCallback listener;

    public SongListLoadTask(Integer page, String filter, String suffix, Integer mode, LoadCallback listener) {
        this.page = page;
        this.mode = mode;
        this.filter = filter;
        this.suffix = suffix;
        this.listener = listener;
        }

    // The mode selects which query runs and which callback receives the result.
    @Override
    protected final Object doInBackground(Object... params) {
        // Any mode up to 2 uses querySongPage, and 5, 6 and 9 share querySongsFrom; a mode such as
        // 10 runs no query and triggers no callback.
        if (mode <= 2) {
            songs = SongRepository.querySongPage(page, filter, suffix);
        } else if (mode == 3) {
            musicians = SongRepository.queryMusicianPage(page, filter, suffix);
        } else if (mode == 4) {
            volumes = SongRepository.queryVolumePage(page, filter, suffix);
        } else if (mode == 5 || mode == 6 || mode == 9) {
            songs = SongRepository.querySongsFrom(page, filter, suffix);

        } else if (mode == 7) {
            types = SongRepository.queryTypePage(page, filter, suffix);
        } else if (mode == 8) {
            songs = SongRepository.queryFavoritePage(page, filter, suffix);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The query methods return empty lists rather than null, so an empty page still reaches
        // the callback; at most one list is set per run.
        if (songs != null) {
            listener.onSongsLoaded(songs);
        }
        if (musicians != null) {
            listener.onMusiciansLoaded(musicians);
        }
        if (volumes != null) {
            listener.onVolumesLoaded(volumes);
        }
        if (types != null) {
            listener.onTypesLoaded(types);
        }
    }
}
