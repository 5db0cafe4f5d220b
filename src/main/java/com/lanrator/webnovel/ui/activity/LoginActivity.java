/*
 * Login screen that creates one LoginHelper, shows LoginFragment with it in login_container, and
 * forwards activity results so that the Google sign-in reply reaches the same helper.
 */
package com.lanrator.webnovel.ui.activity;

import android.content.Intent;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.base.BaseActivity;
import com.lanrator.webnovel.ui.fragment.LoginFragment;
import com.lanrator.webnovel.ui.utils.LoginHelper;

/**
 * Hosts LoginFragment and hands the Google sign-in result to its LoginHelper.
 */
public class LoginActivity extends BaseActivity {
    LoginHelper loginHelper;

    {
        hasTopBar = true;
        titleResId = R.string.main_tab_login;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        loginHelper = new LoginHelper(this);
        // The fragment gets this activity's helper, so logins it starts and results arriving here
        // share one LoginHelper.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, new LoginFragment(false, loginHelper)).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoginHelper ignores every request code except 1, so other results are handled only by
        // super.
        loginHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResponse(String responseString) {
    }
}
