/*
 * Looks up the fragment's empty-result layout, its list and two bottom TextViews in the inflated
 * view by id, and stores them in the fragment's fields. Clicks on both bottom views go to the
 * fragment's onViewClicked. Each lookup throws an exception naming the field if the id is not in
 * the layout. unbind undoes the constructor once: it clears the fragment fields and detaches the
 * two listeners.
 */
package com.lanrator.webnovel.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrator.webnovel.R;

public class DownMangerBookFragment_ViewBinding implements Unbinder {
  private DownMangerBookFragment target;

  /**
   * Kept only so unbind can detach the click listener. The fragment field holds the same view,
   * cast to TextView.
   */
  private View button1View;

  private View button2View;

  @UiThread
  public DownMangerBookFragment_ViewBinding(final DownMangerBookFragment target, View source) {
    this.target = target;

    target.mFragmentBookshelfNoresult = Utils.findRequiredViewAsType(source, R.id.mFragmentBookshelfNoresult, "field 'mFragmentBookshelfNoresult'", LinearLayout.class);
    target.mActivityDownmangerList = Utils.findRequiredViewAsType(source, R.id.mActivityDownmangerList, "field 'mActivityDownmangerList'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.public_recycleview_buttom_1, "field 'publicRecycleviewButtom1' and method 'onViewClicked'");
    target.publicRecycleviewButtom1 = Utils.castView(view, R.id.public_recycleview_buttom_1, "field 'publicRecycleviewButtom1'", TextView.class);
    button1View = view;
    // Both buttons share onViewClicked, which tells them apart by the clicked view's id. The
    // debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_recycleview_buttom_2, "field 'publicRecycleviewButtom2' and method 'onViewClicked'");
    target.publicRecycleviewButtom2 = Utils.castView(view, R.id.public_recycleview_buttom_2, "field 'publicRecycleviewButtom2'", TextView.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.public_recycleview_buttom, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownMangerBookFragment target = this.target;
    // A second unbind throws here, before it touches the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentBookshelfNoresult = null;
    target.mActivityDownmangerList = null;
    target.publicRecycleviewButtom1 = null;
    target.publicRecycleviewButtom2 = null;
    target.bottomLayout = null;

    // Each anonymous listener captures the fragment, so removing the listeners keeps a view that
    // outlives the fragment from holding it.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
  }
}
