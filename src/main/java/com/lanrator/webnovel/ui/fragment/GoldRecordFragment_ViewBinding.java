/*
 * Finds the fragment's list, its empty-state panel, that panel's text and its login button in the
 * inflated view by id, and assigns them to the fragment's fields. If an id is missing, the lookup
 * throws an exception naming the field. Taps on the login button go through a debouncing listener
 * to the fragment's onClick. unbind may run once; it clears the four fields and detaches the
 * listener.
 */
package com.lanrator.webnovel.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.ui.view.screcyclerview.SCRecyclerView;

public class GoldRecordFragment_ViewBinding implements Unbinder {
  private GoldRecordFragment target;

  private View tryLoginView;

  @UiThread
  public GoldRecordFragment_ViewBinding(final GoldRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'recyclerView'", SCRecyclerView.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noResultLayout'", LinearLayout.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResult'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_option_noresult_try, "field 'goLogin' and method 'onClick'");
    target.goLogin = Utils.castView(view, R.id.fragment_option_noresult_try, "field 'goLogin'", TextView.class);
    // Kept so unbind can remove the listener, which captures the fragment.
    tryLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldRecordFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noResultLayout = null;
    target.noResult = null;
    target.goLogin = null;

    tryLoginView.setOnClickListener(null);
    tryLoginView = null;
  }
}
