/*
 * Looks up PolicyDialogFragment's root layout, title text, item container and close button, and
 * assigns them to its fields. unbind nulls those fields, and a second unbind throws
 * IllegalStateException.
 */
package com.ns.rentt.features.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class PolicyDialogFragment_ViewBinding implements Unbinder {
  private PolicyDialogFragment target;

  @UiThread
  public PolicyDialogFragment_ViewBinding(PolicyDialogFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llViews = Utils.findRequiredViewAsType(source, R.id.llViews, "field 'llViews'", LinearLayout.class);
    // No click listener is attached here. The close button's listener is set in
    // PolicyDialogFragment.bindArguments.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvTitle = null;
    target.llViews = null;
    target.btnClose = null;
  }
}
