/*
 * Text watcher that keeps an EditTextClearable's clear icon in step with its text; only
 * onTextChanged acts.
 */
package com.mivonia.karaoke.control;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearTextWatcher implements TextWatcher {
	
	final EditTextClearable owner;
	
	ClearTextWatcher(EditTextClearable clearable) {
		owner=clearable;
	}
	
	public final void afterTextChanged(Editable editable) {
		
	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {

	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		// Runs on every edit, so the icon shows once text is non-empty and hides when it is
		// emptied.
		owner.updateClearIcon();
	}
	
}
