/*
 * Robolectric tests of three UI controls. The first is CatalogActivity's EditTextClearable, which
 * shows a clear icon only while it holds text and empties itself when a touch lifts over that
 * icon. The second is the custom font text views, which load a typeface from the asset named by
 * their customFont attribute. The third is MusicianDetailActivity's rule that a tap outside the
 * focused field clears focus and hides the soft keyboard. Each test starts from TestSongs.reset,
 * so the activities open on a fresh database.
 */
package com.mivonia.karaoke.view;

import static com.mivonia.karaoke.data.TestSongs.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.activity.CatalogActivity;
import com.mivonia.karaoke.activity.MusicianDetailActivity;
import com.mivonia.karaoke.control.EditTextClearable;
import com.mivonia.karaoke.data.TestSongs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 13 to 15: the clearable search box, the custom font views and the keyboard rule. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    @Before
    public void setUp() {
        TestSongs.reset();
    }

    /**
     * Builds an ACTION_UP at (x, y) with zero down and event times. The tests send no ACTION_DOWN,
     * so what they check happens on the lifting touch alone.
     */
    private static MotionEvent up(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
    }

    @Test
    public void theClearIconShowsWithTextAndATouchOnItClears() {
        CatalogActivity catalog = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        EditTextClearable search = catalog.findViewById(R.id.edSearch);
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the clear icon sits,
        // and it is null while the box is empty.
        assertNull(search.getCompoundDrawables()[2]);

        search.setText("song");
        assertNotNull(search.getCompoundDrawables()[2]);
        // x = 10 lies near the left edge, far from the icon, so the text must stay.
        search.dispatchTouchEvent(up(10, 5));
        assertEquals("song", search.getText().toString());

        // This point sits at the far right of the box, where the icon catches the touch, so the
        // text is cleared and the icon goes with it.
        search.dispatchTouchEvent(up(search.getWidth() - search.getPaddingRight() - 1, 5));
        assertEquals("", search.getText().toString());
        assertNull(search.getCompoundDrawables()[2]);
    }

    @Test
    public void fontViewsLoadTheirFontFromTheAssets() {
        CatalogActivity catalog = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        Typeface header = ((TextView) catalog.findViewById(R.id.tvHeader)).getTypeface();
        // The Typeface shadow reports the family name the font was created from, which for an
        // asset font is the asset path.
        assertEquals("fonts/DejaVuSans.ttf", shadowOf(header).getFontDescription().getFamilyName());

        MusicianDetailActivity detail = Robolectric.buildActivity(MusicianDetailActivity.class).setup().get();
        Typeface search = ((TextView) detail.findViewById(R.id.edMusicianSearch)).getTypeface();
        assertEquals("fonts/DejaVuSans.ttf", shadowOf(search).getFontDescription().getFamilyName());
    }

    @Test
    public void aMissingFontKeepsTheDefaultTypeface() {
        // The activity is built but not set up, and serves only as a Context for constructing the
        // view by hand.
        Context context = Robolectric.buildActivity(CatalogActivity.class).get();
        CustomFontTextView view = new CustomFontTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.customFont, "fonts/missing.ttf").build());
        // A plain TextView in the same context supplies the default typeface, so the test shows
        // that a missing asset leaves the view's typeface unchanged instead of breaking
        // construction.
        assertEquals(new TextView(context).getTypeface(), view.getTypeface());
    }

    @Test
    public void aTapOutsideTheFocusedFieldHidesTheKeyboard() {
        // A finger on the screen puts it in touch mode, where a cleared focus stays cleared.
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
        MusicianDetailActivity detail = Robolectric.buildActivity(MusicianDetailActivity.class).setup().get();
        // Lets the work the activity posted to the main looper finish before focus is set.
        idle();
        EditText search = detail.findViewById(R.id.edMusicianSearch);
        InputMethodManager keyboard = (InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE);
        search.requestFocus();
        // The current focus is set on the shadow by hand so the activity's touch handling finds
        // the field as its focused view.
        shadowOf(detail).setCurrentFocus(search);
        keyboard.showSoftInput(search, 0);

        int[] at = new int[2];
        search.getLocationInWindow(at);
        // Five pixels in from the field's top-left corner, in window coordinates, is inside the
        // field, so focus and keyboard stay.
        detail.dispatchTouchEvent(up(at[0] + 5, at[1] + 5));
        assertTrue(search.isFocused());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // A point 100 pixels below the field's bottom edge is outside it, so focus is cleared and
        // the keyboard hidden.
        detail.dispatchTouchEvent(up(at[0] + 5, at[1] + search.getHeight() + 100));
        assertFalse(search.isFocused());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
