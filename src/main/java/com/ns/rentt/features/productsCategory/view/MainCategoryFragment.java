/*
 * Drives a home screen that combines an auto-advancing offer slider, a vertical category list and
 * an endless two-column product grid, all fed by HomeDataPresenter through the OffersView
 * callbacks. onViewCreated builds the lists, creates the presenter (which at once asks for
 * sliders), installs the scroll listener and asks for categories. showOffers then empties the grid
 * and asks for page 1, and each showSearchResults appends one page. The paging fields are shared
 * by the scroll listener, loadNextPage, showSearchResults and showError. A broadcast receiver,
 * registered in onCreateView and unregistered in onDestroyView, routes favourite changes to one of
 * the two adapters, and onDestroyView also stops the slider timer.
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
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.ns.rentt.R;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.productsCategory.adapter.CategoryListAdapter;
import com.ns.rentt.features.productsCategory.adapter.OtherProductHomeAdapter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.HomeDataPresenter;
import unnamed.OffersView;
import unnamed.ProductPagerAdapter;
import unnamed.CategoryMain;
import unnamed.Offer;
import unnamed.Product3;
import unnamed.ShareUtils;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import unnamed.BaseStepFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;

public class MainCategoryFragment extends BaseStepFragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener,
        ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, OffersView {
    private static final String TAG = "MainCategoryFragment";
    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.view_pager_slider)
    ViewPager viewPagerSlider;
    @BindView(R.id.text_category_label)
    TextView text_category_label;
    @BindView(R.id.recycler_all_category)
    RecyclerView recycler_all_category;
    @BindView(R.id.recycler_other_product)
    RecyclerView recycler_other_product;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.custom_indicator)
    PagerIndicator custom_indicator;
    /**
     * Saved in onAttach and used for both registering and unregistering the broadcast receiver, so
     * the same Context handles both calls.
     */
    Context context;
    @BindView(R.id.btn_re_load)
    Button btn_re_load;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private CategoryListAdapter categoryAdapter;
    private OtherProductHomeAdapter otherProductAdapter;
    private ProductPagerAdapter sliderAdapter;
    private BroadcastReceiver broadcastReceiver;
    private HomeDataPresenter presenter;
    private GridLayoutManager gridLayoutManager;
    private Unbinder unbinder;
    /**
     * Stops the scroll listener from starting a second page request while one is pending;
     * showSearchResults and showError clear it, and so does loadNextPage once the last page is
     * passed.
     */
    private boolean isLoadingMore = false;
    private boolean reachedLastPage = false;
    /**
     * Starts at 2 so the first scroll to the bottom can ask for page 2 before any response has
     * reported the real count; each showSearchResults overwrites it.
     */
    private int totalPages = 2;
    /**
     * Number of the page last requested: the scroll listener raises it before asking, and
     * showError lowers it again when a load-more request fails.
     */
    private int pageNumber = 1;
    private ArrayList<Offer> sliderItems;
    private Handler handler;
    private Timer timer;
    /**
     * Static, so every instance of this fragment shares one slider position and it outlives a
     * recreated view; it is written by both onPageSelected and the auto-scroll runnable.
     */
    private static int currentSliderPosition = 0;
    /**
     * Milliseconds between automatic slider moves.
     */
    private int sliderDelay = 3000;

    public static MainCategoryFragment newInstance() {
        MainCategoryFragment fragment = new MainCategoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every request sends an empty filter map and an empty string, so the grid always shows the
     * unfiltered list; the answer arrives through showSearchResults or showError.
     */
    private void loadProducts(int pageNumber) {
        presenter.loadProductsPage(pageNumber, new ArrayMap<String, String>(), "");
    }

    private void scrollToLastSlide(ArrayList<Offer> products) {
        viewPagerSlider.setCurrentItem(products.size() - 1);
    }

    /**
     * The Timer fires on its own thread, so it only posts the runnable to a Handler created here
     * on the calling thread, and the pager is changed there. The first tick comes at once and then
     * every sliderDelay ms. For 3 slides at position 2, a tick shows slide 2 and leaves the
     * position at 3; the next tick wraps it to 0.
     */
    private void startSliderAutoScroll(ArrayList<Offer> products) {
        handler = new Handler();
        final Runnable runnable = () -> {
            // Wraps past the end: with 3 slides a position of 3 becomes 0.
            if (currentSliderPosition >= products.size()) {
                currentSliderPosition = 0;
            }
            // A post queued before onDestroyView can still run after unbind has set the pager
            // field to null.
            if (viewPagerSlider != null) {
                viewPagerSlider.setCurrentItem(currentSliderPosition++, true);
            }
        };

        // Cancelling the previous timer keeps a second showImages call from leaving two timers
        // moving the same pager.
        if (timer != null)
            timer.cancel();
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(runnable);
            }
        }, 0, sliderDelay);
    }

    /**
     * A categoryId of -1 in the broadcast marks a product in the grid, and any other id marks one
     * in the category list. Missing int extras read as 0 and a missing boolean reads as false,
     * following the Bundle defaults.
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
     * Nested scrolling is turned off on both lists so they scroll as part of the NestedScrollView;
     * this is why paging watches that scroll view rather than the RecyclerView.
     */
    private void setupRecyclerViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //setup category list
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler_all_category.setLayoutManager(linearLayoutManager);
        recycler_all_category.setNestedScrollingEnabled(false);
        categoryAdapter = new CategoryListAdapter(getActivity(), 100, -1, "");
        recycler_all_category.setAdapter(categoryAdapter);
        //setup product list
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_other_product.setLayoutManager(gridLayoutManager);
        recycler_other_product.setNestedScrollingEnabled(false);
        otherProductAdapter = new OtherProductHomeAdapter(getActivity());
        recycler_other_product.setAdapter(otherProductAdapter);
    }

    /**
     * Must run before setupScrollListener and loadCategories, because both paths call into the
     * presenter.
     */
    private void initPresenter() {
        presenter = new HomeDataPresenter(getActivity(), this);
        presenter.loadSliders();
    }

    /**
     * Resets paging and clears the grid before asking for page 1, so a refresh replaces the
     * products instead of adding them after the old ones.
     */
    private void loadFirstPage() {
        pageNumber = 1;
        reachedLastPage = false;
        otherProductAdapter.clear();
        loadProducts(1);
    }

    /**
     * The caller has already raised pageNumber. Within totalPages it shows the footer and asks for
     * that page after 1000 ms. Past the end it marks the last page and releases the lock with no
     * request. For example, with totalPages 3, a scroll that raises pageNumber to 4 sets
     * reachedLastPage.
     */
    private void loadNextPage() {
        if (pageNumber <= totalPages) {
            otherProductAdapter.showLoadMore();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadProducts(pageNumber);
                }
            }, 1000);
        } else {
            reachedLastPage = true;
            isLoadingMore = false;
        }
    }

    /**
     * The reload button's visibility is set by showPageCount; a click asks the presenter to
     * refresh everything.
     */
    @OnClick(R.id.btn_re_load)
    public void btn_re_load() {
        presenter.refreshAll();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The receiver is registered here so that it pairs with the unregister in onDestroyView for
     * each view that is created.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main_category, container, false);
        unbinder = ButterKnife.bind(this, view);
        registerBroadcastReceiver();
        return view;
    }

    /**
     * Order matters: the adapters and the grid layout manager must exist before the presenter
     * calls back or the scroll listener fires, and the presenter must exist before loadCategories.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerViews();
        initPresenter();
        setupScrollListener();
        presenter.loadCategories();
    }

    /**
     * Triggers at the bottom of the scroll view when scrolling down, then checks that the grid's
     * last item is reached. For example, with content 3000 px tall in a 1000 px viewport, a
     * scrollY of 2000 or more counts as the bottom.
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
                            // For example, 6 visible items from first position 4 out of 10 gives
                            // 10 >= 10. A first position of -1 means no item is visible, so it is
                            // excluded.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && pastVisiblesItems >= 0) {
                                // The lock is set before the page number goes up, so later scroll
                                // events are ignored until a result or an error clears it.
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
     * Pull-to-refresh reloads both sliders and categories; the grid restarts from page 1 when
     * showOffers receives the categories.
     */
    @Override
    public void onRefresh() {
        presenter.loadSliders();
        presenter.loadCategories();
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
     * When a load-more request fails, the page number goes back down so the next scroll asks for
     * the same page again, for example 3 to 2 and then 3 again. The footer is also removed.
     */
    @Override
    public void showError(String err) {
        if (isLoadingMore) {
            isLoadingMore = false;
            pageNumber--;
            otherProductAdapter.hideLoadMore();
        }
        Toast.makeText(getContext(), err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPageCount(int v) {
        btn_re_load.setVisibility(v);
    }

    @Override
    public void showOffers(ArrayList<CategoryMain> categories) {
        // Products are requested only after categories are shown; each time the grid starts again
        // from page 1.
        categoryAdapter.setCategories(categories);
        loadFirstPage();
    }

    /**
     * Copies the items into a new list, puts a pager adapter on the activity's fragment manager
     * and jumps to the last slide. The page listener and the auto-scroll are added only when there
     * are at least two slides, so a single slide stays still.
     */
    @Override
    public void showImages(ArrayList<Offer> items) {
        sliderItems = new ArrayList<>();
        for (Offer itm : items) {
            Log.e("imageUrl: ", itm.getImageUrl());
        }
        sliderItems.addAll(items);
        sliderAdapter = new ProductPagerAdapter(((FragmentActivity) getActivity()).getSupportFragmentManager(), sliderItems);
        viewPagerSlider.setAdapter(sliderAdapter);
        viewPagerSlider.setOffscreenPageLimit(0);
        scrollToLastSlide(sliderItems);
        if (sliderItems.size() > 1) {
            viewPagerSlider.setOnPageChangeListener(this);
            startSliderAutoScroll(sliderItems);
        }
    }

    @Override
    public void showSearchResults(int totalPages, ArrayList<Product3> listingItems) {
        text_category_label.setVisibility(View.VISIBLE);
        this.totalPages = totalPages;
        if (recycler_other_product != null)
            recycler_other_product.setVisibility(View.VISIBLE);
        isLoadingMore = false;

        if (otherProductAdapter == null) {
            otherProductAdapter = new OtherProductHomeAdapter(getActivity());
            recycler_other_product.setAdapter(otherProductAdapter);
        }
        otherProductAdapter.hideLoadMore();
        otherProductAdapter.addProducts(listingItems);
        // the last cell spans both columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Recomputed from the current count on each call: with 7 items, position 6 fills
                // the whole row and positions 0 to 5 take one column each.
                return (position == otherProductAdapter.getItemCount() - 1) ? 2 : 1;
            }
        });
    }

    /**
     * Integer.parseInt throws NumberFormatException when ProductOfferId is absent or not numeric.
     * Product details open only when the bundle has no offerId and the parsed id is non-zero;
     * every other case goes to presenter.showErrorPage.
     */
    @Override
    public void onSliderClick(BaseSliderView sliderView) {
        Log.e("offerId", "" + sliderView.getBundle().getString("offerId"));
        Log.e("PRODUCT_OFFER_ID", "" + sliderView.getBundle().getString("ProductOfferId"));
        int offerId = Integer.parseInt(sliderView.getBundle().getString("ProductOfferId"));
        if (sliderView.getBundle().getString("offerId") == null) {
            if (offerId != 0)
                startActivity(ProductDetailsActivity.newIntent(getActivity(), offerId, 0));
            else
                presenter.showErrorPage(sliderView.getBundle().getString("offerId"));
        } else {
            presenter.showErrorPage(sliderView.getBundle().getString("offerId"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Serves both page-change interfaces. It keeps the shared position equal to the page shown, so
     * a user swipe changes where the auto-scroll carries on.
     */
    @Override
    public void onPageSelected(int position) {
        currentSliderPosition = position;
    }

    /**
     * After unbind the bound fields are null, which is why the loading callbacks check for null.
     * The timer is cancelled and every pending handler post is removed so no slide change runs
     * against the released view; the presenter is detached last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (broadcastReceiver != null)
            context.unregisterReceiver(broadcastReceiver);
        unbinder.unbind();
        if (timer != null)
            timer.cancel();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        presenter.detachView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
