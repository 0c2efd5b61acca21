/*
 * Binds SettingsActivity's four views from a root view and releases them again on unbind. Each
 * lookup is required, so a missing id or a view of the wrong type fails while this object is
 * built, and no field is left null.
 */
package com.ns.rentt.features.settings.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.tvMyInterests = Utils.findRequiredViewAsType(source, R.id.tvMyInterests, "field 'tvMyInterests'", TextView.class);
    target.llMyInterests = Utils.findRequiredViewAsType(source, R.id.llMyInterests, "field 'llMyInterests'", LinearLayout.class);
    target.tvToolTip = Utils.findRequiredViewAsType(source, R.id.tvToolTip, "field 'tvToolTip'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Unbinding works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches a repeated call.
    this.target = null;

    target.tvMyInterests = null;
    target.llMyInterests = null;
    target.tvToolTip = null;
    target.mToolbar = null;
  }
}
