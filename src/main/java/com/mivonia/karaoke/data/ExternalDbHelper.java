/*
 * Copies a song catalogue from a separate SQLite file into the app's own database. Constructing a
 * helper points the shared static directory at external storage. loadFromDatabase then opens that
 * file directly, reads every SONG row and every TYPE row by column position, and hands each row to
 * SongRepository. Song rows go through SongRepository's bulk-insert path, so a caller must run
 * beginBulkInsert before loadFromDatabase and endBulkInsert after it.
 */
package com.mivonia.karaoke.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

public final class ExternalDbHelper extends SQLiteOpenHelper {

    /**
     * Static and overwritten by every constructor call, so the static loadFromDatabase reads from
     * this initial path only if no ExternalDbHelper has been created yet.
     */
    public static String dbDirectory = "/data/data/com.mivonia.karaoke/databases/";
    private static String externalDbDir = "/Android/data/com.mivonia.karaoke/databases/";
    public static String dbName = "icKaraoke";
    private static String journalName = "icKaraoke-journal";
    public static String zipName = "icKaraoke.zip";
    private static String songTable = "SONG";
    private static String typeTable = "TYPE";
    private SQLiteDatabase database;
    public final Context context;

    public ExternalDbHelper(final Context appContext) {
        super(appContext, dbName, null, 1);
        this.context = appContext;
        dbDirectory = Environment.getExternalStorageDirectory() + externalDbDir;
    }

    /**
     * Left empty, so this helper defines no tables; loadFromDatabase opens the source file with
     * SQLiteDatabase.openDatabase instead.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public final synchronized void close() {
        if(database != null) {
            database.close();
        }
        super.close();
    }

    // Copies the songs and types of the external database into the app database; false when that
    // failed, at the start or part way.
    public static boolean loadFromDatabase() {
        try {
            String selectQuery = "SELECT * FROM " + songTable;
            // A missing file throws here, and the catch turns that into false before any row is
            // copied.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbDirectory+dbName, null, SQLiteDatabase.OPEN_READWRITE);
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    Song song = new Song();
                    // Index 0 is skipped, and positions 1 to 16 follow the order of
                    // SongRepository.songColumns; if the file's column order differs, values land
                    // in the wrong fields without an error.
                    song.songCode = cursor.getString(1);
                	song.songName = cursor.getString(2);
                	song.musician = cursor.getString(3);
                	song.singer = cursor.getString(4);
                	song.vol = cursor.getString(5);
                	song.type = cursor.getString(6);
                	song.lyricShort = cursor.getString(7);
                	song.lyricFull = cursor.getString(8);
                	// parseInt throws on a null or non-numeric value, and the catch then returns
                	// false while rows already passed to insertSongRow stay in the open bulk
                	// transaction.
                	song.language = Integer.parseInt(cursor.getString(9));
                	song.favorite = Integer.parseInt(cursor.getString(10));
                	song.alphabet = cursor.getString(11);
                	song.songNameSearch = cursor.getString(12);
                	song.lyricSearch = cursor.getString(13);
                	song.musicianSearch = cursor.getString(14);
                	song.songNameShort = cursor.getString(15);
                	song.typeName = cursor.getString(16);
                    // Needs the insert helper set up by SongRepository.beginBulkInsert; without it
                    // this throws and the method returns false.
                    SongRepository.insertSongRow(song);
                } while (cursor.moveToNext());
            }

            String selectTypeTable = "SELECT * FROM " + typeTable;
            final Cursor typeCursor = db.rawQuery(selectTypeTable, null);
            if (typeCursor.moveToFirst()) {
                do {
                    TypeItem type = new TypeItem();
                    type.typeId = Integer.parseInt(typeCursor.getString(0));
                    type.genre = typeCursor.getString(1);
                	type.status = Integer.parseInt(typeCursor.getString(2));
                    SongRepository.insertType(type);
                } while (typeCursor.moveToNext());
            }
            typeCursor.close();
            cursor.close();
            db.close();
            return true;
        } catch (Exception e) {
            Log.e("ExternalDbHelper", e.toString());
            return false;
        }
    }
}
