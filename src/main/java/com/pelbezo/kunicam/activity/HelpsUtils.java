/*
 * Reports whether a package is installed: asks the package manager for its info, and treats
 * NameNotFoundException as not installed.
 */
package com.pelbezo.kunicam.activity;

import android.app.Activity;
import android.content.pm.PackageManager;

public class HelpsUtils {

    /**
     * True when the package manager knows the package.
     */
    public static boolean checkInstalled(String packageName, Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
