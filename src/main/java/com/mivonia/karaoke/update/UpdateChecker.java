package com.mivonia.karaoke.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.mivonia.karaoke.activity.CatalogActivity;

/**
 * Shared state of the update chain. The dialog listener and the fetch tasks read and write these
 * fields directly.
 */
public final class UpdateChecker
{
	public Activity activity;
	public Context context;
	public String versionContentUrl;

	public VersionListener versionListener;
	UpdateDialogListener clickListener;
	public String updateMessage;
	String dialogTitle, dialogMessage;
	Drawable iconDrawable;
	String currentVersion, lastCheckedVersion;
	String responseBody;

	public String reminderTimeKey;
	private String ignoreVersionKey;

	boolean enabled;

	// true while an update check runs
	private boolean checking;

	int retryCount;

	int reminderMinutes;

	public int versionLimit;

	int versionIndex;
	int versionCount;
	String versionCodes;
	String versionNames;
	// Turns the list items of the HTML update message into text
	ListItemTagHandler tagHandler;

	/**
	 * Starts with no check running and no versions fetched.
	 * 
	 * @param act the Activity that opens the catalog and reads the settings
	 * @param ctx Context
	 */
	public UpdateChecker(Activity act, Context ctx)
	{
		checking = false;
		reminderTimeKey = "w.reminder.time";
		ignoreVersionKey = "w.ignore.version.code";
		enabled = true;
		versionLimit = 100;

		retryCount = 0;

		// Counts from 1: it is incremented before each fetch.
		versionIndex = 0;
		// The fetch chain continues only while versionIndex < versionCount.
		versionCount = 0;
		// Semicolon-separated lists of codes and names, matched by position. Empty means there are
		// no pending genres.
		versionCodes = "";
		versionNames = "";

		activity = act;
		context = ctx;
		clickListener = new UpdateDialogListener(this);
		this.tagHandler = new ListItemTagHandler();
	}

	/**
	 * Finishes the activity, so this must be the last step of the flow.
	 */
	final void openCatalog()
	{
		Intent intent = new Intent(activity, CatalogActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
