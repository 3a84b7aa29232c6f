/*
 * Runnable that keeps a reference to a SettingView; its run method does nothing.
 */
package com.mivonia.karaoke.view;

final class SettingTaskOne
    implements Runnable
{

    public final void run()
    {
    }

    final SettingView owner;

    SettingTaskOne(SettingView settingview)
    {
        owner = settingview;
    }
}
