/*
 * Stand-in for the Flurry SDK (see README): the remote-config listener the app implements.
 */
package com.flurry.android;

public interface FlurryConfigListener {
    void onFetchSuccess();

    void onFetchNoChange();

    void onFetchError(boolean isRetrying);

    void onActivateComplete(boolean isCache);
}
