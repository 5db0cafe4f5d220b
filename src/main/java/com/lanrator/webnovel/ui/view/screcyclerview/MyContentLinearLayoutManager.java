/*
 * A LinearLayoutManager subclass that adds nothing and passes the context to the vertical default
 * constructor.
 */
package com.lanrator.webnovel.ui.view.screcyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyContentLinearLayoutManager extends LinearLayoutManager {

    public MyContentLinearLayoutManager(Context context) {
        super(context);
    }
}
