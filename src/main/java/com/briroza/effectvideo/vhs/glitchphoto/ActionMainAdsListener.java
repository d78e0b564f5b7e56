/*
 * Receives AdsUtility's load callbacks for one activity. A finished data load triggers
 * ActionMain.loadAds, and a loaded promoted-app list is copied into MoreAppDialog's shared static
 * list so a dialog can show it later. The remaining callbacks only log under the "ABC" tag.
 */
package com.briroza.effectvideo.vhs.glitchphoto;

import android.app.Activity;
import android.util.Log;

import com.briroza.effectvideo.vhs.glitchphoto.helper.AdsUtility;

import java.util.ArrayList;

final class ActionMainAdsListener implements AdsUtility.OnAdsUtilListener {

    /**
     * Activity captured in startApp and passed on to ActionMain and MoreAppDialog; changeScreen
     * gets its own activity argument instead.
     */
    final Activity activity;

    ActionMainAdsListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMainScreenParam() {
        Log.e("ABC", "loadMainScreenParam: ");
    }

    @Override
    public void changeScreen(Activity activity,String params, boolean isAdshow) {
        Log.e("ABC", "changeScreen: ");
    }

    @Override
    public void onDataLoaded() {
        Log.e("ABC", "onDataLoaded: ");
        ActionMain.loadAds(activity);
    }

    @Override
    public void onMoreAppLoaded(ArrayList<AdsUtility.MoreAppModel> appModelArrayList) {
        Log.e("ABC", "onMoreAppLoaded: " + appModelArrayList.get(0).getName());
        MoreAppDialog.setMoreAppModelArrayList(activity, appModelArrayList);
    }

    @Override
    public void showUpdateScreen(AdsUtility.UpdatedModel updatedModel) {
        Log.e("ABC", "showUpdateScreen: ");
    }
}
