/*
 * Attaches ProductListAdapter's first-card holder to its layout. The constructor finds six views
 * by id in source, checks their classes and stores them on the holder, and unbind releases the
 * holder and nulls the same six fields. The fields hold views only between the constructor and
 * unbind, and unbind may run only once.
 */
package com.ns.rentt.features.productsCategory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class ProductListAdapter$FirstProductViewHolder_ViewBinding implements Unbinder {
    private ProductListAdapter.FirstProductViewHolder target;

    @UiThread
    public ProductListAdapter$FirstProductViewHolder_ViewBinding(ProductListAdapter.FirstProductViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup throw with the quoted field
        // name in the message, so item_first_product must contain all six ids.
        target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
        target.text_price_currency = Utils.findRequiredViewAsType(source, R.id.text_price_currency, "field 'text_price_currency'", TextView.class);
        target.image_product_image = Utils.findRequiredViewAsType(source, R.id.image_product_image, "field 'image_product_image'", ImageView.class);
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.rate_bar_product = Utils.findRequiredViewAsType(source, R.id.rate_bar_product, "field 'rate_bar_product'", RatingBar.class);
        target.image_favorite = Utils.findRequiredViewAsType(source, R.id.image_favorite, "field 'image_favorite'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListAdapter.FirstProductViewHolder target = this.target;
        // target is nulled before the fields, so a second unbind call throws rather than clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_price = null;
        target.text_price_currency = null;
        target.image_product_image = null;
        target.text_title = null;
        target.rate_bar_product = null;
        target.image_favorite = null;
    }
}
