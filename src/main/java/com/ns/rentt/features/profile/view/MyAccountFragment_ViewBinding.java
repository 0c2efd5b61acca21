/*
 * Looks up the six views MyAccountFragment uses by resource id and stores them in its fields when
 * ButterKnife.bind runs in onCreateView. unbind, reached from onDestroyView, nulls them again. A
 * missing id or a wrong view type makes findRequiredViewAsType throw, and a second unbind throws
 * IllegalStateException.
 */
package com.ns.rentt.features.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class MyAccountFragment_ViewBinding implements Unbinder {

    private MyAccountFragment target;

    @UiThread
    public MyAccountFragment_ViewBinding(MyAccountFragment target, View source) {
        this.target = target;

        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        target.rvFavoriteList = Utils.findRequiredViewAsType(source, R.id.rvFavoriteList, "field 'rvFavoriteList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
        target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
        target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccountFragment target = this.target;
        // The fragment reference is dropped before the fields are cleared, so a repeat call fails
        // at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent = null;
        target.rvFavoriteList = null;
        target.progressBar = null;
        target.empty_view = null;
        target.tvFromDate = null;
        target.tvToDate = null;
    }
}
