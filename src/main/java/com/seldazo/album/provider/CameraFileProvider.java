/*
 * FileProvider subclass whose authority string is the app's package name plus a fixed suffix; it
 * has to equal the authority declared for the provider, or getUriForFile cannot resolve it.
 */
package com.seldazo.album.provider;

import android.content.Context;
import android.support.v4.content.FileProvider;

public class CameraFileProvider extends FileProvider {
    public static String getAuthority(final Context context) {
        return context.getPackageName() + ".app.file.provider";
    }
}
