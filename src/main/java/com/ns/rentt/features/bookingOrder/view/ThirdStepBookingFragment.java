/*
 * Runs the last booking step: when the complete button is tapped, the cart, the booking and
 * whether cash on delivery is checked go to an OrderRedirectPresenter. The Booking and the
 * BookingOrder arrive through the argument bundle and are read in onCreate. onViewCreated then
 * creates the loading dialog and the presenter. The presenter reports back through the LoadingView
 * methods, which show or hide the loader and turn errors and warnings into short toasts.
 */
package com.ns.rentt.features.bookingOrder.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;

import unnamed.Booking;
import unnamed.BaseStepFragment;
import unnamed.BookingOrder;
import unnamed.LoadingDialog;
import unnamed.LoadingView;
import unnamed.OrderRedirectPresenter;

public class ThirdStepBookingFragment extends BaseStepFragment implements LoadingView {


    private Unbinder unbinder;
    private Booking orderData;
    private BookingOrder cart;
    private OrderRedirectPresenter presenter;
    private LoadingDialog loader;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.rb_cash_on_delivery)
    RadioButton rb_cash_on_delivery;

    /**
     * Both objects go into the argument bundle under the keys "orderData" and "cart", which
     * onCreate reads back.
     */
    public static ThirdStepBookingFragment newInstance(Booking orderData, BookingOrder cart) {
        ThirdStepBookingFragment fragment = new ThirdStepBookingFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderData", orderData);
        args.putSerializable("cart", cart);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is given the activity and this fragment as its LoadingView.
     */
    private void initPresenter() {
        presenter = new OrderRedirectPresenter(getActivity(), this);
    }

    private void initLoader() {
        loader = new LoadingDialog(getActivity());
    }

    @Override
    public void showLoading() {
        loader.show();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void hideLoading() {
        loader.dismiss();
    }

    @Override
    public void showWarning(String warning) {
        Toast.makeText(getActivity(), warning, Toast.LENGTH_SHORT).show();

    }

    @OnClick(R.id.btnComplete)
    public void btnComplete() {
        // The radio button is read at the moment of the tap. If the fragment got no arguments,
        // cart and orderData are null here.
        presenter.submitOrder(cart, orderData, rb_cash_on_delivery.isChecked());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both fields stay null.
        if (getArguments() != null) {
            orderData = (Booking) getArguments().getSerializable("orderData");
            cart = (BookingOrder) getArguments().getSerializable("cart");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_third_step_booking, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView through the saved Unbinder.
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        Tracker tracker = RenttApp.getInstance().getTracker();
        // Records an analytics screen view each time the step resumes.
        tracker.setScreenName("Booking Step 3");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader is built before the presenter, so a showLoading call from the presenter finds
        // it.
        initLoader();
        initPresenter();
    }

}
