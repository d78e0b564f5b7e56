/*
 * Relative layout measured with one spec on both axes, the width spec in portrait and the height
 * spec in landscape, which gives a square whenever that spec is exact.
 */
package com.seldazo.album.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    /**
     * Fetched during construction; only its orientation is read, on each measure pass.
     */
    private Configuration configuration = getResources().getConfiguration();

    public SquareRelativeLayout(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SquareRelativeLayout(@NonNull final Context context, @Nullable final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Example: in portrait inside a parent with an exact 720px width, the layout measures
        // 720x720. Orientation values other than portrait and landscape end in AssertionError.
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
