/*
 * Runs the update check as an AsyncTask. doInBackground hands the HTTP request to a
 * VersionFetchTask and copies its status into statusCode, which onPostExecute reads on the UI
 * thread. Parsed values are written onto the shared UpdateChecker, which also supplies the
 * dialog's click listener and tag handler.
 */
package com.mivonia.karaoke.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.data.SongRepository;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches version.txt and offers the update when the server has volumes newer than the newest
 * local one. A failed fetch, or nothing newer, opens the catalog.
 */
public final class VersionCheckTask extends AsyncTask<String, Void, String>
{
	final UpdateChecker checker;
	Context context;
	int statusCode;

	public VersionCheckTask(UpdateChecker manager, Context context)
	{
		checker = manager;
		this.context = context;
	}

	@Override
	protected final String doInBackground(String... urls)
	{
		// The same request as the volume fetches, run here in the background.
		VersionFetchTask fetchTask = new VersionFetchTask(checker, context);
		String versionText = fetchTask.fetchVersionText(urls);
		statusCode = fetchTask.statusCode;
		return versionText;
	}

	@Override
	protected final void onPostExecute(String versionText)
	{
		// Any status other than 200 opens the catalogue without parsing the body.
		if(statusCode != HttpStatus.SC_OK)
		{
			checker.openCatalog();
			return;
		}
		try
		{
			JSONObject json = new JSONObject(versionText);
			// getInt and getString throw on a missing key, so a version file that lacks any of the
			// four keys falls back to opening the catalogue.
			checker.versionCount = json.getInt("versionCount");
			checker.versionCodes = json.getString("versionCodes");
			checker.versionNames = json.getString("versionNames");
			checker.updateMessage = json.getString("updateMessage");
		}
		catch(JSONException exception)
		{
			Log.e("WVersionManager", exception.toString());
			checker.openCatalog();
			return;
		}
		// The chain fetches the volumes after the newest local one.
		checker.versionIndex = SongRepository.getMaxVol();
		// For example, local volumes 9 and 10 give a maximum of 10, so versionCount 10 shows no
		// dialog, while 11 would offer the update.
		if(checker.versionCount > checker.versionIndex)
		{
			new AlertDialog.Builder(checker.activity)
				.setMessage(Html.fromHtml(checker.updateMessage, null, checker.tagHandler))
				.setPositiveButton(R.string.update, checker.clickListener)
				.setNeutralButton(R.string.later, checker.clickListener)
				.setNegativeButton(R.string.skip, checker.clickListener)
				.show();
		} else
		{
			checker.openCatalog();
		}
	}
}
