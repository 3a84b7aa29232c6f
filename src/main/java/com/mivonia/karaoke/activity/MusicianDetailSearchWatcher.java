/*
 * Restarts the song search within one musician on each text change. It saves the text, resets
 * paging, and loads with replace set to true. The results stay limited to that musician because
 * activity.musician is passed in.
 */
package com.mivonia.karaoke.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class MusicianDetailSearchWatcher implements TextWatcher {
    final MusicianDetailActivity activity;

    MusicianDetailSearchWatcher(MusicianDetailActivity musiciandetailactivity) {
        activity = musiciandetailactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Saved so MusicianDetailScrollListener can fetch later pages with the same query.
        activity.searchText = charsequence.toString();
        MusicianDetailActivity.resetPaging(activity);
        MusicianDetailActivity.loadSongs(activity, true, charsequence, activity.musician);
    }
}
