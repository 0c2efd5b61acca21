/*
 * Shows the account screen: a MyAccountAdapter list of MenuItem2 entries and a from/to date row,
 * both driven by an OrderActionHandler presenter for which this fragment is the view. Once the
 * view exists, the fragment sets up the adapter, then creates the presenter and loads with both
 * dates empty. Date taps go to the presenter's date picker, bindText records the chosen text, and
 * showError checks the range and reloads with it. Menu taps go to presenter.openLink.
 */
package com.ns.rentt.features.profile.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ns.rentt.R;
import com.ns.rentt.features.profile.adapter.MyAccountAdapter;
import com.ns.rentt.utils.RenttApp;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseStepFragment;
import unnamed.LoadingDialog;
import unnamed.MenuItem2;
import unnamed.OrderActionHandler;
import unnamed.ProfileView2;

public class MyAccountFragment extends BaseStepFragment
        implements ProfileView2, MyAccountAdapter.ItemClickListener {

    private static final String TAG = "MyAccountFragment";

    private Unbinder unbinder;
    private MyAccountAdapter adapter;
    private OrderActionHandler presenter;
    private LoadingDialog progressDialog;

    /**
     * Range bounds as stored by bindText, with hyphens removed. An empty value means the bound has
     * not been chosen, and an empty fromDate blocks picking toDate.
     */
    private String fromDate = "", toDate = "";

    @BindView(R.id.parent) LinearLayout parent;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.rvFavoriteList) RecyclerView rvFavoriteList;
    @BindView(R.id.tvFromDate) TextView tvFromDate;
    @BindView(R.id.tvToDate) TextView tvToDate;
    @BindView(R.id.empty_view) TextView empty_view;

    public static MyAccountFragment newInstance() {
        MyAccountFragment fragment = new MyAccountFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The to-date field is refused with a Snackbar hint until a from-date exists. Otherwise the
     * tapped TextView itself is handed to presenter.showDatePicker.
     */
    private void onDateFieldClick(View view) {
        if (view == tvToDate && TextUtils.isEmpty(fromDate)) {
            Snackbar.make(parent, getString(R.string.hint_select_date_from), Snackbar.LENGTH_LONG).show();
            return;
        }
        presenter.showDatePicker((TextView) view);
    }

    private void setupAdapter() {
        progressDialog = new LoadingDialog(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvFavoriteList.setLayoutManager(manager);
        rvFavoriteList.setHasFixedSize(true);
        adapter = new MyAccountAdapter(getActivity());
        adapter.setItemClickListener(this);
        rvFavoriteList.setAdapter(adapter);
        empty_view.setText(getString(R.string.empty_view_my_account));
    }

    private void setupPresenter() {
        presenter = new OrderActionHandler(getActivity(), this);
        // The first load uses two empty bounds, the same values fromDate and toDate start with.
        presenter.loadOrders("", "");
    }

    @Override
    public void onItemClick(View view, int position, MenuItem2 menuItem) {
        presenter.openLink(menuItem);
    }

    @Override
    public void showImage(String resource) {
        Toast.makeText(getActivity(), resource, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void bindText(String text, TextView view){
        view.setText(text);
        text = text.replace("-", "");
        if(view == tvFromDate)
            fromDate = text;
        else
            toDate = text;
    }

    @Override
    public void showItems(ArrayList<MenuItem2> items){
        // the date row, with its From / To labels
        ((View) tvFromDate.getParent()).setVisibility(View.VISIBLE);
        // The date row is made visible again before the adapter is refilled, because showEmpty may
        // have hidden it.
        adapter.setItems(items);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        ((View) tvFromDate.getParent()).setVisibility(View.GONE);
        // Hides the date row and the list together, leaving only the empty text that setupAdapter
        // prepared.
        rvFavoriteList.setVisibility(View.GONE);
        empty_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Reloads only with a consistent range. When both bounds are set and fromDate falls after
        // toDate, a Snackbar reports it and nothing loads. If either bound is still empty, the
        // check is skipped and the presenter gets the range as it stands.
        if(!TextUtils.isEmpty(fromDate)&&!TextUtils.isEmpty(toDate)&&!AppUtils.isYyyyMmDdNotAfter(fromDate, toDate)){
            Snackbar.make(parent, getString(R.string.invalid_date), Snackbar.LENGTH_LONG).show();
            return;
        }
        presenter.loadOrders(fromDate, toDate);
    }

    /*
        LifeCycle Methods
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, so the presenter's view is cleared in the same
        // step.
        unbinder.unbind();
        presenter.clearView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen-view hit is sent on every resume, so returning to this screen counts again.
        Tracker analyticsTracker = RenttApp.getInstance().getTracker();
        analyticsTracker.setScreenName("My Accounts");
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before setupPresenter starts loading, because showItems hands the
        // results to it.
        setupAdapter();
        setupPresenter();
        // Both fields share onDateFieldClick, which tells them apart by view identity.
        tvFromDate.setOnClickListener(v -> onDateFieldClick(v));
        tvToDate.setOnClickListener(v -> onDateFieldClick(v));
    }
}
