/*
 * Screen for posting a required product: the user types a name and description, picks a category,
 * picks an address from a searchable list and attaches an image, and submit hands all of it to
 * ProductFormPresenter. The activity acts as the presenter's view. It forwards clicks, activity
 * results and permission results to the presenter, and receives callbacks such as showCountries,
 * onCategorySelected, onMediaSelected and onProductCreated. Those callbacks fill the form state:
 * categoryId, addressId, imageUri and imagePath. addressId stays -1 until picked, and categoryId
 * is -1 unless the intent or a selection supplies one. onDestroy unbinds the views and detaches
 * the presenter.
 */
package com.ns.rentt.features.addRequiredProduct.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BitmapTarget;
import unnamed.CategoryItem;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import unnamed.ErrorLogger;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.ProductFormPresenter;
import unnamed.ProductFormView;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import unnamed.SearchListDialog;

public class AddRequiredProductActivity extends BaseActivity implements View.OnClickListener, ProductFormView, SearchListDialog.ItemSelectListener {

    public static int REQUEST_PICK_IMAGE = 100;
    public static int REQUEST_CAMERA = 111;
    public static int REQUEST_CROP = 112;
    @BindView(R.id.rlProductImg)
    RelativeLayout rlProductImg;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.edProductDescription)
    EditText edProductDescription;
    @BindView(R.id.edProductName)
    EditText edProductName;
    @BindView(R.id.llCategories)
    RelativeLayout llCategories;
    @BindView(R.id.edAddress)
    TextView edAddress;
    @BindView(R.id.prog)
    ProgressBar prog;
    @BindView(R.id.imgProduct)
    ImageView imgProduct;

    /**
     * Starts from the intent extra and is replaced whenever onCategorySelected runs.
     */
    String categoryName ;
    @BindView(R.id.ivProductImg)
    ImageView ivProductImg;
    @BindView(R.id.llAddProductImg)
    RelativeLayout llAddProductImg;
    @BindView(R.id.btnAddRequiredProduct)
    Button btnAddRequiredProduct;

    private Uri imageUri;
    /**
     * -1 means no category; that value is passed as-is to onSubmit.
     */
    private int categoryId = -1;
    private SearchListDialog addressDialog;
    /**
     * Stays -1 until an address is picked in onSelect.
     */
    private int addressId = -1;
    private ProductFormPresenter presenter;
    private String imagePath;
    private LoadingDialog loader;

    @BindView(R.id.parentPanel)
    LinearLayout parentPanel;


    private Unbinder unbinder;

    /**
     * The extra keys here must match the ones onCreate reads back. For example, catId 5 with name
     * "Tools" makes setupViews show "Tools" in tvCategory at start.
     */
    public static Intent createIntent(Context context, int catId , String categoryName) {
        Intent intent = new Intent(context, AddRequiredProductActivity.class);
        intent.putExtra("categoryId", catId);
        intent.putExtra("categoryName", categoryName);

        return intent;
    }

    private void setupViews() {

        AppUtils.setupTouchToHideKeyboard(this, parentPanel);
        addressDialog = new SearchListDialog(this);
        addressDialog.setListener(this);

        edAddress.setOnClickListener(this);
        llCategories.setOnClickListener(this);
        llAddProductImg.setOnClickListener(this);

        // Both checks are needed, because the intent may carry a name with no id (onCreate
        // defaults a missing id to -1), or an id with no name.
        if (categoryId != -1 && categoryName != null) {
            tvCategory.setText(categoryName);
        }
    }

    private void initPresenter() {
        presenter = new ProductFormPresenter(this, this);
        // Category loading starts as soon as the presenter exists, before setupViews has created
        // the address dialog.
        presenter.loadCategories(null);
    }

    @Override
    public void showLoading() {
        loader.show();
    }

    @Override
    public void onCategorySelected(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        tvCategory.setText(categoryName);
    }

    @Override
    public void onMediaSelected(Uri uri, String path) {
        // Both uri and path are kept because onSubmit receives both. The preview container is made
        // visible before the load starts.
        imageUri = uri;
        imagePath = path;
        rlProductImg.setVisibility(View.VISIBLE);
        try {
            ImageLoader.with(this)
                    .load(imageUri)
                    .asBitmap()
                    .placeholder(R.drawable.circle_placeholder)
                    .error(R.drawable.circle_placeholder)
                    .centerCrop()
                    .into(new BitmapTarget(ivProductImg) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            // The bitmap is wrapped as a circular drawable instead of being set
                            // directly, so the preview shows as a circle.
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(AddRequiredProductActivity.this.getResources(), bitmap);
                            drawable.setCircular(true);
                            AddRequiredProductActivity.this.ivProductImg.setImageDrawable(drawable);
                        }
                    });
            ivProductImg.setBackground(null);
        } catch (OutOfMemoryError e) {
            ErrorLogger.logException(e);
        }

    }

    @Override
    public void onSelect(CategoryItem item) {
        // Item ids arrive as strings; a non-numeric id makes parseInt throw here before the text
        // is set or the dialog closes.
        addressId = Integer.parseInt(item.getId());
        edAddress.setText(item.getName());
        addressDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCountries(ArrayList<CategoryItem> countries) {
        addressDialog.setItems(countries);
        addressDialog.show();
    }

    @OnClick(R.id.btnAddRequiredProduct)
    public void addRequiredProduct() {
        // Passes the EditText views rather than their text. Either id may still be -1, and the uri
        // and path are null if no image was picked or it was deleted.
        presenter.onSubmit(edProductName, edProductDescription,addressId , categoryId, imageUri, imagePath);
    }

    @Override
    public void hideLoading() {
        loader.hide();
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void onProductCreated() {
        finish();
    }

    @OnClick(R.id.ivDelete)
    public void deleteImg() {
        // Drops the uri and path passed on submit and hides the preview container.
        imageUri = null;
        imagePath = null;
        rlProductImg.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity does not inspect the result itself; every request code goes to the
        // presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound fields; setupViews gave these three
        // views this listener.
        if (view == edAddress) {
            presenter.loadCountries();
        } else if(view == llAddProductImg){
            presenter.checkPermissions();
        } else if (view == llCategories) {
            presenter.onCategoryClick(tvCategory);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_required_product);

        // Binding must follow setContentView so the ids exist; the returned Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);

        loader = new LoadingDialog(this);

        categoryName = getIntent().getStringExtra("categoryName");
        // A missing categoryId extra yields -1, the same as no selection.
        categoryId = getIntent().getIntExtra("categoryId" , -1);

        // Extras are read first because setupViews shows categoryName when both values are
        // present.
        initPresenter();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound, which nulls their fields, before the presenter is detached.
        unbinder.unbind();
        presenter.detach();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are passed on; the permission names are dropped.
        presenter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reports a screen view to the app's analytics tracker under a fixed screen
        // name.
        Tracker mTracker = RenttApp.getInstance().getTracker();
        mTracker.setScreenName("Add Requierd Product");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
