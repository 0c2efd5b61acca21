/*
 * Fills the six view fields of a FavoriteProductsAdapter row holder from its item view, and clears
 * them again on unbind. Each lookup requires a view with that id and type, and names the field in
 * the failure message. No click listeners are attached here, so unbind only nulls the fields, and
 * it may be called once.
 */
package com.ns.rentt.features.favoriteProducts.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class FavoriteProductsAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private FavoriteProductsAdapter.ProductViewHolder target;

  @UiThread
  public FavoriteProductsAdapter$ProductViewHolder_ViewBinding(FavoriteProductsAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing or its view is not an ImageView, the exception message quotes "field
    // 'iv_product_image'".
    target.iv_product_image = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'iv_product_image'", ImageView.class);
    target.iv_favorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'iv_favorite'", ImageView.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    target.text_price_currency = Utils.findRequiredViewAsType(source, R.id.text_price_currency, "field 'text_price_currency'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.rb_product = Utils.findRequiredViewAsType(source, R.id.rb_product, "field 'rb_product'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteProductsAdapter.ProductViewHolder target = this.target;
    // Because target is cleared first, a repeated unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_product_image = null;
    target.iv_favorite = null;
    target.tv_product_title = null;
    target.text_price_currency = null;
    target.text_price = null;
    target.rb_product = null;
  }
}
