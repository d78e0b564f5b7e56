/*
 * Progress bar whose indeterminate spinner can be recolored at runtime through setColorFilter.
 */
package com.seldazo.album.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ColorProgressBar extends ProgressBar {
    public ColorProgressBar(final Context context) {
        super(context);
    }

    public ColorProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorProgressBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColorFilter(@ColorInt final int color) {
        // mutate() gives this bar its own drawable state, so the filter does not tint other bars
        // that share the same drawable. SRC_IN keeps the drawable's shape and alpha but replaces
        // its color.
        final Drawable drawable = getIndeterminateDrawable().mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        setIndeterminateDrawable(drawable);
    }
}
