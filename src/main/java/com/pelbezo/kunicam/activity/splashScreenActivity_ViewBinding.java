/*
 * Binds and unbinds splashScreenActivity's two views for ButterKnife. The constructor looks up
 * each view by id in the root view and assigns it to the target's field. unbind nulls those fields
 * and the target.
 */
package com.pelbezo.kunicam.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroza.effectvideo.vhs.glitchphoto.R;

public class splashScreenActivity_ViewBinding<T extends splashScreenActivity> implements Unbinder {

    protected T target;

    @UiThread
    public splashScreenActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted name appears in that
        // error.
        target.logoimageview = Utils.findRequiredViewAsType(source, R.id.logoimageview, "field 'logoimageview'", ImageView.class);
        target.splashtextview = Utils.findRequiredViewAsType(source, R.id.splashtextview, "field 'splashtextview'", TextView.class);
    }

    // Clears the views bound in the constructor
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind returns here, because the first one cleared target.
        if (target == null) {
            return;
        }
        target.logoimageview = null;
        target.splashtextview = null;
        this.target = null;
    }
}
