/*
 * Stand-in for the Flurry SDK's remote config (see README): fetches a JSON object of string
 * parameters from the URL in system property flurry.config.url (by default the stand-in server
 * on this machine). Listeners are called on the main thread.
 */
package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fetched parameters pass through two maps: fetchConfig reads and parses the JSON on a new thread,
 * then on the main looper stores it as pending and notifies listeners; activateConfig moves
 * pending to current, which getString reads. A failed fetch keeps the earlier pending map. start
 * replaces the instance when a different application context arrives, dropping its listeners and
 * values.
 */
public final class FlurryConfig {

    private static FlurryConfig instance = new FlurryConfig();
    private static Context application;

    private final List<FlurryConfigListener> listeners = new ArrayList<>();
    private Map<String, String> current = new HashMap<>();
    private Map<String, String> fetched;

    static synchronized void start(Context applicationContext) {
        if (applicationContext != application) {
            application = applicationContext;
            instance = new FlurryConfig();
        }
    }

    public static synchronized FlurryConfig getInstance() {
        return instance;
    }

    public synchronized void registerListener(FlurryConfigListener listener) {
        listeners.add(listener);
    }

    /** Fetches off the main thread; tells every listener onFetchSuccess or onFetchError(false). */
    public void fetchConfig() {
        final String url = System.getProperty("flurry.config.url", "http://127.0.0.1:8089/flurry-config.json");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parameters = new HashMap<>();
                try (InputStream in = new URL(url).openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    JSONObject json = new JSONObject(out.toString("UTF-8"));
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        parameters.put(key, json.getString(key));
                    }
                } catch (Exception e) {
                    parameters = null;
                }
                final Map<String, String> result = parameters;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            fetched = result;
                        }
                        for (FlurryConfigListener listener : listeners()) {
                            if (result != null) {
                                listener.onFetchSuccess();
                            } else {
                                listener.onFetchError(false);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /** Makes the last fetched parameters current; does nothing when none came since the last. */
    public void activateConfig() {
        if (fetched == null) {
            return;
        }
        current = fetched;
        fetched = null;
        for (FlurryConfigListener listener : listeners()) {
            listener.onActivateComplete(false);
        }
    }

    public String getString(String key, String defaultValue) {
        String value = current.get(key);
        return value != null ? value : defaultValue;
    }

    private synchronized List<FlurryConfigListener> listeners() {
        return new ArrayList<>(listeners);
    }
}
