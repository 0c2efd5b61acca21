/*
 * Connects a MainFragments object to three views in its layout and later disconnects them, in the
 * Butterknife Unbinder style. The constructor fills the fields from the source view, and unbind
 * sets them back to null; unbind may run only once per binding.
 */
package com.ns.rentt.features.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class MainFragments_ViewBinding implements Unbinder {
    private MainFragments target;

    @UiThread
    public MainFragments_ViewBinding(MainFragments target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is missing from
        // source or the view has another type.
        target.mContentProductsLayout = Utils.findRequiredViewAsType(source, R.id.content_products, "field 'mContentProductsLayout'", RelativeLayout.class);
        target.mRootFragmentLayout = Utils.findRequiredViewAsType(source, R.id.root_fragment, "field 'mRootFragmentLayout'", FrameLayout.class);
        target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigation'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragments target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentProductsLayout = null;
        target.mRootFragmentLayout = null;
        target.mBottomNavigation = null;
    }
}
