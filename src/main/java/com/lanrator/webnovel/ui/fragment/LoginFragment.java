/*
 * Sets the login screen's texts and button backgrounds in initViews, then sends every bound click
 * through getEvent by view id. Email login and the agreement links open activities directly.
 * Google, Facebook and guest login hand off to the shared LoginHelper. Google sign-in returns to
 * the host activity as a result with request code 1, so that outcome is handled by the activity,
 * not by this fragment.
 */
package com.lanrator.webnovel.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanrator.webnovel.R;
import com.lanrator.webnovel.base.BaseFragment;
import com.lanrator.webnovel.ui.activity.EmailLoginActivity;
import com.lanrator.webnovel.ui.activity.WebViewActivity;
import com.lanrator.webnovel.ui.dialog.DialogUtil;
import com.lanrator.webnovel.ui.utils.AgreementUtil;
import com.lanrator.webnovel.ui.utils.DensityUtil;
import com.lanrator.webnovel.ui.utils.DrawableUtil;
import com.lanrator.webnovel.ui.utils.LoginHelper;

import lib.common.app.util.ResourceUtil;

/**
 * Offers email, Google, Facebook and guest login, plus the agreement links. The provider work goes
 * through loginHelper, which must be non-null before any login button is clicked.
 */
public class LoginFragment extends BaseFragment {
    @BindView(R.id.fragment_login_google_login)
    View fragment_login_google_login;
    @BindView(R.id.fragment_login_facebook_login)
    View fragment_login_facebook_login;
    @BindView(R.id.fragment_login_contract3)
    TextView fragment_login_contract3;
    @BindView(R.id.login_tips)
    TextView login_tips;
    
    private LoginHelper loginHelper;

    /**
     * Only loginHelper is stored; the no-argument constructor leaves it null.
     */
    public LoginFragment(boolean fromHome, LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    public LoginFragment() {

    }

    @Override
    public void initViews() {
        // The agreement line is a format string that receives the app name.
        login_tips.setText(String.format(ResourceUtil.getString(activity, R.string.LoginActivity_agree), ResourceUtil.getString(activity, R.string.app_name)));
        fragment_login_google_login.setBackground(DrawableUtil.createStroked(activity, 50, 2, ContextCompat.getColor(activity, R.color.gray_f9)));
        fragment_login_facebook_login.setBackground(DrawableUtil.createSolid(DensityUtil.dpToPx(activity, 50.0F), Color.parseColor("#2C4795")));
        // Outside the zh and tw languages, a line break is added after every ")" in the third
        // agreement label. For example, "See (A) here" shows as "See (A)" with " here" on the next
        // line.
        if (!ResourceUtil.getLanguage(activity).equals("zh") && !ResourceUtil.getLanguage(activity).equals("tw")) {
            String contract3 = fragment_login_contract3.getText().toString();
            contract3 = contract3.replace(")", ")\n");
            fragment_login_contract3.setText(contract3);
        }
    }

    @OnClick({R.id.fragment_login_email_login, R.id.fragment_login_google_login, R.id.fragment_login_facebook_login,
            R.id.fragment_login_contract, R.id.fragment_login_contract2, R.id.fragment_login_contract3, R.id.fragment_login_tourist_login})
    public void getEvent(View v) {
        switch (v.getId()) {
            case R.id.fragment_login_email_login:
                Intent intent = new Intent();
                // Tells the email screen that it is opened for login.
                intent.putExtra("isLogin", true);
                intent.setClass(activity, EmailLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_login_google_login:
                DialogUtil.showLoading(activity);
                loginHelper.googleLoginPending = false;
                loginHelper.facebookLoginPending = false;
                // The sign-in intent is built first, and then the cached account is signed out.
                // The intent starts only when sign-out finishes, whether it succeeded or failed,
                // so the previous account is not reused silently.
                Intent signInIntent = loginHelper.googleClient.getSignInIntent();
                // The listener is tied to the activity, so it is dropped if the activity stops
                // before sign-out completes.
                loginHelper.googleClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        activity.startActivityForResult(signInIntent, 1);
                    }
                });
                break;
            case R.id.fragment_login_facebook_login:
                DialogUtil.showLoading(activity);
                loginHelper.googleLoginPending = true;
                loginHelper.facebookLoginPending = false;
                loginHelper.facebookManager.logIn(activity, true);
                break;
            case R.id.fragment_login_contract:
                // Both links open the in-app web view with a URL from AgreementUtil and a
                // localized title.
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", AgreementUtil.getUrl(activity, 3)).putExtra("title", ResourceUtil.getString(activity, R.string.AboutActivity_xieyi)));
                break;
            case R.id.fragment_login_contract2:
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", AgreementUtil.getUrl(activity, 2)).putExtra("title", ResourceUtil.getString(activity, R.string.AboutActivity_PRIVACY)));
                break;
            case R.id.fragment_login_contract3:
                // The third label opens AgreementUtil's own display instead of a web view.
                AgreementUtil.show(activity);
                break;
            case R.id.fragment_login_tourist_login:
                // Guest login is delegated entirely to loginHelper.
                loginHelper.deviceLogin(false, null);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Nothing is fetched here, so onResponse has nothing to handle.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onResponse(String string) {

    }
}
