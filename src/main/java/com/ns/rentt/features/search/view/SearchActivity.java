/*
 * Search screen that lists products in a two-column grid, sends queries through the FilterScreen
 * presenter and draws what the presenter reports back through the ResultsView callbacks. A query
 * starts from the intent extras in onCreate, then from typing, the keyboard search key or
 * scrolling, and each path either resets or advances currentPage before calling performSearch.
 * performSearch either builds a default parameter map or updates and saves the stored
 * SearchFilter. The paging fields are shared between the scroll listener, the presenter callbacks
 * and resetPaging. A broadcast receiver, registered in onResume, updates the favourite flag of
 * listed items.
 */
package com.ns.rentt.features.search.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ns.rentt.features.addRequiredProduct.view.AddRequiredProductActivity;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.search.adapter.SearchProductAdapter;
import com.ns.rentt.utils.RenttApp;

import com.ns.rentt.R;

import java.util.ArrayList;

import unnamed.GridEndlessScrollListener;
import unnamed.ShareUtils;
import unnamed.SearchFilter;
import unnamed.Product5;
import unnamed.FilterScreen;
import unnamed.ResultsView;
import unnamed.AppUtils;
import unnamed.PrefsHelper;
import unnamed.LoadingDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;

/**
 * Acts as the search field's text watcher and editor-action listener, the adapter's click listener
 * and the presenter's ResultsView, so both the adapter and the presenter call back into this
 * activity.
 */
public class SearchActivity extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener, SearchProductAdapter.OnProductClickListener, ResultsView {
    @BindView(R.id.edittext_search)
    EditText ed_search;
    @BindView(R.id.imageButton_cancel)
    ImageButton iv_cancel;
    @BindView(R.id.button_advance_search)
    ImageButton ibFilter;
    @BindView(R.id.button_back)
    ImageButton ibBack;
    @BindView(R.id.recyclerView_results)
    RecyclerView rvSearchList;
    @BindView(R.id.resultText)
    LinearLayout llNoResult;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private Unbinder unbinder;
    private BroadcastReceiver searchReceiver;
    FilterScreen searchPresenter;
    private SearchProductAdapter searchAdapter;
    private GridLayoutManager layoutManager;
    private LoadingDialog locationTracker;

    /**
     * -1 means no category. Both fields are parsed from IdCategory when the screen opens;
     * categoryId can later change through onCategorySelected, while initialCategoryId keeps the
     * opening value.
     */
    private int categoryId = -1;
    private int initialCategoryId = -1;
    private String categoryTitle = null;
    private String categoryName = null;
    /**
     * Query map handed to the presenter. The default branch of performSearch fills it, sends it
     * and clears it again, so it is empty between default searches.
     */
    private ArrayMap<String, String> searchParams = new ArrayMap<>();
    private String searchText = "";
    private Bundle params, dataFrom = null;
    /**
     * Set by the presenter through setBusy. While it is true, performSearch skips the
     * default-query branch and takes the saved-filter branch.
     */
    private boolean busy = false;
    private boolean loadingMore = false;
    private boolean endReached = false;
    /**
     * Starts at 2 so that the first scroll can request page 2 before any count arrives.
     * resetPaging restores 2, and showNoResult sets it to 0.
     */
    private int totalPages = 2;
    private int currentPage = 1;


    /**
     * Packs the three extras that readIntentExtras reads back under the same keys. When dataFrom
     * is null, params must carry IdCategory as a numeric String, because it is parsed with
     * Integer.parseInt.
     */
    public static Intent newIntent(Context context, Bundle params, Bundle dataFrom, String searchText) {
        Intent activityIntent = new Intent(context, SearchActivity.class);
        activityIntent.putExtra("searchText", searchText);
        activityIntent.putExtra("params", params);
        activityIntent.putExtra("dataFrom", dataFrom);
        return activityIntent;
    }

    /**
     * Only logged-in users reach the presenter; anyone else gets the login prompt instead.
     */
    private void toggleFavorite(int position) {
        if (PrefsHelper.isUserLoggedIn()) {
            searchPresenter.toggleFavorite(position);
        } else {
            showLoginRequiredDialog();
        }
    }

