package com.ns.rentt.features.main.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.ns.rentt.R;
import com.ns.rentt.features.myChats.view.MessagesFragment;
import com.ns.rentt.features.notification.view.NotificationFragment;
import com.ns.rentt.features.productsCategory.view.ContainerFragment;
import com.ns.rentt.features.profile.view.ProfileFragment;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareUtils;
import unnamed.BaseStepFragment;
import unnamed.BottomNavigationHelper;
import unnamed.ButtonClickHandler;
import unnamed.ChatCallback;
import unnamed.ChatConstants;
import unnamed.CustomTypefaceSpan;
import unnamed.DataCallback;
import unnamed.DialogHelper;
import unnamed.AppUtils;
import android.support.design.internal.BottomNavigationMenuView;
import unnamed.Notice;
import unnamed.PrefsHelper;
import unnamed.ServiceLocator;
import android.support.design.internal.BottomNavigationItemView;

public class MainFragments extends BaseStepFragment implements BottomNavigationView.OnNavigationItemSelectedListener, ChatCallback {
    private static final String KEY_TAB = "key_tab";
    @BindView(R.id.content_products)
    RelativeLayout mContentProductsLayout;
    @BindView(R.id.root_fragment)
    FrameLayout mRootFragmentLayout;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigation;
    private BaseStepFragment productsFragment;
    private ButtonClickHandler presenter;
    private View notificationBadgeView = null;
    private View chatBadgeView = null;
    private Badge chatBadge = null;
    private Badge notificationBadge = null;
    private Unbinder unbinder;
    private BottomNavigationItemView chatTabLayout, notificationTabLayout;
    private BroadcastReceiver receiver;
    private Context context;
    private Query chatQuery;
    private ValueEventListener chatListener;

    public static MainFragments newInstance(int tabToBeSelectedId) {
        MainFragments fragment = new MainFragments();
        Bundle args = new Bundle();
        args.putInt(KEY_TAB, tabToBeSelectedId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Titles of sub-menu items are restyled as well as the top-level items, so every visible label
     * uses the same asset font.
     */
    private void applyFontToMenu(final BottomNavigationView navigation) {
        final Menu m = navigation.getMenu();
        for (int i = 0; i < m.size(); i++) {
            final MenuItem mi = m.getItem(i);

            //apply to sub menu items too
            final SubMenu sm = mi.getSubMenu();
            if (sm != null && sm.size() > 0)
                for (int j = 0; j < sm.size(); j++)
                    applyTypeface(sm.getItem(j));

            applyTypeface(mi);
        }
    }

    /**
     * Both lists follow the order of the states array: checked first, then unchecked, then the
     * empty default. The empty state must stay last because a ColorStateList uses the first state
     * set that matches.
     */
    private void setTabColors(MenuItem tab, @ColorRes int color) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{} // default
        };

        int[] colors = new int[]{
                Color.parseColor("#21a2a4"),
                Color.parseColor("#54000000"),
                Color.parseColor("#54000000")
        };


        int[] colors2 = new int[]{
                Color.parseColor("#21a2a4"),
                Color.parseColor("#7fcecece"),
                Color.parseColor("#7fcecece")
        };


        ColorStateList csl = new ColorStateList(states, colors);
        ColorStateList csl2 = new ColorStateList(states, colors2);

        // Icons and labels get separate lists. They share the checked colour but use different
        // unchecked colours.
        mBottomNavigation.setItemIconTintList(csl2);
        mBottomNavigation.setItemTextColor(csl);
    }

