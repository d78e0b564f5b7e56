/*
 * Decides when the MoreAppDialog promotion is built, using a counter and a disabled flag kept in
 * the package-named preferences. The constructor and setCallback fill static fields that init
 * needs, so both must run before init, which either builds the dialog or calls back at once.
 */
package com.pelbezo.kunicam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MoreAppUtil {

    static Activity activity;

    public MoreAppUtil(Activity activity) {
        this.activity = activity;
    }

    public static void init() {
        // When the flag is set, the dialog is skipped and callback.back() runs, which throws if
        // setCallback was never called.
        boolean isDisabled = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("disabled", false);
        if (!isDisabled) {
            MoreAppDialog moreAppDialog = new MoreAppDialog(activity);
            moreAppDialog.buildDialog();
        } else {
            callback.back();
            Log.d("MoreAppLog","call back");
        }
    }

    public void countShowDialog(Activity activity) {
        // An unset count starts at 1. For example, 1 is stored as 2. On the next call, 2
        // re-enables the dialog, rebuilds it if a dialog exists and is hidden, and stores 0, so
        // two more calls pass before the next showing.
        int count = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getInt("COUNT", 1);
        Log.e("MoreAppLog", "Count: " + count);
        if (count < 2) {
            count += 1;
            countShow(count, activity);

        } else if (count >= 2) {
            enable();
            if (MoreAppDialog.dialog != null && !MoreAppDialog.dialog.isShowing()) {
                init();
                countShow(0, activity);
            }
        }
    }

    interface Callback {
        void back();
    }

    static Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static void checkDialogShowing(){
        if(MoreAppDialog.dialog != null && MoreAppDialog.dialog.isShowing()){
            MoreAppDialog.dialog.dismiss();
        }
    }

    private void countShow(int count, Activity activity) {
        SharedPreferences shared = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("COUNT", count);
        editor.apply();
    }

    private void enable() {
        SharedPreferences shared = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("disabled", false);
        editor.apply();
    }

}
