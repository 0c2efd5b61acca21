/*
 * Hosts the product browsing screen: a row of category tabs above a frame that shows one child
 * fragment at a time, a floating add button, and a menu with search, filter and cart items.
 * ProductFilterController drives the screen. This fragment forwards tab, location, permission and
 * activity results to it, and it calls back through the ProductListView2 and WebLinkOpener methods
 * to fill the tabs, swap the child fragment, and show errors or dialogs. onViewCreated shows
 * MainCategoryFragment and then creates the controller, which starts loading categories. onResume
 * stores the cart size and rebuilds the menu, so the cart icon shows that count as a badge.
 */
package com.ns.rentt.features.productsCategory.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ns.rentt.R;
import com.ns.rentt.data.database.AppDatabase;
import com.ns.rentt.features.login.view.LoginActivity;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.BaseStepFragment;
import unnamed.CartProducts;
import unnamed.CountBadgeDrawable;
import unnamed.InterestCategory2;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;
import unnamed.ProductFilterController;
import unnamed.ProductListView2;
import unnamed.WebLinkOpener;

public class ContainerFragment extends BaseStepFragment implements
        TabLayout.OnTabSelectedListener, WebLinkOpener,
        ProductListView2, OnLocationUpdatedListener {
    private static final String TAG = ContainerFragment.class.getSimpleName();
    @BindView(R.id.btn_re_load)
    Button btn_re_load;
    /**
     * openLink stores its last status message and code here; they stay null and -1 until it is
     * called.
     */
    private String statusMessage = null;
    private int statusCode = -1;
    @BindView(R.id.view_frame_layout)
    FrameLayout view_frame_layout;
    @BindView(R.id.main_content)
    CoordinatorLayout main_content;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private MenuItem locationMenuItem;
    private ProductFilterController presenter;
    /**
     * Created afresh by each showEmpty call and dismissed by showRetry.
     */
    private LoadingDialog locationHelper;
    private Unbinder unbinder;
    /**
     * Holds the cart product count set in onResume, which onCreateOptionsMenu draws as the cart
     * badge.
     */
    private int selectedTab;
    private AppDatabase database;

    public ContainerFragment() {
    }

    public static ContainerFragment newInstance() {
        ContainerFragment fragment = new ContainerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, which redraws the badge with the
     * new value.
     */
    private void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    /**
     * Reuses the badge layer if it already holds a CountBadgeDrawable and otherwise creates one.
     * mutate stops the change from spreading to other users of the same drawable state before the
     * layer is replaced.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        CountBadgeDrawable badge;
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_count_badge);
        if (reuse != null && reuse instanceof CountBadgeDrawable) {
            badge = (CountBadgeDrawable) reuse;
        } else {
            badge = new CountBadgeDrawable(context);
        }
        badge.setText(count);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_count_badge, badge);
    }

    /**
     * A null fragment is ignored. A non-null one replaces whatever the frame holds, through the
     * child fragment manager.
     */
    private void showContentFragment(Fragment fragment) {
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.view_frame_layout, fragment).commit();
        }
    }

    /**
     * Runs after loadInitialContent in onViewCreated. It sets database, which onResume later reads
     * to count cart products.
     */
    private void initPresenter() {
        presenter = new ProductFilterController(getActivity(), this, this);
        presenter.loadCategories();
        database = AppDatabase.getDatabase(getActivity().getApplicationContext());
    }

    private void loadInitialContent() {
        // Blanks the action bar title only while attached, which assumes the host is an
        // AppCompatActivity with a support action bar.
        if (isAdded())
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        showContentFragment(MainCategoryFragment.newInstance());
    }

    private void showLoginDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.single_btn_one_line_dialog, null);
        ((TextView) view.findViewById(R.id.text_title)).setText(R.string.login_required);
        ((TextView) view.findViewById(R.id.text_description)).setText(R.string.please_login);

        // Yes navigates to login and No only dismisses the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.CustomAlertDialog))
                .setView(view)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    navigateToLogin();
                })
                .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .create();
        alertDialog.show();
        // Both buttons are resized after show, once the dialog has built them.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
    }

    private void navigateToLogin() {
        Intent loginIntent = LoginActivity.createIntent(getActivity());
        // CLEAR_TASK together with NEW_TASK starts login in a fresh task in place of the current
        // one, and finish also ends the host activity.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        loginIntent.putExtra("SENDER_KEY", "GO_HOME");
        startActivity(loginIntent);
        getActivity().finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Bound views are null after onDestroyView, so calls that arrive later return early.
        // Otherwise the content hides and the reload button appears, which retry reverses.
        if (main_content == null || btn_re_load == null)
            return;
        main_content.setVisibility(View.GONE);
        btn_re_load.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {
        locationHelper.dismiss();
    }

    @Override
    public void openLink(int status, String message) {
        statusMessage = message;
        statusCode = status;
        Log.e(TAG, message + " : " + status);
    }

    @Override
    public void onLocationUpdated(Location location) {
        presenter.onLocationUpdated(location);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The controller decides what content a tab position shows.
        presenter.onTabSelected(tab.getPosition());
    }

    @Override
    public void showFragment(BaseStepFragment fragment) {
        showContentFragment(fragment);
    }

    @Override
    public void showError(String error) {
        if (isAdded())
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        // The toast appears only while attached, and then the screen switches to the reload state.
        hideLoading();
    }

    @Override
    public void showItems(ArrayList<InterestCategory2> data) {
        if (mTabLayout != null) {
            // The All tab goes at index 0, then one tab per category follows in list order from
            // index 1. For example, two categories give All, first, second.
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.all), 0);
        }
        int index = 1;
        for (InterestCategory2 category : data) {
            if (mTabLayout != null) {
                mTabLayout.addTab(mTabLayout.newTab().setText(category.getCategoryName()), index++);
            }
        }

        // The Handler uses the calling thread's looper and selects the first tab 100 ms later. The
        // listener below is attached before that runs, so the delayed selection reaches this
        // fragment.
        new Handler().postDelayed(() -> {
            if (mTabLayout != null) {
                Objects.requireNonNull(mTabLayout.getTabAt(0)).select();
            }
        }, 100);

        if (mTabLayout != null) {
            mTabLayout.addOnTabSelectedListener(this);
        }
    }

    @Override
    public void resetView() {

    }

    @Override
    public void showEmpty() {
        // Each call builds and shows a new LoadingDialog, replacing the reference.
        locationHelper = new LoadingDialog(getActivity());
        locationHelper.show();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @OnClick({R.id.fab})
    public void fab() {
        // Logged-in users go straight to adding a product; others get the login prompt.
        if (PrefsHelper.isUserLoggedIn()) {
            presenter.openAddProduct();
        } else {
            showLoginDialog();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A reselected tab's position is what the controller receives through onTabUnselected,
        // while onTabUnselected itself does nothing.
        presenter.onTabUnselected(tab.getPosition());
    }

    public void requestLocation() {
        // Without fine location permission, this asks for it with request code 1001, and
        // onRequestPermissionsResult hands the answer to the controller. With the permission, the
        // controller acts at once.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
        } else {
            presenter.openFilterOrLocate();
        }
    }

    @Override
    public void dismissDialog() {
        // Opens the system location settings with request code 1000. The result comes back through
        // onActivityResult to the controller.
        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        getActivity().startActivityFromFragment(this, i, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.home_menu, menu);
        locationMenuItem = menu.findItem(R.id.menu_location);
        // The cast requires the home_menu cart icon to be a LayerDrawable. Its badge shows
        // selectedTab as text, so three cart items show "3".
        LayerDrawable icon = (LayerDrawable) locationMenuItem.getIcon();
        setBadgeCount(getContext(), icon, selectedTab + "");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_container, container, false);
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        presenter.detachNavigator();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the stored GPS value each time the view goes away. Unbinding then nulls the bound
        // views, and hideLoading checks for that.
        PrefsHelper.saveUserGps("");
        Log.e(TAG, "onDestroyView: ");
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_search) {
            presenter.setupSearchView(item);
            return true;
        } else if (id == R.id.menu_filter) {
            requestLocation();
            return true;
        } else if (id == R.id.menu_location) {
            presenter.openCart();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is counted on every resume, for example after returning from the cart screen,
        // and the count is pushed to the badge.
        setSelectedTab(CartProducts.fetchCartProducts(database).size());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "onViewCreated: ");
        // The initial child fragment is shown before the controller exists, and the controller
        // then loads the categories for the tabs.
        loadInitialContent();
        initPresenter();
    }

    @OnClick({R.id.btn_re_load})
    public void retry() {
        // Reverses hideLoading, then asks the controller to load the categories again.
        main_content.setVisibility(View.VISIBLE);
        btn_re_load.setVisibility(View.GONE);
        presenter.loadCategories();
    }

}
