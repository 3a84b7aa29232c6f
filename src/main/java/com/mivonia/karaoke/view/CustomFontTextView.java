/*
 * TextView that draws its text in a font loaded from the app's assets. Both constructors with an
 * AttributeSet read customFont and hand it to loadTypeface, which creates the Typeface and sets
 * it. When creation throws, the error is logged, false is returned, and the current font stays.
 * The Context-only constructor reads no attributes and keeps the default font.
 */
package com.mivonia.karaoke.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.mivonia.karaoke.R;

public class CustomFontTextView extends TextView
{

    public CustomFontTextView(Context context)
    {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        loadFontAttributes(context, attributeset);
    }

    public CustomFontTextView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        loadFontAttributes(context, attributeset);
    }

    private void loadFontAttributes(Context context, AttributeSet attributeset)
    {
        // Uses the CustomFontTextView styleable; customFont is read as the asset path of the font.
        TypedArray array = context.obtainStyledAttributes(attributeset, R.styleable.CustomFontTextView);
        loadTypeface(context, array.getString(R.styleable.CustomFontTextView_customFont));
        // Recycle only after the string is read; the array is not to be used once returned.
        array.recycle();
    }

    private boolean loadTypeface(Context context, String s)
    {
        Typeface typeface;
        try
        {
            // A path that names no asset throws here, so the catch below runs.
            typeface = Typeface.createFromAsset(context.getAssets(), s);
        }
        catch(Exception exception)
        {
            // loadFontAttributes discards the boolean, so failure shows only in this log line.
            Log.e("TextView", "Could not get typeface: " + exception.getMessage());
            return false;
        }
        setTypeface(typeface);
        return true;
    }
}
