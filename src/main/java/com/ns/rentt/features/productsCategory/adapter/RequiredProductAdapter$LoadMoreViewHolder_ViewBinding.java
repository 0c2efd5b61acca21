/*
 * Wires the load-more row's container view into its holder and clears it again. The constructor
 * looks the view up by id and fails if it is missing or has another type.
 */
package com.ns.rentt.features.productsCategory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.rentt.R;

public class RequiredProductAdapter$LoadMoreViewHolder_ViewBinding implements Unbinder {
  private RequiredProductAdapter.LoadMoreViewHolder target;

  @UiThread
  public RequiredProductAdapter$LoadMoreViewHolder_ViewBinding(RequiredProductAdapter.LoadMoreViewHolder target,
      View source) {
    this.target = target;

    target.llAddNewProduct = Utils.findRequiredViewAsType(source, R.id.ll_add_new_product, "field 'llAddNewProduct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequiredProductAdapter.LoadMoreViewHolder target = this.target;
    // Clearing target makes any second unbind call throw, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddNewProduct = null;
  }
}
