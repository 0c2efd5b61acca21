/*
 * Shows four order totals from an OrderTotals in a non-cancelable dialog, each formatted with the
 * dollar_format resource. On close it reports the Booking and BookingOrder to a
 * PricingConfirmListener. createInstance packs the three objects into arguments, and onCreateView
 * binds views, reads the arguments and fills the totals, in that order. Whoever shows the dialog
 * sets the listener through setListener; it is cleared on detach. onResume sizes the window to the
 * screen width.
 */
package com.ns.rentt.features.bookingOrder.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;

import java.util.Locale;

import unnamed.BaseDialogFragment;

import unnamed.Booking;
import unnamed.BookingOrder;
import unnamed.OrderTotals;

public class PricingDialogFragment extends BaseDialogFragment {

    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_price_delivery)
    TextView tvTotalPriceDelivery;
    @BindView(R.id.tv_total_price_product)
    TextView tvTotalPriceProduct;
    @BindView(R.id.tv_total_price_insurance)
    TextView tvTotalPriceInsurance;
    @BindView(R.id.tv_total_payment)
    TextView tvTotalPayment;
    @BindView(R.id.btn_close)
    Button btnClose;

    /**
     * Not stored in arguments, so a dialog rebuilt by the system has a null listener and close
     * only dismisses it.
     */
    private PricingConfirmListener listener;

    OrderTotals pricing;
    Booking orderDetails;
    BookingOrder cart;

    public PricingDialogFragment() {

    }

    /**
     * All three objects go in through putSerializable, under the keys initArguments reads back.
     */
    public static PricingDialogFragment createInstance(OrderTotals pricing, Booking orderDetails, BookingOrder cart) {
        PricingDialogFragment dialog = new PricingDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("pricing", pricing);
        args.putSerializable("orderDetails", orderDetails);
        args.putSerializable("cart", cart);
        dialog.setArguments(args);

        return dialog;
    }


    /**
     * Needs the views bound first, because it also attaches the close handler to btnClose;
     * getArguments must be non-null, which createInstance ensures.
     */
    private void initArguments() {
        pricing = (OrderTotals) getArguments().getSerializable("pricing");
        orderDetails = (Booking) getArguments().getSerializable("orderDetails");
        cart = (BookingOrder) getArguments().getSerializable("cart");

        // Dismisses first and then notifies, handing the listener the booking and cart read from
        // arguments.
        btnClose.setOnClickListener(view -> {
            dismissDialog();
            if (listener != null) {
                listener.onConfirm(orderDetails, cart);
            }
        });
    }

    private void showPricing() {
        displayPricing(pricing);
    }

    public void setListener(PricingConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Each total goes through String.valueOf before formatting, so dollar_format receives a
     * string; for example, a total of 12.5 is passed as the text "12.5". The format call uses an
     * English locale.
     */
    public void displayPricing(OrderTotals pricing) {

        tvTotalPriceInsurance.setText(String.format(new Locale("en"),getString(R.string.dollar_format),String.valueOf(pricing.getTotalPriceInsurance())));
        tvTotalPriceDelivery.setText(String.format(new Locale("en"),getString(R.string.dollar_format),String.valueOf(pricing.getTotalPriceDelivery())));
        tvTotalPriceProduct.setText(String.format(new Locale("en"),getString(R.string.dollar_format),String.valueOf(pricing.getTotalPriceProduct())));
        tvTotalPayment.setText(String.format(new Locale("en"),getString(R.string.dollar_format),String.valueOf(pricing.getTotalPayment())));
    }


    public void dismissDialog() {
        // getDialog can be null when the fragment is not showing a dialog, and the check skips the
        // dismiss in that case.
        if (getDialog() != null)
            getDialog().dismiss();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_confirm_order, container, false);
        ButterKnife.bind(this, view);
        initArguments();
        showPricing();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        // Runs before super.onResume and expects both getDialog and getActivity to be non-null
        // here.
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // Dialog width is 90% of the screen width, height wraps its content
        params.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        getActivity().getWindowManager().getDefaultDisplay().getHeight();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_dialog);
        // Back presses and outside taps no longer close the dialog, so the user leaves through
        // btnClose.
        setCancelable(false);
        super.onResume();
    }

    /**
     * Receives the booking and cart from the dialog's arguments once the close button is tapped.
     */
    public interface PricingConfirmListener {
        void onConfirm(Booking orderDetails, BookingOrder cart);
    }
}
