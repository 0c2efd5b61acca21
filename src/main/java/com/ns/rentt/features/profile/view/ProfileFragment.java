/*
 * Shows a user profile header (avatar, background, name, address, bio, rating, verified badge) and
 * a five-tab area whose content is swapped in as child fragments. ProfileImagePresenter decides
 * what to load and calls back through the ProfileImageView methods. selectedTab holds a code, not
 * a tab position: onTabSelected maps positions 0 to 4 to codes 4, 1, 2, 5, 0, and bindProfile maps
 * them back. onCreate reads the starting code, and onViewCreated builds the tabs and then the
 * presenter. bindProfile fills the header and selects the matching tab, which triggers
 * presenter.handleAction to pick the child content.
 */
package com.ns.rentt.features.profile.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ns.rentt.features.editProfile.view.EditProfileActivity;
import com.ns.rentt.features.settings.view.SettingsActivity;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.utils.RenttApp;
import com.wang.avi.AVLoadingIndicatorView;

import com.ns.rentt.R;

import unnamed.BaseActivity;
import unnamed.BaseStepFragment;
import unnamed.BitmapTarget;
import unnamed.ChoiceDialogFragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import unnamed.ErrorLogger;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import android.support.v4.app.FragmentActivity;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;
import unnamed.ProfileImagePresenter;
import unnamed.ProfileImageView;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import unnamed.UserProfile2;

public class ProfileFragment extends BaseStepFragment implements TabLayout.OnTabSelectedListener, ProfileImageView, ChoiceDialogFragment.ChoiceListener {
    private static final String TAG = ProfileFragment.class.getSimpleName();
    private Unbinder unbinder;
    /**
     * The last profile given to bindProfile. The edit menu action passes it to the edit screen, so
     * it stays null until the first bind.
     */
    private UserProfile2 profile = null;

