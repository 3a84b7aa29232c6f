/*
 * Caches a musician row's looked-up views in the row's tag.
 */
package com.mivonia.karaoke.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MusicianRowHolder {
    TextView nameView;
    ImageView photoView;
}
