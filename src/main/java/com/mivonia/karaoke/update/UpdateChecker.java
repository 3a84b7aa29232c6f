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

	// 更新在检查中
	private boolean checking;

	int retryCount;

	int reminderMinutes;

	public int versionLimit;

	int versionIndex;
	int versionCount;
	String versionCodes;
	String versionNames;
	// HTML转Android的Text的类
	ListItemTagHandler tagHandler;

	/**
	 * 构造函数
	 * 
	 * @param act 用来打开Activity和读取设置的Activity
	 * @param ctx Context
	 */
	public UpdateChecker(Activity act, Context ctx)
	{
		// 赋值检查更新中
		checking = false;
		reminderTimeKey = "w.reminder.time";
		ignoreVersionKey = "w.ignore.version.code";
		// 赋值可以更新
		enabled = true;
		versionLimit = 100;

		retryCount = 0;

		// 从1开始记数
		versionIndex = 0;
		// The fetch chain continues only while versionIndex < versionCount.
		versionCount = 0;
		// Semicolon-separated lists of codes and names, matched by position. Empty means there are
		// no pending genres.
		versionCodes = "";
		versionNames = "";

		// 赋值Activity给变量
		activity = act;
		// 赋值Context给变量
		context = ctx;
		// 生成对话框的监听
		clickListener = new UpdateDialogListener(this);
		// HTML转Android的Text的类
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
