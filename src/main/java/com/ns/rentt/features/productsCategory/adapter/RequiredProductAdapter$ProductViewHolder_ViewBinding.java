/*
 * Puts the product row's image and title views into the holder's fields and nulls them again on
 * unbind. Utils.findRequiredViewAsType throws if either id is missing from the row layout or names
 * a view of another type, so both ids must exist in the inflated layout.
 */
package com.ns.rentt.features.productsCategory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.rentt.R;

public class RequiredProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private RequiredProductAdapter.ProductViewHolder target;

  @UiThread
  public RequiredProductAdapter$ProductViewHolder_ViewBinding(RequiredProductAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.image_product_image = Utils.findRequiredViewAsType(source, R.id.image_product_image, "field 'image_product_image'", ImageView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequiredProductAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing the fields a second
    // time.
    this.target = null;

    target.image_product_image = null;
    target.text_title = null;
  }
}
