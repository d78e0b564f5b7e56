/*
 * Fetches a promoted app's details from Flurry remote config and prepares a DialogMoreApp, which
 * showDialogMore later shows or dismisses. getDataMoreApp runs first: its onActivateComplete
 * callback sets the static isShow flag. It creates the static dialog only when the promoted
 * package is not installed and a name was fetched. showDialogMore reads that shared state, and any
 * exception it hits is caught and logged.
 */
package com.pelbezo.kunicam.activity;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;

public class RemoteMoreAppUtils {

    /**
     * Replaced on each activation that passes the checks, and kept unchanged otherwise.
     */
    private static DialogMoreApp dialogMoreApp;
    /**
     * False until an activation completes; it is set true only together with a newly created
     * dialog.
     */
    private static boolean isShow;

    public static void showDialogMore(Activity activity) {
        try {
            // With isShow false, the else branch dismisses whatever dialog an earlier activation
            // stored.
            if(isShow){
                if(activity != null){
                    Log.d("RemoteMoreAppLog", "show");
                    dialogMoreApp.show();
                }
            }else {
                if(dialogMoreApp.isShowing()){
                    Log.d("RemoteMoreAppLog", "isShow = true");
                }
                dialogMoreApp.dismiss();
            }
        } catch (Exception e) {
            Log.d("RemoteMoreAppLog", e.getMessage());
        }
    }

    public static void getDataMoreApp(final Activity activity) {
        // The agent is built before FlurryConfig is used. Fetch results arrive later through the
        // listener registered below.
        new FlurryAgent.Builder()
                .build(activity, "YOUR_FLURRY_API_KEY");

        final FlurryConfig mFlurryConfig = FlurryConfig.getInstance();
        // Setup a Flurry Config Listener
        FlurryConfigListener mFlurryConfigListener = new FlurryConfigListener() {
            @Override
            public void onFetchSuccess() {
                // Remember to activate the fetched config
                mFlurryConfig.activateConfig();
                Log.e("RemoteMoreAppLog", "onFetchSuccess moreapp");
            }

            @Override
            public void onFetchNoChange() {
                // Config has been fetched already and there is no update from the previously fetched data
            }

            @Override
            public void onFetchError(boolean isRetrying) {
                Log.e("RemoteMoreAppLog", "onFetchError");
            }

            @Override
            public void onActivateComplete(boolean isCache) {
                Log.d("count", "1");

                String app_name = mFlurryConfig.getString("app_namee", "-1");
                String link_icon = mFlurryConfig.getString("link_iconn", "-1");
                String sort_des = mFlurryConfig.getString("sort_dess", "-1");
                String link_cover = mFlurryConfig.getString("link_coverr", "-1");
                String pkg_name = mFlurryConfig.getString("pkg_namee", "-1");
                MoreApp moreApp = new MoreApp(pkg_name, link_icon, sort_des, link_cover, app_name,"1");
                // The promotion is skipped when HelpsUtils reports the package as installed, or
                // when app_namee was missing and fell back to "-1".
                if(!HelpsUtils.checkInstalled(pkg_name,activity) && !app_name.equalsIgnoreCase("-1")){
                    Log.e("RemoteMoreAppLog", "onFetchSuccess ok show");
                    isShow = true;
                    dialogMoreApp = new DialogMoreApp(activity, moreApp);
                }else {
                    isShow = false;
                    Log.e("RemoteMoreAppLog", "onFetchSuccess not show");
                }

            }
        };

        // Set this listener to receive fetch callbacks
        mFlurryConfig.registerListener(mFlurryConfigListener);

        // And finally fetch your remotely configured parameters
        mFlurryConfig.fetchConfig();
    }

}
