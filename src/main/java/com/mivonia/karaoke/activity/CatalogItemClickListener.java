/*
 * Opens a detail screen for a tapped catalog row, picking the target from the activity's current
 * searchType. Values up to 2 open song detail, 3 opens musician detail, 4 opens volume detail and
 * 7 opens type detail. Any other value does nothing. Before launching, the branch stores the
 * tapped position in the matching adapter's selectedPosition and refreshes that adapter so the row
 * redraws as selected.
 */
package com.mivonia.karaoke.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivonia.karaoke.data.TypeItem;

final class CatalogItemClickListener implements AdapterView.OnItemClickListener {
    final CatalogActivity activity;

    CatalogItemClickListener(CatalogActivity catalogactivity) {
        activity = catalogactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        int j;
        Intent intent;
        if (activity.searchType.intValue() <= 2) {
            activity.songAdapter.selectedPosition = i;
            activity.songAdapter.notifyDataSetChanged();
            // The row id l, cast to int, picks the song. The position i is used only for the
            // selection and the "index" extra.
            j = activity.songAdapter.songAt((int) l).id;
            intent = new Intent(activity.context, SongDetailActivity.class);
            intent.putExtra("idSong", j);
            intent.putExtra("index", i);
            // Only song detail is started for a result, with request code 1. The musician, volume
            // and type branches use plain startActivity.
            activity.startActivityForResult(intent, 1);
        } else if (activity.searchType.intValue() == 3) {
            activity.musicianAdapter.selectedPosition = i;
            activity.musicianAdapter.notifyDataSetChanged();
            String s = activity.musicianAdapter.musicianAt((int) l).name;
            intent = new Intent(activity.context, MusicianDetailActivity.class);
            intent.putExtra("musician", s);
            activity.startActivity(intent);
        } else if (activity.searchType.intValue() == 4) {
            activity.volAdapter.selectedPosition = i;
            activity.volAdapter.notifyDataSetChanged();
            String s1 = activity.volAdapter.volumeAt((int) l).volume;
            intent = new Intent(activity.context, VolDetailActivity.class);
            intent.putExtra("vol", s1);
            activity.startActivity(intent);
        } else if (activity.searchType.intValue() == 7) {
            activity.typeAdapter.selectedPosition = i;
            activity.typeAdapter.notifyDataSetChanged();
            TypeItem typeitem = activity.typeAdapter.typeAt((int) l);
            intent = new Intent(activity.context, TypeDetailActivity.class);
            // Type detail gets two extras, the type id and its genre, where the other screens get
            // a single key.
            intent.putExtra("type", typeitem.typeId);
            intent.putExtra("genre", typeitem.genre);
            activity.startActivity(intent);
        }
    }
}
