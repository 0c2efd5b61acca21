/*
 * Attaches the load-more row holder to its layout: the constructor finds the loadMore indicator in
 * the row and stores it on the holder, and unbind drops that reference.
 */
package com.ns.rentt.features.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.ns.rentt.R;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.Utils;

public class SearchProductAdapter$LoadMoreViewHolder_ViewBinding implements Unbinder {
    private SearchProductAdapter.LoadMoreViewHolder target;

    @UiThread
    public SearchProductAdapter$LoadMoreViewHolder_ViewBinding(SearchProductAdapter.LoadMoreViewHolder target, View source) {
        this.target = target;

        // The lookup fails at once if the row layout has no view with this id.
        target.loadMore = Utils.findRequiredViewAsType(source, R.id.loadMore, "field 'loadMore'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchProductAdapter.LoadMoreViewHolder target = this.target;
        // Only the first unbind gets past this check; a later call sees the nulled target and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadMore = null;
    }
}
