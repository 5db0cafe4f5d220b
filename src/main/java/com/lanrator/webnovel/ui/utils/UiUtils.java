/*
 * Small UI helpers: a short toast, and a callback run after a delay through one shared main-thread
 * Handler.
 */
package com.lanrator.webnovel.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UiUtils {
    /**
     * It is bound to the main looper, so listeners run on the UI thread whichever thread calls
     * runDelayed.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void runDelayed(long delayMillis, final DelayListener listener) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onDelayEnd();
            }
        }, delayMillis);
    }

    public interface DelayListener {
        void onDelayEnd();
    }
}
