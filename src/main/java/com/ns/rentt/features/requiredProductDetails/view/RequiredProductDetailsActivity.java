/*
 * Shows the details of one requested product, loaded by a presenter for the id carried in the
 * launch intent, and lets the user go on to edit it or leave. onCreate runs in a fixed order: set
 * the layout, bind the views and create the loader, read the product id, then create the
 * presenter, which starts loading at once. The presenter answers through the view callbacks
 * showLoading, hideLoading, showProduct, showError and showMessage. Leaving the screen depends on
 * the "fromWhere" extra: a nonzero value changes the stored notification count and restarts the
 * main screen in a fresh task. onDestroy unbinds the views and detaches the presenter.
 */
package com.ns.rentt.features.requiredProductDetails.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ns.rentt.R;
import com.ns.rentt.features.main.view.MainActivity;
import com.wang.avi.AVLoadingIndicatorView;

import unnamed.ErrorLogger;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import com.bumptech.glide.request.target.Target;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DialogHelper;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;
import unnamed.Product4;
import unnamed.ProductDetailPresenter;
import unnamed.RequiredProductDetailsView;

public class RequiredProductDetailsActivity extends BaseActivity implements RequiredProductDetailsView {

    /**
     * Key under which createIntent stores the product id and readProductId reads it back.
     */
    public static String PRODUCT_ID_EXTRA = "productId";
    @BindView(R.id.btnAddRequiredProduct)
    Button btnAddRequiredProduct;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvProductTitle)
    TextView tvProductTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvProductDesc)
    TextView tvProductDesc;
    @BindView(R.id.ivProductImage)
    ImageView ivProductImage;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.ibBack)
    ImageButton ibBack;

    private Unbinder unbinder;
    private LoadingDialog loader;
    private ProductDetailPresenter presenter;
    /**
     * Holds -1 when the intent has no product id, and that value is still passed to loadProduct.
     */
    private int productId;

    /**
     * With fromWhere 0, back simply closes this screen. With any other value, onBackPressed also
     * adjusts the notification count and relaunches MainActivity.
     */
    public static Intent createIntent(Context context, int productId, int fromWhere) {
        Intent intent = new Intent(context, RequiredProductDetailsActivity.class);
        intent.putExtra(PRODUCT_ID_EXTRA, productId);
        intent.putExtra("fromWhere", fromWhere);
        return intent;
    }

    /**
     * ButterKnife.bind must run after setContentView because it looks views up in the inflated
     * layout. The returned Unbinder is kept so onDestroy can release the bindings.
     */
    private void initHelpers() {
        loader = new LoadingDialog(this);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Must run after readProductId, since loadProduct is handed productId straight away. The
     * activity is passed in both as the Context and as the view.
     */
    private void initPresenter() {
        presenter = new ProductDetailPresenter(this, this);
        presenter.loadProduct(productId);
    }

    private void readProductId() {
        productId = getIntent().getIntExtra(PRODUCT_ID_EXTRA, -1);
    }

    @Override
    public void showLoading() {
        loader.show();
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void showProduct(Product4 product) {

        // The add button is enabled here, once a product has actually arrived.
        btnAddRequiredProduct.setEnabled(true);

        tvTitle.setText(product.getName());
        tvProductTitle.setText(product.getName());
        tvProductDesc.setText(product.getDescription());
        // The creation date is formatted by AppUtils and inserted into the R.string.time format
        // string. The lint suppression covers a mismatch between the string's placeholders and
        // these arguments.
        tvDate.setText(String.format(getString(R.string.time), AppUtils.formatDateTime(product.getCreatedDate())));
        tvCategory.setText(String.format(getString(R.string.category2), product.getCategoryName()));
        tvCity.setText(product.getCityName());
        Log.e("test required", product.getImage());
        // Both listener callbacks hide the progress indicator and return false. Returning false
        // lets the image library still finish handling the result into ivProductImage itself.
        try {
            ImageLoader
                    .with(this)
                    .load(product.getImage())
                    .listener(new ImageLoadListener<String, GlideDrawable>() {
                        @Override
                        public boolean onLoadFailed(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            ErrorLogger.logException(e);
                            progress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(ivProductImage);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.btnAddRequiredProduct)
    public void addRequiredProduct() {
        presenter.openEditProduct();
    }

    @Override
    public void hideLoading() {
        loader.dismiss();
    }

    @Override
    public void showError(String message) {
        progress.setVisibility(View.GONE);
        // The dialog's close button goes through onBackPressed, so the fromWhere handling also
        // applies when leaving after an error.
        DialogHelper.showMessageDialog(this, R.string.error_title, message, R.string.close, (dialog, which) -> onBackPressed());
    }

    @OnClick(R.id.ibBack)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Traced: a stored count of 3 is saved as 2, and a stored count of 0 is saved as -1. The
        // count is only touched for a logged-in user.
        if (getIntent().getIntExtra("fromWhere", 0) != 0) {

            if (PrefsHelper.isUserLoggedIn()) {
                String userId = PrefsHelper.getUser().getId();

                int notificationCount = PrefsHelper.getNotificationCount(userId);
                if (notificationCount > 0) {
                    notificationCount--;
                } else {
                    notificationCount = -1;
                }
                PrefsHelper.saveNotificationCount(userId, notificationCount);
            }

            // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears the existing
            // task, so MainActivity becomes its only screen.
            Intent intent = MainActivity.createIntent(this, 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction("app");
            startActivity(intent);
        }

        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceStance) {
        super.onCreate(savedInstanceStance);
        setContentView(R.layout.activity_required_product_details);
        initHelpers();
        readProductId();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // unbind sets every bound view field to null. Any view call made after this point would
        // therefore find those fields empty.
        super.onDestroy();
        unbinder.unbind();
        presenter.detach();
    }
}
