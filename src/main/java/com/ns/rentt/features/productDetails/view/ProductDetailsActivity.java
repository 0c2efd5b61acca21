/*
 * Shows one rentable product and routes the user's actions on it to a ProductDetailPresenter,
 * which calls back through the ProductDetailView methods. onCreate reads the product id and list
 * position from the launching Intent, binds the views, then asks the presenter to load the product
 * and its locations. The presenter's showDetail callback fills in the text, images, features,
 * comments and owner controls, and also stores the owner id and image URLs that later click
 * handlers read. Favourite changes go out as a broadcast carrying the product id, category id and
 * row position, and a receiver registered while the screen is resumed applies such broadcasts to
 * this screen and its related-products list.
 */
package com.ns.rentt.features.productDetails.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.ns.rentt.R;
import com.ns.rentt.data.database.AppDatabase;
import com.ns.rentt.features.imageZoom.ImageZoomActivity;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.utils.RenttApp;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.BitmapTarget;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import unnamed.Comment;
import unnamed.DialogHelper;
import unnamed.ErrorLogger;
import unnamed.ImageItemView;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import unnamed.PrefsHelper;
import unnamed.ProductDetails;
import unnamed.ProductDetailPresenter;
import unnamed.ProductDetailView;
import unnamed.Feature2;
import unnamed.Product3;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import unnamed.ShareUtils;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The Activity is the presenter's view and also listens for slider clicks, slider page changes and
 * plain view clicks, of which only the owner name is registered.
 */
public class ProductDetailsActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, View.OnClickListener, ProductDetailView {
    private static final String TAG = "ProductDetailsActivity";
    @BindView(R.id.btn_add_to_cart)
    Button btnAddToCart;

    @BindView(R.id.iv_single)
    ImageView iv_single;

    @BindView(R.id.btn_remove_to_cart)
    Button btnRemoveFromCart;

