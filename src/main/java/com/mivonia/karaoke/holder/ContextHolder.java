/*
 * Wraps a Context in a public mutable field set by the constructor.
 */
package com.mivonia.karaoke.holder;

import android.content.Context;

public final class ContextHolder
{

    public ContextHolder(Context context1)
    {
        context = context1;
    }

    public Context context;
}
