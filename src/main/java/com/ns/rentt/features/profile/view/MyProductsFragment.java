/*
 * Lists the user's products in a RecyclerView with dividers, backed by MyProductsAdapter and a
 * RentalDatesPresenter that loads them and handles row actions. The fragment is both the
 * presenter's ItemListView and the adapter's ProductActionListener. Row taps, edit, toggle and
 * delete go to the presenter, and products come back through showList or clearSearch. Callback
 * effects differ from their names: showEmptyState shows the loading dialog, hideKeyboard dismisses
 * it, and hideList hides the progress bar. Products reload on every resume and after setTitle or
 * setQuery.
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
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ns.rentt.R;
import com.ns.rentt.features.profile.adapter.MyProductsAdapter;
import com.ns.rentt.utils.RenttApp;

import java.util.ArrayList;

import unnamed.BaseStepFragment;
import unnamed.ErrorLogger;
import unnamed.ItemListView;
import unnamed.LoadingDialog;
import unnamed.Product3;
import unnamed.RentalDatesPresenter;
import android.support.v7.widget.DividerItemDecoration;

public class MyProductsFragment extends BaseStepFragment implements ItemListView,
        MyProductsAdapter.ProductActionListener {

    private static final String TAG = "MyProductsFragment";

    private Unbinder unbinder;
    private MyProductsAdapter adapter;
    private RentalDatesPresenter presenter;
    private LoadingDialog progressDialog;

    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.rvFavoriteList) RecyclerView rvFavoriteList;
    @BindView(R.id.empty_view) TextView empty_view;

    public static MyProductsFragment newInstance() {
        MyProductsFragment fragment = new MyProductsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Also creates the LoadingDialog that showEmptyState and hideKeyboard use, so it must run
     * before the presenter can call either.
     */
    private void setupRecyclerView() {
        progressDialog = new LoadingDialog(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvFavoriteList.setLayoutManager(manager);
        // The divider follows the layout manager's orientation, which is vertical by default.
        DividerItemDecoration decoration = new DividerItemDecoration(rvFavoriteList.getContext(), manager.getOrientation());
        rvFavoriteList.addItemDecoration(decoration);
        rvFavoriteList.setHasFixedSize(true);
        adapter = new MyProductsAdapter(getActivity());
        adapter.setClickListener(this);
        rvFavoriteList.setAdapter(adapter);
    }

    private void setupPresenter() {
        presenter = new RentalDatesPresenter(getActivity(), this);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position, Product3 product) {
        // Available products open the presenter's required-details step and others open product
        // details, both by product id.
        if(product.isAvailable()) {
            presenter.openRequiredDetails(product.getId());
        } else {
            presenter.openProductDetails(product.getId());
        }
    }

    @Override
    public void onItemClick(Product3 item, int position) {
        // This two-argument overload removes the row at position straight from the adapter,
        // without going through the presenter.
        adapter.removeItem(position);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showList(ArrayList<Product3> products) {
        // Guards against a call that arrives with no adapter; the adapter is built the same way as
        // in setupRecyclerView.
        if (adapter == null) {
            adapter = new MyProductsAdapter(getActivity());
            adapter.setClickListener(this);
            rvFavoriteList.setAdapter(adapter);
        }
        // Switching from the empty view back to the list reverses clearSearch.
        empty_view.setVisibility(View.GONE);
        rvFavoriteList.setVisibility(View.VISIBLE);
        adapter.setProducts(products);
    }

    @Override
    public void hideList() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onToggleClick(View view, int position, Product3 product) {
        presenter.showProductDetails(product);
    }

    /**
     * Closes any swiped-open rows, then reloads and shows the message. A failure while closing is
     * logged and swallowed, so the reload and toast still happen.
     */
    @Override
    public void setTitle(String message) {
        try {
            adapter.mItemManger.closeAllItems();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        presenter.loadProducts();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clearSearch() {
        // Shows the empty text in place of the list; showList reverses this.
        empty_view.setVisibility(View.VISIBLE);
        rvFavoriteList.setVisibility(View.GONE);
    }

    @Override
    public void onEditClick(View v, int position, Product3 product) {
        presenter.showCalendar(product);
    }

    @Override
    public void setQuery(String message) {
        // Same steps as setTitle: close open rows, reload, show the message.
        try {
            adapter.mItemManger.closeAllItems();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        presenter.loadProducts();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyState() {
        progressDialog.show();
    }

    @Override
    public void onDeleteClick(View v, int position, Product3 product) {
        // Removal goes through the presenter with both the product and its row position.
        presenter.confirmRemoval(product, position);
    }

    @Override
    public void hideKeyboard() {
        progressDialog.dismiss();
    }

    @Override
    public void refresh() {
        // Only closes open swipe rows; it does not reload.
        try {
            adapter.mItemManger.closeAllItems();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /*
        LifeCycle Methods
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_favorites, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the presenter is detached in the same step.
        unbinder.unbind();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume. The presenter already exists here, because onViewCreated runs
        // before onResume.
        presenter.loadProducts();
        Tracker analyticsTracker = RenttApp.getInstance().getTracker();
        analyticsTracker.setScreenName("My Products");
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupRecyclerView runs first, so the adapter and loading dialog exist before the
        // presenter can call back into the fragment.
        setupRecyclerView();
        setupPresenter();
    }
}
