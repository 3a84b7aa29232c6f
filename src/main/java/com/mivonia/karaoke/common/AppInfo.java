/*
 * Application subclass holding app-wide values: preference key strings, a version string, the SDK
 * level and device name read from Build, and ready and paused flags.
 */
package com.mivonia.karaoke.common;

import android.app.Application;
import android.os.Build;

import java.util.ArrayList;

public class AppInfo extends Application{
	final String musicVolKey="snMusicVol";
	final String linkUpdateKey="snMusicLinkUpdate";
	final String typeKey="snMusicType2";
	
	public final String version="1.0";
	/**
	 * Build.VERSION.SDK gives the API level as a string.
	 */
	public final String sdkVersion=Build.VERSION.SDK;
	public final String deviceName="Android_"+Build.MODEL;
	
	public boolean ready=false;
	
	boolean paused=false;
	private static AppInfo instance=null;

	private ArrayList items=new ArrayList();
}