    /**
     * Swaps whatever child fragment currently fills root_fragment. The tab handlers below all go
     * through here.
     */
    private void replaceFragment(BaseStepFragment fragment) {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.root_fragment, fragment)
                .commit();
    }

    private void uncheckAllTabs(BottomNavigationView bottomNavigationView) {
        for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
            bottomNavigationView.getMenu().getItem(i).setChecked(false);
            setTabColors(bottomNavigationView.getMenu().getItem(i), R.color.tab_fields);
        }
    }

    /**
     * The span covers the whole title, from 0 to its length. An empty title gets a zero-length
     * span.
     */
    private void applyTypeface(MenuItem item) {
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "zahra.ttf");
        SpannableString spannableTitle = new SpannableString(item.getTitle());
        spannableTitle.setSpan(new CustomTypefaceSpan("", typeface), 0, spannableTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(spannableTitle);
    }

    /**
     * The listener is attached here, before onViewCreated sets the initial tab, so that first
     * selection also reaches the presenter.
     */
    private void setupBottomNavigation() {
        BottomNavigationHelper.disableShiftMode(mBottomNavigation);
        mBottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * The receiver is registered on the Context captured in onAttach and unregistered in
     * onDestroyView, so registration follows the view's lifetime.
     */
    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle b = intent.getExtras();
                if (b != null) {
                    int type = b.getInt("fromWhere");
                    // Only a "fromWhere" value of 1 switches to the profile tab. That value is
                    // also passed to ProfileFragment. Any other value, or an intent with no
                    // extras, is ignored.
                    if (type == 1) {
                        uncheckAllTabs(mBottomNavigation);
                        mBottomNavigation.getMenu().findItem(R.id.disable).setChecked(true);
                        setTabColors(mBottomNavigation.getMenu().findItem(R.id.disable), R.color.colorAccent);
                        getChildFragmentManager().beginTransaction()
                                .setCustomAnimations(android.R.anim.fade_in,
                                        android.R.anim.fade_out)
                                .replace(R.id.root_fragment, ProfileFragment.newInstance(type))
                                .commit();
                    }
                }
            }
        };
        if (receiver != null)
            context.registerReceiver(receiver, new IntentFilter(ShareUtils.broadcastAction));
    }

    @Override
    public void onShow() {
        productsFragment = ContainerFragment.newInstance();
        replaceFragment(productsFragment);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true makes the navigation view show the item as selected. The presenter
        // decides which content fragment is loaded.
        presenter.onButtonClick(item.getItemId());
        return true;
    }

    /**
     * The step callbacks map onto content: onShow loads products, onHide loads messages, onEnable
     * loads notifications and onDisable loads the profile on the tab code of the "fromWhere"
     * argument, once (0, the profile data, when none).
     */
    @Override
    public void onHide() {
        replaceFragment(MessagesFragment.newInstance());
    }

    @Override
    public void onEnable() {
        replaceFragment(NotificationFragment.newInstance());
    }

    @Override
    public void onDisable() {
        replaceFragment(ProfileFragment.newInstance(getArguments().getInt("fromWhere", 0)));
        getArguments().remove("fromWhere");
    }

    public void showProductsTab() {
        mContentProductsLayout.setVisibility(View.VISIBLE);
        onShow();
    }

    // load current number of notifications the user has
    public void loadNotificationBadge() {
        if (!getActivity().isFinishing() || !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(() -> {
                hideNotificationBadge();
                BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) mBottomNavigation.getChildAt(0);
                // Child 2 of the menu view is the third item view. The badge is attached there.
                notificationTabLayout = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(2);
                notificationBadgeView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.notification_badge, bottomNavigationMenuView, false);
                notificationTabLayout.addView(notificationBadgeView);
                if (PrefsHelper.isLoggedIn()) {
                    TextView notificationsNumber =
                            (TextView) notificationBadgeView.findViewById(R.id.notificationsNumber);

                    if (AppUtils.isNetworkAvailable()) {
                        ServiceLocator.getInstance().getPrefs().getNotifications(new DataCallback<ArrayList<Notice>>() {
                            @Override
                            public void onSuccess(ArrayList<Notice> val) {
                                // The badge total is the stored count plus the number of unviewed
                                // notices, and that total is saved back. For example, a stored 2
                                // plus 3 unviewed gives 5, and the next load starts from 5.
                                int num = PrefsHelper.getNotificationCount(PrefsHelper.getUser().getId());

                                for (Notice o : val) {
                                    if (!o.getIsView())
                                        ++num;
                                }
                                if (num > 0) {
                                    Log.e("notif: ", "yes : " + num);
                                    notificationBadge = new QBadgeView(getActivity())
                                            .bindTarget(notificationsNumber)
                                            .setBadgeBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimary))
                                            .setBadgeTextColor(getActivity().getResources().getColor(R.color.white))
                                            .setShowShadow(false)
                                            .setBadgeTextSize(9.0F, true)
                                            .setBadgeNumber(num);
                                    PrefsHelper.saveNotificationCount(PrefsHelper.getUser().getId(), num);
                                } else {
                                    Log.e("notif: ", "no: " + num);
                                    clearNotificationBadge();
                                }
                            }

                            @Override
                            public void onFailure(String error, int requestCode) {
                                Log.e("notif: ", "fail: " + error);
                                clearNotificationBadge();
                                // Both codes clear the user session after the dialog is dismissed.
                                // -15 then opens the login screen, while -20 restarts the app.
                                // Other failure codes only clear the badge.
                                switch (requestCode) {
                                    case -15:
                                        DialogHelper.showDialog(getActivity(),
                                                R.string.app_name, error,
                                                R.string.txt_i_got_it, (dialog, which) -> {
                                                    dialog.dismiss();
                                                    AppUtils.clearUserSession(getActivity());
                                                    AppUtils.openLoginScreen(getActivity());
                                                });
                                        break;
                                    case -20:
                                        DialogHelper.showDialog(getActivity(),
                                                R.string.app_name, error,
                                                R.string.txt_i_got_it, (dialog, which) -> {
                                                    dialog.dismiss();
                                                    AppUtils.clearUserSession(getActivity());
                                                    AppUtils.restartApp(getActivity());
                                                });
                                        break;
                                    default:
                                        break;
                                }


                            }
                        });
                    } else {
                        Log.e("notif: ", "internet");
                        clearNotificationBadge();
                    }
                }
            });
        }
    }

    /**
     * Hides the badge and, when logged in, resets the stored count to 0, so the next load starts
     * counting from zero.
     */
    public void clearNotificationBadge() {
        hideNotificationBadge();
        if (PrefsHelper.isLoggedIn())
            PrefsHelper.saveNotificationCount(PrefsHelper.getUser().getId(), 0);
    }

    // load current number of chat messages users has
    public void loadChatBadge() {
        if (!getActivity().isFinishing() || !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(() -> {
                hideChatBadge();
                BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) mBottomNavigation.getChildAt(0);
                // Child 1 of the menu view is the second item view, which carries the chat badge.
                chatTabLayout = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(1);

                chatBadgeView = LayoutInflater.from(getActivity()).inflate(R.layout.chat_badge, bottomNavigationMenuView, false);
                chatTabLayout.addView(chatBadgeView);

                if (PrefsHelper.isLoggedIn()) {
                    TextView chatCounterNumber =
                            (TextView) chatBadgeView.findViewById(R.id.notificationsNumber);
                    if (AppUtils.isNetworkAvailable()) {
                        final String userId = PrefsHelper.getUser().getId();
                        // The query keeps the listener registered, so onDataChange runs again
                        // whenever the data under seenPath changes. One listener is registered at
                        // a time: the previous one goes here, the last in onDestroyView.
                        if (chatListener != null)
                            chatQuery.removeEventListener(chatListener);
                        chatQuery = FirebaseDatabase.getInstance().getReference().child(ChatConstants.seenPath).orderByKey().equalTo(userId);
                        chatListener = new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot result) {
                                int num = 0;
                                if (result.exists()) {
                                    Iterable<DataSnapshot> messageList = result.getChildren();
                                    for (DataSnapshot innerList : messageList) {
                                        Iterable<DataSnapshot> msg = innerList.getChildren();
                                        for (DataSnapshot d : msg) {
                                            // Only entries keyed by the current user are counted.
                                            // Their "counter" values are summed, and empty
                                            // counters are skipped. For example, counters "3", ""
                                            // and "2" give 5.
                                            if (d.getKey().equals(userId)) {
                                                Log.i("*****", d.getValue().toString());
                                                num = TextUtils.isEmpty(d.child("counter").getValue().toString()) ? num :
                                                        num + Integer.parseInt(d.child("counter").getValue().toString());
                                            }
                                        }
                                    }
                                    Log.i("***** num: ", "" + num);
                                    if (num != 0) {
                                        hideChatBadge();
                                        chatBadge = new QBadgeView(getActivity())
                                                .bindTarget(chatCounterNumber)
                                                .setBadgeBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimary))
                                                .setBadgeTextColor(getActivity().getResources().getColor(R.color.white))
                                                .setShowShadow(false)
                                                .setBadgeTextSize(9.0F, true)
                                                .setBadgeNumber(num);
                                        // Returning here keeps the new badge. Every other path
                                        // falls through to resetChatBadge and hides it.
                                        return;
                                    }
                                } else {
                                    Log.i("*****", "no");
                                }
                                resetChatBadge();
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                                resetChatBadge();
                            }
                        };

                        chatQuery.addValueEventListener(chatListener);
                    } else {
                        Log.e("notif: ", "internet");
                        resetChatBadge();
                    }
                }
            });
        }
    }

    public void hideChatBadge() {
        // Hiding needs both the inflated view and a built badge. Before the first count arrives,
        // this does nothing.
        if (chatBadgeView != null && chatBadge != null) chatBadge.hide(false);
    }

    public void hideNotificationBadge() {
        if (notificationBadgeView != null && notificationBadge != null) {
            notificationBadge.hide(false);
        }
    }

    public void resetChatBadge() {
        hideChatBadge();
    }

    public void selectMessagesTab() {
        mBottomNavigation.setSelectedItemId(R.id.disable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to every child fragment, so whichever content fragment is showing
        // gets them. A null list is skipped.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Binding must come before registerReceiver and applyFontToMenu, because mBottomNavigation
        // is null until it is bound.
        unbinder = ButterKnife.bind(this, view);

        // register receiver
        registerReceiver();

        applyFontToMenu(mBottomNavigation);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clear Listeners
        if (chatListener != null)
            chatQuery.removeEventListener(chatListener);
        // Unregister Broadcast Receiver
        if (receiver != null)
            context.unregisterReceiver(receiver);
        // Unbinding comes last, because it nulls the bound views.
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to each child fragment in the same way as activity
        // results.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Badges are reloaded on each resume, only for a logged-in user with a stored user object,
        // because both loaders read the user id.
        if (PrefsHelper.isLoggedIn()) {
            if (PrefsHelper.getUser() != null) {
                loadNotificationBadge();
                loadChatBadge();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupBottomNavigation();

        // init presenter
        presenter = new ButtonClickHandler(this);

        showProductsTab();

        // Products content is already shown by this point. The selected tab comes from the
        // arguments, and the messages tab is used when none was passed.
        mBottomNavigation.setSelectedItemId(getArguments().getInt(KEY_TAB, R.id.hide));
    }
}
