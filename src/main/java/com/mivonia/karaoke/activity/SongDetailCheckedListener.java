/*
 * Copies the favorite checkbox state into both song.favorite and activity.favorite as 1 or 0, sets
 * favoriteChanged, then starts the repository update for the song.
 */
package com.mivonia.karaoke.activity;

import android.widget.CompoundButton;

import com.mivonia.karaoke.data.SongRepository;

final class SongDetailCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SongDetailActivity activity;

    SongDetailCheckedListener(SongDetailActivity songdetailactivity) {
        activity = songdetailactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Set both when checking and when unchecking, so any toggle counts as a change.
        activity.favoriteChanged = true;
        if (flag) {
            activity.song.favorite = 1;
            activity.favorite = 1;
        } else {
            activity.song.favorite = 0;
            activity.favorite = 0;
        }
        // Runs after the fields are set, so the song passed in already carries the new favorite
        // value.
        SongRepository.startFavoriteUpdate(activity.song);
    }
}
