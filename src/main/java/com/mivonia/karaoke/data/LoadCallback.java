/*
 * Receives a SongListLoadTask result on the main thread; each run calls at most one method.
 */
package com.mivonia.karaoke.data;

import java.util.List;

public interface LoadCallback {

    void onSongsLoaded(List<Song> song);
    void onMusiciansLoaded(List<MusicianItem> musician);
    void onVolumesLoaded(List<VolumeItem> volume);
    void onTypesLoaded(List<TypeItem> type);
}
