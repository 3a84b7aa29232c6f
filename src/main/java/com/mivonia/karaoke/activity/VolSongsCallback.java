/*
 * Receives the song pages loaded for VolDetailActivity and passes them to its adapter with the
 * replace flag fixed at construction, then clears the activity's busy flag. The musician, type and
 * volume callbacks do nothing.
 */
package com.mivonia.karaoke.activity;

import com.mivonia.karaoke.data.LoadCallback;

import java.util.List;

final class VolSongsCallback implements LoadCallback {
	final VolDetailActivity activity;
	final boolean replace;

	VolSongsCallback(VolDetailActivity activity, boolean replace) {
		this.activity = activity;
		this.replace = replace;
	}

	@Override
	public final void onMusiciansLoaded(List list) {
	}

	@Override
	public final void onSongsLoaded(List songs) {
		this.activity.songAdapter.setSongs(this.replace, songs);
		// busy is lowered only after the adapter has received the page.
		this.activity.busy = false;
	}

	@Override
	public final void onTypesLoaded(List list) {
	}

	@Override
	public final void onVolumesLoaded(List list) {
	}
}
