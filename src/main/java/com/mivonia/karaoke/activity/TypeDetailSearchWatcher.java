/*
 * Restarts the song search within one type on each text change. It saves the text, resets paging,
 * and loads with replace set to true, keeping activity.typeId as the scope.
 */
package com.mivonia.karaoke.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class TypeDetailSearchWatcher implements TextWatcher {
    final TypeDetailActivity activity;

    TypeDetailSearchWatcher(TypeDetailActivity typedetailactivity) {
        activity = typedetailactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Saved so TypeDetailScrollListener can request later pages with the same query.
        activity.searchText = charsequence.toString();
        TypeDetailActivity.resetPaging(activity);
        TypeDetailActivity.loadSongs(activity, true, charsequence, activity.typeId);
    }
}
