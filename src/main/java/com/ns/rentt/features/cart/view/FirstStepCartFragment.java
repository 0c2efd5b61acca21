/*
 * Shows the cart's first step: a list of bookings with running price and deposit totals and a
 * continue button. onAttach requires the host to be a StepNavigationListener, and onCreateView
 * binds the views. onViewCreated builds the adapter before the CartPresenter, so the presenter's
 * loadItems can fill the adapter through showItems or showEmptyState. Row actions from CartAdapter
 * go to the presenter, whose CartView callbacks update the adapter and subscribe to the
 * BadgeViewModel totals.
 */
package com.ns.rentt.features.cart.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ns.rentt.R;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.productsCategory.utils.BadgeViewModel;

import java.util.List;

import unnamed.BaseStepFragment;
import unnamed.CartPresenter;
import unnamed.BookingItem;
import unnamed.CartView;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.LoadingDialog;
import android.arch.lifecycle.ViewModelProviders;

public class FirstStepCartFragment extends BaseStepFragment implements CartAdapter.CartItemListener, CartView {
    private static final String TAG = "FirstStepCartFragment";

    /**
     * Implemented by the host activity; used to hand the next step fragment up for display.
     */
    public interface StepNavigationListener {
        void showFragment(BaseStepFragment fragment);
    }

    @BindView(R.id.rv_cart)
    RecyclerView rv_cart;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tvTotalPriceInsurance)
    TextView tvTotalPriceInsurance;
    @BindView(R.id.empty_view)
    TextView empty_view;
    private Unbinder unbinder;
    private CartAdapter adapter;
    private StepNavigationListener stepListener;
    private LoadingDialog loadingDialog;
    private BadgeViewModel badgeViewModel;
    private CartPresenter presenter;

    public FirstStepCartFragment() {
    }

    public static FirstStepCartFragment newInstance() {
        return new FirstStepCartFragment();
    }

    @Override
    public void notifyItemChanged(int fromModel, int pos) {
        adapter.notifyItemChanged(pos);
        // Each call looks up the BadgeViewModel scoped to this fragment and adds new forever
        // observers of both totals.
        badgeViewModel = ViewModelProviders.of(this).get(BadgeViewModel.class);
        badgeViewModel.getTotalPrice().observeForever(value -> showTotalPrice(value));
        badgeViewModel.getTotalDeposit().observeForever(value -> showTotalDeposit(value));
    }

    @Override
    public void notifyItemRemoved2(int pos) {
        adapter.removeItem(pos);
        badgeViewModel = ViewModelProviders.of(this).get(BadgeViewModel.class);
        badgeViewModel.getTotalPrice().observeForever(value -> showTotalPrice(value));
        badgeViewModel.getTotalDeposit().observeForever(value -> showTotalDeposit(value));
    }

    @Override
    public void showTotalPrice(double price) {
        // observeForever observers are not tied to the fragment's lifecycle, so they can fire
        // after detach or after unbind has nulled the view; both checks guard that.
        if (isAdded() && tv_total_amount != null) {
            tv_total_amount.setText(getString(R.string.price_sar, String.valueOf(price)));

        }
    }

    @Override
    public void showTotalDeposit(double price) {
        if (isAdded() && tvTotalPriceInsurance != null) {
            tvTotalPriceInsurance.setText(getString(R.string.price_sar, String.valueOf(price)));
        }
    }

    private void initPresenter() {
        presenter = new CartPresenter(getActivity(), this);
        presenter.loadItems();
    }

    private void setupRecyclerView() {
        loadingDialog = new LoadingDialog(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_cart.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_cart.getContext(), linearLayoutManager.getOrientation());
        rv_cart.addItemDecoration(dividerItemDecoration);
        rv_cart.setNestedScrollingEnabled(false);
        adapter = new CartAdapter(getActivity());
        // The listener is set before the adapter is attached, so row callbacks reach this fragment
        // from the first bind; onCartEmpty needs it when the last item is removed.
        adapter.setListener(this);
        rv_cart.setAdapter(adapter);
    }


    @Override
    public void onCartEmpty() {
        // Same result as showEmptyState, but triggered by the adapter when its last row is removed
        // rather than by the presenter.
        empty_view.setVisibility(View.VISIBLE);
        rv_cart.setVisibility(View.GONE);
        btnContinue.setEnabled(false);
    }

    @Override
    public void onItemClick(View view, int position, BookingItem obj) {
        // The category string must parse as an int or parseInt throws; the int is passed to
        // ProductDetailsActivity.newIntent together with 0.
        startActivity(ProductDetailsActivity.newIntent(getActivity(), Integer.parseInt(obj.getCategory()),0));
    }

    @Override
    public void onItemRemove(BookingItem obj, int position) {
        // The row stays in the adapter here; notifyItemRemoved2 is what removes it.
        presenter.removeItem(obj, position);
    }

    @Override
    public void onQuantityIncreased(BookingItem obj, int position) {
        presenter.decrementItem(obj, position);

    }

    @Override
    public void onQuantityDecreased(BookingItem obj, int position) {
        presenter.incrementItem(obj, position);

    }

    @Override
    public void showFragment(BaseStepFragment fragment) {
        // stepListener is null after onDetach, so requests arriving then are dropped.
        if (stepListener != null)
            stepListener.showFragment(fragment);

    }

    @Override
    public void showItems(List<BookingItem> cartItems) {
        empty_view.setVisibility(View.GONE);
        rv_cart.setVisibility(View.VISIBLE);
        // Continue is enabled only while there are items to show.
        btnContinue.setEnabled(true);
        adapter.setItems(cartItems);
    }

    @Override
    public void showEmptyState() {
        empty_view.setVisibility(View.VISIBLE);
        rv_cart.setVisibility(View.GONE);
        btnContinue.setEnabled(false);
    }

    @OnClick(R.id.btnContinue)
    public void continueToSecondStep() {
       // Both empty-state paths disable the button, so an emptied cart cannot continue.
       presenter.proceed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StepNavigationListener) {
            stepListener = (StepNavigationListener) context;
        } else {
            // Attaching to any other host fails at once.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_step_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why the total setters check them.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stepListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        initPresenter();
    }
}
