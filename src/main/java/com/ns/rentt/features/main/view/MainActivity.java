/*
 * Home screen with a navigation drawer and one fragment container. A ProfileActionHandler chooses
 * the fragment and drawer state and calls back through the ProfileView methods here. For a
 * logged-in user with a stored profile, onCreate writes device info to Firebase Database and
 * registers the user with Intercom. Unread Intercom counts and EventBus push events update badges
 * in the drawer and in the current fragment when it is a MainFragments. The lifecycle callbacks
 * set RenttApp's foreground flag and add or remove the listeners.
 */
package com.ns.rentt.features.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ns.rentt.R;
import com.ns.rentt.features.productsCategory.utils.RoundRectCornerImageView;
import com.ns.rentt.utils.RenttApp;
import com.wang.avi.AVLoadingIndicatorView;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UnreadConversationCountListener;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import io.intercom.android.sdk.push.IntercomPushClient;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;
import unnamed.BaseActivity;
import unnamed.BaseStepFragment;
import unnamed.ChatConstants;
import unnamed.ChatThread;
import unnamed.DrawerToggle;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import unnamed.LoadingDialog;
import unnamed.NotificationData;
import unnamed.PrefsHelper;
import unnamed.ProfileActionHandler;
import unnamed.ProfileView;
import android.support.v4.content.res.ResourcesCompat;
import unnamed.User;
import unnamed.AppUtils;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, ProfileView {

    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.drawer)
    DrawerLayout drawer;

    @BindView(R.id.viewPager)
    FrameLayout mFragmentLayout;

    @BindView(R.id.navigationView)
    NavigationView navigationView;

    private ProfileActionHandler mainPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private TextView nameText;
    private TextView emailText;
    private RoundRectCornerImageView avatarImage;
    private AVLoadingIndicatorView avatarLoader;

    private BaseStepFragment currentFragment;

    private LoadingDialog viewHelper;
    /**
     * Set by the first back press outside the drawer; a Handler clears it 2000 ms later.
     */
    boolean backPressedOnce = false;
    private Tracker tracker;
    /**
     * Read from the intent in onCreate, defaulting to 0, and passed to the presenter's openTab.
     */
    private int fromWhere;

    /**
     * The value is stored under the "fromWhere" key, which readIntentExtras reads back.
     */
    public static Intent createIntent(Activity activity, int fromWhere) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        return intent;
    }

    /**
     * Kept as a field so the same instance added in onResume can be removed in onPause; each count
     * updates the chat item's badge in the drawer.
     */
    private final UnreadConversationCountListener unreadCountListener = new UnreadConversationCountListener() {
        @Override
        public void onCountUpdate(int count) {
            updateUnreadBadge(count, R.id.nav_action_chat);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // The extra is read and the views are bound before initPresenter, because openTab receives
        // fromWhere straight away.
        readIntentExtras();
        setupViews();
        initPresenter();
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);

        // Both checks are needed: the getUser() values are dereferenced below without further null
        // tests.
        if (PrefsHelper.isUserLoggedIn() && null != PrefsHelper.getUser()) {
            sendDeviceInfo();
            User user = PrefsHelper.getUser();
            Registration registration = Registration.create().withUserId(user.getMemberId());
            Intercom.client().registerIdentifiedUser(registration);
            UserAttributes userAttributes = new UserAttributes.Builder()
                    .withName(user.getFullName())
                    .build();
            Intercom.client().updateUser(userAttributes);
            // Passes the current Firebase instance token to Intercom for push delivery.
            new IntercomPushClient().sendTokenToIntercom(getApplication(), FirebaseInstanceId.getInstance().getToken());
            // AppUtils.hmacSha256 is given the member GUID and email; an empty result leaves the
            // Intercom user hash unset.
            final String hash = AppUtils.hmacSha256(user.getMemberGuid(), user.getEmail());
            if (!TextUtils.isEmpty(hash)) {
                Intercom.client().setUserHash(hash);
            }
            // Sets the badge from the current count right away; the live listener is only attached
            // later, in onResume.
            updateUnreadBadge(Intercom.client().getUnreadConversationCount(), R.id.nav_action_chat);
        }

        tracker = RenttApp.getInstance().getTracker();
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);

    }

    private void updateUnreadBadge(int count, int getId) {
        // A count of 0 hides the badge but keeps its space (INVISIBLE); a count of 3 shows "3".
        // The menu item must have an action view containing counter_text_view.
        int visibleState = (count == 0) ? View.INVISIBLE : View.VISIBLE;
        MenuItem item = navigationView.getMenu().findItem(getId);
        View view = item.getActionView();
        TextView counterTextView = (TextView) view.findViewById(R.id.counter_text_view);
        counterTextView.setText(String.valueOf(count));
        counterTextView.setVisibility(visibleState);
    }

    /**
     * setValue replaces whatever is stored under usersPath/memberId with a new ChatThread holding
     * the id, name, image, Firebase token, "android" and 1.
     */
    private void sendDeviceInfo() {
        User user = PrefsHelper.getUser();

        FirebaseDatabase.getInstance().getReference().child(ChatConstants.usersPath)
                .child(user.getMemberId()).setValue(new ChatThread(user.getMemberId(), user.getFullName(), user.getImage(), FirebaseInstanceId.getInstance().getToken(), "android", 1));
    }

    private void readIntentExtras() {
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
    }


    private void initPresenter() {
        mainPresenter = new ProfileActionHandler(this, this);
        // The admin chat is started before the opening tab is chosen.
        mainPresenter.startAdminChat();
        mainPresenter.openTab(fromWhere);
    }

    private void setupViews() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        viewHelper = new LoadingDialog(this);
        DrawerToggle actionBarDrawerToggle = new DrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_closed);
        drawer.addDrawerListener(actionBarDrawerToggle);
        // With the drawer indicator off, the custom menu icon is shown instead, so its click
        // handler opens the drawer directly.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        actionBarDrawerToggle.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_items, getTheme()));
        actionBarDrawerToggle.setToolbarNavigationClickListener(v -> drawer.openDrawer(GravityCompat.START));
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // The name, city, avatar and loader views all come from the first header view.
        nameText = (TextView) navigationView.getHeaderView(0).findViewById(R.id.text_nav_name);
        emailText = (TextView) navigationView.getHeaderView(0).findViewById(R.id.text_nav_email);
        avatarImage = (RoundRectCornerImageView) navigationView.getHeaderView(0).findViewById(R.id.img_avatar);
        avatarLoader = (AVLoadingIndicatorView) navigationView.getHeaderView(0).findViewById(R.id.image_loading);

        // The avatar switches to the messages tab only when the current fragment is a
        // MainFragments; otherwise the tap does nothing and the drawer stays open.
        avatarImage.setOnClickListener(v -> {
            if (currentFragment instanceof MainFragments) {
                ((MainFragments) currentFragment).selectMessagesTab();
                drawer.closeDrawer(GravityCompat.START);
            }

        });

        // All six social icons use this activity as their listener and are dispatched in onClick.
        // Only Twitter, Instagram and YouTube are made visible below.
        ImageView mIconFacebook = (ImageView) navigationView.findViewById(R.id.img_nav_facebook);
        ImageView mIconGooglePlus = (ImageView) navigationView.findViewById(R.id.img_nav_google_plus);
        ImageView mIconLinkedin = (ImageView) navigationView.findViewById(R.id.img_nav_linkedin);
        ImageView mIconTwitter = (ImageView) navigationView.findViewById(R.id.img_nav_twitter);
        ImageView mIconInstagram = (ImageView) navigationView.findViewById(R.id.img_nav_instagram);
        ImageView mIconYoutube = (ImageView) navigationView.findViewById(R.id.img_nav_youtube);
        mIconFacebook.setOnClickListener(this);
        mIconGooglePlus.setOnClickListener(this);
        mIconLinkedin.setOnClickListener(this);
        mIconTwitter.setOnClickListener(this);
        mIconInstagram.setOnClickListener(this);
        mIconYoutube.setOnClickListener(this);


        mIconFacebook.setVisibility(View.GONE);
        mIconGooglePlus.setVisibility(View.GONE);
        mIconLinkedin.setVisibility(View.GONE);
        mIconTwitter.setVisibility(View.VISIBLE);
        mIconInstagram.setVisibility(View.VISIBLE);
        mIconYoutube.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void replaceFragment(BaseStepFragment fragment) {
        // Stored even when null, so the later instanceof MainFragments checks fail; a null
        // fragment skips the transaction.
        currentFragment = fragment;
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.viewPager, fragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // A second back press within two seconds closes the activity
            if (backPressedOnce) {
                super.onBackPressed();
                finish();
                return;
            }
            this.backPressedOnce = true;
            Toast.makeText(this, R.string.tap_again_close, Toast.LENGTH_SHORT).show();
            // Posted on the main thread. For example, presses at 0 s and 1.5 s close the screen,
            // while presses at 0 s and 2.5 s only show the toast again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every menu id goes to the presenter, and the drawer always closes afterward; returning
        // true marks the item as selected.
        mainPresenter.handleMenuClick(item.getItemId());
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void showLoading() {
        viewHelper.show();
    }

    @Override
    public void hideLoading() {
        viewHelper.dismiss();
    }

    @Override
    public void showItemIfLogin() {
        navigationView.getMenu().findItem(R.id.nav_action_sign_in).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_action_sign_out).setVisible(true);
        navigationView.getMenu().findItem(R.id.nav_action_chat).setVisible(true);
        // The verify item is shown only while the stored user is not verified.
        if (PrefsHelper.getUser().isVerified()){
            navigationView.getMenu().findItem(R.id.menu_verify).setVisible(false);
        }else {
            navigationView.getMenu().findItem(R.id.menu_verify).setVisible(true);
        }
        Log.e(TAG, "showItemIfLogin: " + PrefsHelper.getUser().getFullName());
        Log.e(TAG, "showItemIfLogin: " + PrefsHelper.getUser().getImage());
        nameText.setText(PrefsHelper.getUser().getFullName());
        // The header's second line shows the user's city, although the view is called emailText.
        emailText.setText(PrefsHelper.getUser().getCity());
        // The avatar loader is hidden when the image loads and also when it fails, so it never
        // stays spinning.
        ImageLoader.with(this)
                .load(PrefsHelper.getUser().getImage())
                .dontAnimate()
                .placeholder(R.drawable.default_profile)
                .error(R.drawable.default_profile)
                .listener(new ImageLoadListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        avatarLoader.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        avatarLoader.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(avatarImage);
        navigationView.getMenu().findItem(R.id.navAction_my_products).setVisible(true);
        navigationView.getMenu().findItem(R.id.navAction_rented_products).setVisible(true);
    }

    @Override
    public void showGuestMode() {
        // Guest mode resets the header, hides the member-only menu items, shows sign-in and clears
        // both fragment badges.
        nameText.setText(R.string.guest);
        avatarImage.setImageResource(R.drawable.default_profile);
        avatarLoader.setVisibility(View.GONE);
        emailText.setText("");
        navigationView.getMenu().findItem(R.id.nav_action_chat).setVisible(false);
        navigationView.getMenu().findItem(R.id.navAction_my_products).setVisible(false);
        navigationView.getMenu().findItem(R.id.navAction_rented_products).setVisible(false);
        navigationView.getMenu().findItem(R.id.menu_verify).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_action_sign_out).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_action_sign_in).setVisible(true);
        runOnUiThread(() -> {
            if (currentFragment instanceof MainFragments) {
                ((MainFragments) currentFragment).clearNotificationBadge();
            }
        });
        runOnUiThread(() -> {
            if (currentFragment instanceof MainFragments) {
                ((MainFragments) currentFragment).hideChatBadge();
            }
        });
    }

    @Subscribe
    public void onPushNotificationEvent(NotificationData notificationData) {
        if (PrefsHelper.isUserLoggedIn()) {
            if (null != notificationData && null != notificationData.getData()) {
                runOnUiThread(() -> {
                    if (currentFragment instanceof MainFragments) {
                        Log.e("****notif: ", "unreadChats ");
                        try {
                            ((MainFragments) currentFragment).loadChatBadge();
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                runOnUiThread(() -> {
                    if (currentFragment instanceof MainFragments) {
                        try {
                            ((MainFragments) currentFragment).loadNotificationBadge();

                        } catch (Exception e) {
                        }

                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // All six icon ids are handled, including the three hidden in setupViews.
        switch (v.getId()) {
            case R.id.img_nav_facebook:
                mainPresenter.openFacebook();
                break;

            case R.id.img_nav_google_plus:
                mainPresenter.openGooglePlus();
                break;

            case R.id.img_nav_linkedin:
                mainPresenter.openLinkedin();
                break;

            case R.id.img_nav_twitter:
                mainPresenter.openTwitter();
                break;

            case R.id.img_nav_instagram:
                mainPresenter.openInstagram();
                break;

            case R.id.img_nav_youtube:
                mainPresenter.openYoutube();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session is checked again each time the screen returns to the foreground.
        mainPresenter.checkSession();
        RenttApp.setAppInForeground(true);
        if (PrefsHelper.getUser() != null) {
            // The listener is added only when a user is stored, but onPause removes it in every
            // case.
            Intercom.client().addUnreadConversationCountListener(unreadCountListener);
            Intercom.client().handlePushMessage();
            // The user's saved badge count is reset to 0 and the launcher icon badge is cleared on
            // each resume.
            PrefsHelper.saveBadgeCount(PrefsHelper.getUser().getMemberId(), 0);
        }
        ShortcutBadger.removeCount(this);
        // A screen-view hit named "Home Screen" is sent on every resume.
        tracker.setScreenName("Home Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStart() {
        super.onStart();
        RenttApp.setAppInForeground(true);
        // Registering in onStart pairs with unregistering in onStop, so push events arrive only
        // while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy.
        mainPresenter.detach();
        super.onDestroy();
        RenttApp.setAppInForeground(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The foreground flag is set false on pause, stop and destroy, and true on start and
        // resume.
        RenttApp.setAppInForeground(false);
        Intercom.client().removeUnreadConversationCountListener(unreadCountListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        RenttApp.setAppInForeground(false);
        EventBus.getDefault().unregister(this);
    }
}
