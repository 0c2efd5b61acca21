/*
 * Fills the twelve view fields of a cart row's CartAdapter.ProductViewHolder from its row view and
 * clears them again in unbind. No click listeners are set here. The row's buttons get theirs in
 * CartAdapter.bindProductItem each time the row is bound, and the whole-row click is set in the
 * holder's constructor.
 */
package com.ns.rentt.features.cart.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.ns.rentt.R;

public class CartAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.ProductViewHolder target;

  @UiThread
  public CartAdapter$ProductViewHolder_ViewBinding(CartAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so
    // item_cart_product must hold all twelve ids.
    target.iv_product_image = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'iv_product_image'", ImageView.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    target.edFromDate = Utils.findRequiredViewAsType(source, R.id.edFromDate, "field 'edFromDate'", TextView.class);
    // edFromTime and edToTime are bound, but CartAdapter writes each date and its time together
    // into edFromDate and edToDate.
    target.edFromTime = Utils.findRequiredViewAsType(source, R.id.edFromTime, "field 'edFromTime'", TextView.class);
    target.edToDate = Utils.findRequiredViewAsType(source, R.id.edToDate, "field 'edToDate'", TextView.class);
    target.edToTime = Utils.findRequiredViewAsType(source, R.id.edToTime, "field 'edToTime'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_insurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tv_insurance'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.iv_product_image = null;
    target.tv_product_title = null;
    target.edFromDate = null;
    target.edFromTime = null;
    target.edToDate = null;
    target.edToTime = null;
    target.tv_total_price = null;
    target.tv_insurance = null;
    target.tv_count = null;
    target.iv_cancel = null;
    target.iv_add = null;
    target.iv_remove = null;
  }
}
