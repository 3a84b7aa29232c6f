/*
 * Robolectric tests of later runs, where the loaded flag is already set and SplashActivity checks
 * for updates against a local UpdateServer. Each test points the app at the server through the
 * karaoke.server system property and launches the splash. It then answers the update dialog with
 * one of its three buttons. Finally it checks the stored songs and types, the reminder preference
 * and which screen opens. There are two local volumes, so any server volume from 2 upward counts
 * as newer.
 */
package com.mivonia.karaoke.activity;

import static com.mivonia.karaoke.activity.StartTest.launch;
import static com.mivonia.karaoke.activity.StartTest.openedCatalog;
import static com.mivonia.karaoke.data.TestSongs.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.widget.TextView;

import com.mivonia.karaoke.data.SongRepository;
import com.mivonia.karaoke.data.TestSongs;
import com.mivonia.karaoke.data.TypeItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import updateserver.UpdateServer;

/** Jobs 2 and 3: later runs, offline and online against the stub update server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private UpdateServer server;

    @Before
    public void setUp() {
        TestSongs.reset();
        // Volumes "0" and "1", types 1 and 2.
        TestSongs.catalogue(2);
        // Marks the first run as done, so the launch takes the later-run path.
        RuntimeEnvironment.getApplication().getSharedPreferences("karaoke_app", Context.MODE_PRIVATE)
                .edit().putBoolean("loaded", true).commit();
    }

    @After
    public void tearDown() {
        // The property and the running server would otherwise carry over into the next test.
        System.clearProperty("karaoke.server");
        if (server != null) {
            server.stop();
        }
    }

    private void serve(Path root) throws IOException {
        // Port 0 lets the system pick a free port, and url() gives the address the app reads from
        // the property.
        server = new UpdateServer(root, 0);
        System.setProperty("karaoke.server", server.url());
    }

    private static AlertDialog dialog() {
        // Returns null when no dialog has been shown.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    private static int songsOfVolume(String vol) {
        // Counts only the first page of a vol filter, which is enough because the counts checked
        // here are far below a page.
        return SongRepository.querySongPage(1, "where vol='" + vol + "'", "").size();
    }

    private static void assertCatalogueOpensAfterFourSeconds() throws InterruptedException {
        SplashActivity splash = launch();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Sleeps on the wall clock for half a second beyond the four-second wait, before
        // openedCatalog idles the looper and expects the catalogue.
        Thread.sleep(4500);
        openedCatalog(splash);
    }

    @Test
    public void offlineTheCatalogueOpensAfterFourSeconds() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both network kinds absent, the device is offline. The server still serves the
        // sample, so a dialog would appear if the check ran anyway.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        serve(Paths.get("stubs/sample"));

        assertCatalogueOpensAfterFourSeconds();
        assertNull(dialog());
    }

    @Test
    public void newerVolumesShowTheMessageWithBullets() throws Exception {
        serve(Paths.get("stubs/sample"));
        launch();

        Spanned message = (Spanned) ((TextView) dialog().findViewById(android.R.id.message)).getText();
        assertTrue(message.toString().startsWith("Volume 2 is out:"));
        // The message's two list items come out as BulletSpans through the checker's tag handler.
        assertEquals(2, message.getSpans(0, message.length(), BulletSpan.class).length);
    }

    @Test
    public void updateInsertsTheNewTypeAndVolumeThenOpensTheCatalogue() throws Exception {
        serve(Paths.get("stubs/sample"));
        SplashActivity splash = launch();
        press(DialogInterface.BUTTON_POSITIVE);

        // The sample adds type 3 and two songs of volume 2, which becomes the newest volume.
        assertEquals(3, SongRepository.getMaxTypeId());
        assertEquals(2, songsOfVolume("2"));
        assertEquals(2, SongRepository.getMaxVol());
        openedCatalog(splash);
    }

    @Test
    public void updateFetchesEveryNewerVolumeAndOnlyTypesAboveTheLocalMax() throws Exception {
        Path root = folder.getRoot().toPath();
        Files.write(root.resolve("version.txt"), ("{\"versionCount\": 3, \"versionCodes\": \"2;3;4\", "
                + "\"versionNames\": \"Again;Rock;Jazz\", \"updateMessage\": \"new\"}").getBytes());
        Files.createDirectory(root.resolve("updates"));
        for (int vol = 2; vol <= 3; vol++) {
            Files.write(root.resolve("updates/icupdatevol" + vol + ".txt"),
                    ("[{\"songCode\": \"3000" + vol + "\", \"vol\": \"" + vol + "\"}]").getBytes());
        }
        serve(root);
        SplashActivity splash = launch();
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(1, songsOfVolume("2"));
        assertEquals(1, songsOfVolume("3"));
        List<TypeItem> types = SongRepository.queryTypePage(1, "", "order by id");
        assertEquals(4, types.size());
        // Id 2 already existed, so Again is not written and it keeps Rock. Only types 3 and 4 are
        // added, giving four in all.
        assertEquals("Rock", types.get(1).genre);
        assertEquals("Jazz", types.get(3).genre);
        openedCatalog(splash);
    }

    @Test
    public void laterStoresTheReminderAndTheNextRunSkipsTheCheck() throws Exception {
        serve(Paths.get("stubs/sample"));
        SplashActivity splash = launch();
        press(DialogInterface.BUTTON_NEUTRAL);

        long reminder = PreferenceManager.getDefaultSharedPreferences(splash).getLong("w.reminder.time", 0);
        // Later stores a reminder time more than 59 minutes ahead.
        assertTrue(reminder > System.currentTimeMillis() + 59 * 60 * 1000);
        openedCatalog(splash);

        ShadowAlertDialog.reset();
        // Within the reminder period the next launch makes no check: there is no dialog, the
        // four-second wait applies, and no new songs arrive.
        assertCatalogueOpensAfterFourSeconds();
        assertNull(dialog());
        assertEquals(0, songsOfVolume("2"));
    }

    @Test
    public void skipOpensTheCatalogueWithoutUpdating() throws Exception {
        serve(Paths.get("stubs/sample"));
        SplashActivity splash = launch();
        press(DialogInterface.BUTTON_NEGATIVE);

        openedCatalog(splash);
        // Skip opens the catalogue at once and leaves volume 2 unfetched.
        assertEquals(0, songsOfVolume("2"));
    }

    @Test
    public void nothingNewerOpensTheCatalogueWithNoDialog() throws Exception {
        // Volumes are numbers kept as text: 10 is the newest.
        TestSongs.insert("30009", "Nine", "Musician 1", "9", 1, "nine");
        TestSongs.insert("30010", "Ten", "Musician 1", "10", 1, "ten");
        Files.write(folder.getRoot().toPath().resolve("version.txt"),
                "{\"versionCount\": 10, \"versionCodes\": \"\", \"versionNames\": \"\", \"updateMessage\": \"\"}".getBytes());
        serve(folder.getRoot().toPath());

        openedCatalog(launch());
        assertNull(dialog());
    }

    @Test
    public void anUnreadableVolumeLeavesNoneOfItsSongs() throws Exception {
        Path root = folder.getRoot().toPath();
        Files.copy(Paths.get("stubs/sample/version.txt"), root.resolve("version.txt"));
        Files.createDirectory(root.resolve("updates"));
        // The first song goes in before the second can't be read: it must be taken out again.
        Files.write(root.resolve("updates/icupdatevol2.txt"),
                "[{\"songCode\": \"30001\", \"songName\": \"Half\", \"vol\": \"2\"}, 7]".getBytes());
        serve(root);
        SplashActivity splash = launch();
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, songsOfVolume("2"));
        openedCatalog(splash);
    }

    @Test
    public void aServerWithoutVersionFileOpensTheCatalogue() throws Exception {
        // An empty root has no version.txt to serve, so the check opens the catalogue with no
        // dialog.
        serve(folder.getRoot().toPath());

        openedCatalog(launch());
        assertNull(dialog());
    }
}
