/*
 * Binds the nine views of one product card from the item's root view and nulls them on unbind.
 * Every lookup is required, so the item layout must contain all nine ids with matching types. This
 * includes llDistance, which the holder hides, and text_distance and text_unit, which the adapter
 * never sets. A missing or mistyped view fails while this object is built.
 */
package com.ns.rentt.features.userProfile.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class UserProductsAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private UserProductsAdapter.ProductViewHolder target;

  @UiThread
  public UserProductsAdapter$ProductViewHolder_ViewBinding(
    UserProductsAdapter.ProductViewHolder target, View source) {
    // Each holder gets its own binding, tied to the single item view passed in.
    this.target = target;

    target.llDistance = Utils.findRequiredViewAsType(source, R.id.llDistance, "field 'llDistance'", LinearLayout.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.text_price_currency = Utils.findRequiredViewAsType(source, R.id.text_price_currency, "field 'text_price_currency'", TextView.class);
    target.image_product_image = Utils.findRequiredViewAsType(source, R.id.image_product_image, "field 'image_product_image'", ImageView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_distance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'text_distance'", TextView.class);
    target.text_unit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'text_unit'", TextView.class);
    target.image_favorite = Utils.findRequiredViewAsType(source, R.id.image_favorite, "field 'image_favorite'", ImageView.class);
    target.rate_bar_product = Utils.findRequiredViewAsType(source, R.id.rate_bar_product, "field 'rate_bar_product'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProductsAdapter.ProductViewHolder target = this.target;
    // Unbinding works once. A repeat call throws because target was cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above catches a repeated call.
    this.target = null;

    target.llDistance = null;
    target.text_price = null;
    target.text_price_currency = null;
    target.image_product_image = null;
    target.text_title = null;
    target.text_distance = null;
    target.text_unit = null;
    target.image_favorite = null;
    target.rate_bar_product = null;
  }
}
