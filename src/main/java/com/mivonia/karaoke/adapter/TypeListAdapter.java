/*
 * Feeds genre rows to a list view from the public types list, showing each item's genre name and
 * greying the row at selectedPosition. Changes to types or selectedPosition are not announced
 * here, so the caller must call notifyDataSetChanged.
 */
package com.mivonia.karaoke.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.data.TypeItem;

import java.util.ArrayList;
import java.util.List;

public final class TypeListAdapter extends BaseAdapter {
    private Context context;
    
    public int selectedPosition = -1;
    public List<TypeItem> types = new ArrayList<>();

    public TypeListAdapter(Context context) {
        this.context = context;
        this.types.clear();
    }

    public TypeItem typeAt(int position) {
        return this.types.get(position);
    }

    public int getCount() {
        return this.types.size();
    }

    public Object getItem(int position) {
        return typeAt(position);
    }

    /**
     * The position doubles as the item id.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TypeRowHolder holder;
        // Views are inflated and looked up only for a new row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.layout_type_row,
                    parent, false);
            holder = new TypeRowHolder();
            holder.nameView = convertView.findViewById(R.id.txtName);
            holder.photoView = convertView.findViewById(R.id.ivType);
            convertView.setTag(holder);
        } else {
            holder = (TypeRowHolder) convertView.getTag();
        }

        holder.nameView.setText(this.types.get(position).genre);
        
        // Resetting to transparent is needed because recycled views keep their previous
        // background.
        if (this.selectedPosition == position)
            convertView.setBackgroundColor(Color.rgb(217, 217, 217));
        else
            convertView.setBackgroundColor(Color.TRANSPARENT);
        
        return convertView;
    }
}
