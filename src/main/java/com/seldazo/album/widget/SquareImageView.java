/*
 * Image view that measures with one spec for both axes, using the width spec in portrait and the
 * height spec in landscape.
 */
package com.seldazo.album.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    /**
     * Source of the orientation that onMeasure uses, fetched when the view is constructed.
     */
    private Configuration configuration = getResources().getConfiguration();

    public SquareImageView(final Context context) {
        this(context, null, 0);
    }

    public SquareImageView(final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SquareImageView(final Context context, @Nullable final AttributeSet attributeSet, final int defStyleAttrs) {
        super(context, attributeSet, defStyleAttrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Passing one spec twice lets the parent's constraint on that axis decide both sides, e.g.
        // an exact 400px width in portrait gives 400x400. An undefined orientation throws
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
