/*
 * Runs a form screen for creating or editing a rentable product: name, category, description,
 * address, prices, rent range, features, and a main image plus a strip of extra images. onCreate
 * runs four steps in a fixed order: read the launch extras, bind the views, create a
 * ProductFormController, then attach listeners. Clicks, activity results, permission results and
 * seek-bar moves go to that controller. The overridden callbacks fill the form and the image
 * strip. On submit, the screen hands the form views and its kept state to the controller as a new
 * product when fromWhere is 1, and as an edit of the loaded product otherwise. The kept state is
 * category and location ids, booking type, special prices, and local image Uris and remote image
 * URLs.
 */
package com.ns.rentt.features.addProduct.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;

import vn.tungdx.mediapicker.MediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.ErrorLogger;
import unnamed.InterestOption;
import unnamed.ProductFormController;
import unnamed.CategoryListView;
import unnamed.ProductDetails;
import unnamed.CategoryItem;
import unnamed.FileUtils;
import unnamed.AppUtils;
import unnamed.SearchListDialog;
import unnamed.ChoiceDialogFragment;
import unnamed.LoadingDialog;
import unnamed.BitmapUtils;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import unnamed.BaseActivity;
import unnamed.ImageLoader;

public class AddProductActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnMapReadyCallback, CategoryListView, SearchListDialog.ItemSelectListener, ChoiceDialogFragment.ChoiceListener {
    /**
     * Request and permission codes are public, so callers can use them. They are neither read nor
     * passed on anywhere in this class.
     */
    public static int REQUEST_MAIN_IMAGE = 99;
    public static int REQUEST_GALLERY_IMAGES = 100;
    public static int REQUEST_CAMERA_IMAGE = 111;
    public static int REQUEST_CATEGORY = 110;
    public static int REQUEST_LOCATION_PICK = 1101;
    public static int REQUEST_ADDRESS = 1102;

    public static int PERMISSION_LOCATION = 101;
    public static int PERMISSION_STORAGE = 102;


    @BindView(R.id.parentPanel)
    LinearLayout parentPanel;

    @BindView(R.id.edProductName)
    EditText edProductName;

    @BindView(R.id.ivProductMainImage)
    ImageView ivProductMainImage;

    @BindView(R.id.ivAddProductImages)
    ImageView ivAddProductImages;

    @BindView(R.id.prog)
    ProgressBar prog;

    @BindView(R.id.tvCategory)
    TextView tvCategory;

    @BindView(R.id.edProductDescription)
    EditText edProductDescription;

    @BindView(R.id.rgBookingPeriod)
    RadioGroup rgBookingPeriod;

    @BindView(R.id.rbtnBookPerDay)
    RadioButton rbtnBookPerDay;

    @BindView(R.id.rbtnBookPerHour)
    RadioButton rbtnBookPerHour;

    @BindView(R.id.edAddress)
    TextView edAddress;

    @BindView(R.id.btnSpecialPrices)
    Button btnSpecialPrices;

    @BindView(R.id.llProductImages)
    LinearLayout llProductImages;

    @BindView(R.id.llCategories)
    RelativeLayout llCategories;

    @BindView(R.id.edInsuranceCost)
    EditText edInsuranceCost;

    @BindView(R.id.edPeriod)
    EditText edPeriod;

    @BindView(R.id.edCost)
    EditText edCost;

    @BindView(R.id.edQuantity)
    EditText edQuantity;

    @BindView(R.id.tvSpecialCosts)
    TextView tvSpecialCosts;

    @BindView(R.id.btnAddProduct)
    Button btnAddProduct;

