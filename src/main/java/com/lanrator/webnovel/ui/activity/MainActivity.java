/*
 * Home screen that swaps fragments into main_content as the tabs are tapped, starting on the gold
 * records. Creating it registers the push listener the first time in the process. It also sends
 * the user to notification settings whenever notifications are off. The login tab opens
 * LoginActivity only when no user is logged in.
 */
package com.lanrator.webnovel.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.base.BaseActivity;
import com.lanrator.webnovel.ui.fragment.DownMangerBookFragment;
import com.lanrator.webnovel.ui.fragment.GoldRecordFragment;
import com.lanrator.webnovel.ui.utils.LoginHelper;

import app.notify.PushNotificationHelper;

/**
 * The home screen: a content area and four tabs, gold records, monthly pass log, downloads and
 * log in.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /** The push listener is registered once in the process, not once a home screen. */
    private static boolean pushListenerRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static flag outlives this activity, so a recreated or second home screen does not
        // register the listener again.
        if (!pushListenerRegistered) {
            pushListenerRegistered = true;
            PushNotificationHelper.registerPushListener(this);
        }
        // This is checked on every creation, so the settings screen opens again each time the home
        // screen is created with notifications off.
        if (!PushNotificationHelper.areNotificationsEnabled(this)) {
            PushNotificationHelper.openNotificationSettings(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        findViewById(R.id.main_tab_gold).setOnClickListener(this);
        findViewById(R.id.main_tab_monthly).setOnClickListener(this);
        findViewById(R.id.main_tab_download).setOnClickListener(this);
        findViewById(R.id.main_tab_login).setOnClickListener(this);
        // The first tab is shown directly, without waiting for a tap.
        showFragment(new GoldRecordFragment("gold"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_gold:
                showFragment(new GoldRecordFragment("gold"));
                break;
            case R.id.main_tab_monthly:
                // 12 is the recordType that GoldRecordAdapter treats as monthly passes.
                showFragment(new GoldRecordFragment(12));
                break;
            case R.id.main_tab_download:
                showFragment(new DownMangerBookFragment());
                break;
            case R.id.main_tab_login:
                // Opens LoginActivity only when logged out; when logged in, the tap does nothing
                // and the current fragment stays.
                LoginHelper.checkLoggedIn(this);
                break;
            default:
                break;
        }
    }

    /**
     * A new fragment for every tap: BaseFragment.onDetach clears the child FragmentManager, so a
     * detached fragment is not added again.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResponse(String responseString) {
    }
}
