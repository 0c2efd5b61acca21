/*
 * Attaches a product card holder to its layout: the constructor looks up ten views by id in the
 * row and stores each in the matching holder field, and unbind drops all of them. The holder's own
 * constructor calls setters on llDistance, progress and image_favorite right after binding, so
 * these fields must be filled before it continues.
 */
package com.ns.rentt.features.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.Utils;

public class SearchProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    private SearchProductAdapter.ProductViewHolder target;

    @UiThread
    public SearchProductAdapter$ProductViewHolder_ViewBinding(SearchProductAdapter.ProductViewHolder target, View source) {
        this.target = target;

        // Each lookup requires a view with this id and type in the row; a layout missing one fails
        // here, when the holder is created, rather than later during binding.
        target.llDistance = Utils.findRequiredViewAsType(source, R.id.llDistance, "field 'llDistance'", LinearLayout.class);
        target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
        target.text_price_currency = Utils.findRequiredViewAsType(source, R.id.text_price_currency, "field 'text_price_currency'", TextView.class);
        target.image_product_image = Utils.findRequiredViewAsType(source, R.id.image_product_image, "field 'image_product_image'", ImageView.class);
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.text_distance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'text_distance'", TextView.class);
        target.text_unit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'text_unit'", TextView.class);
        target.image_favorite = Utils.findRequiredViewAsType(source, R.id.image_favorite, "field 'image_favorite'", ImageView.class);
        target.rate_bar_product = Utils.findRequiredViewAsType(source, R.id.rate_bar_product, "field 'rate_bar_product'", RatingBar.class);
        // progress is the indicator the adapter shows while the product image loads.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchProductAdapter.ProductViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any repeat unbind throw at the check
        // above.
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
        target.progress = null;
    }
}
