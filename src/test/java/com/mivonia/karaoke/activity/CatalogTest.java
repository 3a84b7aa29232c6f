/*
 * Robolectric tests that drive CatalogActivity and the detail screens it starts, over 120
 * generated songs plus one song with apostrophes. The static helpers tap, scrollTo, rowText and
 * started are shared with SongTest. tap, scrollTo and started idle the main looper after acting,
 * so posted work such as page loads and list refreshes has run before the assertions. The tests
 * check the page size of 50, the search modes and their filters, the favourites round trip through
 * SongDetailActivity's result, the info page and the double-Back exit.
 */
package com.mivonia.karaoke.activity;

import static com.mivonia.karaoke.data.TestSongs.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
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

import java.time.Duration;

/** Jobs 4 to 10: the catalogue's lists, its detail screens, and Back. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
    private CatalogActivity catalog;

    @Before
    public void setUp() {
        // reset empties the store before each test, so every count starts from the same data. The
        // quote song is inserted after the generated ones, yet it is listed first.
        TestSongs.reset();
        TestSongs.catalogue(120);
        TestSongs.insert("30000", "Don't Stop", "Quote Band", "1", 2, "it's a quote");
        catalog = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        idle();
    }

    static void tap(ListView list, int position) {
        // getChildAt counts only the rows on screen, so the adapter position is shifted by the
        // first visible row; the row must therefore be laid out.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        idle();
    }

    static void scrollTo(ListView list, int position) {
        list.setSelection(position);
        idle();
    }

    static String rowText(ListView list, int position) {
        // Builds a fresh row view from the adapter, so it can read positions that are off screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txtName))
                .getText().toString();
    }

    static <T extends Activity> T started(Activity from, Class<T> screen) {
        // Takes the next intent from the activity's queue of started intents, fails if it targets
        // another class, and builds the real screen from it, extras included.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return started;
    }

    private void type(CharSequence text) {
        // Setting the text is what refilters the list; idling lets the refreshed query land.
        catalog.searchEdit.setText(text);
        idle();
    }

    @Test
    public void songListPagesOnScrollAndFiltersByNameWithQuotes() {
        ListAdapter songs = catalog.songList.getAdapter();
        // There are 121 rows in all, but only the first page of 50 is loaded. The quote song comes
        // first, so Song k sits at row k+1.
        assertEquals(50, songs.getCount());
        assertEquals("Don't Stop", rowText(catalog.songList, 0));
        assertEquals("Song 000", rowText(catalog.songList, 1));

        // The next page loads once the last loaded row is in view, and only that one page.
        scrollTo(catalog.songList, 20);
        assertEquals(50, songs.getCount());
        scrollTo(catalog.songList, 49);
        // Bringing row 49 into view loads rows 50 to 99, and row 50 is Song 049 because of the k+1
        // shift.
        assertEquals(100, songs.getCount());
        assertEquals("Song 049", rowText(catalog.songList, 50));

        // The apostrophe in the query must match the stored name as text, and only that one song
        // does.
        type("don't");
        assertEquals(1, catalog.songList.getAdapter().getCount());
    }

    @Test
    public void searchModesSwitchHintToastAndList() {
        catalog.findViewById(R.id.rbLyric).performClick();
        idle();
        assertEquals("Find song lyric", catalog.searchEdit.getHint().toString());
        assertEquals("Lyric", ShadowToast.getTextOfLatestToast());
        // Lyric mode matches the quote song's lyric, "it's a quote".
        type("it's a");
        assertEquals(1, catalog.songList.getAdapter().getCount());
        assertEquals("Don't Stop", rowText(catalog.songList, 0));

        catalog.findViewById(R.id.rbMusician).performClick();
        idle();
        assertEquals("Find musician", catalog.searchEdit.getHint().toString());
        assertEquals("Musician", ShadowToast.getTextOfLatestToast());
        // Three musicians are listed: the two of the generated songs and Quote Band.
        assertEquals(3, catalog.songList.getAdapter().getCount());
        type("musician 1");
        assertEquals(1, catalog.songList.getAdapter().getCount());
        assertEquals("Musician 1", rowText(catalog.songList, 0));

        // Volumes are numbers kept as text: 10 is the newest.
        TestSongs.insert("30010", "Ten", "Musician 1", "10", 1, "ten");
        catalog.findViewById(R.id.rbVol).performClick();
        idle();
        assertEquals("Find volume", catalog.searchEdit.getHint().toString());
        assertEquals("Volume", ShadowToast.getTextOfLatestToast());
        assertEquals(4, catalog.songList.getAdapter().getCount());
        // Volumes sort as numbers, newest first; sorted as text, "2" would come before "10".
        // Volume 0 shows as Old volume, at the end of the list.
        assertEquals("Vol 10", rowText(catalog.songList, 0));
        assertEquals("Vol 2", rowText(catalog.songList, 1));
        assertEquals("Old volume", rowText(catalog.songList, 3));
    }

    @Test
    public void aMusicianOpensTheirSongsSearchableAndPaged() {
        catalog.findViewById(R.id.rbMusician).performClick();
        idle();
        // Row 1 is Musician 1, who has every odd-numbered song, 60 in all. Fifty load at first and
        // the last ten come with the next page.
        tap(catalog.songList, 1);
        MusicianDetailActivity detail = started(catalog, MusicianDetailActivity.class);

        assertEquals("Musician 1", detail.musician);
        ListView songs = detail.findViewById(R.id.lvMusicianSongs);
        assertEquals(50, songs.getAdapter().getCount());
        assertEquals("Song 001", rowText(songs, 0));
        assertEquals("Song 003", rowText(songs, 1));
        scrollTo(songs, 20);
        assertEquals(50, songs.getAdapter().getCount());
        scrollTo(songs, 49);
        assertEquals(60, songs.getAdapter().getCount());

        ((TextView) detail.findViewById(R.id.edMusicianSearch)).setText("song 005");
        idle();
        assertEquals(1, songs.getAdapter().getCount());
    }

    @Test
    public void aVolumeOpensItsSongsSearchable() {
        catalog.findViewById(R.id.rbVol).performClick();
        idle();
        // Without the Ten song the rows are Vol 2, Vol 1 and Old volume, so row 2 opens volume 0.
        // That volume holds 40 songs, every third one, which is fewer than a page, so the count is
        // complete at once.
        tap(catalog.songList, 2);
        VolDetailActivity detail = started(catalog, VolDetailActivity.class);

        TextView search = detail.findViewById(R.id.edVolSearch);
        assertEquals("Find song volume old volume", search.getHint().toString());
        ListView songs = detail.findViewById(R.id.lvVolSongs);
        assertEquals(40, songs.getAdapter().getCount());
        assertEquals("Song 003", rowText(songs, 1));

        search.setText("song 006");
        idle();
        assertEquals(1, songs.getAdapter().getCount());
    }

    @Test
    public void aTypeOpensItsSongsSearchableAndPaged() {
        catalog.songTypeButton.performClick();
        idle();
        // Two types are listed with Rock first. "po" keeps only the other type, which holds 60
        // songs.
        assertEquals(2, catalog.songList.getAdapter().getCount());
        assertEquals("Rock", rowText(catalog.songList, 0));
        type("po");
        assertEquals(1, catalog.songList.getAdapter().getCount());
        tap(catalog.songList, 0);
        TypeDetailActivity detail = started(catalog, TypeDetailActivity.class);

        ListView songs = detail.findViewById(R.id.lvTypeSongs);
        assertEquals(50, songs.getAdapter().getCount());
        assertEquals("Song 000", rowText(songs, 0));
        scrollTo(songs, 20);
        assertEquals(50, songs.getAdapter().getCount());
        scrollTo(songs, 49);
        assertEquals(60, songs.getAdapter().getCount());

        ((TextView) detail.findViewById(R.id.edTypeSearch)).setText("song 059");
        idle();
        assertEquals(1, songs.getAdapter().getCount());
    }

    @Test
    public void favouritesListLikedSongsPagedAndAnUnlikedOneLeavesOnReturn() {
        // Marks ids 1 to 60 as liked, which is one full page and ten more.
        for (int id = 1; id <= 60; id++) {
            Song song = SongRepository.getSongById(id);
            song.favorite = 1;
            SongRepository.updateFavorite(song);
        }
        catalog.loveButton.performClick();
        idle();
        ListView favorites = catalog.favoriteList;
        assertEquals(View.VISIBLE, favorites.getVisibility());
        assertEquals(50, favorites.getAdapter().getCount());
        scrollTo(favorites, 49);
        assertEquals(60, favorites.getAdapter().getCount());

        tap(favorites, 48);
        // The tapped row is highlighted in light grey when the detail opens.
        assertEquals(Color.rgb(217, 217, 217), ((ColorDrawable) favorites
                .getChildAt(48 - favorites.getFirstVisiblePosition()).getBackground()).getColor());
        SongDetailActivity detail = started(catalog, SongDetailActivity.class);
        assertEquals("Song 048", ((TextView) detail.findViewById(R.id.tvSongName)).getText().toString());
        ((CheckBox) detail.findViewById(R.id.checkFavorite)).setChecked(false);
        detail.onBackPressed();
        // Feeds the detail's result back to the catalogue by hand. The favourites adapter then
        // drops the unliked row, so row 48 now shows Song 049.
        shadowOf(catalog).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(),
                shadowOf(detail).getResultIntent());
        assertEquals(59, favorites.getAdapter().getCount());
        assertEquals("Song 049", rowText(favorites, 48));

        type("song 001");
        // In favourites mode the search covers only liked songs, and one of them matches.
        assertEquals(1, favorites.getAdapter().getCount());
    }

    @Test
    public void infoShowsTheAboutPageAsTheAboutScreenDoes() {
        catalog.infoButton.performClick();
        idle();
        assertEquals(View.VISIBLE, catalog.findViewById(R.id.llScrollInfo).getVisibility());
        assertEquals(View.GONE, catalog.songList.getVisibility());
        String url = shadowOf((WebView) catalog.findViewById(R.id.webView)).getLastLoadedUrl();
        // Both screens must load the same bundled page.
        assertEquals("file:///android_asset/About.html", url);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(url, shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinTwoSeconds() {
        catalog.onBackPressed();
        assertEquals("Press Back again to leave", ShadowToast.getTextOfLatestToast());
        assertFalse(catalog.isFinishing());

        // Two seconds of looper time let the posted reset run, so the next press counts as a first
        // press again. Resetting the toasts makes the following check prove that a new toast was
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowToast.reset();
        catalog.onBackPressed();
        assertEquals("Press Back again to leave", ShadowToast.getTextOfLatestToast());
        assertFalse(catalog.isFinishing());

        catalog.onBackPressed();
        // A third press, within the window of the second, finishes the activity.
        assertTrue(catalog.isFinishing());
    }
}
