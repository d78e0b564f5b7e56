/*
 * Fetches a JSON document from the URL in a string resource on a new background thread, reads its
 * more_apps array into MoreAppModel objects, and returns the result to a listener on the main
 * thread. The listener interface also declares screen-change, update and main-screen callbacks,
 * but loadData calls only onDataLoaded and onMoreAppLoaded. MoreAppModel copies the string fields
 * of each entry once, at construction. UpdatedModel holds no fields.
 */
package com.briroza.effectvideo.vhs.glitchphoto.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.briroza.effectvideo.vhs.glitchphoto.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads the ads data (the promoted-app list) from the URL in string resource ads_data_url.
 */
public class AdsUtility {

    private static final String TAG = "AdsUtility";

    public interface OnAdsUtilListener {
        void loadMainScreenParam();

        void changeScreen(Activity activity, String params, boolean isAdshow);

        void onDataLoaded();

        void onMoreAppLoaded(ArrayList<MoreAppModel> appModelArrayList);

        void showUpdateScreen(UpdatedModel updatedModel);
    }

    /**
     * Reads the data off the main thread, then on the main thread calls onDataLoaded, and
     * onMoreAppLoaded when the list has entries. A failed load is logged and calls nothing.
     */
    public static void loadData(Activity activity, final OnAdsUtilListener listener) {
        // The URL is read here, on the calling thread. The worker thread then uses only this
        // string and the listener, not the activity.
        final String url = activity.getString(R.string.ads_data_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the worker thread fills this list, and it is complete before the post
                // below. Nothing writes to it after the main-thread runnable reads it.
                final ArrayList<MoreAppModel> list = new ArrayList<>();
                // The try-with-resources block closes the stream on success and on every exception
                // caught below.
                try (InputStream in = new URL(url).openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Copies the body in chunks of up to 4096 bytes and stops when read returns no
                    // more bytes (-1 at end of stream).
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    // Decodes the whole body as UTF-8 and requires a top-level object with a
                    // more_apps array. A missing key or a value that is not an array throws, and
                    // the catch below treats that as a failed load. For example, {"more_apps":[]}
                    // gives an empty list.
                    JSONArray apps = new JSONObject(out.toString("UTF-8")).getJSONArray("more_apps");
                    for (int i = 0; i < apps.length(); i++) {
                        // If any element is not an object, the whole load fails, not just that
                        // entry.
                        list.add(new MoreAppModel(apps.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Ads data not loaded from " + url, e);
                    // Because this returns, neither callback runs. A listener waiting for
                    // onDataLoaded hears nothing after a failure.
                    return;
                }
                // The callbacks are posted to the main looper so that listeners can touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDataLoaded();
                        // An empty array still reports onDataLoaded but skips onMoreAppLoaded, so
                        // the listener is never handed an empty list.
                        if (!list.isEmpty()) {
                            listener.onMoreAppLoaded(list);
                        }
                    }
                });
            }
        }).start();
    }

    public static class MoreAppModel {
        private final String name;
        private final String info;
        private final String rate;
        private final String download;
        private final String icon;
        private final String cover;
        private final String packagename;

        /**
         * optString returns an empty string for a missing key, so no field is null. Values that
         * are not strings keep their text form; for example, "rate":4.6 becomes "4.6".
         */
        MoreAppModel(JSONObject app) {
            name = app.optString("name");
            info = app.optString("info");
            rate = app.optString("rate");
            download = app.optString("download");
            icon = app.optString("icon");
            cover = app.optString("cover");
            packagename = app.optString("packagename");
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getRate() {
            return rate;
        }

        public String getDownload() {
            return download;
        }

        public String getIcon() {
            return icon;
        }

        public String getCover() {
            return cover;
        }

        public String getPackagename() {
            return packagename;
        }
    }

    /** What the ads server sends when the app has an update. */
    public static class UpdatedModel {
    }
}