    /**
     * Empty text sends no request: it only clears searchText and the stored filter's name.
     * Non-empty text takes one of the two branches below.
     */
    private void performSearch(String searchText) {
        if (!TextUtils.isEmpty(searchText)) {
            this.searchText = searchText;
            // No saved filter yet: send the default query with only the name and category set
            if (dataFrom == null && searchParams.size() == 0 && !busy) {
                // For example, on page 1 with categoryId 5 and text "bike", the query sends Page
                // "1", IdCategory "5", Name "bike" and 20 items per page.
                searchParams.put("Page", "" + currentPage);
                searchParams.put("CountItem", "20");
                searchParams.put("IdItem", "0");
                searchParams.put("IdCategory", categoryId + "");
                searchParams.put("IdCountrieCities", "");
                searchParams.put("FromPrice", "0");
                searchParams.put("ToPrice", "1000");
                searchParams.put("Name", searchText);
                searchParams.put("FromDate", "0");
                searchParams.put("ToDate", "0");
                searchParams.put("Quantity", "0");
                searchParams.put("FarFromMe", "0");
                searchParams.put("GPS", "");
                searchParams.put("OrderBy", "-1");
                searchPresenter.searchWithParams(currentPage,searchParams, searchText);
                // Clearing right after the call keeps the map empty, so the next default search
                // takes this branch again.
                searchParams.clear();
            } else {
                searchParams.put("Page", "" + currentPage);
                searchParams.put("Name", searchText);
                SearchFilter df = PrefsHelper.getFilter();
                // Falls back to a new SearchFilter when none is stored, so the save always writes
                // one.
                if (df==null) df = new SearchFilter();
                df.setName(searchText);
                df.setIdCategory(categoryId);
                df.setCategoryTitle(categoryTitle);
                df.setPage(currentPage);
                PrefsHelper.saveFilter(df);
                Log.e("****- params: ", searchParams.toString());
                searchPresenter.searchFirstPage(currentPage,searchParams, searchText);
            }
        } else {
            this.searchText = "";
            SearchFilter df = PrefsHelper.getFilter();
            if (df != null) {
                df.setName("");
                PrefsHelper.saveFilter(df);
            }
        }
    }

