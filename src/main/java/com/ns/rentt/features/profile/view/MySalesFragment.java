/*
 * Lists sales orders, reusing the purchases adapter and layout, with status and period filters and
 * per-row cancel and return actions. Unlike the purchases screen, onViewCreated only builds the
 * list. The OrderActionDialogPresenter is created in onResume, after any earlier one is detached.
 * The presenter holds this fragment as its ProductDetailView2, whose callbacks fill the adapter,
 * toggle the progress bar and the loading dialog, or show the empty message. A row's delete and
 * success actions ask the presenter for a cancel or return confirmation on that order number, and
 * setFavorite closes open rows and starts a fresh presenter.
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
import unnamed.ErrorLogger;
import unnamed.LoadingDialog;
import unnamed.MyPurchaseOrder;
import unnamed.OrderActionDialogPresenter;
import unnamed.ProductDetailView2;

/**
 * Serves as both the adapter's row listener and the presenter's view; its view fields are valid
 * only between onCreateView and onDestroyView.
 */
public class MySalesFragment extends BaseStepFragment implements MyPurchasesAdapter.OnPurchaseActionListener, ProductDetailView2 {

    private static final String TAG = MySalesFragment.class.getSimpleName();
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
    /**
     * Shown by showDetailError and closed by refreshDetail; created in initList, so neither works
     * before onViewCreated.
     */
    private LoadingDialog loadingHelper;

    private MyPurchasesAdapter adapter;
    private OrderActionDialogPresenter presenter;

    public MySalesFragment() {
    }

    public static MySalesFragment newInstance() {
        MySalesFragment fragment = new MySalesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once per view, before onResume creates the presenter, so the adapter exists when
     * presenter callbacks arrive.
     */
    private void initList() {
        loadingHelper = new LoadingDialog(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvFavoriteList.setLayoutManager(manager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(rvFavoriteList.getContext(), manager.getOrientation());
        rvFavoriteList.addItemDecoration(itemDecoration);
        rvFavoriteList.setHasFixedSize(true);
        adapter = new MyPurchasesAdapter(getActivity());
        adapter.setListener(this);
        rvFavoriteList.setAdapter(adapter);
        empty_view.setText(getString(R.string.no_sales));
    }

    /**
     * Each call detaches the previous presenter, creates a new one and requests again. It runs on
     * every resume and after setFavorite.
     */
    private void initPresenter() {
        // Detaching first keeps only one presenter attached to this view.
        if (presenter != null)
            presenter.detach();
        presenter = new OrderActionDialogPresenter(getActivity(), this);
        presenter.requestReasons();
    }

    @OnClick(R.id.text_filter_order_type)
    public void filterByOrderType() {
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

    /**
     * Delete maps to a cancel confirmation and success maps to a return confirmation, both keyed
     * by order number.
     */
    @Override
    public void onDeleteClick(View view, int position, MyPurchaseOrder MyPurchaseOrder) {
        presenter.showCancelConfirm(MyPurchaseOrder.getOrderNum());
    }

    @Override
    public void onSuccessClick(View view, int position, MyPurchaseOrder MyPurchaseOrder) {
        presenter.showReturnConfirm(MyPurchaseOrder.getOrderNum());
    }

    /**
     * Same routing as the purchases screen's onItemSelected: the label takes the chosen text, then
     * its id picks filterByStatus or filterByPeriod.
     */
    @Override
    public void onImageClick(View spinner, String date) {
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

    /**
     * The Boolean is not read. Any exception from closing the open rows is logged rather than
     * thrown, so the presenter is still recreated and requestReasons is called again.
     */
    @Override
    public void setFavorite(Boolean param) {
        try {
            adapter.mItemManger.closeAllItems();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        initPresenter();
    }

    @Override
    public void showDetailTitle(String title) {
        Toast.makeText(getActivity(), title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDetailProducts(ArrayList<MyPurchaseOrder> list) {
        // Falls back to creating and attaching an adapter when none exists yet.
        if (adapter == null) {
            adapter = new MyPurchasesAdapter(getActivity());
            adapter.setListener(this);
            rvFavoriteList.setAdapter(adapter);
        }

        adapter.setItems(list);
        // The filter labels appear only once results arrive; showDetailEmpty hides them again.
        text_filter_day.setVisibility(View.VISIBLE);
        text_filter_order_type.setVisibility(View.VISIBLE);

    }

    @Override
    public void onEmptyStateChanged(boolean empty) {
        rvFavoriteList.setVisibility(empty ? View.GONE : View.VISIBLE);
        empty_view.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDetailLoading() {
        // The null check covers calls after onDestroyView, when unbind has already cleared
        // progressBar.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideDetailLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the filter labels as well as the list, unlike onEmptyStateChanged.
     */
    @Override
    public void showDetailEmpty() {
        text_filter_day.setVisibility(View.GONE);
        text_filter_order_type.setVisibility(View.GONE);
        rvFavoriteList.setVisibility(View.GONE);
        empty_view.setVisibility(View.VISIBLE);

    }

    @Override
    public void showDetailError() {
        loadingHelper.show();
    }

    @Override
    public void refreshDetail() {
        loadingHelper.dismiss();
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
        // Detaches the presenter created in onResume, after unbind has nulled the view fields.
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen gets a new presenter and a new requestReasons call before the
        // analytics hit is sent.
        initPresenter();
        Tracker tracker = RenttApp.getInstance().getTracker();
        tracker.setScreenName("My Sales");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();

    }

}
