/*
 * Stand-in for the Facebook SDK's login manager; the SDK is not taken. It cannot sign anyone in
 * here: logIn answers the callback registered for its activity as a cancelled sign-in.
 */
package com.facebook.login;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private final Map<Activity, Callback> callbacks = new WeakHashMap<>();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(Activity activity, Callback callback) {
        callbacks.put(activity, callback);
    }

    public void logIn(Activity activity, boolean readPermissions) {
        Callback callback = callbacks.get(activity);
        if (callback != null) callback.onCancel();
    }

    public interface Callback {
        void onSuccess(String userId);

        void onCancel();
    }
}
