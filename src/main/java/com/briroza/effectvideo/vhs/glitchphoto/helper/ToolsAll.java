/*
 * Resolves a resource name to its ID with getIdentifier in the context's own package, as a layout
 * or as a view id. An unknown name gives 0.
 */
package com.briroza.effectvideo.vhs.glitchphoto.helper;

import android.content.Context;

/**
 * Looks resources up by name in the app's package.
 */
public class ToolsAll {

    public static int getIdLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int findViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
