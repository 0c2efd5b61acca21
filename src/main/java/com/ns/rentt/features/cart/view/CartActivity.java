/*
 * Runs the cart checkout as step fragments shown one at a time in a single container. A
 * StepNavigator built with this activity receives every step request, back press and title update.
 * The activity answers in onItemChanged by replacing the container's fragment and recording it in
 * currentFragment. onCreate clears the stored order, binds views, then builds the navigator;
 * onResume requests the first step again unless a later step is showing.
 */
package com.ns.rentt.features.cart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ns.rentt.features.bookingOrder.view.SecondStepBookingFragment;

import com.ns.rentt.R;

import unnamed.BaseActivity;
import unnamed.BaseStepFragment;
import unnamed.PrefsHelper;
import unnamed.StepNavigator;
import unnamed.CartItemListener;

public class CartActivity extends BaseActivity implements SecondStepBookingFragment.OnFragmentInteractionListener, FirstStepCartFragment.StepNavigationListener, CartItemListener {
    @BindView(R.id.container)
    public FrameLayout container;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    private StepNavigator presenter;
    /**
     * Null until onItemChanged first runs; onResume uses it to tell whether a later step is on
     * screen.
     */
    private BaseStepFragment currentFragment;

    public static Intent createIntent(Context context){
        return new Intent(context , CartActivity.class);
    }

    private void initSession() {
        resetCartState();
    }
    @Override
    public void showFragment(BaseStepFragment fragment) {
        // Reached from FirstStepCartFragment through StepNavigationListener; the step goes to the
        // navigator with slide animations, then the navigator sets its title.
        presenter.showStep(fragment, R.anim.slide_in_left_anim, R.anim.slide_out_right_anim);
        presenter.updateTitle(fragment);
    }
    private void resetCartState() {
        // Saving null and then clearing leaves no order from an earlier visit in preferences.
        PrefsHelper.saveOrder(null);
        PrefsHelper.clearOrder();
    }


    @SuppressLint("StringFormatInvalid")
    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void initPresenter() {
        presenter = new StepNavigator(this,this);

    }


    @Override
    public void onItemChanged(BaseStepFragment fragment, int animationIn, int animationOut) {
        currentFragment = fragment;
        // A null step only resets currentFragment; the container keeps whatever it showed.
        if (fragment != null) {
            // the first step is shown without transition animations
            (fragment instanceof FirstStepCartFragment ? getSupportFragmentManager().beginTransaction()
                    : getSupportFragmentManager().beginTransaction().setCustomAnimations(animationIn, animationOut, R.anim.slide_in_right_anim, R.anim.slide_out_left_anim))
                    .replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onError(String message) {
        tvTitle.setText(message);
    }


    @OnClick(R.id.ibBack)
    public void back() {
        presenter.goBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether back leaves the screen is up to the navigator.
        presenter.goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        PrefsHelper.saveFromCart(0);
        initSession();
        bindViews();
        // The navigator is built after binding, so navigator callbacks that set tvTitle find it
        // bound.
        initPresenter();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True on the first resume, when nothing is shown yet, and when the first step is current
        // again, for example after returning from product details; a later step is left as it is.
        if(currentFragment == null || currentFragment instanceof FirstStepCartFragment)
            presenter.showFirstStep();
    }
}
