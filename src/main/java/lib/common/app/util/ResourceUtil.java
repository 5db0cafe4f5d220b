/*
 * Forwards string and language lookups unchanged to LanguageUtils, so callers get that class's
 * language handling.
 */
package lib.common.app.util;

import android.content.Context;

import app.utils.LanguageUtils;

/**
 * The name the fragments use for LanguageUtils.
 */
public class ResourceUtil {

    public static String getString(Context context, int resId) {
        return LanguageUtils.getString(context, resId);
    }

    public static String getLanguage(Context context) {
        return LanguageUtils.getLanguage(context);
    }
}