    @BindView(R.id.view_frame_layout)
    FrameLayout view_frame_layout;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.tvBio)
    TextView tvBio;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rbProfileRate)
    RatingBar rbProfileRate;
    @BindView(R.id.ivEditAvatar)
    ImageView ivEditAvatar;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.image_user_verified)
    ImageView image_user_verified;
    @BindView(R.id.progress_image)
    AVLoadingIndicatorView progress_image;
    @BindView(R.id.text_login)
    Button text_login;
    @BindView(R.id.layout_not_login)
    LinearLayout layout_not_login;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinator_layout;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    private ProfileImagePresenter presenter;
    /**
     * tabLoader backs showProgress and hideProgress. sectionLoader backs the upload progress
     * calls.
     */
    private LoadingDialog tabLoader;
    private LoadingDialog sectionLoader;
    /**
     * Created in onProfileReloaded and shown by showAuthPage, so at least one onProfileReloaded
     * must come before showAuthPage.
     */
    private ChoiceDialogFragment dialog;
    /**
     * Holds the code scheme, not the position. The default 0 corresponds to the last tab, position
     * 4.
     */
    public int selectedTab = 0;

    /**
     * fromWhere becomes the initial selectedTab in onCreate. For example, 5 leads bindProfile to
     * select position 3.
     */
    public static ProfileFragment newInstance(int fromWhere) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putInt("fromWhere", fromWhere);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces whatever child is in view_frame_layout, so only one tab's content is shown at a
     * time, with a fade between them.
     */
    private void showChildFragment(BaseStepFragment fragment){
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(
                        R.id.view_frame_layout,
                        fragment
                )
                .commit();
    }

    /**
     * Loads the same URL twice: once as a circular avatar bitmap and once center-cropped into the
     * background image.
     */
    private void loadImages(String url) {
        ImageLoader.with(this)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.img_profile_placeholder)
                .error(R.drawable.img_profile_placeholder)
                .centerCrop()
                .listener(new ImageLoadListener<String, Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The spinner is hidden on both success and failure, so a failed load does
                        // not leave it running.
                        progress_image.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        progress_image.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(new BitmapTarget(ivAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        drawable.setCircular(true);
                        ivAvatar.setImageDrawable(drawable);
                    }
                });

        ImageLoader.with(this)
                .load(url)
                .centerCrop()
                .into(ivBackground);
    }

    /**
     * Reloads here only for a nonzero code, and onResume reloads only for code 0. So the first
     * start reloads once either way.
     */
    private void setupPresenter() {
        presenter = new ProfileImagePresenter(this, (BaseActivity) getActivity(), this);
        if (selectedTab != 0) {
            presenter.reloadProfile(selectedTab);
        }
    }

    private void setupTabs() {
        // The activity cast is done only while the fragment is attached.
        if (isAdded()) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.account);
        }

        tabLoader = new LoadingDialog(getActivity());
        sectionLoader = new LoadingDialog(getActivity());
        sectionLoader.makeDismissable();

        if (mTabLayout != null) {
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.my_products), 0);
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.my_sales), 1);
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.dashboard), 2);
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.my_purchases), 3);
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.my_data), 4);
            // The last tab is selected before bindProfile adds the tab listener, so this selection
            // does not reach onTabSelected.
            mTabLayout.getTabAt(4).select();
        }

    }

    /**
     * Shows the products list. This is the only content callback that makes the floating button
     * visible; the others hide it.
     */
    @Override
    public void openProfileEdit() {
        showChildFragment(MyProductsFragment.newInstance());
        fab.setVisibility(View.VISIBLE);
    }

    @Override
    public void showImagePreview(Uri image) {
        ImageLoader.with(this)
                .load(image)
                .asBitmap()
                .placeholder(R.drawable.img_profile_placeholder)
                .error(R.drawable.img_profile_placeholder)
                .centerCrop()
                .listener(new ImageLoadListener<Uri, Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Uri model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progress_image.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
                        progress_image.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(new BitmapTarget(ivAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        drawable.setCircular(true);
                        ivAvatar.setImageDrawable(drawable);
                    }
                });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Example: position 3 sets code 5, and position 4 falls to the else and sets 0. The
        // presenter receives the raw position, not the code.
        if (tab.getPosition() == 0) {
            selectedTab = 4;
        } else if (tab.getPosition() == 1) {
            selectedTab = 1;
        } else if (tab.getPosition() == 2) {
            selectedTab = 2;
        } else if (tab.getPosition() == 3) {
            selectedTab = 5;
        }else{
            selectedTab = 0;
        }
        presenter.handleAction(tab.getPosition());
    }

    @Override
    public void showProfileDetails(UserProfile2 profile) {
        showChildFragment(MyProfileDataFragment.newInstance(profile));
        fab.setVisibility(View.GONE);
    }


    @Override
    public void showError(String message) {
        if (isAdded()) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showCamera() {
        showChildFragment(MyPurchasesFragment.newInstance());
        fab.setVisibility(View.GONE);
    }

    /**
     * Stores the given value as selectedTab, so the next bindProfile or onResume uses it to choose
     * a tab or decide whether to reload.
     */
    @Override
    public void setProgress(int progress) {
        selectedTab = progress;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void bindProfile(final UserProfile2 profile) {
        this.profile = profile;
        // The login check and the MainActivity cast run inside try, so any failure is logged
        // instead of stopping the bind.
        try{
            if(PrefsHelper.isUserLoggedIn()){
                if(PrefsHelper.getUser() != null){
                    ((FragmentActivity)getActivity()).runOnUiThread(() -> {
                        ((MainActivity)getActivity()).showItemIfLogin();
                    });
                }

            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        // The tab listener is attached here rather than in setupTabs, so selections made from now
        // on reach the presenter.
        mTabLayout.addOnTabSelectedListener(this);

        loadImages(profile.getImage());

        image_user_verified.setVisibility(profile.isActive() ? View.VISIBLE : View.GONE);

        tvName.setText(profile.getFullName());

        // A null or empty address or bio hides its view instead of showing blank text.
        if (profile.getCountryCitiesLabel() != null && !TextUtils.isEmpty(profile.getCountryCitiesLabel())) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(profile.getCountryCitiesLabel());
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        if (profile.getAbout() != null && !TextUtils.isEmpty(profile.getAbout())) {
            tvBio.setVisibility(View.VISIBLE);
            tvBio.setText(profile.getAbout());
        } else {
            tvBio.setVisibility(View.GONE);
        }

        rbProfileRate.setRating(profile.getRating());

        // Reverse mapping, for example code 5 to position 3. A code outside 0, 1, 2, 4, 5 returns
        // without selecting a tab.
        TabLayout.Tab tab = null;
        if (selectedTab == 4) {
            tab = mTabLayout.getTabAt(0);
        } else if (selectedTab == 1) {
            tab = mTabLayout.getTabAt(1);
        } else if (selectedTab == 2) {
            tab = mTabLayout.getTabAt(2);
        } else if (selectedTab == 5) {
            tab = mTabLayout.getTabAt(3);
        }else if(selectedTab == 0){
            tab = mTabLayout.getTabAt(4);
        }else{
            return;
        }

        // If the tab is already selected, TabLayout reports a reselection. onTabReselected also
        // calls handleAction, so the content loads either way.
        tab.select();
    }

    @Override
    public void showImage(String image) {
        // After an upload, the spinner shows until the listener in loadImages hides it.
        Toast.makeText(getContext(), R.string.profile_image_updated, Toast.LENGTH_SHORT).show();
        progress_image.setVisibility(View.VISIBLE);
        loadImages(image);
        try{
            if(PrefsHelper.isUserLoggedIn()){
                if(PrefsHelper.getUser() != null){
                    ((FragmentActivity)getActivity()).runOnUiThread(() -> {
                        ((MainActivity)getActivity()).showItemIfLogin();
                    });
                }
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void showImagePicker() {
        showChildFragment(MySalesFragment.newInstance());
        fab.setVisibility(View.GONE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Re-runs the action for the current position, which refreshes that tab's content.
        presenter.handleAction(tab.getPosition());
    }

    @Override
    public void showCameraCapture() {
        showChildFragment(MyAccountFragment.newInstance());
        fab.setVisibility(View.GONE);
    }

    @Override
    public void showAuthPage() {
        // dialog must already be built by onProfileReloaded, or this call has nothing to show.
        dialog.show(getChildFragmentManager(), ChoiceDialogFragment.class.getSimpleName());
    }

    @OnClick(R.id.ivEditAvatar)
    public void editImage() {
        presenter.checkPermissions();
    }

    @Override
    public void showProgress() {
        tabLoader.show();
    }

    @OnClick(R.id.fab)
    public void fab() {
        presenter.openAddProduct();
    }

    @Override
    public void onSecondOptionClick() {
        // The second option opens the gallery and the first opens the camera.
        presenter.openGallery();
    }

    @Override
    public void onFirstOptionClick() {
        presenter.openCamera();
    }

    @Override
    public void hideProgress() {
        tabLoader.hide();
    }

    @Override
    public void showUploadProgress() {
        sectionLoader.show();
    }

    @Override
    public void hideUploadProgress() {
        sectionLoader.hide();
    }

    @Override
    public void onProfileReloaded() {
        dialog = ChoiceDialogFragment.newInstance(getString(R.string.select_image));
        dialog.setListener(this);
    }

    @OnClick(R.id.text_login)
    public void login() {
        Intent intent = LoginActivity.createIntent(getActivity());
        // Clears the task so login starts fresh. The extra tells it where to go afterwards, and
        // the host activity is finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("SENDER_KEY","GO_HOME");
        startActivity(intent);
        ((FragmentActivity)getActivity()).finish();
    }

    @Override
    public void showLoginRequired() {
        // Replaces the whole profile area with the login prompt.
        layout_not_login.setVisibility(View.VISIBLE);
        coordinator_layout.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult From fragment: " + requestCode + ":" + resultCode);
        // Forwards every result to the presenter, including the one from the edit screen started
        // with request code 10.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no fromWhere key, getInt returns 0, which maps to the last tab.
            selectedTab = getArguments().getInt("fromWhere");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu appears only for logged-in users, and verified users do not see the
        // verification item. getUser is assumed non-null whenever the user is logged in.
        if (PrefsHelper.isUserLoggedIn()) {
            inflater.inflate(R.menu.profile_menu, menu);
            if(PrefsHelper.getUser().isVerified()){
                menu.findItem(R.id.action_verification_edit).setVisible(false);
            }

        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields. The presenter is detached here and rebuilt in the next
        // onViewCreated.
        super.onDestroyView();
        unbinder.unbind();
        presenter.detach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                    Intent intent = EditProfileActivity.newIntent(getContext(), this.profile);

                    startActivityForResult(intent, 10);
                    return true;
            case R.id.action_verification_edit:
                    presenter.openProfileAuth();
                return true;
            case R.id.action_settings:
                startActivity(SettingsActivity.createIntent(getActivity()));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only request code 10003 reaches the presenter; other codes are ignored.
            case 10003:
                presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the code is 0. Each resume also sends a "My Profile" screen view to
        // the analytics tracker.
        if (selectedTab == 0) {
            presenter.reloadProfile(selectedTab);
        }

        final Tracker tracker = RenttApp.getInstance().getTracker();
        tracker.setScreenName("My Profile");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs and loaders are created before the presenter, because setupPresenter may reload at
        // once and call back into them.
        setupTabs();
        setupPresenter();
    }
}
