/*
 * Backs the main song list: setSongs loads songs, getView draws them, and LikeClickListener
 * toggles them in place through songAt and replaceSong. The list is private, so it changes only
 * through setSongs and replaceSong, and both of them redraw the list when they finish.
 */
package com.mivonia.karaoke.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.data.Song;

import java.util.ArrayList;
import java.util.List;

public final class SongListAdapter extends BaseAdapter {
    private List<Song> songs = new ArrayList<>();
    
    // When set, replaceSong drops the song instead of putting it back in place.
    public boolean locked;
    public int selectedPosition = -1;
    Context context;
    
    public SongListAdapter(Context context) {
        this.context = context;
        this.songs.clear();
    }
    
    public Song songAt(int i) {
        return this.songs.get(i);
    }
    
    /**
     * i must be a valid index for remove; an unlocked adapter keeps the same size, while a locked
     * one shrinks by one, for example from 10 rows to 9.
     */
    public void replaceSong(int i, Song song) {
        this.songs.remove(i);
        if (!this.locked)
            this.songs.add(i, song);
        
        notifyDataSetChanged();
    }
    
    /**
     * With replace false the new songs go after the current ones, so 20 existing rows plus 20
     * loaded give 40; with replace true only the new ones remain.
     */
    public void setSongs(boolean replace, List<Song> songs) {
        if (replace) {
            this.songs.clear();
        }
        
        this.songs.addAll(songs);
        notifyDataSetChanged();
    }
    
    public int getCount() {
        return this.songs.size();
    }

    public Object getItem(int i) {
        return this.songAt(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SongRowHolder holder;
       
        if (convertView == null) {
            // The context must be an Activity, since its layout inflater is used here.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_song_row, parent, false);
            
            holder = new SongRowHolder();
            holder.numberView = convertView.findViewById(R.id.txtSongNumber);
            holder.nameView = convertView.findViewById(R.id.txtName);
            holder.lyricView = convertView.findViewById(R.id.txtLyric);
            holder.favoriteView = convertView.findViewById(R.id.ivFavorite);
            
            convertView.setTag(holder);
            
        } else {
            holder = (SongRowHolder) convertView.getTag();
        }
        
        // The row view takes the song's id, so code holding the view can read which song it shows
        // through getId.
        convertView.setId(songs.get(position).id);
        
        holder.numberView.setText(songs.get(position).songCode);
        holder.nameView.setText(songs.get(position).songName);
        holder.lyricView.setText(songs.get(position).lyricShort);
        
        if (songs.get(position).favorite > 0)
            holder.favoriteView.setImageResource(R.drawable.icon_love_active);
        else
            holder.favoriteView.setImageResource(R.drawable.icon_love);

        if (this.selectedPosition == position)
            convertView.setBackgroundColor(Color.rgb(217, 217, 217));
        else
            convertView.setBackgroundColor(Color.TRANSPARENT);
        
        holder.favoriteView.setOnClickListener(new LikeClickListener(this, position, holder));
                 
        return convertView;
    }
}
