package com.pelbezo.kunicam.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.briroza.effectvideo.vhs.glitchphoto.helper.ToolsAll;

/**
 * ToolsAll's look-ups by name, plus opening a store page.
 */
public class ModUtils extends ToolsAll {

    /**
     * Opens the app's page in the store app, or the web store page when no store app answers.
     */
    public static void launchToMarketAppPro(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
