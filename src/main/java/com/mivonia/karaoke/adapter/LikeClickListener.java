/*
 * Flips a song's favorite flag between 0 and 1 on a full click of the heart icon in a
 * SongListAdapter row. It updates the icon, the adapter and a toast, then hands the song to
 * SongRepository.startFavoriteUpdate.
 */
package com.mivonia.karaoke.adapter;

import android.view.View;
import android.widget.Toast;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.data.Song;
import com.mivonia.karaoke.data.SongRepository;

final class LikeClickListener implements View.OnClickListener {
    final int position;
    final SongRowHolder holder;
    final SongListAdapter adapter;
    
    LikeClickListener(SongListAdapter adapter, int position, SongRowHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(View v) {
        String text = "Like";
        Song song = adapter.songAt(position);
        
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
            
        // The song has already been changed in place; on a locked adapter replaceSong removes it
        // instead of reinserting it, so the toggled row leaves the list.
        adapter.replaceSong(position, song);
        
        Toast toast = Toast.makeText(adapter.context, text, Toast.LENGTH_SHORT);     
        toast.show();
        
        SongRepository.startFavoriteUpdate(song);
    }
}
