/*
 * Connects the comments activity's rvComments field to the rv_comments RecyclerView, throwing if
 * that id is missing or belongs to another view type. The first unbind nulls the field and a
 * second one throws.
 */
package com.ns.rentt.features.productDetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class ShowCommentsActivity_ViewBinding implements Unbinder {
  private ShowCommentsActivity target;

  /**
   * Must run after setContentView, so that rv_comments already exists inside source.
   */
  @UiThread
  public ShowCommentsActivity_ViewBinding(ShowCommentsActivity target, View source) {
    this.target = target;

    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComments = null;
  }
}
