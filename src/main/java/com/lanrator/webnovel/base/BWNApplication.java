/*
 * Application that keeps a static reference to itself, set in onCreate and null before that, plus
 * the last activity passed to setCurrentActivity.
 */
package com.lanrator.webnovel.base;

import android.app.Activity;
import android.app.Application;

public class BWNApplication extends Application {
    public static BWNApplication instance;

    /**
     * The activity last brought to the foreground (set in BaseActivity.onResume).
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
