/*
 * Sets and clears the single checkbox field of an InterestsCategoryAdapter row holder, failing if
 * the layout lacks a CheckBox with that id.
 */
package com.ns.rentt.features.interests.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class InterestsCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InterestsCategoryAdapter.ViewHolder target;

  @UiThread
  public InterestsCategoryAdapter$ViewHolder_ViewBinding(InterestsCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkbox_interest = Utils.findRequiredViewAsType(source, R.id.checkbox_interest, "field 'checkbox_interest'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestsCategoryAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox_interest = null;
  }
}
