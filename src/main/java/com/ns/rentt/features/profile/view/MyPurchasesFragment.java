/*
 * Lists purchase orders in a vertical RecyclerView with two filter labels, one for order status
 * and one for period. onViewCreated sets up the list, then creates OrderActionPopupPresenter and
 * calls requestReasons. The presenter holds this fragment as its ProductListView3, whose callbacks
 * toggle the progress bar, fill the adapter or show the empty message. Clicking a filter label
 * hands that label to the presenter. A choice comes back through onItemSelected, which writes the
 * value into the label and filters the adapter by the label's id. Tapping an order asks the
 * presenter to open its details, and each resume sends a screen-view hit to Google Analytics.
 */
package com.ns.rentt.features.profile.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ns.rentt.R;
import com.ns.rentt.features.profile.adapter.MyPurchasesAdapter;
import com.ns.rentt.utils.RenttApp;

import java.util.ArrayList;

import unnamed.BaseStepFragment;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.LoadingDialog;
import unnamed.MyPurchaseOrder;
import unnamed.OrderActionPopupPresenter;
import unnamed.ProductListView3;

/**
 * Serves as both the adapter's row listener and the presenter's view; its view fields are valid
 * only between onCreateView and onDestroyView.
 */
public class MyPurchasesFragment extends BaseStepFragment implements MyPurchasesAdapter.OnPurchaseActionListener, ProductListView3 {
    private static final String TAG = MyPurchasesFragment.class.getSimpleName();

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private Unbinder unbinder;
    @BindView(R.id.rvFavoriteList)
    RecyclerView rvFavoriteList;
    @BindView(R.id.empty_view)
    TextView empty_view;
    @BindView(R.id.text_filter_day)
    TextView text_filter_day;
    @BindView(R.id.text_filter_order_type)
    TextView text_filter_order_type;
    private MyPurchasesAdapter adapter;
    private LoadingDialog loadingHelper;
    private OrderActionPopupPresenter presenter;

    public MyPurchasesFragment() {
    }

    public static MyPurchasesFragment newInstance() {
        MyPurchasesFragment fragment = new MyPurchasesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before initPresenter because the presenter's callbacks write into adapter.
     */
    private void initList() {
        loadingHelper = new LoadingDialog(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvFavoriteList.setLayoutManager(manager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(rvFavoriteList.getContext(), manager.getOrientation());
        rvFavoriteList.addItemDecoration(itemDecoration);
        // Fixed size tells the RecyclerView its own dimensions do not depend on the items, so item
        // changes do not relayout the list container.
        rvFavoriteList.setHasFixedSize(true);
        adapter = new MyPurchasesAdapter(getActivity());
        adapter.setListener(this);
        rvFavoriteList.setAdapter(adapter);
        empty_view.setText(getString(R.string.no_orders_found));
    }

    private void initPresenter() {
        // Created once per view here and detached in onDestroyView.
        presenter = new OrderActionPopupPresenter(getActivity(), this);
        presenter.requestReasons();
    }

    @OnClick(R.id.text_filter_order_type)
    public void filterByOrderType() {
        // The label passed here carries the id that onItemSelected switches on.
        presenter.showCancelReasons(text_filter_order_type);
    }

    @OnClick(R.id.text_filter_day)
    public void filterByReservationPeriod() {
        presenter.showReturnReasons(text_filter_day);
    }

    @Override
    public void onItemClick(View view, int position, MyPurchaseOrder MyPurchaseOrder) {
        presenter.openOrderDetails(MyPurchaseOrder.getOrderNum());
    }

    @Override
    public void onDeleteClick(View view, int position, MyPurchaseOrder MyPurchaseOrder) {
    }

    @Override
    public void onSuccessClick(View view, int position, MyPurchaseOrder MyPurchaseOrder) {
    }

    /**
     * The chosen text replaces the label before filtering, so the label shows the active filter; a
     * view with any other id only gets its text changed.
     */
    @Override
    public void onItemSelected(View spinner, String date) {
        ((TextView) spinner).setText(date);
        switch (spinner.getId()) {
            case R.id.text_filter_order_type:
                adapter.filterByStatus(date);
                break;
            case R.id.text_filter_day:
                adapter.filterByPeriod(date);
                break;
        }
    }

    @Override
    public void showTitle(String title) {
        Toast.makeText(getActivity(), title, Toast.LENGTH_SHORT).show();
    }

    /**
     * The filter labels appear only once results arrive; showProductsEmpty hides them again.
     */
    @Override
    public void showProducts(ArrayList<MyPurchaseOrder> list) {
        text_filter_day.setVisibility(View.VISIBLE);
        text_filter_order_type.setVisibility(View.VISIBLE);
        adapter.setItems(list);
    }

    /**
     * Swaps the list and the empty message without touching the filter labels, unlike
     * showProductsEmpty, which hides those too.
     */
    @Override
    public void onEmptyStateChanged(boolean empty) {
        rvFavoriteList.setVisibility(empty ? View.GONE : View.VISIBLE);
        empty_view.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
    @Override
    public void showProductsLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideProductsLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProductsEmpty() {
        text_filter_day.setVisibility(View.GONE);
        text_filter_order_type.setVisibility(View.GONE);
        rvFavoriteList.setVisibility(View.GONE);
        empty_view.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_myfavorite_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Detaching here pairs with the presenter's creation in onViewCreated.
        presenter.detach();
    }

    /**
     * Sends a screen-view hit on every resume, not only the first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        Tracker tracker = RenttApp.getInstance().getTracker();
        tracker.setScreenName("My Purchases");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
        initPresenter();
    }
}