    @BindView(R.id.btn_book)
    Button btnBook;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.ibFlag)
    ImageButton ibFlag;
    @BindView(R.id.ibHome)
    ImageButton ibHome;
    @BindView(R.id.tvOwner)
    TextView tvOwner;
    @BindView(R.id.tvAvailable)
    TextView tvAvailable;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvBookingPeriod)
    TextView tvBookingPeriod;
    @BindView(R.id.tvInsurance)
    TextView tvInsurance;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPriceCurrency)
    TextView tvPriceCurrency;
    @BindView(R.id.tvProductDesc)
    TextView tvProductDesc;
    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.rvRelatedProduct)
    RecyclerView rvRelatedProduct;
    @BindView(R.id.llProductFeatures)
    LinearLayout llProductFeatures;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvSpecialCost)
    TextView tvSpecialCost;
    @BindView(R.id.custom_indicator)
    PagerIndicator customIndicator;
    @BindView(R.id.ivOpenChat)
    ImageButton ivOpenChat;
    @BindView(R.id.ivUserImg)
    ImageView ivUserImg;
    @BindView(R.id.rvComments)
    RecyclerView rvComments;
    @BindView(R.id.tvComments)
    TextView tvComments;
    @BindView(R.id.view_feature)
    View viewFeature;
    @BindView(R.id.rbRate)
    RatingBar rbRate;
    @BindView(R.id.fabAddToFav)
    FloatingActionButton fbAddToFav;
    @BindView(R.id.ll_add_reserviation)
    LinearLayout ll_add_reserviation;
    /**
     * Created in setupPresenter, so it is null until onCreate has run past setupViews.
     */
    ProductDetailPresenter presenter;
    private RelatedProductListAdapter relatedAdapter;
    private BroadcastReceiver favReceiver;
    /**
     * Read from the launching Intent. It is -1 when the extra is absent, and it is used both to
     * load the product and as the id inside favourite broadcasts.
     */
    private int productId;
    /**
     * Category and row position come from extras that only newIntentWithIds sets, so after
     * newIntent both stay -1 and are broadcast as -1 by setFavoriteStatus.
     */
    private int parentId;
    private int rowIndex;
    private Unbinder unbinder;
    private ProductDetails product;
    /**
     * Set only in showDetail. flagProduct, openChatWithOwner and onClick compare it with or pass
     * it to the current user, so they rely on the product having loaded first.
     */
    private String ownerId;
    /**
     * The loading dialog shown and hidden by showProgress and hideProgress.
     */
    private LoadingDialog tracker;
    /**
     * Loaded from the font asset in setupViews; createFeatureView applies it to every feature
     * icon, so feature views must be built after setupViews.
     */
    private Typeface iconTypeface;

    /**
     * Holds the product's image list from showDetail; both the single-image zoom and the slider
     * gallery open from it.
     */
    private ArrayList<String> imageUrls;


    /**
     * Builds an Intent with only the product id and origin flag, so the receiving screen's
     * category id and row position fall back to -1.
     */
    public static Intent newIntent(Context context, int productId, int fromWhere) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra(ShareUtils.productIdKey, productId);
        intent.putExtra("fromWhere", fromWhere);
        return intent;
    }

    /**
     * Also carries the category id and row position, which this screen echoes back in favourite
     * broadcasts so the sending list can update the right row.
     */
    public static Intent newIntentWithIds(Context context, int productId, int categoryId, int rowPosition, int fromWhere) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra(ShareUtils.productIdKey, productId);
        intent.putExtra(ShareUtils.categoryIdKey, categoryId);
        intent.putExtra(ShareUtils.positionKey, rowPosition);
        intent.putExtra("fromWhere", fromWhere);
        return intent;
    }

    /**
     * Inflates one feature row with no parent and sets its name; the icon text is shown only when
     * a matching string resource exists.
     */
    private View createFeatureView(Feature2 feature) {
        LinearLayout featureView = (LinearLayout) getLayoutInflater().inflate(R.layout.feature_item, null);
        TextView iconFeature = featureView.findViewById(R.id.iconFeature);
        iconFeature.setTypeface(iconTypeface);
        ((TextView) featureView.findViewById(R.id.tvFeatureName)).setText(feature.getName());
        if (!feature.getIcon().isEmpty()) {
            iconFeature.setVisibility(View.VISIBLE);
            // The icon is given as "<prefix> <icon-name>"; the name maps to a string resource
            final String icon = feature.getIcon().split(" ")[1].replace('-', '_');

            Log.e(TAG, "addFeatureView: " + icon);

            try {
                int id = getResources().getIdentifier(icon, "string", RenttApp.getInstance().getPackageName());
                // getIdentifier returns 0 when no resource has that name, so an unknown icon hides
                // the icon view instead of showing wrong text.
                if (id != 0) {
                    iconFeature.setText(getResources().getString(id));
                } else {
                    iconFeature.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                iconFeature.setVisibility(View.GONE);
                ErrorLogger.log(e);
            }
        } else {
            iconFeature.setVisibility(View.GONE);
        }
        return featureView;
    }

    @OnClick(R.id.ibBack)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.ibShare)
    public void shareProduct() {

        presenter.shareProduct();
    }

    @OnClick(R.id.iv_single)
    public void singleImage() {

        // Zooms the first URL stored by showDetail, which is the only image when the single-image
        // view is visible.
        startActivity(ImageZoomActivity.createIntent(ProductDetailsActivity.this, imageUrls.get(0)));
    }

    /**
     * Guests and the product's owner get an error message; everyone else reports the product.
     */
    @OnClick(R.id.ibFlag)
    public void flagProduct() {
        // The two early cases show an error toast, and only a logged-in non-owner reaches the
        // presenter's report flow.
        int message;
        if (!PrefsHelper.isUserLoggedIn())
            message = R.string.error_unregisterd_user;
        else if (ownerId.equals(PrefsHelper.getUser().getId()))
            message = R.string.error_own_product;
        else {
            presenter.onReportClick();
            return;
        }
        showError(getString(message));
    }

    @OnClick(R.id.ibHome)
    public void backToMainScreen() {
        presenter.goToMain();
    }

    @OnClick(R.id.fabAddToFav)
    public void addProductToFavouriteList() {
        // The favourite button delegates to the presenter's onBookClicked; the result comes back
        // through setFavoriteStatus.
        presenter.onBookClicked();
    }

    @OnClick(R.id.btn_add_to_cart)
    public void addProductToCart() {
        // The add-to-cart and book buttons differ only in the action code handed to the presenter:
        // 1 here, 2 for booking.
        presenter.setActionType(1);
    }

    @OnClick(R.id.btn_book)
    public void bookProduct() {
        presenter.setActionType(2);
    }

    @OnClick(R.id.btn_remove_to_cart)
    public void removeProductFromCart() {

        // Inflated with no parent because the dialog supplies its own container.
        @SuppressLint("InflateParams") View messageView = LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);

        AlertDialog builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogStyle))
                .setView(messageView)
                .setPositiveButton(R.string.removeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismisses first, then asks the presenter to remove this screen's product
                        // id.
                        presenter.removeFavorite(productId);
                    }
                })
                .setNegativeButton(R.string.textCancel, (dialog, which) -> dialog.dismiss()).create();

        builder.show();
        // AlertDialog creates its buttons only when shown, so getButton must come after show() to
        // return non-null buttons.
        Button positveButton = builder.getButton(AlertDialog.BUTTON_POSITIVE);
        positveButton.setTextSize(18);
        Button negativeButton = builder.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextSize(18);
    }

    @OnClick(R.id.ivOpenChat)
    public void openChatWithOwner() {
        // Guests get a login prompt instead of a chat.
        if (PrefsHelper.isUserLoggedIn()) {
            presenter.startChat(ownerId);
        } else {
            showLoginDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the content view must exist before binding, productId must be read
        // before the presenter loads it, and the receiver must exist before onResume registers it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        readIntentExtras();
        setupViews();
        setupPresenter();
        createFavReceiver();
    }

    private void createFavReceiver() {
        // Handles favourite broadcasts from any screen, including this one's own setFavoriteStatus
        // while it is resumed. Missing extras read as 0 or false.
        favReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    int categoryId = bundle.getInt(ShareUtils.categoryIdKey);
                    int productId = bundle.getInt(ShareUtils.productIdKey);
                    int rowPosition = bundle.getInt(ShareUtils.positionKey);
                    boolean favStatus = bundle.getBoolean(ShareUtils.isFavouriteKey);
                    Log.i("/// BroadcastReceiver: ", "" + productId);
                    // The adapter exists only after showOptions has run, so broadcasts that arrive
                    // earlier skip the related list.
                    if (relatedAdapter != null) {
                        relatedAdapter.setFavouriteState(rowPosition, productId, favStatus);
                    }
                    // Only a broadcast for the product on this screen changes the big favourite
                    // button; other ids affect just the related list.
                    if (productId == ProductDetailsActivity.this.productId) {
                        product.setFavorite(favStatus);
                        fbAddToFav.setImageResource(product.isFavorite() ? R.drawable.heart_select : R.drawable.heart);
                    }
                }
            }
        };
    }

    @Override
    public void showProgress() {
        tracker.show();
    }

    @Override
    public void hideProgress() {
        tracker.dismiss();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void finishScreen() {

    }

    private void setupViews() {
        // Binding must come first because every line below uses bound views.
        unbinder = ButterKnife.bind(this);

        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome_webfont.ttf");
        tracker = new LoadingDialog(this);
        mSlider.addOnPageChangeListener(this);
        mSlider.setCustomIndicator(customIndicator);
        // The slider starts still, and pages change only when the user swipes.
        mSlider.stopAutoCycle();

        tvOwner.setOnClickListener(this);
    }

    private void setupPresenter() {
        presenter = new ProductDetailPresenter(this, this);
        // Both loads are keyed by the id read in readIntentExtras; results return through
        // showDetail and the other view callbacks.
        presenter.loadProduct(productId);
        presenter.loadLocations(productId);
    }

    private void readIntentExtras() {
        productId = getIntent().getIntExtra(ShareUtils.productIdKey, -1);
        parentId = getIntent().getIntExtra(ShareUtils.categoryIdKey, -1);
        rowIndex = getIntent().getIntExtra(ShareUtils.positionKey, -1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Every slider click opens the full gallery with the whole URL list, whichever slide was
        // tapped.
        String sliderId = slider.getBundle().getString(ShareUtils.positionKey);
        Intent intent = ImageSliderActivity.createIntent(this, imageUrls);
        startActivity(intent);
    }

    /**
     * Asks a guest user to log in before chatting with the owner.
     */
    private void showLoginDialog() {
        // Unlike the remove dialog, this one fills in its title and message before the dialog is
        // built.
        @SuppressLint("InflateParams") View messageView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_title, null);
        ((TextView) messageView.findViewById(R.id.textTitle)).setText(R.string.app_name);
        ((TextView) messageView.findViewById(R.id.textMessage)).setText(R.string.textYouArentLoggedInYet);

        AlertDialog builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogStyle))
                .setView(messageView)
                .setPositiveButton(R.string.text_login, (dialog, which) -> goToLogin())
                .setNegativeButton(R.string.textCancel, (dialog, which) -> dialog.dismiss())
                .create();

        builder.show();
        Button positveButton = builder.getButton(AlertDialog.BUTTON_POSITIVE);
        positveButton.setTextSize(18);
        Button negativeButton = builder.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextSize(18);
    }

    private void goToLogin() {
        Intent intent = LoginActivity.createIntent(this);
        // Clearing the task and finishing leaves the login screen as the only activity, so back
        // from login does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void showDetail(ProductDetails data) {


        Log.i("MyApp De", " branchUniversalObject: " + productId + " **");

        Log.i("MyApp De", " branchUniversalObject: " + data.getShareUrl() + " **");


        product = data;
        // Each line is filled from a format string that takes one value from the loaded product.
        tvAvailable.setText(String.format(getString(R.string.text_available), data.getQuantity()));
        tvDistance.setText(String.format(getString(R.string.text_distance), data.getDistance()));


        try {
            // Example: a minimum booking of "2" shows the period text with 2 and the rent-type
            // label, while "0", a negative value or a non-numeric string such as "" falls back to
            // the hours text, the last through the catch.
            if (Integer.parseInt(data.getMinBooking()) > 0) {
                tvBookingPeriod.setText(getString(R.string.text_period, data.getMinBooking(), data.getTypeRentLabel()));
            } else {
                tvBookingPeriod.setText(getString(R.string.text_period_hours));
            }
        } catch (Exception e) {
            tvBookingPeriod.setText(getString(R.string.text_period_hours));
        }

        tvInsurance.setText(String.format(getString(R.string.text_insurance), data.getPriceInsurance()));
        tvPrice.setText(String.valueOf(data.getPrice()));
        tvTitle.setText(data.getName());
        tvPriceCurrency.setText(String.format("%s/%s", data.getCurrency(), data.getTypeRentText()));
        tvProductDesc.setText(data.getDescription());
        // Stored for the flag, chat and owner-profile handlers, and for the owner check below.
        ownerId = data.getIdMember();
        tvCity.setText(data.getNameCity());
        tvSpecialCost.setText(data.hasPrices() ? getString(R.string.special_cost) + "\n" + data.getPriceText() : getString(R.string.cost));
        tvOwner.setText(data.getFullNameMember());

        Log.i("///img: ", data.getImgMember() + " ");
        // Loads the owner avatar without the memory cache and crops it to a circle on success; the
        // profile placeholder covers both loading and failure.
        ImageLoader.with(this).load(data.getImgMember()).asBitmap().placeholder(R.drawable.iv_profile_placeholder).error(R.drawable.iv_profile_placeholder).skipMemoryCache(true).into(new BitmapTarget(ivUserImg) {

            @Override
            protected void onBitmapLoaded(Bitmap bitmap) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(
                        getResources(), bitmap);
                drawable.setCircular(true);

                ivUserImg.setImageDrawable(drawable);
            }
        });
        rbRate.setRating(data.getRating());

        fbAddToFav.setImageResource(data.isFavorite() ? R.drawable.heart_select : R.drawable.heart);

        // Kept so the zoom and gallery screens can open the same URLs later.
        imageUrls = data.getImages();


        // Two or more images use the swipeable slider; one or zero use the static image view.
        if (data.getImages().size() > 1) {
            setSliderImages(data.getImages());
        } else {
            showSingleImage(data.getImages());
        }


        // Feature rows are appended, so calling showDetail a second time would add a second set.
        for (int i = 0; i < data.getFeatures().size(); i++) {
            View featureView = createFeatureView(data.getFeatures().get(i));
            llProductFeatures.addView(featureView);
        }

        // The owner can neither chat with himself nor book his own product
        if (PrefsHelper.getUser() != null && ownerId.equals(PrefsHelper.getUser().getId())) {
            ivOpenChat.setVisibility(View.GONE);
            ll_add_reserviation.setVisibility(View.GONE);
        } else {
            ll_add_reserviation.setVisibility(View.VISIBLE);
            ivOpenChat.setVisibility(View.VISIBLE);
        }


        // Cart state comes from the local database: a stored row for this product id shows the
        // remove button, and no row shows the add button.
        if (AppDatabase.getDatabase(this).productDao().findById(productId) == null) {
            btnAddToCart.setVisibility(View.VISIBLE);
            btnRemoveFromCart.setVisibility(View.GONE);
        } else {
            btnAddToCart.setVisibility(View.GONE);
            btnRemoveFromCart.setVisibility(View.VISIBLE);
        }

        ArrayList<Comment> comments = data.getComments();
        ArrayList<Comment> commentsTemp = new ArrayList<>();
        // Only the first three comments appear inline. Example: 5 comments show indexes 0 to 2,
        // and 2 comments show both.
        if (comments.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                commentsTemp.add(comments.get(i));
            }
        } else {
            commentsTemp.addAll(comments);
        }
        showComments(commentsTemp);
        tvComments.setText(String.format(getString(R.string.text_comment_count), data.getCommentCount()));
        // Tapping the count opens the full, untrimmed comment list.
        tvComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ShowCommentsActivity.newIntent(ProductDetailsActivity.this, comments);
                startActivity(intent);
            }
        });

    }

    private void showSingleImage(ArrayList<String> images) {
        iv_single.setVisibility(View.VISIBLE);
        mSlider.setVisibility(View.GONE);
        customIndicator.setVisibility(View.GONE);
        // The image view stays visible but empty when there are no images.
        if (!images.isEmpty()) {
            ImageLoader.with(ProductDetailsActivity.this).load(images.get(0)).into(iv_single);
        }
    }

    @Override
    public void setFavoriteStatus(Boolean isFavorite) {

        // Updates the button at once, then broadcasts the new state with this product's id,
        // category and row so any list showing it can refresh, this screen's own receiver
        // included.
        fbAddToFav.setImageResource(isFavorite ? R.drawable.heart_select : R.drawable.heart);
        Intent intent = new Intent(ShareUtils.broadcastAction);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ShareUtils.isFavouriteKey, isFavorite);
        bundle.putInt(ShareUtils.productIdKey, productId);
        bundle.putInt(ShareUtils.categoryIdKey, parentId);
        bundle.putInt(ShareUtils.positionKey, rowIndex);
        intent.putExtras(bundle);
        sendBroadcast(intent);

    }


    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String message, int updateType) {
        // An update type of 0 uses the plain distance format, and any other value uses the meters
        // format with the same message text.
        if (updateType == 0)
            tvDistance.setText(String.format(getString(R.string.text_distance), message));
        else {
            tvDistance.setText(String.format(getString(R.string.text_distance_in_meters), message));
        }
    }

    @Override
    public void showOptions(ArrayList<Product3> relatedProducts) {
        relatedAdapter = new RelatedProductListAdapter(this);
        // The listener reads from the same list that is handed to the adapter, so a clicked
        // position maps directly to that product's id.
        relatedAdapter.setItemClickListener((view, position) -> {
            presenter.openProductDetails(relatedProducts.get(position).getId(), position);
        });
        rvRelatedProduct.setAdapter(relatedAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRelatedProduct.setLayoutManager(mLayoutManager);
        relatedAdapter.setProducts(relatedProducts);
    }

    private void showComments(ArrayList<Comment> commentsTemp) {
        CommentsListAdapter adapter = new CommentsListAdapter(this);
        rvComments.setAdapter(adapter);
        // Nested scrolling is off, so the short comment list scrolls with the page instead of on
        // its own.
        rvComments.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvComments.setLayoutManager(mLayoutManager);
        adapter.setComments(commentsTemp);
    }

    public void setSliderImages(ArrayList<String> images) {

        mSlider.removeAllSliders();
        for (String image : images) {
            if (image.toLowerCase().contains("https")) {

            } else {
                image = image.replaceFirst("(?i)^http:", "https:");

            }
            ImageItemView textSliderView = new ImageItemView(this);
            textSliderView
                    .image(image)
                    .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The bundle holds the slide's URL under the position key, and onSliderClick reads it
            // back from there.
            textSliderView.getBundle().putString(ShareUtils.positionKey, image);

            mSlider.addSlider(textSliderView);
        }
    }

    @Override
    public void onBackPressed() {

        // A non-zero origin flag means the screen was not opened from inside the normal flow, so
        // back rebuilds the main screen as a fresh task.
        int fromWhere = getIntent().getIntExtra("fromWhere", 0);

        if (fromWhere != 0) {

            if (PrefsHelper.isUserLoggedIn()) {
                String userId = PrefsHelper.getUser().getId();
                // Example: a stored count of 3 becomes 2, while 0 or any lower value is saved as
                // -1.
                int snapCount = PrefsHelper.getNotificationCount(userId);
                if (snapCount > 0)
                    snapCount--;
                else
                    snapCount = -1;
                PrefsHelper.saveNotificationCount(userId, snapCount);
            }
            Intent intent = MainActivity.createIntent(this, 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("app");
            startActivity(intent);
        }
        finish();
        super.onBackPressed();


    }

    @Override
    public void showShareMessage(String url) {
        // Pressing OK runs the same back handling as the back button, origin check included.
        DialogHelper.showMessageDialog(this,
                R.string.app_name,
                url,
                R.string.textOk,
                (dialog, which) -> onBackPressed()
        );
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy detaches the receiver while the Activity is still
        // intact; nulling it prevents a second unregister.
        if (favReceiver != null) {
            unregisterReceiver(favReceiver);
            favReceiver = null;
        }
        super.onDestroy();
        // Views are unbound and the presenter is released last, after the receiver can no longer
        // touch them.
        unbinder.unbind();
        presenter.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // For request code 10020, a grant hands control back to the presenter's location check and
        // a denial shows a toast; other codes and empty results are ignored.
        if (requestCode == 10020 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.checkLocationPermission();
        } else if (requestCode == 10020 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(this, getString(R.string.textPermissionDenied), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the presenter after the base class has seen it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // The receiver is registered on each resume for the shared favourite action, so broadcasts
        // arrive only after the first resume.
        IntentFilter intentFilter = new IntentFilter(ShareUtils.broadcastAction);
        if (favReceiver != null) {
            registerReceiver(favReceiver, intentFilter);
        }
        super.onResume();


        // Report the screen view
        Tracker mTracker = RenttApp.getInstance().getTracker();
        // The screen view is reported to the analytics tracker on every resume, including returns
        // from other screens.
        mTracker.setScreenName("Product Details");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void setQuantity(int quantity) {
        // A quantity of 0 shows the add-to-cart button; any other value shows the remove button,
        // the same rule showDetail applies from the database.
        if (quantity == 0) {
            btnAddToCart.setVisibility(View.VISIBLE);
            btnRemoveFromCart.setVisibility(View.GONE);
        } else {
            btnAddToCart.setVisibility(View.GONE);
            btnRemoveFromCart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the owner name registers this listener, in setupViews; clicks from any other view
        // do nothing.
        if (v == tvOwner) {
            presenter.openUserProfile(ownerId);
        }

    }
}
