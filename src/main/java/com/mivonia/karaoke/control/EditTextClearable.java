/*
 * Auto-complete text field that shows a clear icon in its right compound-drawable slot while it
 * holds text. init sizes the icon, sets its first state, then attaches ClearTouchListener, which
 * empties the field on a release over the icon, and ClearTextWatcher, which refreshes the icon on
 * each edit.
 */
package com.mivonia.karaoke.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.mivonia.karaoke.R;

public class EditTextClearable extends AutoCompleteTextView {

	public EditTextClearable(Context context) {
		super(context);
		init();
	}

	public EditTextClearable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public EditTextClearable(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Field initializers run after super() and before the constructor bodies call init(), so the
	 * icon is loaded when init uses it.
	 */
	final Drawable clearIcon = getResources().getDrawable(R.drawable.icon_clear);
	public String lastText="";
	
	final void hideClearIcon() {
		// Index 2 is the right slot; left, top and bottom are kept.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
	}

	final void updateClearIcon() {
		if (getText().toString().equals("")) {
			hideClearIcon();
		} else {
			setCompoundDrawables(getCompoundDrawables()[0],
					getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
		}
	}

	private void init() {
		// setCompoundDrawables draws with the drawable's own bounds, so without these the icon
		// would not show at its size.
		clearIcon.setBounds(0, 0,clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		updateClearIcon();

		this.setOnTouchListener(new ClearTouchListener(this));

		addTextChangedListener(new ClearTextWatcher(this));
	}
}
