/*
 * Restarts the catalog search on each text change. It saves the text, resets paging, then calls
 * loadSongs with replace set to true so the results replace the current list.
 */
package com.mivonia.karaoke.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CatalogSearchTextWatcher implements TextWatcher {
    final CatalogActivity activity;

    CatalogSearchTextWatcher(CatalogActivity catalogactivity) {
        activity = catalogactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // The text is saved because the scroll listeners request later pages with
        // activity.searchText, not with this CharSequence.
        activity.searchText = charsequence.toString();
        CatalogActivity.resetPaging(activity);
        CatalogActivity.loadSongs(activity, true, charsequence);
    }
}
