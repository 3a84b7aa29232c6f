/*
 * One distinct vol value from the song table, kept as text.
 */
package com.mivonia.karaoke.data;

public final class VolumeItem {
    public String volume = "";

}
