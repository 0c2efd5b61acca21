/*
 * Connects the two TextView fields of a delivery-method row holder to views found by id in the
 * row's layout, and clears both fields again when unbind is called.
 */
package com.ns.rentt.features.profile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class DeliveringMethodShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveringMethodShowAdapter.ViewHolder target;

  @UiThread
  public DeliveringMethodShowAdapter$ViewHolder_ViewBinding(DeliveringMethodShowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, naming the field in
    // the message.
    target.text_method = Utils.findRequiredViewAsType(source, R.id.text_method, "field 'text_method'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveringMethodShowAdapter.ViewHolder target = this.target;
    // Unbind works once: the first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_method = null;
    target.ivInfo = null;
  }
}
