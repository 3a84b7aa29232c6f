/*
 * Singleton SQLiteOpenHelper for the app's own database. On first open it creates the song and
 * type tables from SongRepository's column lists, and createTable builds each create statement. At
 * schema version 1 there is no upgrade step.
 */
package com.mivonia.karaoke.data;

import android.database.sqlite.SQLiteDatabase;

import com.mivonia.karaoke.app.KaraokeApp;

import java.util.Iterator;
import java.util.List;

public final class SongDbHelper extends android.database.sqlite.SQLiteOpenHelper {


    public static SongDbHelper getInstance() {
    return SongDbHolder.instance;
}

    @Override
    public final void onCreate(android.database.sqlite.SQLiteDatabase db) {

    createTable("song", SongRepository.songColumns, db);
    createTable("type", SongRepository.typeColumns, db);

}

    @Override
    public final void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // Builds a "create table" statement from the column definitions; the song table gets an autoincrement id.
    private static void createTable(String tableName, List<String> columns, SQLiteDatabase database) {
    // Example: "type" with its three columns yields create table type(id int,genre text,status
    // int); only "song" gets the autoincrement id.
    StringBuilder sQLiteStatement = new StringBuilder();
    sQLiteStatement.append("create table ");
    sQLiteStatement.append(tableName);sQLiteStatement.append("(");
    if (tableName.equals("song")) {
        sQLiteStatement.append("id integer primary key autoincrement,");
    }

    Iterator<String> fieldIterator = columns.iterator();
    while (fieldIterator.hasNext()) {
        String field = fieldIterator.next();
        sQLiteStatement.append(field);
        sQLiteStatement.append(",");
    }

    // Removes the trailing comma; with an empty column list for a table other than song, it would
    // remove the opening parenthesis instead.
    sQLiteStatement.deleteCharAt(sQLiteStatement.length() - 1);
    sQLiteStatement.append(");");
    database.execSQL(sQLiteStatement.toString());
}

    /**
     * Takes its context from KaraokeApp, so the first getInstance call must come after
     * KaraokeApp.onCreate.
     */
    SongDbHelper() {
    super(KaraokeApp.getAppContext(), "icore_db", null, 1);
}
}
