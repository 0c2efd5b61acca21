/*
 * Shows one product to its owner. The product id comes in as an intent extra, onCreate sets up the
 * layout, views and presenter, and ProductDetailsPresenter loads the product on resume. The
 * presenter calls back showProduct, showError, showSuccess and the progress methods. showProduct
 * fills the text fields, picks a slider or a single image, rebuilds the feature rows and shows at
 * most three comments. The skipReload flag stops onResume from reloading after an activity result
 * or permission answer; the edit and block buttons clear it again.
 */
package com.ns.rentt.features.myProductDetails.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ns.rentt.R;
import com.ns.rentt.features.addProduct.view.ScrollGoogleMap;
import com.ns.rentt.features.imageZoom.ImageZoomActivity;
import com.ns.rentt.features.productDetails.view.CommentsListAdapter;
import com.ns.rentt.features.productDetails.view.ImageSliderActivity;
import com.ns.rentt.features.productDetails.view.ShowCommentsActivity;
import com.ns.rentt.utils.RenttApp;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.Comment;
import unnamed.DialogHelper;
import unnamed.ErrorLogger;
import unnamed.Feature2;
import unnamed.ImageItemView;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import unnamed.ProductDetails;
import unnamed.ProductDetailsPresenter;
import unnamed.ProductDetailsView;
import unnamed.ShareUtils;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MyProductDetailsActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, OnMapReadyCallback, ProductDetailsView {

    private static final String TAG = "MyProductDetailsActivity";
    ProductDetailsPresenter presenter;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.custom_indicator)
    PagerIndicator customIndicator;
    @BindView(R.id.iv_single)
    ImageView iv_single;
    @BindView(R.id.tvInsurance)
    TextView tvInsurance;
    @BindView(R.id.tvAvailable)
    TextView tvAvailable;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvSpecialCost)
    TextView tvSpecialCost;
    @BindView(R.id.tvSpecialCostFound)
    TextView tvSpecialCostFound;
    @BindView(R.id.tvBookingPeriod)
    TextView tvBookingPeriod;
    @BindView(R.id.tvProductDesc)
    TextView tvProductDesc;
    @BindView(R.id.tvPriceCurrency)
    TextView tvPriceCurrency;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.rbRate)
    RatingBar rbRate;
    @BindView(R.id.tvComments)
    TextView tvComments;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.llProductFeatures)
    LinearLayout llProductFeatures;
    private Unbinder unbinder;
    private LoadingDialog loadingHelper;
    private Typeface iconTypeface;
    /**
     * Set by showProduct. It stays null until the first product arrives, which singleImage checks
     * for.
     */
    private ArrayList<String> imageUrls;
    /**
     * -1 when the intent carries no product id.
     */
    private int productId;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ibEdit)
    ImageButton ibEdit;
    /**
     * Starts false, so the first onResume loads the product.
     */
    private boolean skipReload = false;
    private ScrollGoogleMap mapFragment;

    @BindView(R.id.ibBlock)
    ImageButton ibBlock;
    @BindView(R.id.ibBack)
    ImageButton ibBack;

    public static Intent createIntent(Context context, int productId) {
        Intent intent = new Intent(context, MyProductDetailsActivity.class);
        intent.putExtra(ShareUtils.productIdKey, productId);
        return intent;
    }

    /**
     * Builds one feature row. The icon string's second space-separated word, with dashes turned
     * into underscores, is looked up as a string resource in the app package and shown in the icon
     * typeface. For example, "fa fa-car" looks up "fa_car". An empty icon, an unknown name (id 0)
     * or a lookup exception hides the icon.
     */
    private View createFeatureView(Feature2 feature) {
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(R.layout.features_view, null);
        TextView tvName = (TextView) container.findViewById(R.id.tvFeatureName);
        TextView tvIcon = (TextView) container.findViewById(R.id.tvFeatureIcon);

        tvIcon.setTypeface(iconTypeface);
        tvName.setText(feature.getName());
        if (!feature.getIcon().isEmpty()) {

            tvIcon.setVisibility(View.VISIBLE);
            String iconName = feature.getIcon().split(" ")[1].replace('-', '_');

            Log.e(TAG, "addFeatureView: " + iconName);
            try {
                int resID = getResources().getIdentifier(iconName, "string",
                        RenttApp.getInstance().getPackageName());
                if (resID != 0) {
                    tvIcon.setText(getResources().getString(resID));
                } else {
                    tvIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                tvIcon.setVisibility(View.GONE);
                ErrorLogger.logException(e);
            }
        } else {
            tvIcon.setVisibility(View.GONE);
        }
        return container;
    }

    /**
     * Creates a new adapter per call. Nested scrolling is turned off so the list scrolls with the
     * outer ScrollView instead of on its own.
     */
    private void showComments(ArrayList<Comment> comments) {

        CommentsListAdapter commentsListAdapter = new CommentsListAdapter(this);
        rvComments.setAdapter(commentsListAdapter);
        rvComments.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvComments.setLayoutManager(layoutManager);
        commentsListAdapter.setComments(comments);
    }


    /**
     * Hides the slider and its indicator. Only the first image is loaded; an empty or null list
     * leaves the image view visible with no image.
     */
    private void showSingleImage(ArrayList<String> images) {
        iv_single.setVisibility(View.VISIBLE);
        mSlider.setVisibility(View.GONE);
        customIndicator.setVisibility(View.GONE);
        if (images != null && images.size() > 0) {
            ImageLoader.with(this).load(images.get(0)).into(iv_single);
        }
    }

    /**
     * Must run after setContentView, because it finds the map fragment and binds the views. The
     * typeface is loaded from assets once and reused for every feature row.
     */
    private void initViews() {
        mapFragment = (ScrollGoogleMap) getSupportFragmentManager().findFragmentById(R.id.map);
        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome_webfont.ttf");
        loadingHelper = new LoadingDialog(this);

        unbinder = ButterKnife.bind(this);

        mSlider.addOnPageChangeListener(this);

        mSlider.setCustomIndicator(customIndicator);
        // Slides change only when swiped.
        mSlider.stopAutoCycle();
    }

    /**
     * setupMap depends on mapFragment from initViews. onMapReady uses the presenter, so the
     * presenter is created before the map is requested.
     */
    private void initPresenter() {
        presenter = new ProductDetailsPresenter(this, this);
        setupMap();
    }

    private void readProductId() {
        productId = getIntent().getIntExtra(ShareUtils.productIdKey, -1);
    }

    public void setupMap() {
        mapFragment.getMapAsync(this);
        // let the map take touch gestures instead of the surrounding scroll view
        mapFragment.setListener(new ScrollGoogleMap.OnMapTouchListener() {
            @Override
            public void onMapTouch() {
                // The disallow request holds only for the current gesture; the ViewGroup resets it
                // on the next touch down.
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Any slide opens the full image list, not just the tapped image.
        startActivity(ImageSliderActivity.createIntent(this, imageUrls));
    }

    @Override
    public void onMapReady(GoogleMap comment) {
        // The callback's parameter is the map itself; configuring it is left to the presenter.
        presenter.configureMap(comment);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void showProduct(ProductDetails data) {

        // This text may later be replaced by showErrorWithCode.
        tvDistance.setText(String.format(getString(R.string.distance_km), data.getDistance()));
        ibEdit.setVisibility(View.VISIBLE);
        // The block button's icon reflects whether the product is active.
        ibBlock.setImageResource(data.isActive() ? R.drawable.ic_book_active : R.drawable.ic_book);
        presenter.showProductOnMap(data);
        tvAvailable.setText(String.format(getString(R.string.pieces), data.getQuantity()));
        // minBooking is parsed as an int. "3" shows the minimum with the rent-type label. "0", a
        // negative value, or a non-numeric or null string falls back to the default minimum-days
        // text.
        try {
            if (Integer.parseInt(data.getMinBooking()) > 0) {
                tvBookingPeriod.setText(getString(R.string.minimum_col, data.getMinBooking(), data.getTypeRentLabel()));
            } else {
                tvBookingPeriod.setText(getString(R.string.minimum_days));
            }
        } catch (Exception e) {
            tvBookingPeriod.setText(getString(R.string.minimum_days));
        }
        tvInsurance.setText(String.format(getString(R.string.symbol_percent), data.getPriceInsurance()));
        tvPrice.setText(String.valueOf(data.getPrice()));
        tvTitle.setText(data.getName());
        tvPriceCurrency.setText(String.format("%s/%s", data.getCurrency(), data.getTypeRentText()));
        tvProductDesc.setText(data.getDescription());
        tvCity.setText(data.getNameCity());
        // hasPrices controls both the visibility of this field and the text chosen for
        // tvSpecialCost below.
        if (data.hasPrices()) {
            tvSpecialCostFound.setVisibility(View.VISIBLE);
            tvSpecialCostFound.setText(data.getPriceText());
        } else {
            tvSpecialCostFound.setVisibility(View.GONE);
        }

        tvSpecialCost.setText(data.hasPrices() ? getString(R.string.special_prices_found) + "\n" + data.getPriceText() : getString(R.string.no_special_prices_found));
        rbRate.setRating(data.getRating());
        // images
        imageUrls = data.getImages();
        Log.e(TAG, "onDataFetches: " + imageUrls.size());

        // More than one image uses the slider; zero or one uses the single image view.
        if (imageUrls.size() > 1) {
            showSlider(data.getImages());
        } else {
            showSingleImage(data.getImages());
        }

        // features
        llProductFeatures.removeAllViews();
        // The container was emptied just before, so a reload after an edit rebuilds the rows
        // instead of appending duplicates. Each feature is cast to Feature2.
        for (int i = 0; i < data.getFeatures().size(); i++) {
            View view = createFeatureView((Feature2) data.getFeatures().get(i));
            llProductFeatures.addView(view);
        }

        // comments
        ArrayList<Comment> comments = data.getComments();
        ArrayList<Comment> recentComments = new ArrayList<>();
        // Takes the first three comments in list order. With 5 comments, indices 0 to 2 are shown;
        // with 2, both are shown.
        if (comments.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                recentComments.add(comments.get(i));
            }
        } else {
            recentComments.addAll(comments);
        }
        showComments(recentComments);

        // The label uses getCommentCount from the data, not the size of the list.
        tvComments.setText(String.format(getString(R.string.show_all_comments), data.getCommentCount()));

        tvComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full comments list, not the three-item preview.
                startActivity(ShowCommentsActivity.newIntent(MyProductDetailsActivity.this, comments));
            }
        });
    }

    @Override
    public void showError(String error) {
        // Any error closes this screen once the user presses OK.
        DialogHelper.showMessageDialog(this, R.string.error, error, R.string.ok,
                (dialog, which) -> finish()
        );
    }

    @Override
    public void showErrorWithCode(String error, int requestCode) {

        // Code 0 formats the text with distance_km; any other code uses fixed_distance. In both
        // cases the text goes into the distance field.
        if (requestCode == 0) {
            tvDistance.setText(String.format(getString(R.string.distance_km), error));
        } else {
            tvDistance.setText(String.format(getString(R.string.fixed_distance), error));
        }
    }

    public void showSlider(ArrayList<String> imageUrls) {
        mSlider.removeAllSliders();
        iv_single.setVisibility(View.GONE);
        mSlider.setVisibility(View.VISIBLE);
        customIndicator.setVisibility(View.VISIBLE);
        for (String url : imageUrls) {
            if (!url.toLowerCase().contains("https")) {
                url = url.replaceFirst("(?i)^http:", "https:");
            }

            ImageItemView textSliderView = new ImageItemView(this);
            textSliderView
                    .image(url)
                    .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                    .setOnSliderClickListener(this);

            // Each slide carries its own URL in a bundle under positionKey.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString(ShareUtils.positionKey, url);
            mSlider.addSlider(textSliderView);
        }
    }

    @Override
    public void showProgress() {
        loadingHelper.show();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ibBlock)
    public void blockProduct() {
        // Cleared so the onResume after the owner action reloads the product.
        skipReload = false;
        presenter.showOwnerActions();
    }

    @Override
    public void hideProgress() {
        loadingHelper.dismiss();
    }

    @Override
    public void showSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Reloads the product so the screen reflects the change that just succeeded.
        presenter.loadProduct(productId);
    }

    @OnClick(R.id.ibBack)
    public void editBack() {
        finish();
    }

    @OnClick(R.id.ibEdit)
    public void editProduct() {
        skipReload = false;
        presenter.openAddProduct();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before delegating, so the onResume that follows this result does not reload over
        // what the presenter does with the result.
        skipReload = true;
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_product_details);
        readProductId();
        initViews();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound before the presenter is detached.
        unbinder.unbind();
        presenter.detach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 10020 is handled. When the first permission is granted, the location
        // is requested; when it is denied, a toast explains why. Both paths set skipReload so the
        // resume after the permission dialog does not reload. An empty result array matches
        // neither branch.
        if (requestCode == 10020 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            skipReload = true;
            presenter.requestLocation();
        } else if (requestCode == 10020 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(this, getString(R.string.you_need_to_allow_access_to_location_services_to_be_able_to_press_can_be_determined), Toast.LENGTH_LONG).show();
            skipReload = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume unless skipReload is set. The flag is not reset here, so later
        // resumes also skip until an edit or block action clears it.
        if (!skipReload)
            presenter.loadProduct(productId);

        // Sends a screen-view hit on every resume, including resumes that skip the reload.
        Tracker mTracker = RenttApp.getInstance().getTracker();
        mTracker.setScreenName("My Product Details");
        mTracker.send(new HitBuilders
                .ScreenViewBuilder()
                .build());
    }

    @OnClick(R.id.iv_single)
    public void singleImage() {
        // Does nothing until a product with at least one image has loaded.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            startActivity(ImageZoomActivity.createIntent(this, imageUrls.get(0)));
        }
    }
}
