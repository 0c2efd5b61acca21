/*
 * Binds five notification-screen views into fields of a NotificationFragment and sends clicks on
 * text_login to its login method. Each lookup throws if the id is missing from source or the view
 * is of a different class. unbind nulls those fields and removes the login listener, and it throws
 * if run twice.
 */
package com.ns.rentt.features.notification.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  /**
   * Kept only so unbind can remove the listener from the text_login view.
   */
  private View view2131362774;

  @UiThread
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    target.rlIsLogin = Utils.findRequiredViewAsType(source, R.id.rlIsLogin, "field 'rlIsLogin'", RelativeLayout.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'tvWarn'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // Fetched untyped first, so one reference serves the cast field, the stored view and the
    // listener.
    view = Utils.findRequiredView(source, R.id.text_login, "field 'text_login' and method 'login'");
    target.text_login = Utils.castView(view, R.id.text_login, "field 'text_login'", Button.class);
    view2131362774 = view;
    // The listener captures target until unbind clears it; quick repeat taps are dropped by the
    // debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.layout_not_login = Utils.findRequiredViewAsType(source, R.id.layout_not_login, "field 'layout_not_login'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlIsLogin = null;
    target.tvWarn = null;
    target.rvList = null;
    target.text_login = null;
    target.layout_not_login = null;

    // Removing the listener releases its captured reference to the fragment.
    view2131362774.setOnClickListener(null);
    view2131362774 = null;
  }
}
