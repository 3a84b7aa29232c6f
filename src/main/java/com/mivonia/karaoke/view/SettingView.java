/*
 * Abstract settings activity, declared as a click listener, that shows the layout_menu_item layout
 * on creation. Its constructor sets the changed flag, selected and default indexes, and enabled
 * and disabled values, and creates a Handler plus the two task runnables.
 */
package com.mivonia.karaoke.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.mivonia.karaoke.R;
import com.mivonia.karaoke.base.BaseActivity;

public abstract class SettingView extends BaseActivity
    implements View.OnClickListener
{

    public SettingView()
    {
        changed = false;
        selectedIndex = 0;
        defaultIndex = 1;
        enabledValue = 1;
        disabledValue = 0;
        // A Handler built with no arguments binds to the looper of the thread that runs this
        // constructor.
        handler = new Handler();
        firstTask = new SettingTaskOne(this);
        secondTask = new SettingTaskTwo(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.layout_menu_item);
    }

    boolean changed;
    final int disabledValue;
    int defaultIndex;
    Runnable firstTask;
    Handler handler;
    Runnable secondTask;
    int selectedIndex;
    final int enabledValue;
}
