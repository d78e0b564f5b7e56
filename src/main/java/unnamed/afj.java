package unnamed;

import android.content.Context;

/**
 * Records the "alllock" purchase state and price in the package-named preferences.
 */
public class afj {

    public static void a(Context context, boolean purchased) {
        context.getSharedPreferences(context.getPackageName(), 0).edit().putBoolean("purchased", purchased).apply();
    }

    public static void b(Context context, String price) {
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString("price", price).apply();
    }
}
