/*
 * Resolves the app language and applies it to an activity's resources; other code reads strings
 * through these resources, so they follow the last applied locale.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app language: the stored choice ("language"), else the system language.
 */
public class LanguageUtils {

    public static String getLanguage(Context context) {
        return ShareUtils.getString(context, "language", Locale.getDefault().getLanguage());
    }

    /**
     * Applies language (null: the app language) to the activity's resources, then runs callback
     * if one is given.
     */
    public static void updateLanguage(String language, Activity activity, Runnable callback) {
        if (language == null) language = getLanguage(activity);
        // The code tw means Traditional Chinese; any other code, such as en, becomes a plain
        // language-only Locale.
        Locale locale = language.equals("tw") ? Locale.TRADITIONAL_CHINESE : new Locale(language);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // The callback runs after the resources are updated, so any text it reloads uses the new
        // locale.
        if (callback != null) callback.run();
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
