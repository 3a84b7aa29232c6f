/*
 * Saves the application context into a static field in onCreate so SongDbHelper can open its
 * database; the field is null before that.
 */
package com.mivonia.karaoke.app;

import android.app.Application;
import android.content.Context;

public class KaraokeApp extends Application {

    private static android.content.Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        }

    public static Context getAppContext() {
        return appContext;
    }

    }
