/*
 * Keeps a song row's number, name, lyric and heart views found once.
 */
package com.mivonia.karaoke.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SongRowHolder {
    TextView nameView;
    TextView lyricView;
    TextView numberView;
    ImageView favoriteView;
}
