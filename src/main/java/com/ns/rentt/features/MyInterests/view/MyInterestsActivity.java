package com.ns.rentt.features.MyInterests.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ns.rentt.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.InterestCategory;
import unnamed.LoadingDialog;
import unnamed.MyInterestsPresenter;
import unnamed.MyInterestsView;

/**
 * Lets a member see and change the categories they are interested in (opened from Settings).
 * The list comes from the server with the member's choices ticked; Save sends the ticked ones.
 */
public class MyInterestsActivity extends BaseActivity implements MyInterestsView,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.screen_interests_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.screen_interests_list)
    RecyclerView recyclerView;

    private MyInterestsPresenter presenter;
    private MyInterestsCategoryAdapter adapter;
    private LoadingDialog loadingHelper;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyInterestsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_my_interests);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setTitle(R.string.screen_my_interests_title);

        loadingHelper = new LoadingDialog(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyInterestsCategoryAdapter(this);
        recyclerView.setAdapter(adapter);

        presenter = new MyInterestsPresenter(this, this);
        presenter.loadCategories();
    }

    @OnClick(R.id.screen_interests_save)
    public void onSaveClicked() {
        presenter.saveSelection(adapter);
    }

    @Override
    public void onRefresh() {
        presenter.loadCategories();
    }

    @Override
    public void showLoading() {
        if (!refreshLayout.isRefreshing()) {
            loadingHelper.show();
        }
    }

    @Override
    public void hideLoading() {
        loadingHelper.dismiss();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCategories(ArrayList<InterestCategory> interestCategories) {
        adapter.setCategories(interestCategories);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            presenter.close();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        loadingHelper.dismiss();
        super.onDestroy();
    }
}
