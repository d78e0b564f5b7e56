/*
 * Frame layout that passes the same spec for width and height when measuring, taking it from the
 * width in portrait and from the height in landscape.
 */
package com.seldazo.album.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    /**
     * Configuration fetched once when the view is built; onMeasure reads its orientation field on
     * every pass.
     */
    private Configuration configuration = getResources().getConfiguration();

    public SquareFrameLayout(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SquareFrameLayout(@NonNull final Context context, @Nullable final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Example: in landscape, an exact 600px height spec gives a 600x600 layout, and the
        // children are measured inside it. An orientation other than portrait or landscape throws
        // AssertionError.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
                break;
            default:
                throw new AssertionError("This should not be the case.");
        }
    }
}
