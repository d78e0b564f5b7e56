/*
 * Stand-in for the Flurry SDK (see README): only the members the app calls. The real SDK's
 * remote-config server can't be reached here.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    public static class Builder {
        /**
         * Starts the agent for the application: an application (a process) has one remote config.
         */
        public void build(Context context, String apiKey) {
            FlurryConfig.start(context.getApplicationContext());
        }
    }
}
