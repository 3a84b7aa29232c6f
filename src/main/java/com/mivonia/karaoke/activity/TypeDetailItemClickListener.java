/*
 * Opens song detail for a song tapped in a type's song list. It first marks the row as the
 * adapter's selected position and refreshes the list.
 */
package com.mivonia.karaoke.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class TypeDetailItemClickListener implements AdapterView.OnItemClickListener {
    final TypeDetailActivity activity;

    TypeDetailItemClickListener(TypeDetailActivity typedetailactivity) {
        activity = typedetailactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.songAdapter.selectedPosition = i;
        activity.songAdapter.notifyDataSetChanged();
        // The row id l, cast to int, picks the song. The position i goes as "index" with request
        // code 1.
        int j = activity.songAdapter.songAt((int) l).id;
        Intent intent = new Intent(activity.context, SongDetailActivity.class);
        intent.putExtra("idSong", j);
        intent.putExtra("index", i);
        activity.startActivityForResult(intent, 1);
    }
}
