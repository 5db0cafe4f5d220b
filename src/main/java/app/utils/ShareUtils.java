/*
 * Reads and writes app settings in one private SharedPreferences file, which is opened again on
 * each call.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, one file for all settings.
 */
public class ShareUtils {
    public static final String PREFS_NAME = "webnovel";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns at once and writes to disk later; reads in this process see the new value
        // immediately.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }
}
