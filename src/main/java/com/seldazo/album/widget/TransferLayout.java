/*
 * Frame layout that passes its clicks on to its single child, so tapping the wrapper or clicking
 * it in code fires the child's click handling. With zero or several children it handles the click
 * itself.
 */
package com.seldazo.album.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TransferLayout extends FrameLayout {
    public TransferLayout(@NonNull final Context context) {
        super(context);
    }

    public TransferLayout(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TransferLayout(@NonNull final Context context, @Nullable final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public boolean callOnClick() {
        // Routes to performClick instead of super.callOnClick, so with several children the
        // wrapper's own listener runs together with performClick's extras such as the click sound
        // and the accessibility event.
        return getChildCount() == 1
                ? getChildAt(0).performClick()
                : super.performClick();
    }

    @Override
    public boolean performClick() {
        return getChildCount() == 1
                ? getChildAt(0).performClick()
                : super.performClick();
    }
}
