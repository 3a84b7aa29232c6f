package com.mivonia.karaoke;

/**
 * The attribute sets that the custom font views read, as aapt declares them in R.styleable.
 */
public final class Styleable {
    public static final int[] CustomFontTextView = R.styleable.CustomFontTextView;
}
