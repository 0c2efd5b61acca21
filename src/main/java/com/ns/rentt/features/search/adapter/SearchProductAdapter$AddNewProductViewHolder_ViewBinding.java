/*
 * Attaches the add-new-product row holder to its layout: the constructor finds the llAddNewProduct
 * view in the row and stores it on the holder, and unbind later drops that reference.
 */
package com.ns.rentt.features.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class SearchProductAdapter$AddNewProductViewHolder_ViewBinding implements Unbinder {
    private SearchProductAdapter.AddNewProductViewHolder target;

    @UiThread
    public SearchProductAdapter$AddNewProductViewHolder_ViewBinding(SearchProductAdapter.AddNewProductViewHolder target, View source) {
        this.target = target;

        target.llAddNewProduct = Utils.findRequiredViewAsType(source, R.id.llAddNewProduct, "field 'llAddNewProduct'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchProductAdapter.AddNewProductViewHolder target = this.target;
        // target is nulled right after this check, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAddNewProduct = null;
    }
}