    @BindView(R.id.sbDistance)
    SeekBar sbDistance;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvAddFeatures)
    EditText tvAddFeatures;

    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.llFeaturesViews)
    LinearLayout llFeaturesViews;

    @BindView(R.id.btnAddFeature)
    Button btnAddFeature;

    @BindView(R.id.llAdditionalFeaturesViews)
    LinearLayout llAdditionalFeaturesViews;

    @BindView(R.id.hScrollView)
    HorizontalScrollView hScrollView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    private ScrollGoogleMap mapFragment;
    private LoadingDialog imagePicker;
    private ChoiceDialogFragment messageDialog;
    private SearchListDialog placesPresenter;


    private String logTag = AddProductActivity.class.getSimpleName();

    /**
     * A value of -1 means no category or location is chosen yet. They are set by the launch
     * extras, a loaded product, a category pick (showCodeError) or a place pick (onSelect).
     */
    private int categoryId = -1;
    private int locationId = -1;

    /**
     * Holds one price per extra-cost kind, in the fixed order that showSelectedIds reads: labour,
     * installation, carrying, repair, maintenance, departure, trainer.
     */
    private List<Integer> specialPrices = new ArrayList<>();
    /**
     * imageUris holds Uris of newly added local images. imageUrls holds the remote URLs of already
     * stored images still kept on screen. Each strip row's remove button takes its own entry out
     * of one of these lists.
     */
    private List<Uri> imageUris = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();


    /**
     * imageUri is overwritten by every showOrder and showTextError call. mainImageUri is a newly
     * chosen main image, and mainImageUrl is the stored one of an edited product. Both main-image
     * values are sent on edit.
     */
    private Uri imageUri;
    private Uri mainImageUri = null;
    private String mainImageUrl = null;
    private ProductFormController presenter;
    /**
     * Booking type is 1 for per day and 2 for per hour, as set by the radio-button clicks in
     * onClick.
     */
    public int bookingType = 1;
    private Unbinder unbinder;
    /**
     * fromWhere is 1 for the add flow and anything else for the edit flow, per addProduct. A
     * missing extra defaults to 1.
     */
    private int fromWhere;
    private ProductDetails product;
    List<String> additionalFeatures = new ArrayList<>();
    List<Integer> featureIds = new ArrayList<>();


    private String categoryName = "";

    /**
     * Packs the four launch values under the keys that readIntentExtras reads back. Both sides
     * must use the same key strings.
     */
    public static Intent createIntent(Context context, ProductDetails product, int fromWhere, int categoryId, String categoryName) {

        Intent intent = new Intent(context, AddProductActivity.class);
        intent.putExtra("productData", product);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("categoryId", categoryId);
        return intent;
    }

    /**
     * Decodes the file in two passes. The first pass sets inJustDecodeBounds to read only the
     * size. BitmapUtils.calculateInSampleSize then turns that size and the 1024x1024 target into a
     * sample size. The second pass decodes the scaled pixels. The stream is opened again because
     * the first pass has consumed it. Any exception is logged and gives null.
     */
    private Bitmap decodeSampledBitmap(File file) {
        Bitmap bmp = null;
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = new FileInputStream(file);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // Calculate inSampleSize
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, 1024, 1024);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;


            in = new FileInputStream(file);
            bmp = BitmapFactory.decodeStream(in, null, options);

        } catch (Exception e) {
            Log.e(logTag, "decodeSampledBitmap", e);
        } finally {
            // Closes the second stream whether decoding succeeded or not. A failure to close is
            // ignored, so the method still returns whatever was decoded.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }

        return bmp;

    }


    /**
     * Adds a row for each remote image except the first. The first entry is removed from the list
     * passed in, so the caller's list changes too. For example, [a, b, c] leaves b and c in
     * imageUrls and shows rows for b and c.
     */
    private void addProductImageViews(List<String> images) {
        images.remove(0);
        imageUrls.addAll(images);
        for (int i = 0; i < images.size(); i++) {
            RelativeLayout imageView = (RelativeLayout) getLayoutInflater().inflate(R.layout.product_image_layout, null);
            ImageView productImage = (ImageView) imageView.findViewById(R.id.ivProduct);

            ImageView remove = (ImageView) imageView.findViewById(R.id.ivRemove);
            remove.setVisibility(View.VISIBLE);
            // Each remove button takes out its own URL, wherever it now sits.
            String url = images.get(i);
            // url is captured per row, so removing one row never shifts which URL another row's
            // button removes.
            remove.setOnClickListener(v -> removeRemoteImage(url, (View) v.getParent()));
            try {
                ImageLoader.with(this).load(images.get(i)).centerCrop().into(productImage);
                // Each row is a square whose side comes from a dimension resource. setMargins
                // takes pixels, so the 4-pixel side gaps do not scale with screen density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (getResources().getDimension(R.dimen._45000sdp)), (int) (getResources().getDimension(R.dimen._45000sdp)));
                layoutParams.setMargins(4, 0, 4, 0);
                imageView.setLayoutParams(layoutParams);

                llProductImages.addView(imageView);


            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError, drops the URL from imageUrls and removes the row. If the
                // row was never added because the error came before addView, the remove has no
                // effect on the strip.
                removeRemoteImage(url, (View) productImage.getParent());
                ErrorLogger.logException(e);
            }



        }
    }

    /**
     * Shows the product's own price text, or hides the label when it has no prices.
     */
    private void showSpecialCosts(ProductDetails product) {
        if (!product.hasPrices()) {
            tvSpecialCosts.setVisibility(View.GONE);
            return;
        }

        tvSpecialCosts.setVisibility(View.VISIBLE);
        tvSpecialCosts.setText(product.getPriceText());
    }

    /**
     * Takes the row's own Uri out of imageUris, wherever it now sits, and the row off the screen.
     */
    private void removeLocalImage(Uri uri, View parentView) {
        // The position is read before the removal, because the controller's media list is indexed
        // the same way. If the Uri is absent or null, for example after an OutOfMemoryError before
        // the tag was set, index is -1 and nothing is removed from imageUris. That -1 is still
        // passed on.
        int index = imageUris.indexOf(uri);
        imageUris.remove(uri);
        llProductImages.removeView(parentView);
        presenter.removeSelectedMedia(index);
        Log.e(logTag, "removeImg: " + index);

    }

    /**
     * Removes by value, so only the first equal URL goes if duplicates exist.
     */
    private void removeRemoteImage(String url, View parentView) {
        imageUrls.remove(url);
        llProductImages.removeView(parentView);
        Log.e(logTag, "removeImg: " + url);

    }


    /**
     * Reads back the extras written by createIntent. categoryName may be null if the extra was not
     * set.
     */
    private void readIntentExtras() {
        product = (ProductDetails) getIntent().getSerializableExtra("productData");
        fromWhere = getIntent().getIntExtra("fromWhere", 1);
        categoryId = getIntent().getIntExtra("categoryId", -1);
        categoryName = getIntent().getStringExtra("categoryName");

    }


    /**
     * Must run after setContentView, because ButterKnife.bind needs the inflated layout. The
     * extra-images button stays hidden until a main image exists; showProduct, showItem or
     * showText make it visible.
     */
    private void initViews() {
        unbinder = ButterKnife.bind(this);
        ivAddProductImages.setVisibility(View.GONE);
        placesPresenter = new SearchListDialog(this);
        placesPresenter.setListener(this);
        AppUtils.setupUI(this, parentPanel);
        mapFragment = (ScrollGoogleMap) getSupportFragmentManager().findFragmentById(R.id.map);
        imagePicker = new LoadingDialog(this);

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "zahra.ttf");


        rbtnBookPerHour.setTypeface(myTypeface);
        rbtnBookPerDay.setTypeface(myTypeface);
        edAddress.setOnClickListener(this);

        // A category passed in at launch is shown straight away. Its features are not loaded here.
        if (categoryId != -1) {
            tvCategory.setText(categoryName);

        }

    }

    /**
     * Needs bound views and the product read from the extras, which is why it follows initViews.
     * The seek-bar thumb starts as a marker for 0 km. showProduct fills the form only when a
     * product was passed.
     */
    private void initPresenter() {
        presenter = new ProductFormController(this, this);
        sbDistance.setThumb(presenter.createMarkerIcon(0, getString(R.string.km)));
        showProduct(product);

    }

    /**
     * Every view registered here routes through onClick. The location permission is asked for now.
     * If it is already granted, showLoading runs at once, and it depends on presenter and
     * mapFragment already being set.
     */
    private void setupListeners() {
        ivProductMainImage.setOnClickListener(this);
        ivAddProductImages.setOnClickListener(this);
        llCategories.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        btnAddFeature.setOnClickListener(this);
        rbtnBookPerDay.setOnClickListener(this);
        rbtnBookPerHour.setOnClickListener(this);

        sbDistance.setOnSeekBarChangeListener(this);
        int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_LOCATION);
        } else {
            showLoading();
        }
    }


    /**
     * Writes the bitmap to a new file in the app's private files directory and returns a file Uri
     * to it. openFileOutput writes into getFilesDir, so the Uri built from file's absolute path
     * points at the bytes just written. The random number can be negative, for example
     * "Image-42.jpeg". Any exception yields null.
     */
    public Uri saveBitmapAsUri(Bitmap bitmap) {

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int max = metrics.widthPixels / 3;

            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, bitmap.getWidth(), bitmap.getHeight());

            options.inJustDecodeBounds = false;
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);


            File file = new File(getFilesDir(), "Image" + new Random().nextInt() + ".jpeg");
            try (FileOutputStream out = openFileOutput(file.getName(), Context.MODE_PRIVATE)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
                out.flush();
            }


            String path = file.getAbsolutePath();
            Uri uri = Uri.fromFile(new File(path));
            return uri;
        } catch (Exception e) {
            Log.e("Your Error Message", e.getMessage());
            return null;
        }


    }


    /**
     * Runs when the location permission is already granted. It asks the map for an async callback,
     * which arrives in onMapReady. The map fragment's listener makes scrollView stop intercepting
     * touch events, so drags go to the map rather than scrolling the form.
     */
    @Override
    public void showLoading() {
        presenter.onPlaceSelected(product, fromWhere);
        mapFragment.getMapAsync(this);

        ((ScrollGoogleMap) getSupportFragmentManager().findFragmentById(R.id.map))
                .setListener(() -> scrollView.requestDisallowInterceptTouchEvent(true));

    }

    /**
     * A value of 0 picks the first map message; any other value picks the second. The dialog
     * answers through onFirstOptionClick (camera) and onSecondOptionClick (gallery).
     */
    @Override
    public void showMessageRes(int messageRes) {
        messageDialog = ChoiceDialogFragment.newInstance(getString(messageRes == 0 ? R.string.off_map_messageone : R.string.all_map_messagetwo));
        messageDialog.setListener(this);
        messageDialog.show(getSupportFragmentManager(), ChoiceDialogFragment.class.getSimpleName());
    }

    /**
     * Treats codeError as the picked category id. It stores the id and name, then loads that
     * category's features.
     */
    @Override
    public void showCodeError(int codeError, String categoryName) {

        categoryId = codeError;
        this.categoryName = categoryName;

        tvCategory.setText(categoryName);
        presenter.loadFeatures(codeError);

    }

    /**
     * Hands the map to the controller. The camera moves to the product's place only in the edit
     * flow, when fromWhere is 2 and a product exists.
     */
    @Override
    public void onMapReady(GoogleMap response) {
        presenter.setupMap(response);
        if (product != null && fromWhere == 2) {
            presenter.moveCameraToPlace(product);
        }

    }

    /**
     * Fills name, category, description and city from a passed product, and starts loading the
     * category's features. A null product leaves the form empty.
     */
    public void showProduct(ProductDetails product) {

        if (product != null) {

            edProductName.setText(product.getName());

            tvCategory.setText(product.getNameCategory());
            categoryId = product.getIdCategory();
            presenter.loadFeatures(categoryId);
            edProductDescription.setText(product.getDescription());

            edAddress.setText(product.getNameCity());
            locationId = product.getIdCountrieCities();




            // An empty or null image URL shows the default picture and keeps the extra-images
            // button hidden.
            if (!TextUtils.isEmpty(product.getImg())) {
                mainImageUrl = product.getImg();
                ImageLoader.with(this).load(mainImageUrl).centerCrop().into(ivProductMainImage);
                ivAddProductImages.setVisibility(View.VISIBLE);
            } else {
                ivProductMainImage.setImageResource(R.drawable.default_picture);

            }
        }
    }

    /**
     * The picked place id arrives as a string. A non-numeric id throws NumberFormatException
     * before the field or dialog changes.
     */
    @Override
    public void onSelect(CategoryItem item) {
        locationId = Integer.parseInt(item.getId());
        edAddress.setText(item.getName());
        placesPresenter.dismiss();
    }

    /**
     * Adds a row for a picked media item. The file is decoded down-sampled and re-saved to private
     * storage, and the copy's Uri goes into imageUris. The row preview loads the original file.
     */
    @Override
    public void showOrder(MediaItem selectedMedia, int order) {
        Uri uri = selectedMedia.getUriOrigin();
        RelativeLayout imageView = (RelativeLayout) getLayoutInflater().inflate(R.layout.product_image_layout, null);
        ImageView productImage = (ImageView) imageView.findViewById(R.id.ivProduct);

        ImageView remove = (ImageView) imageView.findViewById(R.id.ivRemove);
        remove.setVisibility(View.VISIBLE);
        // The X carries the Uri its row adds to imageUris (set below as its tag).
        remove.setOnClickListener(v -> removeLocalImage((Uri) v.getTag(), (View) v.getParent()));
        try {


            // FileUtils.getPath turns the content Uri into a file path. Its result is used
            // directly as a File path.
            File file = new File(FileUtils.getPath(this, uri));

            Bitmap bitmap = decodeSampledBitmap(file);
            // If decoding fails, bitmap is null, saveBitmapAsUri returns null, and the image is
            // skipped.
            imageUri = saveBitmapAsUri(bitmap);
            if (imageUri == null) {
                return;
            }

            // The tag is set only after the Uri is added to imageUris, so an OutOfMemoryError
            // during loading leaves a null tag and nothing to remove from the list.
            ImageLoader.with(this).load(file).centerCrop().into(productImage);
            imageUris.add(imageUri);
            remove.setTag(imageUri);


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (getResources().getDimension(R.dimen._45000sdp)), (int) (getResources().getDimension(R.dimen._45000sdp)));
            layoutParams.setMargins(4, 0, 4, 0);
            imageView.setLayoutParams(layoutParams);

            llProductImages.addView(imageView);



        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError, this row and its entry, if added, are removed and the error is
            // logged.
            removeLocalImage((Uri) remove.getTag(), (View) productImage.getParent());
            ErrorLogger.logException(e);
        }

    }

    /**
     * Sets a newly chosen main image from a string path or URL and reveals the extra-images
     * button. An OutOfMemoryError while loading is only logged; mainImageUri stays set.
     */
    @Override
    public void showText(String imageUrl) {
        try {
            ivAddProductImages.setVisibility(View.VISIBLE);
            mainImageUri = Uri.parse(imageUrl);


            ImageLoader.with(this).load(imageUrl).centerCrop().into(ivProductMainImage);
        }    catch (OutOfMemoryError e) {
            ErrorLogger.logException(e);
        }

    }

    /**
     * Like showOrder, but the path is used as given: there is no decode or re-save, and the parsed
     * path itself goes into imageUris. The row is laid out right-to-left.
     */
    @Override
    public void showTextError(String img, int order) {
        Uri uri = Uri.parse(img);
        RelativeLayout imageView = (RelativeLayout) getLayoutInflater().inflate(R.layout.product_image_layout, null);

        imageView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        ImageView productImage = (ImageView) imageView.findViewById(R.id.ivProduct);

        ImageView remove = (ImageView) imageView.findViewById(R.id.ivRemove);
        remove.setVisibility(View.VISIBLE);
        remove.setOnClickListener(v -> removeLocalImage((Uri) v.getTag(), (View) v.getParent()));
        try {


            File file = new File(img);

            imageUri = Uri.parse(img);

            ImageLoader.with(this).load(file).centerCrop().into(productImage);
            imageUris.add(imageUri);
            remove.setTag(imageUri);


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (getResources().getDimension(R.dimen._45000sdp)), (int) (getResources().getDimension(R.dimen._45000sdp)));
            layoutParams.setMargins(4, 0, 4, 0);
            imageView.setLayoutParams(layoutParams);

            llProductImages.addView(imageView);



        } catch (OutOfMemoryError e) {
            removeLocalImage((Uri) remove.getTag(), (View) productImage.getParent());
            ErrorLogger.logException(e);
        }

    }

    /**
     * The controller builds the feature checkboxes into llFeaturesViews. addProduct later reads
     * the checked ids back from the same container.
     */
    @Override
    public void showInterests(ArrayList<InterestOption> featureList) {

        presenter.setFeatureCheckBoxes(llFeaturesViews, featureList);

    }

    /**
     * Replaces specialPrices with the given values and builds one label from the non-zero entries.
     * Indices 0 to 6 are read, so fewer than seven entries throw. Each part ends with the
     * six-character separator "   _  ", and the last three characters are cut off. For example,
     * only index 1 at 50 gives the installation text for 50 followed by three spaces.
     */
    @Override
    public void showSelectedIds(List<Integer> selectedIds) {
        specialPrices.clear();
        specialPrices.addAll(selectedIds);
        String priceText = "";

        if (specialPrices.get(0) != 0) {
            priceText = priceText + String.format(getString(R.string.with_labour_cost), "" + String.valueOf(specialPrices.get(0))) + "   _  ";
        }
        if (specialPrices.get(1) != 0) {
            priceText = priceText + String.format(getString(R.string.with_installation_cost), "" + String.valueOf(specialPrices.get(1))) + "   _  ";
        }
        if (specialPrices.get(2) != 0) {
            priceText = priceText + String.format(getString(R.string.with_carrying), "" + String.valueOf(specialPrices.get(2))) + "   _  ";
        }
        if (specialPrices.get(3) != 0) {
            priceText = priceText + String.format(getString(R.string.with_repair), "" + String.valueOf(specialPrices.get(3))) + "   _  ";
        }
        if (specialPrices.get(4) != 0) {
            priceText = priceText + String.format(getString(R.string.and_maintenace), "" + String.valueOf(specialPrices.get(4))) + "   _  ";
        }
        if (specialPrices.get(5) != 0) {
            priceText = priceText + String.format(getString(R.string.with_departure_cost), "" + String.valueOf(specialPrices.get(5))) + "   _  ";
        }
        if (specialPrices.get(6) != 0) {
            priceText = priceText + String.format(getString(R.string.with_trainer), "" + String.valueOf(specialPrices.get(6))) + "   _  ";
        }

        // When every price is 0, the label is hidden instead of showing empty text.
        if (priceText.isEmpty()) {
            tvSpecialCosts.setVisibility(View.GONE);
            return;
        }

        tvSpecialCosts.setVisibility(View.VISIBLE);

        tvSpecialCosts.setText(priceText.substring(0, priceText.length() - 3));
    }

    /**
     * In the add flow, it collects the extra feature texts and checked feature ids and submits a
     * new product. With a passed product, that product's getChecked() value is sent as the id and
     * its image URL as img; otherwise 0 and null are sent.
     */
    @OnClick(R.id.btnAddProduct)
    public void addProduct() {

        if (this.fromWhere == 1) {
            additionalFeatures = presenter.collectTexts(llAdditionalFeaturesViews);
            featureIds = presenter.collectCheckedIds(llFeaturesViews);

            int idProduct = (product != null && fromWhere == 1) ? product.getChecked() : 0;
            String img =  (fromWhere == 1 && product != null) ? product.getImg() : null;

            presenter.submitNewProduct(idProduct, categoryId, locationId, bookingType, img,
                    mainImageUri, imageUris, specialPrices, additionalFeatures, featureIds, edProductName, tvCategory, edAddress,
                    edProductDescription, edCost, edInsuranceCost, edPeriod, edQuantity);
        } else {
            // The edit flow needs a loaded product. Without one, the click does nothing.
            if (product != null) {
                additionalFeatures = presenter.collectTexts(llAdditionalFeaturesViews);
                featureIds = presenter.collectCheckedIds(llFeaturesViews);
                // Sends a reversed copy of imageUris, so the list itself keeps its order.
                List<Uri> orderedUris = new ArrayList<>(imageUris);
                Collections.reverse(orderedUris);


                presenter.submitEditedProduct(product.getId(), categoryId, locationId, bookingType, mainImageUri, mainImageUrl,
                        orderedUris, imageUrls, specialPrices, additionalFeatures, featureIds, edProductName, tvCategory, edAddress,
                        edProductDescription, edCost, edInsuranceCost, edPeriod, edQuantity);
            }
        }
    }


    @OnClick(R.id.btnSpecialPrices)
    public void addSpecialPrices() {
        presenter.showEditDialog();
    }

    /**
     * Despite its name, this shows the LoadingDialog; showEmpty dismisses it.
     */
    @Override
    public void hideLoading() {
        imagePicker.show();
    }

    /**
     * Fills the whole form for editing from a loaded product. specialPrices is appended to, not
     * cleared, before showSelectedIds may later replace it.
     */
    @Override
    public void showItem(ProductDetails product) {
        specialPrices.addAll(product.getPrices());

        tvTitle.setText(R.string.edit_product);
        btnAddProduct.setText(R.string.edit_product);
        Log.e("****/: ", product.getImg() + " --");
        if (!TextUtils.isEmpty(product.getImg())) {
            mainImageUrl = product.getImg();
            ImageLoader.with(this).load(mainImageUrl).centerCrop().into(ivProductMainImage);
            ivAddProductImages.setVisibility(View.VISIBLE);
        } else {
            ivProductMainImage.setImageResource(R.drawable.default_picture);

        }
        edProductName.setText(product.getName());

        tvCategory.setText(product.getNameCategory());
        categoryId = product.getIdCategory();
        edProductDescription.setText(product.getDescription());

        // Rent type 1 checks per day and 2 checks per hour; any other value checks neither.
        // setChecked does not go through onClick, so bookingType is not changed here.
        switch (product.getTypeRent()) {
            case 1:
                rbtnBookPerDay.setChecked(true);
                break;
            case 2:
                rbtnBookPerHour.setChecked(true);
                break;
        }
        edAddress.setText(product.getNameCity());
        locationId = product.getIdCountrieCities();

        edInsuranceCost.setText(String.valueOf(product.getPriceInsurance()));
        edPeriod.setText(product.getMinBooking());
        edCost.setText(String.valueOf(product.getPrice()));
        edQuantity.setText(String.valueOf(product.getQuantity()));
        sbDistance.setProgress(product.getRentRange());
        sbDistance.setThumb(presenter.createMarkerIcon(product.getRentRange(), getString(R.string.km)));

        // Only a non-empty image list is passed on, because addProductImageViews removes index 0
        // without checking.
        if (product.getImages() != null && product.getImages().size() > 0) {
            addProductImageViews(product.getImages());
        }
        presenter.moveCameraToPlace(product);

        showSpecialCosts(product);
        presenter.addEditableRows(product.getOtherFeatures(), llAdditionalFeaturesViews);



    }

    @Override
    public void showMessage(String message) {

        Toast.makeText(AddProductActivity.this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showItems(ArrayList<CategoryItem> placeList) {
        placesPresenter.setItems(placeList);
        placesPresenter.show();
    }

    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    @Override
    public void showEmpty() {
        imagePicker.dismiss();
    }

    @Override
    public void showWarning(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showEmptyFeatureError() {
        tvAddFeatures.requestFocus();
        tvAddFeatures.setError(getString(R.string.empty_error));
    }

    /**
     * Resets only the main image view to the default picture. mainImageUri and mainImageUrl keep
     * their values.
     */
    @Override
    public void onRefresh() {
        ivProductMainImage.setImageResource(R.drawable.default_picture);

    }

    @Override
    public void onSecondOptionClick() {
        presenter.openGallery();
    }

    @Override
    public void onFirstOptionClick() {
        presenter.openCamera();
    }

    /**
     * Passes every result to the controller, which matches the request codes itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Dispatches by view identity. Each branch returns except the address one; the later checks
     * cannot match edAddress anyway.
     */
    @Override
    public void onClick(View v) {
        if (v == edAddress) {
            presenter.loadPlaces();

        }

        if (v == ivProductMainImage) {
            presenter.requestMainPermissions();
            return;
        }

        if (v == ivAddProductImages) {
            presenter.requestPhotoPermissions();
            return;
        }

        if (v == llCategories) {

            presenter.showLocationPicker(tvCategory);
            return;
        }

        // Both the plus icon and the button add the typed feature text as an editable row, then
        // clear the input for the next entry.
        if ((v == ivAdd) || (v == btnAddFeature)) {
            presenter.addEditableRow(llAdditionalFeaturesViews, tvAddFeatures.getText().toString(), scrollView);

            tvAddFeatures.setText("");
            return;
        }

        if (v == rbtnBookPerDay) {

            bookingType = 1;
            return;
        }

        if (v == rbtnBookPerHour) {

            bookingType = 2;
            return;
        }

    }






    /**
     * The four init steps depend on each other in this order: extras first, then bound views, then
     * the presenter, then listeners that may call into the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        readIntentExtras();
        initViews();
        initPresenter();
        setupListeners();
    }

    /**
     * Unbinds views before releasing the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.release();
    }

    /**
     * Runs for user and programmatic changes alike, including setProgress in showItem. It redraws
     * the thumb with the new km value and updates the controller's range.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBar.setThumb(presenter.createMarkerIcon(progress, getString(R.string.km)));
        presenter.setRentRange(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Passes every permission result to the controller. Declared final so subclasses cannot bypass
     * that.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onPermissionsResult(requestCode, grantResults);
    }

    /**
     * Sends a screen-view hit to the app's analytics tracker on every resume, not just the first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RenttApp app = RenttApp.getInstance();
        Tracker t = app.getTracker();
        t.setScreenName( "Add Product ");
        t.send( new HitBuilders.ScreenViewBuilder().build());
    }
}
