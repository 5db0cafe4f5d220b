/*
 * Static helpers that style an Activity window's status bar: one lays content out beneath a
 * coloured bar, the others switch its icons between dark and light. Each reads the decor view's
 * current system UI flags and only adds or removes its own bits, so the calls can be combined in
 * any order.
 */
package com.lanrator.webnovel.ui.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Content is laid out under the status bar, which is drawn in the given colour.
     */
    public static void setFullscreenStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucent status must be off and bar backgrounds drawn by the window for
        // setStatusBarColor to take effect, so both flags change before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content draw under the bar, and LAYOUT_STABLE keeps the reported
        // insets steady; OR-ing keeps flags set earlier.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarTextDark(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // True sets LIGHT_STATUS_BAR, which gives dark icons. False clears only that bit.
        if (dark) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * The light status bar mode (dark text); the same flag as setStatusBarTextDark.
     */
    public static void setStatusBarMode(boolean dark, Activity activity) {
        setStatusBarTextDark(activity, dark);
    }
}
