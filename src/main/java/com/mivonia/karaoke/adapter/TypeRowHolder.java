/*
 * Caches a genre row's name and image views in its tag.
 */
package com.mivonia.karaoke.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TypeRowHolder {
    TextView nameView;
    ImageView photoView;
}
