/*
 * Rebuilds the volume song query on every text change in VolDetailActivity's search field and
 * starts a fresh first-page load. It writes searchText, pageIndex and busy directly on the
 * activity. Its filter text is the same as the one in VolDetailActivity.searchSongs, so a change
 * to one must be made to the other to keep both queries alike.
 */
package com.mivonia.karaoke.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivonia.karaoke.data.SongRepository;

final class VolSearchWatcher implements TextWatcher {
	final VolDetailActivity activity;

	VolSearchWatcher(VolDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only onTextChanged reacts; the other two callbacks do nothing.
	 */
	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence text,
			int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text,
			int start, int before,
			int count) {
		// The unescaped text is kept on the activity; quote doubling below works on a copy.
		this.activity.searchText = text.toString();
		// Every edit starts again at page 1, and the callback below is built with replace set to
		// true.
		this.activity.pageIndex = 1;
		this.activity.busy = true;
		String keyword = text.toString().replace("'", "''");
		String volText = String.valueOf(this.activity.vol).replace("'", "''");
		StringBuffer where = new StringBuffer()
				.append("(select * from song where vol like '"
						+ volText + "') " + "m ")
				.append("where (m.songCode like '%"
						+ keyword + "%' or "
						+ "m.songNameSearch like '%"
						+ keyword + "%' ")
				.append("or m.lyricSearch like '%"
						+ keyword + "%' or "
						+ "songNameShort like '"
						+ keyword + "') " + "collate nocase ");
		SongRepository.startLoadTask(
				this.activity.pageIndex,
				where.toString(), this.activity.orderClause,
				this.activity.searchType, new VolSongsCallback(
						this.activity, true));
	}
}
