/*
 * Looks up the three views MyProductsFragment uses (the list, the progress bar and the empty text)
 * by resource id when ButterKnife.bind runs in onCreateView, and nulls them on unbind from
 * onDestroyView. A missing or mistyped view makes the lookup throw, and a second unbind throws
 * IllegalStateException.
 */
package com.ns.rentt.features.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class MyProductsFragment_ViewBinding implements Unbinder {

    private MyProductsFragment target;

    @UiThread
    public MyProductsFragment_ViewBinding(MyProductsFragment target, View source) {
        this.target = target;

        target.rvFavoriteList = Utils.findRequiredViewAsType(source, R.id.rvFavoriteList, "field 'rvFavoriteList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyProductsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is cleared first, so any later unbind fails at the null check
        // above.
        this.target = null;

        target.rvFavoriteList = null;
        target.progressBar = null;
        target.empty_view = null;
    }
}
