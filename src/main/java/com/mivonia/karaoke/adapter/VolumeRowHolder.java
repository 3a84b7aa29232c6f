/*
 * Caches a volume row's name and image views for reuse.
 */
package com.mivonia.karaoke.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class VolumeRowHolder {
    TextView nameView;
    ImageView volumeView;
}
