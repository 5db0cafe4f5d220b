/*
 * Keeps the login token in ShareUtils under the key "token". Being logged in means that stored
 * value is non-empty.
 */
package lib.common.app.util;

import android.content.Context;
import android.text.TextUtils;

import app.utils.ShareUtils;

/**
 * The logged-in user, kept as the token the server gave at login.
 */
public class UserUtil {

    /**
     * A null token, which is the default when nothing is stored, and an empty token both count as
     * logged out.
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return ShareUtils.getString(context, "token", null);
    }

    public static void saveToken(Context context, String token) {
        ShareUtils.putString(context, "token", token);
    }
}
