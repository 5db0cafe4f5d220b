/*
 * Builds agreement page addresses from the server host, the type and the app language, and opens
 * type 1 in WebViewActivity.
 */
package com.lanrator.webnovel.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.net.ApiClient;
import com.lanrator.webnovel.ui.activity.WebViewActivity;

import app.utils.LanguageUtils;

/**
 * The server's agreement pages: 1 third-party agreement, 2 privacy policy, 3 user agreement.
 */
public class AgreementUtil {

    public static String getUrl(Context context, int type) {
        // Example: type 2 with language en ends in /agreement?type=2&lang=en; the language is
        // appended without encoding.
        return ApiClient.getHost(context) + "/agreement?type=" + type + "&lang=" + LanguageUtils.getLanguage(context);
    }

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", getUrl(activity, 1))
                .putExtra("title", LanguageUtils.getString(activity, R.string.agreement_third)));
    }
}
