/*
 * Connects the login fragment to its inflated view. It finds seven views by id, and each one gets
 * a debouncing click listener that calls the fragment's getEvent, which tells them apart by id.
 * Only four fragment fields are filled: the tips text, the Google and Facebook views as plain
 * Views, and the third agreement label cast to TextView. A missing id makes the lookup throw an
 * exception naming the field or method. unbind may run once; it clears those fields and removes
 * all seven listeners.
 */
package com.lanrator.webnovel.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrator.webnovel.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each of the seven view fields exists so unbind can detach that view's listener, which captures
   * the fragment.
   */
  private View googleLoginView;

  private View facebookLoginView;

  private View contract3View;

  private View touristLoginView;

  private View contractView;

  private View contract2View;

  private View emailLoginView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.login_tips = Utils.findRequiredViewAsType(source, R.id.login_tips, "field 'login_tips'", TextView.class);
    View view;
    // This view and the Facebook view stay plain View, so no cast check applies. The description
    // names both the field and getEvent for the error message.
    view = Utils.findRequiredView(source, R.id.fragment_login_google_login, "field 'fragment_login_google_login' and method 'getEvent'");
    target.fragment_login_google_login = view;
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_facebook_login, "field 'fragment_login_facebook_login' and method 'getEvent'");
    target.fragment_login_facebook_login = view;
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_contract3, "field 'fragment_login_contract3' and method 'getEvent'");
    target.fragment_login_contract3 = Utils.castView(view, R.id.fragment_login_contract3, "field 'fragment_login_contract3'", TextView.class);
    contract3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // The guest, agreement and email views are looked up only for their listeners and are not
    // stored on the fragment.
    view = Utils.findRequiredView(source, R.id.fragment_login_tourist_login, "method 'getEvent'");
    touristLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_contract, "method 'getEvent'");
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_contract2, "method 'getEvent'");
    contract2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_email_login, "method 'getEvent'");
    emailLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws here, before the cleared fields are touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_tips = null;
    target.fragment_login_google_login = null;
    target.fragment_login_facebook_login = null;
    target.fragment_login_contract3 = null;

    // The listeners come off after the fields are cleared. Each anonymous listener captures the
    // fragment, so leaving one attached would keep the fragment reachable from its view.
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    contract3View.setOnClickListener(null);
    contract3View = null;
    touristLoginView.setOnClickListener(null);
    touristLoginView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    contract2View.setOnClickListener(null);
    contract2View = null;
    emailLoginView.setOnClickListener(null);
    emailLoginView = null;
  }
}
