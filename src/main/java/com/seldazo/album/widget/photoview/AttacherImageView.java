/*
 * Image view that tells an attached PhotoAttacher each time its drawable changes, so the attacher
 * can refresh its state for the new image.
 */
package com.seldazo.album.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import unnamed.PhotoAttacher;

public class AttacherImageView extends AppCompatImageView {
    private PhotoAttacher attacher;

    public AttacherImageView(final Context context) {
        super(context);
    }

    public AttacherImageView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AttacherImageView(final Context context, final AttributeSet attributeSet, final int defStyleAttrs) {
        super(context, attributeSet, defStyleAttrs);
    }

    public void setAttacher(final PhotoAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public void setImageDrawable(@Nullable final Drawable drawable) {
        super.setImageDrawable(drawable);

        // attacher stays null until setAttacher is called, including during any setImageDrawable
        // call the super constructor makes for a layout-supplied image, so the guard skips the
        // update at those times.
        if (null != attacher)
            attacher.update();
    }
}
