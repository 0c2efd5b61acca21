/*
 * First booking step. It shows a Booking's product image, title and order fields, and on continue
 * hands the booking to a BookingLoginHandler. The Booking arrives through fragment arguments, read
 * in onCreate. Views are bound in onCreateView and filled in onViewCreated, so bindOrderData runs
 * only once they exist. The host activity must implement the nested StepNavigationListener, which
 * onStepSelected uses to show the next step, and onResume reports a screen view to the app's
 * analytics tracker.
 */
package com.ns.rentt.features.bookingOrder.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;

import java.util.List;

import unnamed.BaseStepFragment;
import unnamed.BookingLoginHandler;
import unnamed.ImageLoader;
import unnamed.StepSelectionListener;

import unnamed.Booking;

public class FirstStepBookingFragment extends BaseStepFragment implements StepSelectionListener {


    /**
     * Set in onAttach from the host and cleared in onDetach. onStepSelected checks for null, so a
     * callback after detach does nothing.
     */
    private StepNavigationListener listener;

    /**
     * Built with the hosting activity and this fragment, which implements StepSelectionListener,
     * so the handler can report a chosen step back through onStepSelected.
     */
    private BookingLoginHandler presenter;

    /**
     * Kept from onCreateView so that onDestroyView can clear the bound view fields while the
     * fragment instance lives on.
     */
    private Unbinder unbinder;
    @BindView(R.id.ed_from_date)
    TextView edFromDate;
    @BindView(R.id.ed_from_time)
    TextView edFromTime;
    @BindView(R.id.ed_to_date)
    TextView edToDate;
    @BindView(R.id.ed_to_time)
    TextView edToTime;

    @BindView(R.id.ed_amount)
    TextView edAmount;
    @BindView(R.id.tv_receipt_way)
    TextView tvReceiptWay;
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_continue)
    Button btnContinue;

    @BindView(R.id.iv_product_image)
    ImageView ivProductImage;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;

    private Booking orderData;

    public FirstStepBookingFragment() {
    }

    /**
     * The booking travels in arguments rather than a field, so it survives the system recreating
     * the fragment.
     */
    public static FirstStepBookingFragment createInstance(Booking orderRequest) {
        FirstStepBookingFragment fragment = new FirstStepBookingFragment();
        Bundle args = new Bundle();

        args.putSerializable("orderData", orderRequest);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {

    }

    private void initPresenter() {

        presenter = new BookingLoginHandler(getActivity(), this);
    }

    /**
     * Expects orderData and its detail to be non-null and the image list to have at least one
     * entry; only the first image is loaded.
     */
    private void bindOrderData() {

        // bind view to order
        List<String> imgsList = orderData.getDetail().getImages();
        ImageLoader.with(this)
                .load(imgsList.get(0))
                .crossFade()
                .into(ivProductImage);
        tvProductTitle.setText(orderData.getDetail().getTitle());
        edFromDate.setText(orderData.getId());
        edFromTime.setText(orderData.getName());
        edToDate.setText(orderData.getCategoryName());
        edToTime.setText(orderData.getImg());
        edAmount.setText(orderData.getDescription());
        // The insurance value is turned into a string and passed as the argument of the
        // insurance_value format resource.
        tvInsurance.setText(getString(R.string.insurance_value, String.valueOf(orderData.getDetail().getInsurance())));
        tvReceiptWay.setText(orderData.getNotes());
        tvTotalPrice.setText(getString(R.string.total_price_format, orderData.getLocation()));
    }

    @Override
    public void onStepSelected(BaseStepFragment fragment) {
        if (listener != null) {
            listener.showFragment(fragment);
        }
    }

    @OnClick(R.id.btn_continue)
    public void continueToSecondStep() {
        // The booking read from arguments goes to the handler, which may then move on to the next
        // step.
        presenter.proceedBooking(orderData);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This StepNavigationListener is the nested interface below, not the imported one, and a
        // host that lacks it fails here at attach time.
        if (context instanceof StepNavigationListener) {
            listener = (StepNavigationListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments come from createInstance; without them orderData stays null.
        if (getArguments() != null) {
            orderData = (Booking) getArguments().getSerializable("orderData");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_first_step_booking, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view and removes the continue listener, because the view is destroyed
        // while the fragment may be kept.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this step sends another screen view hit.
        Tracker tracker = RenttApp.getInstance().getTracker();
        tracker.setScreenName("Booking Step 1");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, and builds the presenter before
        // bindOrderData fills them.
        initViews();
        initPresenter();
        bindOrderData();
    }


    /**
     * Implemented by the host activity to show the next step's fragment.
     */
    public interface StepNavigationListener {
        void showFragment(BaseStepFragment fragment);
    }
}
