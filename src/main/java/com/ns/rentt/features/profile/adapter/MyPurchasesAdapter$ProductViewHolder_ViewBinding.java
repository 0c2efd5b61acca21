/*
 * Wires a MyPurchasesAdapter.ProductViewHolder to its row layout. The constructor looks up eleven
 * views in the inflated row by resource id, checks each against its expected type, and stores it
 * in the matching holder field. unbind releases those fields again. The holder's ButterKnife.bind
 * call reaches this binder, so all fields are filled before the holder's constructor goes on to
 * set up the swipe layout and click listeners. unbind may run only once.
 */
package com.ns.rentt.features.profile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daimajia.swipe.SwipeLayout;
import com.ns.rentt.R;

import butterknife.internal.Utils;

public class MyPurchasesAdapter$ProductViewHolder_ViewBinding implements Unbinder {

    /**
     * The holder being bound. unbind sets this to null, and that is how a second unbind is
     * detected.
     */
    private MyPurchasesAdapter.ProductViewHolder target;

    @UiThread
    public MyPurchasesAdapter$ProductViewHolder_ViewBinding(MyPurchasesAdapter.ProductViewHolder target, View source) {

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type, and its message uses the field description given here. Every id below must
        // therefore exist in the row layout with the listed class.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
        target.frame_success = Utils.findRequiredViewAsType(source, R.id.frame_success, "field 'frame_success'", FrameLayout.class);
        target.frame_delete = Utils.findRequiredViewAsType(source, R.id.frame_delete, "field 'frame_delete'", FrameLayout.class);
        target.text_order_number = Utils.findRequiredViewAsType(source, R.id.text_order_number, "field 'text_order_number'", TextView.class);
        target.text_product_name = Utils.findRequiredViewAsType(source, R.id.text_product_name, "field 'text_product_name'", TextView.class);
        target.text_amount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'text_amount'", TextView.class);
        target.text_reservation_data = Utils.findRequiredViewAsType(source, R.id.text_reservation_data, "field 'text_reservation_data'", TextView.class);
        target.text_product_status = Utils.findRequiredViewAsType(source, R.id.text_product_status, "field 'text_product_status'", TextView.class);
        target.text_period_time = Utils.findRequiredViewAsType(source, R.id.text_period_time, "field 'text_period_time'", TextView.class);
        target.bottom_wrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'bottom_wrapper'", LinearLayout.class);
        target.linear_layout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPurchasesAdapter.ProductViewHolder target = this.target;
        // A second call fails here instead of nulling fields on a holder that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its own reference before clearing the fields, so the released holder
        // can no longer be reached through it.
        this.target = null;

        target.swipeLayout = null;
        target.frame_success = null;
        target.frame_delete = null;
        target.text_order_number = null;
        target.text_product_name = null;
        target.text_amount = null;
        target.text_reservation_data = null;
        target.text_product_status = null;
        target.text_period_time = null;
        target.bottom_wrapper = null;
        target.linear_layout = null;
    }
}
