/*
 * Login screen for email and password. The button checks both fields and passes them to
 * LoginHelper.emailLogin, which shows the loading dialog, posts to the server and handles the
 * reply. The screen's own onResponse stays empty because replies go to LoginHelper's callback.
 */
package com.lanrator.webnovel.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.base.BaseActivity;
import com.lanrator.webnovel.ui.utils.LoginHelper;
import com.lanrator.webnovel.ui.utils.UiUtils;

import app.utils.LanguageUtils;

/**
 * Email and password login; an empty field is refused before any request.
 */
public class EmailLoginActivity extends BaseActivity {
    private LoginHelper loginHelper;

    {
        // The instance initializer runs at construction, so these values are set before onCreate
        // runs.
        hasTopBar = true;
        titleResId = R.string.login_email;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_login;
    }

    @Override
    public void initViews() {
        loginHelper = new LoginHelper(this);
        final EditText email = findViewById(R.id.email_login_email);
        final EditText password = findViewById(R.id.email_login_password);
        findViewById(R.id.email_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the email is trimmed: an email made of spaces counts as empty, while a
                // password of one space is sent as it is.
                String emailText = email.getText().toString().trim();
                String passwordText = password.getText().toString();
                if (TextUtils.isEmpty(emailText) || TextUtils.isEmpty(passwordText)) {
                    UiUtils.showToast(activity, LanguageUtils.getString(activity, R.string.login_empty_field));
                } else {
                    loginHelper.emailLogin(emailText, passwordText);
                }
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResponse(String responseString) {
    }
}
