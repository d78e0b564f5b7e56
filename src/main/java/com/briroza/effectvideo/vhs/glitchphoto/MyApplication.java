/*
 * Application subclass that adds nothing beyond the default startup.
 */
package com.briroza.effectvideo.vhs.glitchphoto;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
