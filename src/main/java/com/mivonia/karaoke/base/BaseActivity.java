/*
 * Hides the soft keyboard and clears focus when a touch ends outside the focused view, for every
 * activity that extends this base. On ACTION_UP with a focused view, the touch is dispatched
 * first, and then focus is compared before and after the dispatch. The keyboard stays if the touch
 * ends inside the original view's screen bounds, or if focus moves to an EditText or
 * CustomFontEditText; in any other case it is hidden using the focused view's window token.
 */
package com.mivonia.karaoke.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivonia.karaoke.view.CustomFontEditText;

public abstract class BaseActivity extends Activity{

    @Override
    public boolean dispatchTouchEvent (MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (v != null) {
                // Dispatching before the check lets the touched child take focus first, and its
                // result is returned on every path.
                boolean handled = super.dispatchTouchEvent(ev);
                // Focus may have moved during the dispatch; if none is left, the old view stands
                View focused = getCurrentFocus();
                if (focused == null) {
                    focused = v;
                }
                if (focused.equals(v)) {
                    // A touch inside the view that had focus keeps the keyboard
                    Rect rect = new Rect();
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    rect.set(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
                    if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                        return handled;
                    }
                } else if (focused instanceof EditText || focused instanceof CustomFontEditText) {
                    // Focus that moved to another text field keeps the keyboard
                    return handled;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                focused.clearFocus();
                return handled;
            }
        }
        return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