    private void initReceiver() {
        // Reads the product id, position and favourite flag from the broadcast and updates that
        // adapter row. The receiver is only built here; onResume registers it.
        searchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    extras.getInt(ShareUtils.categoryIdKey);
                    int productId = extras.getInt(ShareUtils.productIdKey);
                    int position = extras.getInt(ShareUtils.positionKey);
                    boolean isFavorite = extras.getBoolean(ShareUtils.isFavouriteKey);
                    Log.i("/// Broadcast search: ", productId + ": position" + position);
                    if (searchAdapter != null) {
                        searchAdapter.updateFavorite(position, productId, isFavorite);
                    }
                }
            }
        };
    }


    /**
     * Handles two start modes. Without dataFrom, the category, title and text come from params.
     * With dataFrom, the stored SearchFilter is turned into the query, handed to the presenter and
     * kept as searchParams.
     */
    private void readIntentExtras() {
        searchText = getIntent().getStringExtra("searchText");
        dataFrom = getIntent().getBundleExtra("dataFrom");
        params = getIntent().getBundleExtra("params");

        if (dataFrom == null) {
            categoryId = Integer.parseInt((String) AppUtils.toMap(params).get("IdCategory"));
            initialCategoryId = Integer.parseInt((String) AppUtils.toMap(params).get("IdCategory"));
            categoryName = (String) AppUtils.toMap(params).get("categoryTitle");
            categoryTitle = (String) AppUtils.toMap(params).get("categoryTitle");
            searchText = (String) AppUtils.toMap(params).get("Name");
        } else {
            SearchFilter df = PrefsHelper.getFilter();
            if (df != null) {
                SearchFilter f = new SearchFilter();
                dataFrom = AppUtils.toBundle(f.toQuery(df));
            }

            if (dataFrom != null) {
                searchPresenter.setSavedState(dataFrom);
                searchParams = (new SearchFilter()).toQuery(df);

                categoryId = Integer.parseInt(searchParams.get("IdCategory"));
                initialCategoryId = Integer.parseInt(searchParams.get("IdCategory"));
                categoryName = searchParams.get("categoryTitle");
                categoryTitle = searchParams.get("categoryTitle");
                searchText = searchParams.get("Name");
                // With no stored name, page 1 is requested directly and the method returns without
                // filling the search field.
                if (searchText.isEmpty()) {
                    resetPaging();
                    searchPresenter.searchFirstPage(currentPage,searchParams, searchText);
                    return;
                }
            }
        }

        // Filling the field fires afterTextChanged, which for non-empty text resets paging and
        // runs performSearch; this is how the intent's search starts.
        ed_search.setText(searchText);
    }

    /**
     * Called from the scroll listener for page 2 onward. For example, with totalPages 3, pages 2
     * and 3 show the loading footer and page 4 sets endReached. The search runs in either case.
     */
    private void requestPage() {
        if (currentPage <= totalPages) {
            searchAdapter.showLoadMore();
        } else {
            endReached = true;
        }
        performSearch(searchText);
    }

    private void setupRecycler() {
        // Two columns; the span lookup set in showResults widens the footer row across both.
        layoutManager = new GridLayoutManager(this, 2);
        rvSearchList.setLayoutManager(layoutManager);
        searchAdapter = new SearchProductAdapter(this);
        rvSearchList.setAdapter(searchAdapter);
    }

    private void setupSearchInput() {
        // The presenter must exist before readIntentExtras and before any text event, since both
        // call it.
        searchPresenter = new FilterScreen(this, this);
        ed_search.addTextChangedListener(this);
        ed_search.setOnEditorActionListener(this);
    }

    private void fetchLocationSearch() {
        // Without a stored GPS value, the presenter starts location first; otherwise the filter
        // dialog opens straight away. Because onDestroy clears the stored GPS, each new screen
        // goes through location on its first filter tap.
        if (TextUtils.isEmpty(PrefsHelper.getUserGps())) {
            searchPresenter.startLocation();
        } else {
            searchPresenter.showFilterDialog();
        }
    }

    private void clearFirstPageAdapter() {
        Log.e("pageC: ", "currentPage");
        // Only page 1 wipes the list, so later pages append to what is already shown.
        if (currentPage == 1) {
            Log.e("pageC: ", "currentPage **");
            if (searchAdapter != null) {
                searchAdapter.clearItems();
            }
        }
    }

    /**
     * Show an alert if user not logged in and try to add favourite  product.
     */
    private void showLoginRequiredDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.custom_dialog_layout, null);
        ((TextView) dialogView.findViewById(R.id.title_txt)).setText(R.string.favouriteWarning);
        ((TextView) dialogView.findViewById(R.id.bodyMessage_txt)).setText(R.string.loginWarning);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.dialogStyle))
                .setView(dialogView)
                .setPositiveButton(R.string.login, (dialog1, which) -> goToLogin())
                .setNegativeButton(R.string.cancelTitle, (dialog12, which) -> dialog12.dismiss())
                .create();
        dialog.show();
        // Text sizes are set after show() because getButton returns the buttons only once the
        // dialog is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(18);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(18);
    }

    private void goToLogin() {
        Intent intent = LoginActivity.createIntent(this);
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so login becomes the only activity;
        // this one finishes too.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void openAddRequiredProduct() {
        startActivity(AddRequiredProductActivity.createIntent(this, categoryId, categoryTitle));
    }

    public void setupInfiniteScroll() {
        rvSearchList.addOnScrollListener(new GridEndlessScrollListener(layoutManager) {
            @Override
            protected void loadMore() {
                // currentPage is advanced before requestPage so the request asks for the next
                // page. loadingMore stays true until showResults resets it.
                loadingMore = true;
                currentPage++;
                requestPage();
            }

            @Override
            public boolean isLoading() {
                return endReached;
            }

            @Override
            public boolean isLastPage() {
                return loadingMore;
            }


        });
    }

    /**
     * Presenter callback with one page of products; position is where the adapter inserts them.
     */
    @Override
    public void showResults(int totalPages, int position, ArrayList<Product5> results) {
        Log.e(" current page:", currentPage + " : " + searchAdapter.getItems().size());
        this.totalPages = totalPages;
        llNoResult.setVisibility(View.GONE);
        loadingMore = false;

        if (searchAdapter == null) {
            searchAdapter = new SearchProductAdapter(SearchActivity.this);
            rvSearchList.setAdapter(searchAdapter);
        }

        // Removes the loading footer that requestPage added before the new items go in.
        if (searchAdapter.getItemCount() > 0)
            searchAdapter.removeLoadMore();

        // On the last page a Product5(-1) end row is appended. For example, with totalPages 3,
        // currentPage 3 adds the row and currentPage 2 does not.
        if (currentPage >= totalPages)
            results.add(results.size(), new Product5(-1));

        searchAdapter.addAllItems(position, results);
        searchAdapter.setClickListener(SearchActivity.this);

        // A null item at the end is the footer and spans both columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (searchAdapter.getItemAt(searchAdapter.getItemCount() - 1) == null && position == (searchAdapter.getItemCount() - 1)) {
                    return 2;
                }
                return 1;
            }
        });
    }

    /**
     * Stores the category chosen in the filter; the next performSearch and the add-product screen
     * use it.
     */
    @Override
    public void onCategorySelected(int categoryId, String title) {
        this.categoryId = categoryId;
        this.categoryTitle = title;
    }

    @Override
    public void onItemClick(View v, int position) {
        searchPresenter.onProductSelected(position, searchAdapter.getItems());
    }

    @Override
    public void showNoResult(String messsage) {
        Log.e("page: ", "noResult");
        // Only a first-page miss changes the list: totalPages 0 ends paging and the list shows a
        // single Product5(-1) row. Misses on later pages leave the shown items in place.
        if (currentPage == 1) {
            totalPages = 0;
            Log.e("page: ", "noResult **");
            llNoResult.setVisibility(View.GONE);
            searchAdapter.clearItems();
            searchAdapter.insertItem(-1, new Product5(-1));
            searchAdapter.setClickListener(SearchActivity.this);
        }
    }

    @Override
    public void setBusy(boolean flag) {
        this.busy = flag;
    }

    @OnClick(R.id.button_advance_search)
    public void advanceSearch() {
        ed_search.setError(null);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1001 is matched in onRequestPermissionsResult, which continues to
            // fetchLocationSearch once access is granted; a denial does nothing further.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1001);
            return;
        }
        fetchLocationSearch();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit with non-empty trimmed text restarts from page 1 and searches. An empty field
        // only removes the name from the presenter and the stored filter, and leaves the list as
        // it is.
        String text = ed_search.getText().toString().trim();
        Log.e("afterTextChanged: ", text);
        if (!TextUtils.isEmpty(text)) {
            resetPaging();
            performSearch(text);
        } else {
            if (searchPresenter != null) {
                searchPresenter.setSearchName("");
            }
            SearchFilter df = PrefsHelper.getFilter();
            if (df != null) {
                df.setName("");
                PrefsHelper.saveFilter(df);
            }
        }
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddNewClick(View v, int position) {
        // Logged-in users open the add-product screen with the current category; others only see a
        // toast.
        if (PrefsHelper.isUserLoggedIn()) {
            openAddRequiredProduct();
        } else {

            Toast.makeText(this, getString(R.string.loginAdd), Toast.LENGTH_LONG).show();

        }
    }

    @OnClick(R.id.button_back)
    public void back() {
        searchPresenter.close();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFavoriteClick(View v, int position) {
        toggleFavorite(position);
    }

    @OnClick(R.id.imageButton_cancel)
    public void clear() {
        if (searchPresenter != null) {
            searchPresenter.setSearchName("");
        }
        // Setting empty text also fires afterTextChanged, which clears the stored filter name
        // before the screen finishes.
        ed_search.setText("");
        searchAdapter.clearItems();
        iv_cancel.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void startLocationTracking() {
        // stopLocationTracking dismisses this dialog, so it must only be called after this method.
        locationTracker = new LoadingDialog(this);
        locationTracker.show();
        locationTracker.makeDismissable();
    }

    @Override
    public void stopLocationTracking() {
        locationTracker.dismiss();
    }

    @Override
    public void notifyDataChanged() {
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void resetPaging() {
        Log.e("pagex: ", "PAGE_START");
        // currentPage is set to 1 before clearFirstPageAdapter, so the list is always cleared on a
        // reset.
        totalPages = 2;
        endReached = false;
        currentPage = 1;
        clearFirstPageAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the presenter, which owns the screens this activity starts for
        // results.
        searchPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        unbinder = ButterKnife.bind(this);
        // Order matters: the adapter and presenter must exist before readIntentExtras, which may
        // search and set the field text. The receiver is built before the first onResume registers
        // it.
        setupRecycler();
        setupSearchInput();
        setupInfiniteScroll();
        readIntentExtras();
        initReceiver();
    }


    @Override
    protected void onDestroy() {
        if (searchReceiver != null) {
            unregisterReceiver(searchReceiver);
            searchReceiver = null;
        }
        super.onDestroy();
        unbinder.unbind();
        // Clearing the stored GPS makes the next search screen ask for location again.
        PrefsHelper.saveUserGps("");
        searchPresenter.detachListener();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // The search key saves the trimmed text to the presenter and the stored filter, then
        // restarts from page 1. Returning true consumes the action; other actions return false and
        // are left to the field.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchText = ed_search.getText().toString().trim();
            if (searchPresenter != null) {
                searchPresenter.setSearchName(searchText);
            }

            SearchFilter df = PrefsHelper.getFilter();
            if (df != null) {
                df.setName(searchText);
                PrefsHelper.saveFilter(df);
            }
            resetPaging();
            performSearch(searchText);
            return true;
        }


        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == 1001) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLocationSearch();
            }
        }
    }

    @Override
    public void onResume() {
        // register broadcast receiver to receive favorite event.
        IntentFilter filter = new IntentFilter(ShareUtils.broadcastAction);
        if (searchReceiver != null) {
            registerReceiver(searchReceiver, filter);
        }
        super.onResume();

        // Reports a "Search" screen view to Google Analytics on each resume.
        Tracker tracker = RenttApp.getInstance().getTracker();
        tracker.setScreenName("Search");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change, including clearing, shows the cancel button; only clear() hides it.
        iv_cancel.setVisibility(View.VISIBLE);
    }

}
