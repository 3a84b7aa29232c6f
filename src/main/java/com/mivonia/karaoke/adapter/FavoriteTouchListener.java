/*
 * Toggles a song's favorite flag when the heart icon in a musician song row is pressed. It
 * updates, in order, the icon, the adapter's list and a short toast, then passes the song to
 * SongRepository.startFavoriteUpdate.
 */
package com.mivonia.karaoke.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.data.Song;
import com.mivonia.karaoke.data.SongRepository;

final class FavoriteTouchListener implements View.OnTouchListener {
    final int position;
    final MusicianSongRowHolder holder;
    final MusicianSongListAdapter adapter;
    
    FavoriteTouchListener(MusicianSongListAdapter adapter, int position, MusicianSongRowHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN toggles, and returning true consumes the press, so the later events of
        // that press reach this listener but return false without toggling again.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            String text = "Like";
            Song song = adapter.songAt(position);
            
            // Any nonzero flag counts as favorite here, so a value of 2 is turned off to 0 rather
            // than kept.
            if (song.favorite == 0)
            {
                this.holder.favoriteView.setImageResource(R.drawable.icon_love_active);
                song.favorite = 1;
            }
            else
            {
                this.holder.favoriteView.setImageResource(R.drawable.icon_love);
                song.favorite = 0;
                text = "Unlike";
            }
                
            adapter.replaceSong(position, song);
            
            Toast toast = Toast.makeText(adapter.context, text, Toast.LENGTH_SHORT);     
            toast.show();
            
            SongRepository.startFavoriteUpdate(song);
            
            return true;
        }
        return false;
    }
}
