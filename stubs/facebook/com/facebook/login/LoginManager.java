/*
 * Stand-in for the Facebook SDK's login manager; the SDK is not taken. It cannot sign anyone in
 * here: logIn answers the registered callback as a cancelled sign-in.
 */
package com.facebook.login;

import android.app.Activity;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private Callback callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(Callback callback) {
        this.callback = callback;
    }

    public void logIn(Activity activity, boolean readPermissions) {
        if (callback != null) callback.onCancel();
    }

    public interface Callback {
        void onSuccess(String userId);

        void onCancel();
    }
}
