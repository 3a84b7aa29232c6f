/*
 * Holds a musician song row's number, name, lyric and heart views for reuse.
 */
package com.mivonia.karaoke.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MusicianSongRowHolder {
    TextView nameView;
    TextView lyricView;
    TextView numberView;
    ImageView favoriteView;
}
