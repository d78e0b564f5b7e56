/*
 * Runs once from the splash screen's delayed handler: starts MainActivity, finishes the splash so
 * Back will not return to it, and overrides the exit transition animation.
 */
package com.pelbezo.kunicam.activity;

import android.content.Intent;

import com.briroza.effectvideo.vhs.glitchphoto.R;

final class LaunchMainRunnable implements Runnable {
    final splashScreenActivity activity;
    LaunchMainRunnable(splashScreenActivity activity) {this.activity = activity;}

    @Override public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, R.anim.design_bottom_sheet_slide_in);
    }
}
