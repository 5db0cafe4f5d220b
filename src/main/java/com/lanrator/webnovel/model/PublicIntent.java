/*
 * Maps a skip type to an Intent: only SKIP_WEB opens WebViewActivity, with content as the page
 * address and title as its title; every other type opens MainActivity.
 */
package com.lanrator.webnovel.model;

import android.app.Activity;
import android.content.Intent;

import com.lanrator.webnovel.ui.activity.MainActivity;
import com.lanrator.webnovel.ui.activity.WebViewActivity;

/**
 * The screen a push message or link opens, by its skip type.
 */
public class PublicIntent {
    public static final int SKIP_WEB = 1;

    /**
     * fromHome is not used.
     */
    public static Intent intentTo(Activity activity, boolean fromHome, int skipType, String content, String title) {
        if (skipType == SKIP_WEB) {
            return new Intent(activity, WebViewActivity.class).putExtra("url", content).putExtra("title", title);
        }
        return new Intent(activity, MainActivity.class);
    }
}
