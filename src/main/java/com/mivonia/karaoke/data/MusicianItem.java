/*
 * One distinct musican value, filled by queryMusicianPage; empty by default.
 */
package com.mivonia.karaoke.data;

public final class MusicianItem {
    public String name = "";
}
