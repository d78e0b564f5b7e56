/*
 * Shows a full-screen-ish dialog that promotes one app taken from a static list of
 * AdsUtility.MoreAppModel entries. A caller stores the list with setMoreAppModelArrayList, then
 * calls showDialog, which sizes the window and shows it; showing triggers onCreate, which inflates
 * the layout, binds the views and fills them from the list's first entry. The call-to-action
 * button opens that entry's store page and the close button just dismisses. Because the list is
 * static and shared, it must be set before showDialog for any content to appear.
 */
package com.briroza.effectvideo.vhs.glitchphoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briroza.effectvideo.vhs.glitchphoto.helper.AdsUtility;
import com.briroza.effectvideo.vhs.glitchphoto.helper.ToolsAll;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoreAppDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Shared by every instance and starts empty, so a dialog shown before the list is set keeps
     * the layout's default contents; only element 0 is ever read.
     */
    private static ArrayList<AdsUtility.MoreAppModel> mMoreAppModelArrayList = new ArrayList<>();

    private FrameLayout llNativeContent;
    private TextView txtAppName;
    private ImageView btnCloseAds;
    private ImageView imvCover;
    private ImageView iconAds;
    private TextView txtTitleApp;
    private TextView txtShortdesApp;
    private Button btnAdCallToAction;
    private TextView txtMoreAppRate;
    private TextView txtMoreAppDownload;

    public MoreAppDialog(Context context) {
        super(context);
        // The application context is kept, not the Activity, so the intents started from it in
        // onClick need FLAG_ACTIVITY_NEW_TASK.
        this.mContext = context.getApplicationContext();
    }

    public static void showDialog(Activity context) {
        MoreAppDialog dialog = new MoreAppDialog(context);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Window size is a fraction of the display, truncated to int: a 1080x1920 display gives
        // 1026 by 1728 pixels.
        lp.width = (int) (displayMetrics.widthPixels * 0.95);
        lp.height = (int) (displayMetrics.heightPixels * 0.9);

        dialog.getWindow().setAttributes(lp);

        // A transparent window background lets the inflated layout define the visible shape
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.95), (int) (displayMetrics.heightPixels * 0.9));

        // Outside touches do not dismiss the dialog, while setCancelable(true) in initView still
        // lets the back key cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void setMoreAppModelArrayList(Activity context, ArrayList<AdsUtility.MoreAppModel> moreAppModelArrayList) {
        // The entries are copied into a new list, so later changes to the caller's list do not
        // reach the dialog; a null argument throws at addAll.
        MoreAppDialog.mMoreAppModelArrayList = new ArrayList<>();
        MoreAppDialog.mMoreAppModelArrayList.addAll(moreAppModelArrayList);
    }

    public static ArrayList<AdsUtility.MoreAppModel> getmMoreAppModelArrayList() {
        // Returns the live static list, so changes through it affect every later dialog.
        return mMoreAppModelArrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // The layout and every view id are resolved by resource name through ToolsAll, so renaming
        // a resource breaks these lookups at runtime rather than at build time.
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_more_app_edit"));
        findViews();
        initData();
    }

    private void findViews() {
        llNativeContent = findViewById(ToolsAll.findViewId(mContext, "ll_native_content"));
        txtAppName = findViewById(ToolsAll.findViewId(mContext, "txt_app_name"));
        btnCloseAds = findViewById(ToolsAll.findViewId(mContext, "btn_close_ads"));
        imvCover = findViewById(ToolsAll.findViewId(mContext, "imv_cover"));
        iconAds = findViewById(ToolsAll.findViewId(mContext, "icon_ads"));
        txtTitleApp = findViewById(ToolsAll.findViewId(mContext, "txt_title_app"));
        txtShortdesApp = findViewById(ToolsAll.findViewId(mContext, "txt_shortdes_app"));
        btnAdCallToAction = findViewById(ToolsAll.findViewId(mContext, "btn_ad_call_to_action"));
        txtMoreAppRate = findViewById(ToolsAll.findViewId(mContext, "txv_item_more_app__rate"));
        txtMoreAppDownload = findViewById(ToolsAll.findViewId(mContext, "txv_item_more_app__downloaded"));

        // Only these two views get this listener; onClick tells them apart by reference.
        btnAdCallToAction.setOnClickListener(this);
        btnCloseAds.setOnClickListener(this);
    }

    private void initData() {
        if (mMoreAppModelArrayList != null && mMoreAppModelArrayList.size() > 0){
            txtTitleApp.setText(mMoreAppModelArrayList.get(0).getName());
            txtShortdesApp.setText(mMoreAppModelArrayList.get(0).getInfo());
            txtMoreAppRate.setText(mMoreAppModelArrayList.get(0).getRate());
            txtMoreAppDownload.setText(mMoreAppModelArrayList.get(0).getDownload());
            // Picasso loads the icon and cover asynchronously, so the images may appear after the
            // dialog is already visible.
            Picasso.with(mContext).load(mMoreAppModelArrayList.get(0).getIcon())
                    .into(iconAds);
            Picasso.with(mContext).load(mMoreAppModelArrayList.get(0).getCover())
                    .into(imvCover);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnAdCallToAction) {
            if (mMoreAppModelArrayList != null && mMoreAppModelArrayList.size() > 0) {
                try {
                    // The market scheme targets an installed store app; if no activity handles it,
                    // the catch retries with the same package on the web store URL.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mMoreAppModelArrayList.get(0).getPackagename()));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No store app installed: open the store page in a browser instead
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mMoreAppModelArrayList.get(0).getPackagename()));
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(webIntent);
                }
            }
            // Dismisses even when the list is empty and no store page was opened.
            dismiss();
        } else if (view == btnCloseAds) {
            dismiss();
        }

    }

}
