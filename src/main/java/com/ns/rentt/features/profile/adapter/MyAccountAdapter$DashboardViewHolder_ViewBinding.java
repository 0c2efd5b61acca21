/*
 * Connects the five view fields of a My Account row holder (title, description, icon text, icon
 * image and the clickable row layout) to views found by id, and clears them again on unbind.
 */
package com.ns.rentt.features.profile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class MyAccountAdapter$DashboardViewHolder_ViewBinding implements Unbinder {
  private MyAccountAdapter.DashboardViewHolder target;

  @UiThread
  public MyAccountAdapter$DashboardViewHolder_ViewBinding(MyAccountAdapter.DashboardViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the row layout
    // must contain all five views with these types.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tvIcon, "field 'tvIcon'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
    target.ivIconImage = Utils.findRequiredViewAsType(source, R.id.ivIconImage, "field 'ivIconImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountAdapter.DashboardViewHolder target = this.target;
    // A second unbind fails here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.tvDescription = null;
    target.tvTitle = null;
    target.tvIcon = null;
    target.itemLayout = null;
    target.ivIconImage = null;
  }
}
