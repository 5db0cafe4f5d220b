/*
 * Dialog fragment that only shows the dialog_loading layout, with no views to set up, no data and
 * no replies; DialogUtil shows and dismisses it.
 */
package com.lanrator.webnovel.ui.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.base.BaseDialogFragment;

/**
 * A centred loading indicator.
 */
public class LoadingDialog extends BaseDialogFragment {

    public LoadingDialog() {
        super(false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the host as activity at attach time; the cast assumes the context is an Activity.
        activity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResponse(String responseString) {
    }
}
