/*
 * Looks up the six views OtherCategoryFragment uses and stores each one in the matching field;
 * unbind sets them back to null. No click listeners are set, so no view reference is kept apart
 * from the target.
 */
package com.ns.rentt.features.productsCategory.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class OtherCategoryFragment_ViewBinding implements Unbinder {
  private OtherCategoryFragment target;

  @UiThread
  public OtherCategoryFragment_ViewBinding(OtherCategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if fragment_other_category has no view with that id or the view has a
    // different type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutNoOrders = Utils.findRequiredViewAsType(source, R.id.layout_no_orders, "field 'mLayoutNoOrders'", AppCompatTextView.class);
    target.recycler_other_product = Utils.findRequiredViewAsType(source, R.id.recycler_other_product, "field 'recycler_other_product'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.text_category_label = Utils.findRequiredViewAsType(source, R.id.text_category_label, "field 'text_category_label'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OtherCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLayoutNoOrders = null;
    target.recycler_other_product = null;
    target.mNestedScrollView = null;
    target.text_category_label = null;
  }
}
