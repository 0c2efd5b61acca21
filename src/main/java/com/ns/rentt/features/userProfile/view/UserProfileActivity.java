/*
 * Shows another member's profile through ProfilePresenter: onCreate builds the two-column product
 * grid and asks the presenter to load the member whose id came in the intent. The presenter
 * answers through the ProfileView3 methods here, which show the loading dialog, fill the header,
 * fill the grid or its empty text, redraw favourites and toast errors and messages. Opening a
 * product, toggling a favourite and starting a chat are all passed to the presenter, with a login
 * prompt first for guests on favourites and chat. The presenter is detached in onDestroy.
 */
package com.ns.rentt.features.userProfile.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ns.rentt.R;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.userProfile.adapters.UserProductsAdapter;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.DialogHelper;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;
import unnamed.Product3;
import unnamed.ProfilePresenter;
import unnamed.ProfileView3;
import unnamed.UserProfile3;

/**
 * Another member's public profile: photo, name, city, rating, about text and their products.
 * A logged-in visitor can start a chat with the member and mark products as favourites.
 * Opened with a non-zero fromWhere (push, deep link), Back returns to the main screen.
 */
public class UserProfileActivity extends BaseActivity implements ProfileView3 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.screen_profile_image)
    ImageView ivImage;
    @BindView(R.id.screen_profile_name)
    TextView tvName;
    @BindView(R.id.screen_profile_company)
    TextView tvCompany;
    @BindView(R.id.screen_profile_city)
    TextView tvCity;
    @BindView(R.id.screen_profile_rating)
    RatingBar ratingBar;
    @BindView(R.id.screen_profile_about)
    TextView tvAbout;
    @BindView(R.id.screen_profile_chat)
    Button btnChat;
    @BindView(R.id.screen_profile_products)
    RecyclerView rvProducts;
    @BindView(R.id.screen_profile_empty)
    TextView tvEmpty;

    /**
     * Assigned at the end of onCreate; the product listener reads it only at click time.
     */
    private ProfilePresenter presenter;
    private UserProductsAdapter adapter;
    private LoadingDialog loadingHelper;
    /**
     * Id of the member shown, read from the memberId extra; null if the extra is missing.
     */
    private String memberId;

    /**
     * fromWhere 0 means opened from within the app; any other value makes Back go to the main
     * screen.
     */
    public static Intent createIntent(Context context, String memberId, int fromWhere) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("fromWhere", fromWhere);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_user_profile);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setTitle("");

        memberId = getIntent().getStringExtra("memberId");
        loadingHelper = new LoadingDialog(this);

        // No chat with oneself.
        boolean ownProfile = PrefsHelper.isUserLoggedIn() && PrefsHelper.getUser() != null
                && TextUtils.equals(PrefsHelper.getUser().getMemberId(), memberId);
        // TextUtils.equals treats two nulls as equal, so a logged-in user without a member id on a
        // screen opened without one counts as their own profile and the button is hidden.
        btnChat.setVisibility(ownProfile ? View.GONE : View.VISIBLE);

        adapter = new UserProductsAdapter(this);
        // Both clicks hand the row position to the presenter, which acts on that row.
        adapter.setItemClickListener(new UserProductsAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View v, int position, Product3 product) {
                presenter.openProduct(product.getId(), position);
            }

            @Override
            public void onFavoriteClick(View v, int position) {
                if (PrefsHelper.isUserLoggedIn()) {
                    presenter.toggleFavorite(position);
                } else {
                    askToLogIn();
                }
            }
        });
        // Nested scrolling is turned off so the grid does not run its own nested scroll.
        rvProducts.setLayoutManager(new GridLayoutManager(this, 2));
        rvProducts.setNestedScrollingEnabled(false);
        rvProducts.setAdapter(adapter);

        // The activity serves as both the context and the view of the presenter.
        presenter = new ProfilePresenter(this, this);
        // Starts the load; results return through showProfile and showProducts.
        presenter.loadProfile(memberId);
    }

    @OnClick(R.id.screen_profile_chat)
    public void onChatClicked() {
        if (PrefsHelper.isUserLoggedIn()) {
            presenter.openChat(memberId);
        } else {
            askToLogIn();
        }
    }

    /** Favourites and chat need an account: a guest is offered the login screen. */
    private void askToLogIn() {
        // Unlike the product grid's prompt, confirming keeps this screen on the back stack, so
        // coming back from login lands on this profile.
        DialogHelper.showConfirmDialog(this, R.string.app_name, R.string.textYouArentLoggedInYet,
                R.string.text_login, R.string.textCancel, (dialog, which) -> startActivity(LoginActivity.createIntent(this)));
    }

    @Override
    public void showLoading() {
        loadingHelper.show();
    }

    @Override
    public void hideLoading() {
        loadingHelper.dismiss();
    }

    @Override
    public void showProfile(UserProfile3 result) {
        getSupportActionBar().setTitle(result.getFullName());
        tvName.setText(result.getFullName());
        // The company label is fixed text, shown only for company accounts.
        tvCompany.setVisibility(result.isCompany() ? View.VISIBLE : View.GONE);
        tvCity.setText(result.getCityText());
        // Null or empty city and about texts hide their views.
        tvCity.setVisibility(TextUtils.isEmpty(result.getCityText()) ? View.GONE : View.VISIBLE);
        ratingBar.setRating(result.getRating());
        tvAbout.setText(result.getAbout());
        tvAbout.setVisibility(TextUtils.isEmpty(result.getAbout()) ? View.GONE : View.VISIBLE);
        // The default avatar covers both the loading state and a failed or missing image.
        ImageLoader.with(this)
                .load(result.getImg())
                .placeholder(R.drawable.profile_default_avatar)
                .error(R.drawable.profile_default_avatar)
                .into(ivImage);
    }

    @Override
    public void showProducts(ArrayList<Product3> products) {
        adapter.setProducts(products);
        // The empty text shows when the member has no products.
        tvEmpty.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyFavoriteChanged() {
        // The whole grid is redrawn because this call carries no position for the changed product.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A missing fromWhere reads as 0, the in-app case.
        if (getIntent().getIntExtra("fromWhere", 0) != 0) {
            // Opened from outside the app's screens: go back to the main screen, not out of the app.
            Intent intent = MainActivity.createIntent(this, 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Runs in both cases, so after starting the main screen this one still finishes.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view before the activity is torn down.
        presenter.detach();
        super.onDestroy();
    }
}
