/*
 * Supplies musician rows to an Android list view from the public musicians list, inflating the row
 * layout only when no recycled view is given and highlighting the row at selectedPosition. Callers
 * change musicians and selectedPosition directly, so they must call notifyDataSetChanged
 * themselves for the list to redraw.
 */
package com.mivonia.karaoke.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.data.MusicianItem;

import java.util.ArrayList;
import java.util.List;

public final class MusicianListAdapter extends BaseAdapter {
    private Context context;
    
    /**
     * -1 means no row is highlighted, since no row position is negative.
     */
    public int selectedPosition = -1;
    public List<MusicianItem> musicians = new ArrayList<>();

    public MusicianListAdapter(Context context) {
        this.context = context;
        this.musicians.clear();
    }

    public MusicianItem musicianAt(int position) {
        return this.musicians.get(position);
    }

    public int getCount() {
        return this.musicians.size();
    }

    public Object getItem(int position) {
        return musicianAt(position);
    }

    /**
     * The id is just the position, so it changes when items move.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MusicianRowHolder holder;
        if (convertView == null) {
            // The context must be an Activity, or this cast throws.
            convertView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.layout_musician_row,
                    parent, false);
            holder = new MusicianRowHolder();
            holder.nameView = convertView.findViewById(R.id.txtName);
            holder.photoView = convertView.findViewById(R.id.ivMusician);
            convertView.setTag(holder);
        } else {
            holder = (MusicianRowHolder) convertView.getTag();
        }

        holder.nameView.setText(this.musicians.get(position).name);
        
        // Both branches set a color because a recycled view may still carry the grey of the row it
        // showed before.
        if (this.selectedPosition == position)
            convertView.setBackgroundColor(Color.rgb(217, 217, 217));
        else
            convertView.setBackgroundColor(Color.TRANSPARENT);
        
        return convertView;
    }
}
