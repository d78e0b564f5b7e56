/*
 * Builds the dialog from a layout and view ids looked up by name through ModUtils, then fills it
 * from one MoreApp: the name goes into both title views, the description into its text view, and
 * the icon and banner are loaded by Glide from their links. The install button passes the package
 * name to ModUtils.launchToMarketAppPro before dismissing.
 */
package com.pelbezo.kunicam.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Shows one promoted app from layout dialog_more_app: install opens its store page, close
 * dismisses.
 */
public class DialogMoreApp extends Dialog {

    public DialogMoreApp(final Activity activity, final MoreApp moreApp) {
        super(activity);
        // Must come before every findViewById call, since those calls search this content view.
        setContentView(ModUtils.getIdLayout(activity, "dialog_more_app"));
        ((TextView) findViewById(ModUtils.findViewId(activity, "id_title"))).setText(moreApp.getName());
        ((TextView) findViewById(ModUtils.findViewId(activity, "txt_title_small"))).setText(moreApp.getName());
        ((TextView) findViewById(ModUtils.findViewId(activity, "id_des"))).setText(moreApp.getDes());
        // centerInside scales each image down to fit its view without cropping.
        Glide.with(activity).load(moreApp.getLinkIcon()).centerInside()
                .into((ImageView) findViewById(ModUtils.findViewId(activity, "img_logo")));
        Glide.with(activity).load(moreApp.getLinkBanner()).centerInside()
                .into((ImageView) findViewById(ModUtils.findViewId(activity, "img_banner")));
        // The store launch runs first, so dismiss happens only after startActivity returns.
        findViewById(ModUtils.findViewId(activity, "btn_install")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModUtils.launchToMarketAppPro(activity, moreApp.getPackageName());
                dismiss();
            }
        });
        findViewById(ModUtils.findViewId(activity, "btn_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
