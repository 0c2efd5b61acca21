/*
 * Wires the load-more row's holder to its view: the constructor finds ll_add_new_product in source
 * and stores it on the holder, and unbind clears it again.
 */
package com.ns.rentt.features.productsCategory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class OtherProductListAdapter$LoadMoreViewHolder_ViewBinding implements Unbinder {
    private OtherProductListAdapter.LoadMoreViewHolder target;

    @UiThread
    public OtherProductListAdapter$LoadMoreViewHolder_ViewBinding(OtherProductListAdapter.LoadMoreViewHolder target, View source) {
        this.target = target;

        target.llAddNewProduct = Utils.findRequiredViewAsType(source, R.id.ll_add_new_product, "field 'llAddNewProduct'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherProductListAdapter.LoadMoreViewHolder target = this.target;
        // unbind may succeed only once; target is nulled first, so a second call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAddNewProduct = null;
    }
}
