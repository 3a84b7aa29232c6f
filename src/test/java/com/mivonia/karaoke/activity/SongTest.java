/*
 * Robolectric tests of SongDetailActivity and of the heart icon in song rows, over four generated
 * songs. They reuse CatalogTest's tap and started helpers. Favourites are checked in the store
 * through SongRepository rather than through the adapter's objects, so a change that updates only
 * the screen fails.
 */
package com.mivonia.karaoke.activity;

import static com.mivonia.karaoke.activity.CatalogTest.started;
import static com.mivonia.karaoke.activity.CatalogTest.tap;
import static com.mivonia.karaoke.data.TestSongs.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.data.Song;
import com.mivonia.karaoke.data.SongRepository;
import com.mivonia.karaoke.data.TestSongs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11 and 12: the song's page, and the heart in a row. */
@RunWith(RobolectricTestRunner.class)
public class SongTest {
    private CatalogActivity catalog;

    @Before
    public void setUp() {
        TestSongs.reset();
        TestSongs.catalogue(4);
        catalog = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int storedFavorite(Song song) {
        // Reads the song anew by id, so the check sees what was stored rather than the object the
        // adapter holds.
        return SongRepository.getSongById(song.id).favorite;
    }

    @Test
    public void detailShowsTheDecodedLyricAndHandsTheFavouriteBack() {
        tap(catalog.songList, 1);
        SongDetailActivity detail = started(catalog, SongDetailActivity.class);

        assertEquals("20001", text(detail, R.id.tvSongCode));
        assertEquals("Song 001", text(detail, R.id.tvSongName));
        // The info line joins the musician, the singer and the volume label with hyphens.
        assertEquals("Musician 1-Singer 20001-Vol 1", text(detail, R.id.tvSongInfo));
        // The stored lyric is shown with its line break decoded.
        assertEquals("lyric line 1\nsecond line of Song 001", text(detail, R.id.tvSongLyric));
        CheckBox favorite = detail.findViewById(R.id.checkFavorite);
        assertFalse(favorite.isChecked());

        favorite.setChecked(true);
        idle();
        Song song = catalog.songAdapter.songAt(1);
        // Checking the box stores the favourite at once, before Back is pressed.
        assertEquals(1, storedFavorite(song));
        detail.onBackPressed();
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(1, result.getIntExtra("favorite", 0));
        // The result names the row by its index, 1, so the catalogue can update that song in its
        // adapter.
        assertEquals(1, result.getIntExtra("index", 0));
        shadowOf(catalog).receiveResult(detail.getIntent(), Activity.RESULT_OK, result);
        assertEquals(1, catalog.songAdapter.songAt(1).favorite);
    }

    @Test
    public void theOldVolumeShowsItsLabel() {
        tap(catalog.songList, 0);
        SongDetailActivity detail = started(catalog, SongDetailActivity.class);

        // Song 000 is in volume 0, which shows as Old volume.
        assertEquals("Musician 0-Singer 20000-Old volume", text(detail, R.id.tvSongInfo));
    }

    @Test
    public void theHeartInASongRowTogglesAndStoresTheFavourite() {
        // All four rows are on screen from the top, so child 2 is row 2.
        ImageView heart = catalog.songList.getChildAt(2).findViewById(R.id.ivFavorite);
        Song song = catalog.songAdapter.songAt(2);

        heart.performClick();
        idle();
        assertEquals("Like", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_love_active, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(1, storedFavorite(song));

        heart.performClick();
        idle();
        assertEquals("Unlike", ShadowToast.getTextOfLatestToast());
        // A second tap stores 0 again.
        assertEquals(0, storedFavorite(song));
    }

    @Test
    public void theHeartInAMusiciansSongRowTogglesOnTouch() {
        Intent intent = new Intent(catalog, MusicianDetailActivity.class).putExtra("musician", "Musician 0");
        MusicianDetailActivity detail = Robolectric.buildActivity(MusicianDetailActivity.class, intent).setup().get();
        idle();
        ListView songs = detail.findViewById(R.id.lvMusicianSongs);
        ImageView heart = songs.getChildAt(1).findViewById(R.id.ivMusicianFav);

        // In this list the heart reacts to a touch-down rather than a click; the event lands at
        // (1, 1), inside the view.
        heart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
        assertEquals("Like", ShadowToast.getTextOfLatestToast());
        assertEquals(1, storedFavorite(detail.songAdapter.songAt(1)));
    }
}
