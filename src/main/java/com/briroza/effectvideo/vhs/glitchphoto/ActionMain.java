/*
 * Static entry points a screen calls at startup, on back press and at its ad hooks. startApp hands
 * the activity to an ActionMainAdsListener, which reacts later to AdsUtility's callbacks. The ad
 * hook methods have empty bodies here.
 */
package com.briroza.effectvideo.vhs.glitchphoto;

import android.app.Activity;
import android.widget.Toast;

import com.briroza.effectvideo.vhs.glitchphoto.helper.AdsUtility;

public class ActionMain {
    private static String PARAM_EFFECT = "click_activity_effects";
    private static String PARAM_ALBUM = "click_activity_album";
    private static String PARAM_SETTING = "click_activity_setting";
    private static String PARAM_SAVE = "click_activity_save";

    /**
     * Loads the ads data; its listener calls loadAds and fills the promoted-app list.
     */
    public static void startApp(final Activity activity) {
        AdsUtility.loadData(activity, new ActionMainAdsListener(activity));
    }

    /**
     * Called from the listener's onDataLoaded once AdsUtility reports that its data is ready.
     */
    public static void loadAds(final Activity activity) {
    }


    public static void loadAndRunAdsAlBum(Activity activity) {
    }

    public static void loadAndRunAdsSetting(Activity activity) {
    }

    public static void loadAndRunAdsSave(Activity activity) {
    }

    /**
     * Only shows a short toast; it neither finishes the activity nor tracks a second press.
     */
    public static void onBackPress(final Activity activity) {
        Toast.makeText(activity, "Press to exit", Toast.LENGTH_SHORT).show();
    }

    public static void runFullAdsAlbum(Activity activity) {
    }

    public static void runFullAdsSetting(Activity activity) {
    }

    public static void runFullAdsSave(Activity activity) {
    }
}
