/*
 * Robolectric tests of the first run, from the manifest's launcher activity through DatabaseLoader
 * to the catalogue, and of its failure path. launch, loaded and openedCatalog are shared with
 * UpdateTest. launch and openedCatalog idle the looper, so the loader's result and the next
 * activity have arrived before the assertions run.
 */
package com.mivonia.karaoke.activity;

import static com.mivonia.karaoke.data.TestSongs.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.data.ExternalDbHelper;
import com.mivonia.karaoke.data.SongDbHelper;
import com.mivonia.karaoke.data.SongRepository;
import com.mivonia.karaoke.data.TestSongs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the first run from the launcher. Also the app's start: README runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSongs.reset();
    }

    @After
    public void tearDown() {
        // zipName is static, so the name swapped by the failure test is restored for the other
        // tests.
        ExternalDbHelper.zipName = "icKaraoke.zip";
    }

    /** Starts the manifest's launcher activity. */
    static SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher is no longer SplashActivity.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle();
        return splash;
    }

    static boolean loaded(Context context) {
        return context.getSharedPreferences("karaoke_app", Context.MODE_PRIVATE).getBoolean("loaded", false);
    }

    /** The activity that the given one started, now running. */
    static CatalogActivity openedCatalog(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CatalogActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes when it hands over to the catalogue.
        assertTrue(splash.isFinishing());
        CatalogActivity catalog = Robolectric.buildActivity(CatalogActivity.class, next).setup().get();
        idle();
        return catalog;
    }

    @Test
    public void firstRunCopiesTheBundledSongsAndOpensTheCatalogue() {
        SplashActivity splash = launch();

        assertTrue(loaded(splash));
        // The bundled database brings types 1 and 2 and six songs, with Blue Window first in the
        // list.
        assertEquals(2, SongRepository.getMaxTypeId());
        CatalogActivity catalog = openedCatalog(splash);
        assertEquals(6, catalog.songAdapter.getCount());
        assertEquals("Blue Window", catalog.songAdapter.songAt(0).songName);
        // The copy goes to the app's folder in the external storage, however many helpers are made.
        new ExternalDbHelper(catalog);
        assertEquals(Environment.getExternalStorageDirectory() + "/Android/data/com.mivonia.karaoke/databases/",
                ExternalDbHelper.dbDirectory);
    }

    @Test
    public void aFailedLoadShowsTheToastAndStoresNoFlag() {
        // There is no such asset, so the copy fails inside DatabaseLoader before any song is read.
        ExternalDbHelper.zipName = "missing.zip";
        SplashActivity splash = launch();

        assertEquals(splash.getString(R.string.initfailsong), ShadowToast.getTextOfLatestToast());
        assertFalse(loaded(splash));
        // Nothing is started, and the splash stays on the failure toast.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // A copied database that can't be read is reported too.
        ExternalDbHelper.dbDirectory = "/missing/";
        // A directory holding no database file makes the load report false instead of throwing.
        assertFalse(ExternalDbHelper.loadFromDatabase());
        // Taking the songs out keeps the shared connection open for a page query under way.
        TestSongs.catalogue(2);
        Cursor page = SongDbHelper.getInstance().getReadableDatabase().rawQuery("select * from song", null);
        SongRepository.deleteAllSongs();
        // The cursor was opened before the delete. Counting 0 without throwing shows both that
        // deleteAllSongs emptied the table and that it kept the shared connection open.
        assertEquals(0, page.getCount());
    }
}
