package com.mivonia.karaoke.control;

import android.view.MotionEvent;
import android.view.View;

final class ClearTouchListener implements View.OnTouchListener {
	
	final EditTextClearable owner;
	
	ClearTouchListener(EditTextClearable clearable) {
		owner=clearable;
	}
	
	/**
	 * With width 400, padding 10 and icon 40, only x > 350 clears.
	 */
	public final boolean onTouch(View view, MotionEvent motionevent) {
		// Touch released over the clear icon at the right edge clears the text
        if (owner.getCompoundDrawables()[2] != null && motionevent.getAction() == MotionEvent.ACTION_UP && motionevent.getX() > owner.getWidth() - owner.getPaddingRight() - owner.clearIcon.getIntrinsicWidth())
            {
            	owner.setText("");
            	owner.hideClearIcon();
            }
        // Returning false lets the field still handle the touch.
        return false;
	}
	
}
