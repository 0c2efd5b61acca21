/*
 * Hosts the booking steps. It reads a Booking from the launching intent, clears any saved order
 * and starts a BookingStepsPresenter with that booking. Step fragments ask for a new step through
 * showFragment, which passes the step and its animations to the presenter; onStepChanged then
 * swaps the step into the container. onError writes its message into the title view. Both the back
 * icon and the system back button call presenter.onNextStep.
 */
package com.ns.rentt.features.bookingOrder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ns.rentt.R;

import unnamed.BaseActivity;
import unnamed.BaseStepFragment;
import unnamed.BookingStepsPresenter;
import unnamed.StepNavigationListener;
import unnamed.PrefsHelper;

import unnamed.Booking;

public class BookingProductActivity extends BaseActivity
        implements FirstStepBookingFragment.StepNavigationListener, SecondStepBookingFragment.OnFragmentInteractionListener, StepNavigationListener {


    private BookingStepsPresenter presenter;
    private Booking orderData;

    @BindView(R.id.container)
    public FrameLayout container;

    @BindView(R.id.tv_title)
    public TextView tvTitle;


    /**
     * The Booking goes in as a Serializable extra under "orderData", the key loadOrderData reads
     * back.
     */
    public static Intent createIntent(Context context, Booking orderData) {
        Intent intent = new Intent(context, BookingProductActivity.class);
        intent.putExtra("orderData", orderData);
        return intent;
    }

    /**
     * If the extra is absent, orderData stays null and that null reaches startBooking.
     */
    private void loadOrderData() {
        orderData = (Booking) getIntent().getSerializableExtra("orderData");
        initCart();
    }

    /**
     * Resets any previously stored order.
     */
    private void initCart() {

        // Stores null and then clears, so no order from an earlier booking is left in preferences
        // when the steps start.
        PrefsHelper.saveOrder(null);
        PrefsHelper.clearOrder();
    }

    @SuppressLint("StringFormatInvalid")
    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void initPresenter() {
        presenter = new BookingStepsPresenter(this, this);
        presenter.startBooking(orderData);
    }

    @Override
    public void showFragment(BaseStepFragment fragment) {
        // Supplies the enter and exit animations; the pop animations are fixed in onStepChanged.
        presenter.showFragment(fragment, R.anim.slide_in_left, R.anim.slide_out_right);
        presenter.showStepTitle(fragment);
    }

    @Override
    public void onStepChanged(BaseStepFragment navigationVal, int enter, int exit) {
        // A null step is ignored, and the container keeps its current fragment.
        if (navigationVal != null) {
            // setCustomAnimations takes enter, exit, popEnter and popExit in that order. replace
            // runs without addToBackStack, so back presses go through onBackPressed rather than
            // the fragment back stack.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(enter, exit, R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.container, navigationVal)
                    .commit();
        }
    }



    @Override
    public void onError(String message) {
        tvTitle.setText(message);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        presenter.onNextStep();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not finish on back; the
        // presenter decides what happens.
        presenter.onNextStep();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_product);
        // Order matters: orderData and the title view must be ready before initPresenter, because
        // startBooking may call showFragment or onError.
        loadOrderData();
        bindViews();
        initPresenter();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
