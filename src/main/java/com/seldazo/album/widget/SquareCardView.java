/*
 * Card view measured with a single spec for both axes, chosen by the device orientation that is
 * read when the view is built, so an exact spec yields a square card.
 */
package com.seldazo.album.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class SquareCardView extends CardView {
    /**
     * Set in a field initializer, which runs after the super constructor and therefore before the
     * first measure pass.
     */
    private Configuration configuration = getResources().getConfiguration();

    public SquareCardView(@NonNull final Context context) {
        this(context, null, 0);
    }

    public SquareCardView(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SquareCardView(@NonNull final Context context,
                          @Nullable final AttributeSet attributeSet,
                          final int defStyleAttrs) {
        super(context, attributeSet, defStyleAttrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Portrait reuses the width spec and landscape the height spec; e.g. an exact 300px width
        // in portrait measures as 300x300. Any other orientation value, such as undefined, throws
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
