/*
 * Runnable that keeps a reference to a SettingView; its run method does nothing.
 */
package com.mivonia.karaoke.view;

final class SettingTaskTwo
    implements Runnable
{

    public final void run()
    {
    }

    final SettingView owner;

    SettingTaskTwo(SettingView settingview)
    {
        owner = settingview;
    }
}
