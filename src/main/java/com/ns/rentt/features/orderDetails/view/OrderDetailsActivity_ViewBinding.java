/*
 * Binds OrderDetailsActivity's views and click handlers; ButterKnife.bind on the activity finds
 * this class by its name. The constructor looks up each required id in source and stores the view
 * in the activity's field. For each clickable id it attaches a debounced listener that calls the
 * activity's handler, and it keeps that view so unbind can remove the listener later. Fields and
 * handlers here must match the activity's @BindView and @OnClick ids, or binding fails. unbind
 * clears the fields and listeners and works only once.
 */
package com.ns.rentt.features.orderDetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private OrderDetailsActivity target;
    /**
     * These views are held only so that unbind can detach their listeners; iv_back, ib_save,
     * ib_print, btn_chat, btn_accept and btn_cancel have no field on the activity.
     */
    private View acceptView;
    private View cancelView;
    private View ratingView;
    private View backView;
    private View printView;
    private View saveView;
    private View chatView;
    private View userDataView;
    private View showMapView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // One variable is reused for every view that needs both a lookup and a listener.
        View view;
        // findRequiredViewAsType throws if the id is missing from the layout, and the quoted text
        // names the field in that error.
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.layout_btn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layout_btn'", LinearLayout.class);
        target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        target.tv_product_status = Utils.findRequiredViewAsType(source, R.id.tv_product_status, "field 'tv_product_status'", TextView.class);
        target.tv_payment_method = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tv_payment_method'", TextView.class);
        target.tv_received_method = Utils.findRequiredViewAsType(source, R.id.tv_received_method, "field 'tv_received_method'", TextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
        target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.tv_period_of_reservation = Utils.findRequiredViewAsType(source, R.id.tv_period_of_reservation, "field 'tv_period_of_reservation'", TextView.class);
        target.tv_date_of_delivery = Utils.findRequiredViewAsType(source, R.id.tv_date_of_delivery, "field 'tv_date_of_delivery'", TextView.class);
        target.tv_time_of_delivery = Utils.findRequiredViewAsType(source, R.id.tv_time_of_delivery, "field 'tv_time_of_delivery'", TextView.class);
        target.tv_date_of_delivered = Utils.findRequiredViewAsType(source, R.id.tv_date_of_delivered, "field 'tv_date_of_delivered'", TextView.class);
        target.tv_time_of_delivered = Utils.findRequiredViewAsType(source, R.id.tv_time_of_delivered, "field 'tv_time_of_delivered'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
        target.tv_map_info = Utils.findRequiredViewAsType(source, R.id.tv_map_info, "field 'tv_map_info'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // A view that is both a field and a click target is found once with findRequiredView and
        // then cast, so one lookup serves both. The description names the field and the method for
        // the error message.
        view = Utils.findRequiredView(source, R.id.ll_user_data, "field 'llUserData' and method 'goToUserProfile'");
        target.llUserData = Utils.castView(view, R.id.ll_user_data, "field 'llUserData'", LinearLayout.class);
        userDataView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click in
        // the same frame is still pending, so double taps do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToUserProfile();
            }
        });
        target.rbRate = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRate'", RatingBar.class);
        // The rating button is both a field, whose visibility showList toggles, and the trigger
        // for rating().
        view = Utils.findRequiredView(source, R.id.btn_rating, "field 'btn_rating' and method 'rating'");
        target.btn_rating = Utils.castView(view, R.id.btn_rating, "field 'btn_rating'", Button.class);
        ratingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rating();
            }
        });
        // The map container is both toggled by showList and clicked to open maps.
        view = Utils.findRequiredView(source, R.id.show_map_layout, "field 'show_map_layout' and method 'showMap'");
        target.show_map_layout = Utils.castView(view, R.id.show_map_layout, "field 'show_map_layout'", FrameLayout.class);
        showMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMap();
            }
        });
        target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
        target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
        target.tvOrderNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvOrderNote'", TextView.class);
        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ImageView.class);
        target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
        // Click-only ids have no field, so the cast step is skipped.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_save, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_print, "method 'print'");
        printView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.print();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chat, "method 'chat'");
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chat();
            }
        });
        // Together with btn_cancel, this lives inside layout_btn, which showList shows only for
        // editable sales orders.
        view = Utils.findRequiredView(source, R.id.btn_accept, "method 'accept'");
        acceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accept();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });

    }

    /**
     * Must run on the UI thread like the constructor, and a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means a repeated call fails fast instead of
        // clearing twice.
        this.target = null;

        target.tvDistance = null;
        target.tvTitle = null;
        target.tvCity = null;
        target.layout_btn = null;
        target.parentPanel = null;
        target.scroll_view = null;
        target.tv_product_status = null;
        target.tv_payment_method = null;
        target.tv_received_method = null;
        target.tv_order_number = null;
        target.tv_product_name = null;
        target.tv_order_amount = null;
        target.tv_total_price = null;
        target.tv_period_of_reservation = null;
        target.tv_date_of_delivery = null;
        target.tv_time_of_delivery = null;
        target.tv_date_of_delivered = null;
        target.tv_time_of_delivered = null;
        target.tvUserName = null;
        target.tv_user_info = null;
        target.tv_map_info = null;
        target.ivAvatar = null;
        target.llUserData = null;
        target.rbRate = null;
        target.btn_rating = null;
        target.show_map_layout = null;
        target.llDistance = null;
        target.llNote = null;
        target.tvOrderNote = null;
        target.ivProductImage = null;
        target.llImage = null;

        // Removing each listener stops a retained view from calling back into the activity after
        // unbind.
        userDataView.setOnClickListener(null);
        userDataView = null;
        ratingView.setOnClickListener(null);
        ratingView = null;
        showMapView.setOnClickListener(null);
        showMapView = null;
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        printView.setOnClickListener(null);
        printView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        acceptView.setOnClickListener(null);
        acceptView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
