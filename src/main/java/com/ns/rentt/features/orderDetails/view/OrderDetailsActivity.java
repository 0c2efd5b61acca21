/*
 * Shows the details of one order. loadIntentExtras reads the order id, the viewer role (from) and
 * the accept/refuse flag from the launching Intent. setupViews binds the views and creates the
 * loader, and an OrderDetailController then loads the order and reports back through the
 * ProductView callbacks such as showProgress, showList and showError. onCreate must call
 * loadIntentExtras before setupViews, because setupViews switches on from. It must also call
 * loadOrderDetails last, so that the views and the loader exist before any callback uses them.
 * Clicks bound with @OnClick go to the controller, and going back with a non-zero fromWhere
 * adjusts a stored per-user counter and restarts MainActivity.
 */
package com.ns.rentt.features.orderDetails.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ns.rentt.R;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.utils.RenttApp;

import unnamed.OrderDetailsModel;
import unnamed.OrderDetailController;
import unnamed.ProductView;
import unnamed.PrefsHelper;
import unnamed.LoadingDialog;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.BitmapTarget;

/**
 * Acts as the ProductView that the controller drives, so every callback below runs against the
 * bound views and the fields set in onCreate.
 */
public class OrderDetailsActivity extends BaseActivity implements ProductView {

    private static final String TAG = OrderDetailsActivity.class.getSimpleName();
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.layout_btn)
    public LinearLayout layout_btn;
    @BindView(R.id.parentPanel)
    public LinearLayout parentPanel;
    @BindView(R.id.scroll_view)
    public ScrollView scroll_view;
    @BindView(R.id.tv_product_status)
    public TextView tv_product_status;
    @BindView(R.id.tv_payment_method)
    public TextView tv_payment_method;
    @BindView(R.id.tv_received_method)
    public TextView tv_received_method;
    @BindView(R.id.tv_order_number)
    public TextView tv_order_number;
    @BindView(R.id.tv_product_name)
    public TextView tv_product_name;
    @BindView(R.id.tv_order_amount)
    public TextView tv_order_amount;
    @BindView(R.id.tv_total_price)
    public TextView tv_total_price;
    @BindView(R.id.tv_period_of_reservation)
    public TextView tv_period_of_reservation;
    @BindView(R.id.tv_date_of_delivery)
    public TextView tv_date_of_delivery;
    @BindView(R.id.tv_time_of_delivery)
    public TextView tv_time_of_delivery;
    @BindView(R.id.tv_date_of_delivered)
    public TextView tv_date_of_delivered;
    @BindView(R.id.tv_time_of_delivered)
    public TextView tv_time_of_delivered;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_info)
    public TextView tv_user_info;
    @BindView(R.id.tv_map_info)
    public TextView tv_map_info;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.ll_user_data)
    public LinearLayout llUserData;
    @BindView(R.id.rb_rating)
    public RatingBar rbRate;
    @BindView(R.id.btn_rating)
    public Button btn_rating;
    @BindView(R.id.show_map_layout)
    public FrameLayout show_map_layout;
    @BindView(R.id.ll_distance)
    public LinearLayout llDistance;
    @BindView(R.id.ll_note)
    public LinearLayout llNote;
    @BindView(R.id.tv_note)
    public TextView tvOrderNote;
    @BindView(R.id.iv_product_image)
    public ImageView ivProductImage;
    @BindView(R.id.ll_image)
    public LinearLayout llImage;
    private OrderDetailController presenter;
    private LoadingDialog loader;
    /**
     * Role code that picks labels, map rules and the dialog to open; the code handles 1, 2 and 3,
     * and any other value changes no labels and opens no dialog.
     */
    private int from;
    private int orderStatus = -1;
    private String orderId;
    /**
     * Sent unchanged to loadOrder both on the first load and on every onRefresh.
     */
    private boolean acceptRefuse;
    /**
     * Filled from the order's member id in showList, so it is null until the first load completes
     * and chat() would send null before then.
     */
    private String chatUserId;

    /**
     * The extra keys here must match those read in loadIntentExtras, and "fromWhere" is only read
     * later, in onBackPressed.
     */
    public static Intent newIntent(Context context, String orderId, boolean acceptRefuse, int from, int fromWhere) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("from", from);
        intent.putExtra("orderId", orderId);
        intent.putExtra("accept_refuse", acceptRefuse);
        return intent;
    }

    private void loadIntentExtras() {
        // An Intent without "from" behaves as role 1.
        from = getIntent().getIntExtra("from", 1);
        orderId = getIntent().getStringExtra("orderId");
        acceptRefuse = getIntent().getBooleanExtra("accept_refuse", false);
    }

    @SuppressLint("StringFormatInvalid")
    private void setupViews() {
        // Binding has to come first, because every @BindView field stays null until it runs.
        ButterKnife.bind(this);
        // Created here so that showProgress and hideProgress have a dialog before the controller
        // starts loading.
        loader = new LoadingDialog(this);
        // Sets placeholder labels before the data arrives, and showList sets them again. Role 3
        // keeps the layout text because its labels depend on isSales, which is only known once the
        // order loads.
        switch (from) {
            case 1:
                tv_user_info.setText(R.string.delivery_details);
                tv_map_info.setText(R.string.show_route_on_map);
                break;
            case 2:
                tv_user_info.setText(R.string.receiving_details);
                tv_map_info.setText(R.string.get_route_on_map);
                break;
            case 3:
                break;
        }

        // The product image row is hidden on every launch, and nothing shown here makes it visible
        // again.
        llImage.setVisibility(View.GONE);
    }

    private void loadOrderDetails() {
        // The activity is passed twice, once as the Context and once as the ProductView that
        // receives the results.
        presenter = new OrderDetailController(this, this);
        presenter.loadOrder(orderId, acceptRefuse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        loadIntentExtras();
        setupViews();
        loadOrderDetails();
        ivProductImage.setOnClickListener(this::openProductDetails);
        tv_product_name.setOnClickListener(this::openProductDetails);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in onCreate, so this line relies on onCreate having reached
        // loadOrderDetails.
        presenter.detach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the default handling, so the controller sees every permission result
        // this screen receives.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning from another screen records one more screen view.
        Tracker tracker = RenttApp.getInstance().getTracker();
        tracker.setScreenName("Order Details");
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .build()

        );
    }

    @Override
    public void showProgress() {
        loader.show();
    }

    /**
     * Runs on every load and on every refresh, so each view is set in full to overwrite values
     * from the previous order.
     */
    @Override
    public void showList(OrderDetailsModel order) {
        this.chatUserId = order.getMemberId();
        orderStatus = order.getProductId();
        // The distance row is shown only when the order has GPS data, though showMessage can show
        // it again later.
        if (order.getGps() != null)
            llDistance.setVisibility(View.VISIBLE);
        else
            llDistance.setVisibility(View.GONE);
        Log.e("////////",order.isAllowEdit()+" : "+order.isSales());
        // Setting "" when the note is null clears a note left over from an earlier load.
        llNote.setVisibility(order.getNote()!=null?View.VISIBLE:View.GONE);
        tvOrderNote.setText(order.getNote()!=null?order.getNote():"");
        // The accept and cancel buttons appear only when both isAllowEdit and isSales are true.
        layout_btn.setVisibility(order.isAllowEdit() && order.isSales() ? View.VISIBLE : View.GONE);
        tv_date_of_delivered.setText(order.getToDate());
        tv_time_of_delivered.setText(order.getToTime());
        tv_date_of_delivery.setText(order.getFromDate());
        tv_time_of_delivery.setText(order.getFromTime());
        tv_order_amount.setText(order.getCount());
        tvCity.setText(order.getCountryCitiesText());
        tv_order_number.setText(order.getId());
        tv_received_method.setText(order.getDeliveryMethodsText());
        tv_payment_method.setText(order.getPaymentMethodText());
        tv_period_of_reservation.setText(order.getRentPeriod());
        tv_product_name.setText(order.getProductName());
        tv_product_status.setText(order.getStatusText());
        tv_total_price.setText(order.getFinalCost());
        tvTitle.setText(getString(R.string.order_title, order.getOrderId()));
        tvUserName.setText(order.getMemberName());
        rbRate.setRating(order.getMemberRating());
        // The member image loads as a bitmap, and the person placeholder is used both while
        // loading and on error. setResource then turns the loaded bitmap into a circular drawable
        // for the avatar.
        ImageLoader.with(this).load(order.getMemberImg()).asBitmap().placeholder(R.drawable.ic_person_placeholder).error(R.drawable.ic_person_placeholder).centerCrop().into(new BitmapTarget(ivAvatar) {

            @Override
            protected void setResource(Bitmap bitmap) {

                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                drawable.setCircular(true);
                ivAvatar.setImageDrawable(drawable);
            }

        });

        // This assumes the status label's background is a GradientDrawable, or the cast throws. A
        // status colour that Color.parseColor cannot read also throws here.
        GradientDrawable drawable = (GradientDrawable) tv_product_status.getBackground();
        drawable.setColor(Color.parseColor(order.getStatusColor()));
        // When rating is allowed, the button is shown and a dialog opens at once, so a refresh can
        // open it again. Role 1 opens the rating dialog, role 2 opens the comment dialog, and role
        // 3 opens the comment dialog for sales orders and the rating dialog otherwise.
        if (order.isAllowRating()) {

            btn_rating.setVisibility(View.VISIBLE);

            switch (from) {
                case 1:
                    presenter.showRatingDialog(order.getProductName(), order.getId());
                    break;
                case 2:
                    presenter.showCommentDialog(order.getId());
                    break;
                case 3:
                    if (order.isSales()) {
                        presenter.showCommentDialog(order.getId());
                    } else {
                        presenter.showRatingDialog(order.getProductName(), order.getId());
                    }
                    break;
            }

        } else {
            btn_rating.setVisibility(View.GONE);
        }

        Log.e(TAG, "showOrderDetails: " + order.getDeliveryMethods());
        // The map button needs a status other than 0 or 1. Role 1 also needs delivery method 1,
        // while role 2 needs any other method, and role 3 uses role 2's rule for sales orders and
        // role 1's rule otherwise. Example: role 2 with method 2 and status 3 shows the button,
        // but the same order with status 1 hides it.
        switch (from) {
            case 1:
                if (order.getDeliveryMethods() == 1 && order.getStatus() != 1 && order.getStatus() != 0) {
                    show_map_layout.setVisibility(View.VISIBLE);
                } else {
                    show_map_layout.setVisibility(View.GONE);
                }
                tv_user_info.setText(R.string.delivery_details);
                tv_map_info.setText(R.string.show_route_on_map);
                break;
            case 2:
                // Both branches set the same labels, so only the visibility depends on the
                // condition.
                if (order.getDeliveryMethods() != 1 && order.getStatus() != 1 && order.getStatus() != 0) {
                    show_map_layout.setVisibility(View.VISIBLE);
                    tv_user_info.setText(R.string.receiving_details);
                    tv_map_info.setText(R.string.get_route_on_map);
                } else {
                    show_map_layout.setVisibility(View.GONE);
                    tv_user_info.setText(R.string.receiving_details);
                    tv_map_info.setText(R.string.get_route_on_map);
                }

                break;
            case 3:
                if (order.isSales()) {
                    if (order.getDeliveryMethods() != 1 && order.getStatus() != 1 && order.getStatus() != 0) {
                        show_map_layout.setVisibility(View.VISIBLE);
                        tv_user_info.setText(R.string.receiving_details);
                        tv_map_info.setText(R.string.get_route_on_map);
                    } else {
                        show_map_layout.setVisibility(View.GONE);
                        tv_user_info.setText(R.string.receiving_details);
                        tv_map_info.setText(R.string.get_route_on_map);
                    }
                } else {
                    if (order.getDeliveryMethods() == 1 && order.getStatus() != 1 && order.getStatus() != 0) {
                        show_map_layout.setVisibility(View.VISIBLE);
                    } else {
                        show_map_layout.setVisibility(View.GONE);
                    }
                    tv_user_info.setText(R.string.delivery_details);
                    tv_map_info.setText(R.string.show_route_on_map);
                }
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reuses the distance row as a message line. When unit is 0 the empty-order format is used,
     * any other value uses the reservation format, and message fills the format's placeholder.
     */
    @Override
    public void showMessage(String message, int unit) {
        llDistance.setVisibility(View.VISIBLE);
        tvDistance.setText(String.format((unit == 0 ?
                getString(R.string.empty_order_message) :
                getString(R.string.empty_reservation_message)), message));
    }

    @OnClick(R.id.btn_accept)
    public void accept() {
        presenter.confirmAccept();
    }

    @Override
    public void hideProgress() {
        loader.hide();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    /**
     * Only hides the rating button; the other views keep their content.
     */
    @Override
    public void showEmptyView() {
        btn_rating.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        presenter.confirmReason();
    }

    @OnClick(R.id.btn_chat)
    public void chat() {
        presenter.startChat(this.chatUserId);
    }

    /**
     * Closing through onBackPressed makes the fromWhere handling run here as well.
     */
    @Override
    public void hideEmptyView() {
        onBackPressed();
    }

    /**
     * Reloads with the same id and flag, and showList then rewrites the screen.
     */
    @Override
    public void onRefresh() {
        presenter.loadOrder(orderId, acceptRefuse);
    }

    @OnClick(R.id.ll_user_data)
    public void goToUserProfile() {
        presenter.openUserProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The launch extra is read again here, so it has to survive in the Intent that started this
     * activity.
     */
    @Override
    public void onBackPressed() {
        final int fromWhere = getIntent().getIntExtra("fromWhere", 0);
        // a non-zero origin adjusts the stored counter and restarts MainActivity in a new task
        if (fromWhere != 0) {
            // The counter is only changed for a logged-in user, because the key is that user's id.
            if (PrefsHelper.isUserLoggedIn()) {

                String userId = PrefsHelper.getUser().getId();
                int count = PrefsHelper.getNotificationCount(userId);

                // A positive count drops by one, and anything else is stored as -1. For example, 3
                // is saved as 2, and 0 is saved as -1.
                if (count > 0) {
                    count--;
                } else {
                    count = -1;
                }
                PrefsHelper.saveNotificationCount(userId, count);
            }
            Intent intent = MainActivity.createIntent(this, 0);
            // NEW_TASK together with CLEAR_TASK removes the existing back stack, so MainActivity
            // becomes the root of a fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction("app");
            startActivity(intent);
        }
        // The activity finishes whether or not MainActivity was started.
        finish();
        super.onBackPressed();
    }

    @OnClick(R.id.show_map_layout)
    public void showMap() {
        presenter.openMaps();
    }

    public void openProductDetails(View view) {
    }

    @OnClick(R.id.ib_print)
    public void print() {
        // The scroll view holding all the details is handed to the controller's print step.
        presenter.printScreen(scroll_view);
    }

    @OnClick(R.id.btn_rating)
    public void rating() {
        // Sends the role so the controller can choose the action, as showList does when it picks a
        // dialog.
        presenter.handleOption(from);
    }

    @OnClick(R.id.ib_save)
    public void save() {
        // The same scroll view is handed to the controller's share step.
        presenter.shareScreen(scroll_view);
    }
}
