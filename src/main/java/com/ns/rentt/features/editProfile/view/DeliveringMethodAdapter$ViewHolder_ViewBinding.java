/*
 * Binds a DeliveringMethodAdapter.ViewHolder's checkBox field to the checkbox_category view of its
 * row, throwing if the row lacks that view, and unbind nulls the field again.
 */
package com.ns.rentt.features.editProfile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class DeliveringMethodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveringMethodAdapter.ViewHolder target;

  @UiThread
  public DeliveringMethodAdapter$ViewHolder_ViewBinding(DeliveringMethodAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_category, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveringMethodAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the check above throw on a second unbind.
    this.target = null;

    target.checkBox = null;
  }
}
