/*
 * Static data layer over the song and type tables of the SongDbHelper database. The browsing
 * methods build SQL text from a 1-based page plus caller-supplied filter and suffix fragments, and
 * read 50 rows per page. SongListLoadTask and FavoriteUpdateTask call them off the main thread,
 * started through startLoadTask and startFavoriteUpdate. Bulk loading is a three-step sequence:
 * beginBulkInsert opens a transaction and caches column positions, insertSongRow adds rows, and
 * endBulkInsert commits and closes the handle. All methods share one static database field that
 * each reassigns, and the column lists here also define the tables SongDbHelper creates.
 */
package com.mivonia.karaoke.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class SongRepository {

    /**
     * Column positions in the song table, looked up by beginBulkInsert and used by insertSongRow;
     * they stay 0 until beginBulkInsert has run.
     */
    static int colSongCode;
    static int colSongName;
    static int colMusican;
    static int colSinger;
    static int colVol;
    static int colType;
    static int colLyricShort;
    static int colLyricFull;
    static int colLanguage;
    static int colFavorite;
    static int colAlphabet;
    static int colSongNameSearch;
    static int colLyricSearch;
    static int colMusicanSearch;
    static int colSongNameShort;
    static int colTypeName;
    /**
     * Created for each bulk load by beginBulkInsert and closed by endBulkInsert.
     */
    private static DatabaseUtils.InsertHelper insertHelper;

    /**
     * At most one load task is tracked; starting another cancels this one.
     */
    private static SongListLoadTask loadTask;
    private static FavoriteUpdateTask favoriteTask;

    /**
     * Shared by every method and reassigned on each call; endBulkInsert closes whatever handle it
     * holds, and later calls reopen it through getWritableDatabase.
     */
    private static SQLiteDatabase database;

    public static List<String> shortSongColumns = new ArrayList<>();
    public static List<String> typeColumns = new ArrayList<>();
    /**
     * Defines the song columns that follow the id added by SongDbHelper. The order matches
     * ExternalDbHelper's positions 1 to 16 and insertSong's column list, and the spelling musican
     * is the real column name every query uses.
     */
    public static List<String> songColumns;


    static {
    songColumns = new ArrayList<>();

    songColumns.add("songCode text");
    songColumns.add("songName text");
    songColumns.add("musican text");
    songColumns.add("singer text");
    songColumns.add("vol text");
    songColumns.add("type text");
    songColumns.add("lyricShort text");
    songColumns.add("lyricFull text");
    songColumns.add("language int");
    songColumns.add("favorite int");
    songColumns.add("alphabet text");
    songColumns.add("songNameSearch text");
    songColumns.add("lyricSearch text");
    songColumns.add("musicanSearch text");
    songColumns.add("songNameShort text");
    songColumns.add("typeName text");

    shortSongColumns.add("id int");
    shortSongColumns.add("songCode text");
    shortSongColumns.add("songName text");
    shortSongColumns.add("lyricShort text");
    shortSongColumns.add("favorite int");

        // The type table's id is a plain int with no key or autoincrement, so insertType must
        // supply it.
        typeColumns.add("id int");//typeId
        typeColumns.add("genre text");
        typeColumns.add("status int");
    }


    /**
     * Returns the highest vol as a number, or 0 when there is none.
     */
    public static int getMaxVol() {
    database = SongDbHelper.getInstance().getWritableDatabase();
    int maxVol = 0;
    StringBuffer sql = new StringBuffer();
    // vol is stored as text, so the cast makes the comparison numeric: of "9" and "10" a text max
    // gives "9", while the cast gives 10.
    sql.append("select distinct max(cast(vol as integer)) as vol from song ");
    Cursor cursor = database.rawQuery(sql.toString(), null);
    while (cursor.moveToNext()) {
    // max() yields NULL on an empty table
    String maxVolText = cursor.getString(cursor.getColumnIndex("vol"));
    if (maxVolText != null) {
        maxVol = Integer.parseInt(maxVolText);
    }

}
    cursor.close();
    return maxVol;
}
    /**
     * Pages are 1-based and 50 rows long: page 3 gives offset (3-1)*50 = 100, which is rows 101 to
     * 150.
     */
    public static List<VolumeItem> queryVolumePage(Integer page, String filter, String suffix) {
    int size = 50;
    database = SongDbHelper.getInstance().getWritableDatabase();
    List<VolumeItem> volume = new ArrayList<>();
    StringBuffer sql = new StringBuffer();
    // filter and suffix are pasted in as given, so together they must form valid clauses, such as
    // a where and an order by, or be empty; a null becomes the text null.
    sql.append("select distinct vol from song " + filter + suffix + " limit 50");
    sql.append(" offset " + (page - 1) * size + ";");
    Cursor cursor = database.rawQuery(sql.toString(), null);
    VolumeItem vol;
    while (cursor.moveToNext()) {
        vol = new VolumeItem();
        vol.volume = cursor.getString(cursor.getColumnIndex("vol"));
        volume.add(vol);
    }

    cursor.close();
    return volume;
}
    /**
     * Here filter supplies the from clause itself and must name a source aliased fav with id,
     * songCode, songName, lyricShort and favorite columns; only those five fields are filled.
     */
    public static List<Song> queryFavoritePage(Integer page, String filter, String suffix) {
    int size = 50;
    database = SongDbHelper.getInstance().getWritableDatabase();
    List<Song> songs = new ArrayList<>();
    StringBuffer sql = new StringBuffer();
    sql.append("select fav.* from " + filter + suffix + " limit 50");
    sql.append(" offset " + (page - 1) * size + ";");
    Cursor cursor = database.rawQuery(sql.toString(), null);
    Song song;
    while (cursor.moveToNext()) {
    song = new Song();
    song.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
    song.songCode = cursor.getString(cursor.getColumnIndex("songCode"));
    song.songName = cursor.getString(cursor.getColumnIndex("songName"));
    song.lyricShort = cursor.getString(cursor.getColumnIndex("lyricShort"));
    // String.valueOf turns a null into the text null, which parseInt still rejects, so a null
    // favorite throws.
    song.favorite = Integer.parseInt(String.valueOf(cursor.getString(cursor.getColumnIndex("favorite"))));
    songs.add(song);

}
    cursor.close();
    return songs;
}
    /**
     * Reads whole type rows, with filter and suffix placed after the table name as in
     * queryVolumePage.
     */
    public static List<TypeItem> queryTypePage(Integer page, String filter, String suffix) {
    int size = 50;
    database = SongDbHelper.getInstance().getWritableDatabase();
    List<TypeItem> type = new ArrayList<>();
    StringBuffer sql = new StringBuffer();
    sql.append("select * from type " + filter + suffix + " limit 50");
    sql.append(" offset " + (page - 1) * size + ";");
    Cursor cursor = database.rawQuery(sql.toString(), null);
    TypeItem genre;
    while (cursor.moveToNext()) {
        genre = new TypeItem();
        genre.typeId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
        genre.genre = cursor.getString(cursor.getColumnIndex("genre"));
        genre.status = Integer.parseInt(cursor.getString(cursor.getColumnIndex("status")));
        type.add(genre);
    }

    cursor.close();
    return type;
}
    /**
     * Returns a new Song and never null; with no matching id every field keeps its default, and
     * even on a match lyricShort, language, type and the search fields stay unset.
     */
    public static Song getSongById(int id) {
    database = SongDbHelper.getInstance().getReadableDatabase();
        Song song = new Song();
    StringBuffer sql = new StringBuffer();
    sql.append("select * from song ");
    sql.append("where id=" + id + " ");

    Cursor cursor = database.rawQuery(sql.toString(), null);
    while (cursor.moveToNext()) {

    song.id = id;
    song.songName = cursor.getString(cursor.getColumnIndex("songName"));
    song.songCode = cursor.getString(cursor.getColumnIndex("songCode"));
    song.musician = cursor.getString(cursor.getColumnIndex("musican"));
    song.singer = cursor.getString(cursor.getColumnIndex("singer"));
    song.typeName = cursor.getString(cursor.getColumnIndex("typeName"));
    song.vol = cursor.getString(cursor.getColumnIndex("vol"));
    song.lyricFull = cursor.getString(cursor.getColumnIndex("lyricFull"));
    song.favorite = Integer.parseInt(cursor.getString(cursor.getColumnIndex("favorite")));
	}
    cursor.close();
    return song;
}

    // Opens a transaction with relaxed syncing for fast row inserts; finish with endBulkInsert().
    public static void beginBulkInsert() {
    // Must be paired with endBulkInsert, because insertSongRow and the cached column positions
    // depend on the state set here.
    database = SongDbHelper.getInstance().getWritableDatabase();
    insertHelper = new DatabaseUtils.InsertHelper(database, "song");

    colSongCode = insertHelper.getColumnIndex("songCode");
    colSongName = insertHelper.getColumnIndex("songName");
    colMusican  = insertHelper.getColumnIndex("musican");
    colSinger = insertHelper.getColumnIndex("singer");
    colVol = insertHelper.getColumnIndex("vol");
    colType = insertHelper.getColumnIndex("type");
    colLyricShort = insertHelper.getColumnIndex("lyricShort");
    colLyricFull = insertHelper.getColumnIndex("lyricFull");
    colLanguage = insertHelper.getColumnIndex("language");
    colFavorite = insertHelper.getColumnIndex("favorite");
    colAlphabet = insertHelper.getColumnIndex("alphabet");
    colSongNameSearch = insertHelper.getColumnIndex("songNameSearch");
    colLyricSearch = insertHelper.getColumnIndex("lyricSearch");
    colMusicanSearch = insertHelper.getColumnIndex("musicanSearch");
    colSongNameShort = insertHelper.getColumnIndex("songNameShort");
    colTypeName = insertHelper.getColumnIndex("typeName");

    // Syncing and locking are relaxed before the transaction starts, and endBulkInsert restores
    // them after it commits.
    database.execSQL("PRAGMA synchronous=OFF");
    database.setLockingEnabled(false);
    database.beginTransaction();
}

    /**
     * Adds one row inside the bulk transaction; id is not bound, so autoincrement assigns it, and
     * language and favorite are bound as ints.
     */
    public static void insertSongRow(Song song) {
        insertHelper.prepareForInsert();
        insertHelper.bind(colSongCode, song.songCode);
        insertHelper.bind(colSongName, song.songName);
        insertHelper.bind(colMusican, song.musician);
        insertHelper.bind(colSinger, song.singer);
        insertHelper.bind(colVol, song.vol);
        insertHelper.bind(colType, song.type);
        insertHelper.bind(colLyricShort, song.lyricShort);
        insertHelper.bind(colLyricFull, song.lyricFull);
        insertHelper.bind(colLanguage, song.language);
        insertHelper.bind(colFavorite, song.favorite);

        insertHelper.bind(colAlphabet, song.alphabet);
        insertHelper.bind(colSongNameSearch, song.songNameSearch);
        insertHelper.bind(colLyricSearch, song.lyricSearch);
        insertHelper.bind(colMusicanSearch, song.musicianSearch);
        insertHelper.bind(colSongNameShort, song.songNameShort);
        insertHelper.bind(colTypeName, song.typeName);
        insertHelper.execute();
    }

    /**
     * Standalone insert outside the bulk path, with values passed as ? parameters; language and
     * favorite go in as strings, which the int columns' integer affinity stores as numbers.
     */
    public static void insertSong(Song song) {

        database = SongDbHelper.getInstance().getWritableDatabase();

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO song(songCode,songName,musican,singer,vol,type,lyricShort,")
                .append("lyricFull,language,favorite,alphabet,songNameSearch,lyricSearch,musicanSearch,songNameShort,typeName) ")
                .append(" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");

        database.execSQL(sql.toString(), new String[]{
                song.songCode,
                song.songName,
                song.musician,
                song.singer,
                song.vol,
                song.type,
                song.lyricShort,
                song.lyricFull,
                String.valueOf(song.language),
                String.valueOf(song.favorite),
                song.alphabet,
                song.songNameSearch,
                song.lyricSearch,
                song.musicianSearch,
                song.songNameShort,
                song.typeName
        });

    }

    /**
     * Commits all rows added since beginBulkInsert, including any insertType rows written on the
     * same handle meanwhile, then restores normal syncing and locking.
     */
    public static void endBulkInsert() {

    database.setTransactionSuccessful();
    database.endTransaction();
    database.setLockingEnabled(true);
    database.execSQL("PRAGMA synchronous=NORMAL");
    insertHelper.close();
    database.close();

}
    /**
     * Removes every song row and leaves the type table alone; with autoincrement, new ids continue
     * above the highest id ever used.
     */
    public static void deleteAllSongs() {

    database = SongDbHelper.getInstance().getWritableDatabase();
    database.delete("song", null, null);
}
    public static void deleteSongsByVol(int vol) {
    database = SongDbHelper.getInstance().getWritableDatabase();
    StringBuffer sql = new StringBuffer();
    // vol is a text column, so the integer is compared as text: vol 5 matches "5" but not "05".
    sql.append("delete from song where vol=" + vol);
    database.execSQL(sql.toString());
}
    /**
     * Fills only id, songCode, songName, lyricShort and favorite, while getSongById reads the
     * detail fields; paging works as in queryVolumePage.
     */
    public static List<Song> querySongPage(Integer page, String filter, String suffix) {
    int size = 50;
    database = SongDbHelper.getInstance().getWritableDatabase();
    List<Song> songs = new ArrayList<>();
    StringBuffer sql = new StringBuffer();
    sql.append("select * from song " + filter + suffix + " limit 50");
    sql.append(" offset " + (page - 1) * size + ";");
    Cursor cursor = database.rawQuery(sql.toString(), null);
    Song song;
    while (cursor.moveToNext()) {
    song = new Song();
    song.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
    song.songCode = cursor.getString(cursor.getColumnIndex("songCode"));
    song.songName = cursor.getString(cursor.getColumnIndex("songName"));
    song.lyricShort = cursor.getString(cursor.getColumnIndex("lyricShort"));
    song.favorite = Integer.parseInt(String.valueOf(cursor.getString(cursor.getColumnIndex("favorite"))));
    songs.add(song);

}
    cursor.close();
    return songs;
}
    public static List<MusicianItem> queryMusicianPage(Integer page, String filter, String suffix) {
    int size = 50;
    database = SongDbHelper.getInstance().getWritableDatabase();
    List<MusicianItem> musician = new ArrayList<>();
    StringBuffer sql = new StringBuffer();
    // distinct is applied before limit and offset, so each page holds up to 50 different names.
    sql.append("select distinct musican from song " + filter + suffix + " limit 50");
    sql.append(" offset " + (page - 1) * size + ";");
    Cursor cursor = database.rawQuery(sql.toString(), null);
    MusicianItem musi;
    while (cursor.moveToNext()) {
    musi = new MusicianItem();
    musi.name = cursor.getString(cursor.getColumnIndex("musican"));
    musician.add(musi);

}
    cursor.close();
    return musician;
}
    /**
     * type.id has no unique constraint, so inserting the same typeId twice stores two rows.
     */
    public static void insertType(TypeItem genre) {
    database = SongDbHelper.getInstance().getWritableDatabase();
    ContentValues cv = new ContentValues();
    cv.put("id", genre.typeId);
    cv.put("genre", genre.genre);
    cv.put("status", genre.status);
    database.insert("type", null, cv);
}
    /**
     * Returns 0 when the type table is empty.
     */
    public static int getMaxTypeId() {
    database = SongDbHelper.getInstance().getWritableDatabase();
    int maxId = 0;
    StringBuffer sql = new StringBuffer();
    sql.append("select max(id) as id from type ");
    Cursor cursor = database.rawQuery(sql.toString(), null);
    while (cursor.moveToNext()) {
        // max() yields NULL on an empty table
        String maxIdText = cursor.getString(cursor.getColumnIndex("id"));
        if (maxIdText != null) {
            maxId = Integer.parseInt(maxIdText);
        }

    }
    cursor.close();
    return maxId;
}
    public static List<Song> querySongsFrom(Integer page, String filter, String suffix) {
    int size = 50;
    database = SongDbHelper.getInstance().getWritableDatabase();
    List<Song> songs = new ArrayList<>();
    StringBuffer sql = new StringBuffer();
    // As in queryFavoritePage, filter supplies the from clause, here with the source aliased m.
    sql.append("select m.* from " + filter + suffix + " limit 50");
    sql.append(" offset " + (page - 1) * size + ";");
    Cursor cursor = database.rawQuery(sql.toString(), null);
    Song song;
    while (cursor.moveToNext()) {
    song = new Song();
    song.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
    song.songCode = cursor.getString(cursor.getColumnIndex("songCode"));
    song.songName = cursor.getString(cursor.getColumnIndex("songName"));
    song.lyricShort = cursor.getString(cursor.getColumnIndex("lyricShort"));
    song.favorite = Integer.parseInt(String.valueOf(cursor.getString(cursor.getColumnIndex("favorite"))));
    songs.add(song);

}
    cursor.close();
    return songs;
}
    /**
     * A cancelled AsyncTask skips onPostExecute, so only the most recent request's callback
     * receives results.
     */
    public static void startLoadTask(Integer page, String filter, String suffix, Integer mode, LoadCallback loadCallback) {
    if (loadTask != null) {
        loadTask.cancel(true);
    }
    loadTask = new SongListLoadTask(page, filter, suffix, mode, loadCallback);
    loadTask.execute();
}
    /**
     * Only the latest request is kept: an earlier task cancelled before it starts never writes its
     * favorite value.
     */
    public static void startFavoriteUpdate(Song song) {
    if (favoriteTask != null) {
        favoriteTask.cancel(true);
    }
    favoriteTask = new FavoriteUpdateTask(song);
    favoriteTask.execute();
}
    /**
     * Writes the song's current favorite value to the row with its id; an id with no row updates
     * nothing.
     */
    public static void updateFavorite(Song song) {
    int favorite = song.favorite;
    int id = song.id;
    database = SongDbHelper.getInstance().getWritableDatabase();
    StringBuffer sql = new StringBuffer();
    sql.append("UPDATE song SET favorite = " + favorite + " WHERE id = " + id);
    database.execSQL(sql.toString());
}
    static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    // XORs each byte with the key, repeating the key as needed.
    private static byte[] xorBytes(byte[] buffer, byte[] key) {
    byte[] result = new byte[buffer.length];
    for (int i = 0; i < buffer.length; i++) {
    // The key repeats by index: with a 3-byte key, bytes 0 to 6 use key bytes 0,1,2,0,1,2,0. An
    // empty key makes the modulo divide by zero, and XORing twice with the same key restores the
    // input.
    result[i] = (byte) (buffer[i] ^ key[i % key.length]);
}
    return result;
}
    /**
     * Reverses encodeWithKey: it Base64-decodes, XORs with the key bytes, then drops the key text
     * that encoding appended.
     */
    public static String decodeWithKey(String source, String keys) {
    try {
    byte[] decoded = Base64.decode(source.getBytes("UTF-8"), Base64.DEFAULT);
    decoded = xorBytes(decoded, keys.getBytes());
    String decodedStr = new String(decoded);
    // replace removes every occurrence of the key, so a decoded text that itself contained the key
    // loses those parts too.
    decodedStr = decodedStr.replace(keys, "");
    source = decodedStr;
} catch (UnsupportedEncodingException e) {
    e.printStackTrace();
    source = "";
}
    return source;
}
    /**
     * Appends the key to the text, encodes the result as UTF-8, XORs it with the key's UTF-8 bytes
     * and Base64-encodes it; DEFAULT flags wrap long output, so the string can contain newlines.
     */
    public static String encodeWithKey(String source, String key) {
    try {
    String predata = source;
    predata = predata + key;
    byte[] predatabyte = predata.getBytes("UTF-8");
    byte[] keys = key.getBytes("UTF-8");
    byte[] encoded = xorBytes(predatabyte, keys);
    encoded = Base64.encode(encoded, Base64.DEFAULT);
    source = new String(encoded);
} catch (UnsupportedEncodingException e) {
    e.printStackTrace();
    source = "";
}
    return source;
}


}
