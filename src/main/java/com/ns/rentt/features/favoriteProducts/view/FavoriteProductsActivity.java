/*
 * Shows a list of products, each with a heart toggle, along with a counted title and an
 * empty-state view. onCreate binds the views and creates a ProductListPresenter that receives this
 * activity as its ProductListView, and onResume asks it to load products. Results come back
 * through showLoading, showProducts, showEmpty, showError and hideLoading. Row and heart taps come
 * from FavoriteProductsAdapter as onItemClick and onFavoriteClick, which pass product ids to the
 * presenter. A later onChoiceChanged call removes the row and updates the count.
 */
package com.ns.rentt.features.favoriteProducts.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.LoadingDialog;
import unnamed.Product3;
import unnamed.ProductListPresenter;
import unnamed.ProductListView;
import android.support.v7.widget.DividerItemDecoration;

public class FavoriteProductsActivity extends BaseActivity implements
        ProductListView, FavoriteProductsAdapter.ItemClickListener {

    /**
     * The intent carries no extras; the list itself is fetched by the presenter when the screen
     * resumes.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, FavoriteProductsActivity.class);
    }

    @BindView(R.id.rv_favoriteList)
    RecyclerView rvFavoriteList;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.empty_view)
    TextView empty_view;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private FavoriteProductsAdapter adapter;
    private LoadingDialog loadingHelper;
    private ProductListPresenter presenter;

    private void initViews() {
        // This must run after setContentView, because it looks up the four @BindView views in the
        // inflated layout.
        ButterKnife.bind(this);
        loadingHelper = new LoadingDialog(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFavoriteList.setLayoutManager(layoutManager);
        // The divider follows the layout manager's orientation, which is vertical by default, so
        // lines are drawn between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvFavoriteList.getContext(), layoutManager.getOrientation());
        rvFavoriteList.addItemDecoration(dividerItemDecoration);
        adapter = new FavoriteProductsAdapter(this);
        // Row and heart taps are routed back to onItemClick and onFavoriteClick in this activity.
        adapter.setItemClickListener(this);
        rvFavoriteList.setAdapter(adapter);
    }


    private void initPresenter() {
        // The activity is passed twice, as context and as the view that receives results; the
        // presenter must exist before onResume calls loadProducts.
        presenter = new ProductListPresenter(this, this);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position, Product3 product) {
        // Only the id is handed on; opening the details screen is left to the presenter.
        presenter.openProductDetails(product.getId());
    }

    @Override
    public void onChoiceChanged(Boolean isFavorite, int position) {
        // removeItem returns early for a position at or past the list size, so a stale position
        // leaves the list unchanged.
        adapter.removeItem(position);
        adapter.notifyDataSetChanged();
        // The title is the favourites string followed by two spaces and the remaining count, so
        // with 3 rows left it ends in "  (3)".
        tvTitle.setText(getResources().getString(R.string.action_my_favorites) + "  (" + adapter.getItemCount() + ")");
        // When the last row has been removed, the screen switches to the empty state.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(FavoriteProductsActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProducts(ArrayList<Product3> products) {
        // This undoes an earlier showEmpty, so the list becomes visible again after a reload.
        empty_view.setVisibility(View.GONE);
        rvFavoriteList.setVisibility(View.VISIBLE);
        adapter.setItems(products);
        // The count comes from products.size(), which equals the adapter's count because setItems
        // copies every element.
        tvTitle.setText(getResources().getString(R.string.action_my_favorites) + "  (" + products.size() + ")");
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFavoriteClick(View view, int position, Product3 product) {
        // The heart tap is not applied locally; the row is removed only when onChoiceChanged is
        // called.
        presenter.confirmChoice(product.getId(), position);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void showEmpty() {
        empty_view.setVisibility(View.VISIBLE);
        // The count is written as a fixed 0 instead of being read from the adapter.
        tvTitle.setText(getResources().getString(R.string.action_my_favorites) + "  (0)");
        rvFavoriteList.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_products);
        initViews();
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs on every resume, not just after creation, so the list is refetched each
        // time the screen returns to the foreground.
        presenter.loadProducts();
        Tracker tracker = RenttApp.getInstance().getTracker();
        // The screen-view hit is reported under the class's simple name.
        tracker.setScreenName(FavoriteProductsActivity.class.getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
