/*
 * Plain holder for one song row, filled field by field from JSON or from the database. Strings
 * start empty and ints start at zero, and vol holds the volume number as text.
 */
package com.mivonia.karaoke.data;

public final class Song {
    public int id = 0;
    public String songCode = "";
    public String songName = "";
    public String musician = "";
    public String singer = "";
    public String vol = "";
    public String type = "";
    public String lyricShort = "";
    public String lyricFull = "";
    public int language = 0;
    public int favorite = 0;
    public String alphabet = "";
    public String songNameSearch = "";
    public String lyricSearch = "";
    public String musicianSearch = "";
    public String songNameShort = "";
    public String typeName = "";
}
