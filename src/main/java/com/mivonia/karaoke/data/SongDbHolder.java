/*
 * Holds the SongDbHelper singleton, created when this class first loads.
 */
package com.mivonia.karaoke.data;

final class SongDbHolder {
    static SongDbHelper instance = new SongDbHelper();
}
