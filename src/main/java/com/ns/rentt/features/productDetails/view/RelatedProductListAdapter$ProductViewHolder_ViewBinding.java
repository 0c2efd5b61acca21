/*
 * Binds the six views of one related-product row to its holder's fields by id and type, and clears
 * those fields in unbind; no listeners are installed, so there is nothing else to detach.
 */
package com.ns.rentt.features.productDetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class RelatedProductListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private RelatedProductListAdapter.ProductViewHolder target;

  /**
   * If any of the six ids is missing from source, or belongs to a view of another widget type, the
   * lookup throws IllegalStateException and the fields set before it stay set.
   */
  @UiThread
  public RelatedProductListAdapter$ProductViewHolder_ViewBinding(RelatedProductListAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.text_price_currency = Utils.findRequiredViewAsType(source, R.id.text_price_currency, "field 'text_price_currency'", TextView.class);
    target.image_product_image = Utils.findRequiredViewAsType(source, R.id.image_product_image, "field 'image_product_image'", ImageView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.image_favorite = Utils.findRequiredViewAsType(source, R.id.image_favorite, "field 'image_favorite'", ImageView.class);
    target.rate_bar_product = Utils.findRequiredViewAsType(source, R.id.rate_bar_product, "field 'rate_bar_product'", RatingBar.class);
  }

  /**
   * The target field is nulled before the holder's fields, so a second call throws instead of
   * doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    RelatedProductListAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_price = null;
    target.text_price_currency = null;
    target.image_product_image = null;
    target.text_title = null;
    target.image_favorite = null;
    target.rate_bar_product = null;
  }
}
