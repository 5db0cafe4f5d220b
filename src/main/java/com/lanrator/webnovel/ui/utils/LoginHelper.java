/*
 * Runs the four logins of a login screen and sends each one to the server through ApiClient, with
 * every reply handled by loginCallback. Guest and email logins show the loading dialog first. A
 * Facebook success and a Google result from onActivityResult go to accountLogin with the provider
 * name and account id. On success the token is saved and two EventBus events are posted. On an
 * error, a cancellation or a Google failure, the dialog is hidden and a toast shows the message.
 */
package com.lanrator.webnovel.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.JsonObject;
import com.lanrator.webnovel.R;
import com.lanrator.webnovel.net.ApiClient;
import com.lanrator.webnovel.net.RequestParams;
import com.lanrator.webnovel.ui.activity.LoginActivity;
import com.lanrator.webnovel.ui.dialog.DialogUtil;

import app.model.EndRecommendEvent;
import app.model.MixedHolder;
import app.utils.LanguageUtils;
import lib.common.app.util.UserUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The logins of one login screen: guest (this device), email, Google and Facebook. Every server
 * reply goes through loginCallback.
 */
public class LoginHelper {
    public boolean googleLoginPending, facebookLoginPending;
    public GoogleSignInClient googleClient;
    public LoginManager facebookManager;

    private final FragmentActivity activity;

    public LoginHelper(FragmentActivity activity) {
        this.activity = activity;
        googleClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN);
        facebookManager = LoginManager.getInstance();
        facebookManager.registerCallback(activity, new LoginManager.Callback() {
            @Override
            public void onSuccess(String userId) {
                accountLogin("facebook", userId);
            }

            @Override
            public void onCancel() {
                loginFailed(R.string.login_cancelled);
            }
        });
    }

    /**
     * true when logged in; otherwise opens the login screen.
     */
    public static boolean checkLoggedIn(Activity activity) {
        if (UserUtil.isLogin(activity)) return true;
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }

    /**
     * Guest login; a null deviceId means this device's id, silent skips the loading dialog.
     */
    public void deviceLogin(boolean silent, String deviceId) {
        if (deviceId == null)
            deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A silent login posts without a dialog; hideLoading in the callback then finds nothing to
        // dismiss.
        if (!silent) DialogUtil.showLoading(activity);
        RequestParams params = new RequestParams(activity);
        params.put("device_id", deviceId);
        ApiClient.getInstance().post(activity, "/user/device-login", params.build(), loginCallback);
    }

    public void emailLogin(String email, String password) {
        // The dialog is added synchronously before the request, and the reply is posted to the
        // main thread later, so loginCallback always finds it to hide.
        DialogUtil.showLoading(activity);
        RequestParams params = new RequestParams(activity);
        params.put("email", email);
        params.put("password", password);
        ApiClient.getInstance().post(activity, "/user/email-login", params.build(), loginCallback);
    }

    /**
     * Google's sign-in screen answers request code 1.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1) return;
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which shows the
            // failure toast instead of calling the server.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            accountLogin("google", account.getId());
        } catch (ApiException e) {
            loginFailed(R.string.login_failed);
        }
    }

    /**
     * Used for Google and Facebook: type names the provider and accountId is its user id. No
     * loading dialog is shown on these paths, so hideLoading in the callback may find none.
     */
    private void accountLogin(String type, String accountId) {
        RequestParams params = new RequestParams(activity);
        params.put("type", type);
        params.put("account_id", accountId);
        ApiClient.getInstance().post(activity, "/user/account-login", params.build(), loginCallback);
    }

    private void loginFailed(int messageId) {
        DialogUtil.hideLoading(activity);
        UiUtils.showToast(activity, LanguageUtils.getString(activity, messageId));
    }

    /**
     * Shared by every login path, so all replies are handled the same way; it runs on the main
     * thread because ApiClient posts replies there.
     */
    private final ApiClient.ApiCallback loginCallback = new ApiClient.ApiCallback() {
        @Override
        public int onErrorResponse(String error) {
            // The error text is the server's msg, the raw body or an exception message, as
            // ApiClient chose it.
            DialogUtil.hideLoading(activity);
            UiUtils.showToast(activity, error);
            return 0;
        }

        @Override
        public void onResponse(String responseString) {
            JsonObject user = ApiClient.getGson().fromJson(responseString, JsonObject.class);
            // The token is saved before either event is posted, so subscribers run only after it
            // is stored.
            UserUtil.saveToken(activity, user.get("token").getAsString());
            DialogUtil.hideLoading(activity);
            EventBus.getDefault().post(new MixedHolder());
            // closes the login screens, never the home screen
            EventBus.getDefault().post(new EndRecommendEvent(true, true));
        }
    };
}
