/*
 * Shows and hides the loading dialog, finding it again by its fragment tag.
 */
package com.lanrator.webnovel.ui.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class DialogUtil {
    private static final String LOADING_TAG = "loading";

    public static void showLoading(FragmentActivity activity) {
        // showNow adds the dialog at once, so hideLoading can find it straight away.
        new LoadingDialog().showNow(activity.getSupportFragmentManager(), LOADING_TAG);
    }

    public static void hideLoading(FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(LOADING_TAG);
        // Does nothing when no dialog is shown; dismissAllowingStateLoss still works after state
        // is saved.
        if (dialog != null) ((DialogFragment) dialog).dismissAllowingStateLoss();
    }
}
