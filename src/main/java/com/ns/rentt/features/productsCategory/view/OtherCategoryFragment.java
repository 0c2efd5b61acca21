/*
 * Shows one category: a category list and a paged two-column product grid for categoryId, driven
 * by ProductSearchPresenter through the OfferListView callbacks. The arguments are read in
 * onAttach. onViewCreated builds the lists and the presenter, installs the scroll listener and
 * asks for the category's offers. showEmpty or showOffers chooses between the empty text and the
 * content, and showOffers calls refresh 500 ms later to request page 1. showSearchResults appends
 * pages, and the scroll listener asks for more, sharing the same paging fields as showError and
 * loadNextPage.
 */
package com.ns.rentt.features.productsCategory.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ns.rentt.R;
import com.ns.rentt.features.productsCategory.adapter.CategoryListAdapter;
import com.ns.rentt.features.productsCategory.adapter.OtherProductHomeAdapter;

import java.util.ArrayList;

import unnamed.OfferListView;
import unnamed.ProductSearchPresenter;
import unnamed.CategoryMain;
import unnamed.Product3;
import unnamed.ShareUtils;
import unnamed.BaseStepFragment;
import android.support.v4.util.ArrayMap;

public class OtherCategoryFragment extends BaseStepFragment implements SwipeRefreshLayout.OnRefreshListener, OfferListView {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_orders)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_orders)
    AppCompatTextView mLayoutNoOrders;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.text_category_label)
    TextView text_category_label;
    @BindView(R.id.recycler_other_product)
    RecyclerView recycler_other_product;
    Context context;
    private CategoryListAdapter categoryAdapter;
    private OtherProductHomeAdapter otherProductAdapter;
    private BroadcastReceiver broadcastReceiver;
    private Unbinder unbinder;
    /**
     * Read from the arguments in onAttach; it stays 0 when the fragment has no arguments.
     */
    private int categoryId;
    private String categoryName;
    private ProductSearchPresenter presenter;
    private GridLayoutManager gridLayoutManager;
    private boolean isLoadingMore = false;
    private boolean reachedLastPage = false;
    /**
     * Starts at 2 so a scroll can ask for page 2 before any response; each showSearchResults
     * replaces it.
     */
    private int totalPages = 2;
    /**
     * Page last requested; raised by the scroll listener and lowered by showError after a failed
     * load-more request.
     */
    private int pageNumber = 1;

    /**
     * The keys stored here must match those read in onAttach.
     */
    public static OtherCategoryFragment newInstance(int categoryId, String categoryName) {
        OtherCategoryFragment fragment = new OtherCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        args.putString("categoryName", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Searches within categoryId with an empty filter map and an empty string; the answer arrives
     * through showSearchResults or showError.
     */
    private void loadPage(int pageNumber) {
        presenter.search(categoryId, pageNumber, new ArrayMap<String, String>(), "");
    }

    /**
     * The arguments are read here so that setupRecyclerViews and loadOffers in onViewCreated
     * already see the category id and name.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (getArguments() != null) {
            categoryId = getArguments().getInt("categoryId");
            categoryName = getArguments().getString("categoryName");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_category, container, false);
        unbinder = ButterKnife.bind(this, view);
        registerBroadcastReceiver();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerViews();
        initPresenter();
        setupScrollListener();
        presenter.loadOffers(categoryId);
    }

    /**
     * A categoryId of -1 in the broadcast goes to the product grid, and any other id to the
     * category list; missing extras read as 0 or false.
     */
    private void registerBroadcastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    int categoryId = extras.getInt(ShareUtils.categoryIdKey);
                    int productId = extras.getInt(ShareUtils.productIdKey);
                    int position = extras.getInt(ShareUtils.positionKey);
                    boolean isFavourite = extras.getBoolean(ShareUtils.isFavouriteKey);
                    Log.i("/// Broadcast main : ", productId + "");
                    if (categoryId == -1) {
                        if (otherProductAdapter != null)
                            otherProductAdapter.updateFavorite(position, productId, isFavourite);
                    } else {
                        if (categoryAdapter != null)
                            categoryAdapter.updateFavorite(position, productId, categoryId, isFavourite);
                    }
                }
            }
        };
        if (broadcastReceiver != null) {
            context.registerReceiver(broadcastReceiver, new IntentFilter(ShareUtils.broadcastAction));
        }
    }

    /**
     * Only creates the presenter; the first request is made by onViewCreated.
     */
    private void initPresenter() {
        presenter = new ProductSearchPresenter(getActivity(), this);
    }

    private void setupRecyclerViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //setup category list
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        categoryAdapter = new CategoryListAdapter(getActivity(), 200, categoryId, categoryName);
        mRecyclerView.setAdapter(categoryAdapter);

        //setup product list
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_other_product.setLayoutManager(gridLayoutManager);
        recycler_other_product.setNestedScrollingEnabled(false);

        otherProductAdapter = new OtherProductHomeAdapter(getActivity());
        recycler_other_product.setAdapter(otherProductAdapter);
    }

    /**
     * Shows the spinner, empties the grid and requests page 1.
     */
    private void refresh() {
        showLoading();
        pageNumber = 1;
        reachedLastPage = false;
        otherProductAdapter.clear();
        loadPage(1);
    }

    /**
     * The caller has already raised pageNumber. If it is within totalPages, the footer is shown
     * and the page is requested after 1000 ms. Otherwise the last page is marked and the lock
     * released with no request.
     */
    private void loadNextPage() {
        if (pageNumber <= totalPages) {
            otherProductAdapter.showLoadMore();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadPage(pageNumber);
                }
            }, 1000);
        } else {
            reachedLastPage = true;
            isLoadingMore = false;
        }
    }

    /**
     * Fires when the scroll view reaches the bottom while moving down. For example, content 2400
     * px tall in an 800 px viewport counts as the bottom from scrollY 1600.
     */
    public void setupScrollListener() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
                        //code to fetch more data for endless scrolling
                        int visibleItemCount = gridLayoutManager.getChildCount();
                        int totalItemCount = gridLayoutManager.getItemCount();
                        int pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                        if (!isLoadingMore && !reachedLastPage) {
                            // For example, 4 visible items from first position 8 out of 12 gives
                            // 12 >= 12; a first position of -1 (nothing visible) is excluded.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && pastVisiblesItems >= 0) {
                                isLoadingMore = true;
                                pageNumber++;
                                loadNextPage();
                            }
                        }
                    }
                }
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Re-requests the category's offers; the grid restarts from page 1 through showOffers.
     */
    @Override
    public void onRefresh() {
        presenter.loadOffers(categoryId);
    }

    @Override
    public void showLoading() {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A failed load-more request lowers the page number again so the next scroll retries that
     * page. The toast is shown only while the fragment is attached to an activity.
     */
    @Override
    public void showError(String err) {
        if (isLoadingMore) {
            isLoadingMore = false;
            pageNumber--;
            otherProductAdapter.hideLoadMore();
        }
        if (isAdded())
            Toast.makeText(getContext(), err, Toast.LENGTH_SHORT).show();
    }

    /**
     * The whole refresh layout is hidden along with the lists, so only the empty text stays on
     * screen.
     */
    @Override
    public void showEmpty() {
        mLayoutNoOrders.setVisibility(View.VISIBLE);
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Reverses showEmpty, fills the category list, then resets the grid after 500 ms.
     */
    @Override
    public void showOffers(ArrayList<CategoryMain> categories) {
        mLayoutNoOrders.setVisibility(View.GONE);
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        categoryAdapter.setCategories(categories);
        new Handler().postDelayed(() -> refresh(), 500);
    }

    /**
     * Stores the page count, shows the label and grid, releases the paging lock and removes the
     * footer before adding products; the adapter is rebuilt if it is missing.
     */
    @Override
    public void showSearchResults(int totalPages, ArrayList<Product3> listingItems) {
        text_category_label.setVisibility(View.VISIBLE);
        this.totalPages = totalPages;
        recycler_other_product.setVisibility(View.VISIBLE);
        isLoadingMore = false;

        if (otherProductAdapter == null) {
            otherProductAdapter = new OtherProductHomeAdapter(getActivity());
            recycler_other_product.setAdapter(otherProductAdapter);
        }
        otherProductAdapter.hideLoadMore();
        otherProductAdapter.addProducts(listingItems);
        // an empty last cell spans both columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The last position spans both columns only when the adapter has no product there.
                // If the last item is a real product, every cell takes one column.
                Product3 item = otherProductAdapter.getProductAt(otherProductAdapter.getItemCount() - 1);
                return (item == null && position == otherProductAdapter.getItemCount() - 1) ? 2 : 1;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The receiver is unregistered to pair with its registration in onCreateView; the presenter is
     * detached before unbind sets the view fields to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (broadcastReceiver != null)
            context.unregisterReceiver(broadcastReceiver);
        presenter.detachView();
        unbinder.unbind();
    }

    /**
     * Fragment teardown detaches the presenter again, after onDestroyView has already done so for
     * the view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
