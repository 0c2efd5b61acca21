/*
 * Finds MainActivity's four required views in a source view and assigns them to the activity's
 * fields; unbind clears them again. No click listeners are installed, and a second unbind call
 * throws IllegalStateException.
 */
package com.ns.rentt.features.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mFragmentLayout'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target marks the bindings cleared, so a repeated unbind throws above instead of
    // clearing twice.
    this.target = null;

    target.mFragmentLayout = null;
    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
  }
}
