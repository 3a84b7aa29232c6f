/*
 * Lists song volumes from the public volumes list, turns each volume string into a row title, and
 * greys the row at selectedPosition. The old collection gets its title from a string resource, and
 * every other volume gets a title built from its volume text.
 */
package com.mivonia.karaoke.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.data.VolumeItem;

import java.util.ArrayList;
import java.util.List;

public final class VolumeListAdapter extends BaseAdapter {
    private Context context;
    
    public int selectedPosition = -1;
    public List<VolumeItem> volumes = new ArrayList<>();

    public VolumeListAdapter(Context context) {
        this.context = context;
        this.volumes.clear();
    }

    public VolumeItem volumeAt(int position) {
        return this.volumes.get(position);
    }

    public int getCount() {
        return this.volumes.size();
    }

    public Object getItem(int position) {
        return volumeAt(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        VolumeRowHolder holder;
        
        if (convertView == null) {
            // Inflation and view lookups run only when no recycled view is given; otherwise the
            // holder comes from the view's tag.
            convertView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.layout_vol_row,
                    parent, false);
            
            holder = new VolumeRowHolder();
            holder.nameView = convertView.findViewById(R.id.txtName);
            holder.volumeView = convertView.findViewById(R.id.ivVol);
            
            convertView.setTag(holder);
        } else {
            holder = (VolumeRowHolder) convertView.getTag();
        }

        String vol = volumes.get(position).volume;     
        String title;
        
        // "0" or an empty volume marks the old collection
        if ("0".equals(vol) || "".equals(vol))
            title = this.context.getString(R.string.song_vol_old);
        else
            title = "Vol " + vol;
        
        // For example "12" gives "Vol 12", while "0" or "" gives the old-collection string; a null
        // volume matches neither check and takes the "Vol " branch.
        holder.nameView.setText(title);
        
        // Both colors are set because a recycled row may keep the grey of its old position.
        if (this.selectedPosition == position)
            convertView.setBackgroundColor(Color.rgb(217, 217, 217));
        else
            convertView.setBackgroundColor(Color.TRANSPARENT);
        
        return convertView;
    }
}
