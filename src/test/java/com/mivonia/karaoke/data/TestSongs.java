/*
 * Prepares the song database for tests and fills it. reset swaps the shared SongDbHolder.instance
 * for a new SongDbHelper and makes AsyncTask work run on the calling thread, idle drains the main
 * looper so posted results arrive, and insert and catalogue write songs and genres through
 * SongRepository. reset must come before any insert, since rows go into whichever helper the
 * holder holds at that moment.
 */
package com.mivonia.karaoke.data;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.app.KaraokeApp;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test set-up: a fresh app database per test, synchronous tasks, and songs to put in it. */
public final class TestSongs {

    /** Call first in each test's set-up, once the application of the test exists. */
    public static void reset() {
        // The previous test's helper is closed before the new one takes its place in the holder.
        SongDbHolder.instance.close();
        SongDbHolder.instance = new SongDbHelper();
        // Background work runs at once; its result waits for the main looper, as in the app.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The key comes from the app's string resources, so it needs the test application's context;
     * insert uses it to encode lyricFull.
     */
    public static String key() {
        return KaraokeApp.getAppContext().getString(R.string.icoremusic);
    }

    public static Song insert(String code, String name, String musician, String vol, int type, String lyric) {
        Song song = new Song();
        song.songCode = code;
        song.songName = name;
        song.musician = musician;
        song.singer = "Singer " + code;
        song.vol = vol;
        song.type = String.valueOf(type);
        song.lyricShort = lyric;
        // lyricFull holds the short lyric plus a second line, so a decoded full lyric always
        // differs from lyricShort.
        song.lyricFull = SongRepository.encodeWithKey(lyric + "\nsecond line of " + name, key());
        song.songNameSearch = name.toLowerCase();
        song.lyricSearch = lyric.toLowerCase();
        song.musicianSearch = musician.toLowerCase();
        // name must not be empty, since substring(0, 1) throws on an empty string; for "Song 007"
        // this gives "s".
        song.songNameShort = name.substring(0, 1).toLowerCase();
        SongRepository.insertSong(song);
        return song;
    }

    /**
     * count songs "Song 000".."Song NNN" by "Musician 0" and "Musician 1" in turn, in the volumes
     * "0".."2" in turn, the first 60 of type 1 (Pop), the others of type 2 (Rock).
     */
    public static void catalogue(int count) {
        for (int i = 0; i < count; i++) {
            // For i = 61: code "20061", name "Song 061", "Musician 1", volume "1" (61 % 3) and
            // type 2 (1 + 61 / 60).
            insert(String.valueOf(20000 + i), String.format("Song %03d", i), "Musician " + i % 2,
                    String.valueOf(i % 3), 1 + i / 60, "lyric line " + i);
        }
        // The typeId values 1 and 2 match the type numbers written into the songs above.
        TypeItem pop = new TypeItem();
        pop.typeId = 1;
        pop.genre = "Pop";
        SongRepository.insertType(pop);
        TypeItem rock = new TypeItem();
        rock.typeId = 2;
        rock.genre = "Rock";
        SongRepository.insertType(rock);
    }
}
