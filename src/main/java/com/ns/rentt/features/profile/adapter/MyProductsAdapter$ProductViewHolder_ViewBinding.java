/*
 * Connects the thirteen view fields of a My Products row holder to views found by id in the row
 * layout, and clears them again on unbind. The fields cover the swipe container and its hidden
 * action row, the product image and title, the price, currency, status and rating views, and the
 * edit, enable/disable and delete buttons that the holder wires to click listeners.
 */
package com.ns.rentt.features.profile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daimajia.swipe.SwipeLayout;
import com.ns.rentt.R;

import butterknife.internal.Utils;

public class MyProductsAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private MyProductsAdapter.ProductViewHolder target;

  @UiThread
  public MyProductsAdapter$ProductViewHolder_ViewBinding(MyProductsAdapter.ProductViewHolder target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing from the inflated layout or the view has a
    // different type, naming the field; the swipe and action views are typed as SwipeLayout and
    // FrameLayout, so the layout must declare them as those classes.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.iv_product_image = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'iv_product_image'", ImageView.class);
    target.image_enable_disable = Utils.findRequiredViewAsType(source, R.id.image_enable_disable, "field 'image_enable_disable'", ImageView.class);
    target.edit_product = Utils.findRequiredViewAsType(source, R.id.edit_product, "field 'edit_product'", FrameLayout.class);
    target.frame_enable_disable_product = Utils.findRequiredViewAsType(source, R.id.frame_enable_disable_product, "field 'frame_enable_disable_product'", FrameLayout.class);
    target.deleteRequiresProduct = Utils.findRequiredViewAsType(source, R.id.deleteRequiresProduct, "field 'deleteRequiresProduct'", FrameLayout.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    target.text_price_currency = Utils.findRequiredViewAsType(source, R.id.text_price_currency, "field 'text_price_currency'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.text_product_status = Utils.findRequiredViewAsType(source, R.id.text_product_status, "field 'text_product_status'", TextView.class);
    target.rb_product = Utils.findRequiredViewAsType(source, R.id.rb_product, "field 'rb_product'", RatingBar.class);
    target.bottom_wrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'bottom_wrapper'", LinearLayout.class);
    // layout_item is the row surface the holder uses for plain item clicks.
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProductsAdapter.ProductViewHolder target = this.target;
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, including those the
    // click listeners were set on.
    target.swipeLayout = null;
    target.iv_product_image = null;
    target.image_enable_disable = null;
    target.edit_product = null;
    target.frame_enable_disable_product = null;
    target.deleteRequiresProduct = null;
    target.tv_product_title = null;
    target.text_price_currency = null;
    target.text_price = null;
    target.text_product_status = null;
    target.rb_product = null;
    target.bottom_wrapper = null;
    target.layout_item = null;
  }
}
