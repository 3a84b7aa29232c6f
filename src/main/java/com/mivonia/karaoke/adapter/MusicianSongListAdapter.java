/*
 * Lists a musician's songs with number, name, short lyric and a heart icon, greying the row at
 * selectedPosition. Each bind attaches a new FavoriteTouchListener, which reads the song through
 * songAt and writes it back through replaceSong, so this list is the one copy that the rows and
 * the listeners share.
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

public final class MusicianSongListAdapter extends BaseAdapter {
    Context context;
    public List<Song> songs = new ArrayList<>();
    
    public int selectedPosition = -1;
    
    public Song songAt(int i) {
        return this.songs.get(i);
    }
    
    public MusicianSongListAdapter(Context context) {
        this.context = context;
        this.songs.clear();
    }
    
    /**
     * Removes the song and then reinserts it at the same index, so i must be within 0 to size
     * minus 1; notifyDataSetChanged makes the list redraw the changed icon.
     */
    public void replaceSong(int i, Song song) {
        this.songs.remove(i);
        this.songs.add(i, song);
        
        notifyDataSetChanged();
    }
    
    public int getCount() {
        return this.songs.size();
    }

    public Object getItem(int position) {
        return songAt(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MusicianSongRowHolder holder;
        if (convertView == null) {
            convertView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.layout_musician_song_row,
                    parent, false);

            holder = new MusicianSongRowHolder();
            holder.numberView = convertView.findViewById(R.id.txtSongNumber);
            holder.nameView = convertView.findViewById(R.id.txtName);
            holder.lyricView = convertView.findViewById(R.id.txtLyric);
            holder.favoriteView = convertView.findViewById(R.id.ivMusicianFav);

            convertView.setTag(holder);
        } else {
            holder = (MusicianSongRowHolder) convertView.getTag();
        }

        holder.numberView.setText(songs.get(position).songCode);
        holder.nameView.setText(songs.get(position).songName);
        holder.lyricView.setText(songs.get(position).lyricShort);
        
        // Any positive flag shows the active heart, and zero or a negative value shows the plain
        // one.
        if (this.songs.get(position).favorite > 0)
            holder.favoriteView.setImageResource(R.drawable.icon_love_active);
        else
            holder.favoriteView.setImageResource(R.drawable.icon_love);
        
        if (this.selectedPosition == position)
            convertView.setBackgroundColor(Color.rgb(217, 217, 217));
        else
            convertView.setBackgroundColor(Color.TRANSPARENT);
        
        // A fresh listener is set on every bind, so a recycled row's icon toggles the song now at
        // this position, not the one it showed before.
        holder.favoriteView.setOnTouchListener(new FavoriteTouchListener(this, position, holder));

        return convertView;
    }

}
