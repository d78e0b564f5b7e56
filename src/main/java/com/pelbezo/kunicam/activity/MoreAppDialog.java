/*
 * Builds and shows a non-cancelable dialog that promotes another app, whose name, description,
 * icon, banner and package come from remote Flurry config. buildDialog inflates the layout, binds
 * its views and starts a config fetch. The dialog is filled and shown only later, from the
 * activation callback, through setupMoreApp. The dialog and preferences sit in static fields that
 * MoreAppUtil also reads. Both buttons set the "disabled" flag that MoreAppUtil.init checks before
 * building the dialog again.
 */
package com.pelbezo.kunicam.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;

public class MoreAppDialog {

    private static final String SP_DISABLED = "disabled";
    private static final String DEFAULT_NEGATIVE = "Later";
    private static final String DEFAULT_POSITIVE = "Rate Now";
    private static final String DEFAULT_TITLE = "Rate this app";
    private static final String DEFAULT_TEXT = "How much do you love our app?";
    private static final String TAG = "MoreAppLog";
    private static final String SP_NUM_OF_ACCESS = "numOfAccess";
    private final Context context;
    /**
     * Shared with MoreAppUtil, which checks it for null and isShowing before rebuilding and
     * dismisses it in checkDialogShowing; every build replaces it.
     */
    static Dialog dialog;
    public static SharedPreferences sharedPrefs;
    /**
     * Holds the promoted app built from the latest activated config; each activation overwrites
     * it.
     */
    static MoreApp moreApp;

    private ImageView btnClose;
    private TextView txt_title_app, txt_shortdes_app, txt_title_small;
    private Button btnInstall;
    private ImageView icon_ads;
    private ImageView imv_cover;


    public MoreAppDialog(Context context) {
        this.context = context;
        // This is the same preferences file (package name, private mode) that MoreAppUtil reads for
        // "disabled" and "COUNT".
        sharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void buildDialog() {
        Log.e(TAG, "buildDialog");
        build();
    }

    /**
     * Views can only be found after setContentView, and they must be bound before the fetch
     * callback reaches setupMoreApp. Because setCancelable(false) stops the back key from closing
     * the dialog, only the close button dismisses it.
     */
    private void build() {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(ModUtils.getIdLayout(context, "dialog_more_app"));
        findViewDialog();
        getDataMoreApp();

    }

    private void findViewDialog() {
        // Removes the default dialog window background so that only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        txt_title_app = dialog.findViewById(ModUtils.findViewId(context, "id_title"));
        txt_shortdes_app = dialog.findViewById(ModUtils.findViewId(context, "id_des"));
        icon_ads = dialog.findViewById(ModUtils.findViewId(context, "img_logo"));
        imv_cover = dialog.findViewById(ModUtils.findViewId(context, "img_banner"));
        btnInstall = dialog.findViewById(ModUtils.findViewId(context, "btn_install"));
        btnClose = dialog.findViewById(ModUtils.findViewId(context, "btn_close"));
        txt_title_small = dialog.findViewById(ModUtils.findViewId(context, "txt_title_small"));
    }

    private void getDataMoreApp() {
        try {
            // If starting the agent or registering the fetch throws, the catch below only logs the
            // exception, and the dialog is never shown.
            new FlurryAgent.Builder()
                    .build(context, "YOUR_FLURRY_API_KEY");

            FlurryConfig mFlurryConfig = FlurryConfig.getInstance();
            // Setup a Flurry Config Listener
            FlurryConfigListener mFlurryConfigListener = new FlurryConfigListener() {
                @Override
                public void onFetchSuccess() {
                    // Remember to activate the fetched config
                    mFlurryConfig.activateConfig();
                    Log.e(TAG, "onFetchSuccess moreapp");
                }
                @Override
                public void onFetchNoChange() {
                    // Config has been fetched already and there is no update from the previously fetched data
                }
                @Override
                public void onFetchError(boolean isRetrying) {
                    Log.e(TAG, "onFetchError: " + isRetrying);
                }
                @Override
                public void onActivateComplete(boolean isCache) {
                    Log.e(TAG, "onActivateComplete: " + isCache);
                    // Each key falls back to "-1" when it is absent, so a missing value appears as
                    // the text "-1" or is handed to Glide as "-1" rather than failing here.
                    String app_name = mFlurryConfig.getString("app_namee", "-1");
                    String link_icon = mFlurryConfig.getString("link_iconn", "-1");
                    String sort_des = mFlurryConfig.getString("sort_dess", "-1");
                    String link_cover = mFlurryConfig.getString("link_coverr", "-1");
                    String pkg_name = mFlurryConfig.getString("pkg_namee", "-1");
                    moreApp = new MoreApp(pkg_name, link_icon, sort_des, link_cover, app_name,"1");
                    setupMoreApp(moreApp);

                }
            };

            // Set this listener to receive fetch callbacks
            mFlurryConfig.registerListener(mFlurryConfigListener);

            // And finally fetch your remotely configured parameters
            mFlurryConfig.fetchConfig();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("MoreAppLog: Exception : " + e.getMessage());
        }
    }

    /**
     * Fills the views, wires both buttons and then shows the dialog. context must be an Activity,
     * because the cast below throws otherwise. The dialog is not shown while that activity is
     * finishing.
     */
    public void setupMoreApp(final MoreApp moreApp) {
        txt_title_app.setText(moreApp.getName());
        txt_title_small.setText(moreApp.getName());
        txt_shortdes_app.setText(moreApp.getDes());
        Glide.with(context).load(moreApp.getLinkBanner()).centerInside().into(imv_cover);
        Glide.with(context).load(moreApp.getLinkIcon()).centerInside().into(icon_ads);

        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(moreApp);
                // Sets the disabled flag after sending the user to the store, so MoreAppUtil.init
                // skips the dialog until countShowDialog re-enables it.
                disable();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing also blocks future showings, and the dialog is dismissed only if it is
                // still visible.
                disable();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });

        if (!((Activity) context).isFinishing()) {
            Log.e(TAG, "dialog show");
            dialog.show();        //show dialog
        }
    }

    private void Ok() {
        SharedPreferences shared = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("Ok", true);
        editor.apply();
    }

    /**
     * Writes the "disabled" key read by MoreAppUtil.init. apply() saves to disk asynchronously,
     * but the in-memory preferences reflect the change at once.
     */
    private void disable() {
        SharedPreferences shared = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(SP_DISABLED, true);
        editor.apply();
    }

    /**
     * Opens the store page of the promoted app.
     *
     * @param moreApp the promoted app
     */
    private void openMarket(MoreApp moreApp) {
        // The package name comes from the "pkg_namee" config key, or is "-1" if that key was
        // absent.
        ModUtils.launchToMarketAppPro(context, moreApp.getPackageName());
    }

}
