/*
 * Opens song detail for a tapped row. It marks the row by painting visible child views directly
 * instead of going through an adapter's selectedPosition.
 */
package com.mivonia.karaoke.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

final class CatalogSongClickListener implements AdapterView.OnItemClickListener {
    final CatalogActivity activity;

    CatalogSongClickListener(CatalogActivity catalogactivity) {
        activity = catalogactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The row id l selects the song, and position i travels as "index" with request code 1.
        int k = activity.songAdapter.songAt((int) l).id;
        Intent intent = new Intent(activity.context, SongDetailActivity.class);
        intent.putExtra("idSong", k);
        intent.putExtra("index", i);
        activity.startActivityForResult(intent, 1);
        // Clears the background of every child view currently attached before the tapped view is
        // painted light gray.
        for (int j = 0; j < adapterview.getChildCount(); j++)
            adapterview.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);

        view.setBackgroundColor(Color.rgb(217, 217, 217));
    }
}
