/*
 * Builds the local song catalogue on first run, in two stages inside doInBackground. It extracts
 * the first zip entry from the assets into ExternalDbHelper's directory. ExternalDbHelper then
 * reads that file into the app database inside a bulk-insert bracket. A failure in either stage
 * yields false, which onPostExecute turns into the listener's onFailure on the UI thread.
 */
package com.mivonia.karaoke;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.mivonia.karaoke.data.ExternalDbHelper;
import com.mivonia.karaoke.data.SongRepository;
import com.mivonia.karaoke.data.TaskListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipInputStream;

/**
 * First run: unpacks the bundled database from the assets and copies its songs and types into the
 * app database. The listener's onSuccess follows when that went through, onFailure when it failed.
 */
public final class DatabaseLoader extends AsyncTask<Object, Void, Boolean> {

    private Context context;
    private TaskListener listener;

    public DatabaseLoader(Context context, TaskListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected final Boolean doInBackground(Object... params) {
        // Sets ExternalDbHelper.dbDirectory under the external storage.
        new ExternalDbHelper(context);
        // Only the first entry is read. A missing asset throws FileNotFoundException, which is an
        // IOException, so it also ends in false.
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(ExternalDbHelper.zipName))) {
            if (zip.getNextEntry() == null) {
                throw new IOException(ExternalDbHelper.zipName + " holds no database");
            }
            new File(ExternalDbHelper.dbDirectory).mkdirs();
            try (OutputStream out = new FileOutputStream(ExternalDbHelper.dbDirectory + ExternalDbHelper.dbName)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the entry, which stops the loop; the file is
                // written up to 8192 bytes at a time.
                for (int n; (n = zip.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            Log.e("DatabaseLoader", e.toString());
            return false;
        }
        SongRepository.beginBulkInsert();
        boolean loaded = ExternalDbHelper.loadFromDatabase();
        // endBulkInsert runs on both outcomes, because loadFromDatabase reports failure through
        // its result rather than by throwing.
        SongRepository.endBulkInsert();
        if (!loaded) {
            // A failed copy is taken out, so that the next start copies the songs afresh.
            SongRepository.deleteAllSongs();
        }
        return loaded;
    }

    @Override
    protected final void onPostExecute(Boolean loaded) {
        if (loaded) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
