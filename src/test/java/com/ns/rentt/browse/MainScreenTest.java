/*
 * Robolectric tests of the main screen: the drawer for a member and for a guest, bottom-navigation
 * tabs, the double Back exit, tabs opened by a push, and the slider's page offer. Members sign in
 * through Session.loggedIn; the slider test uses a guest. Drawer items are run with
 * performIdentifierAction, and device.settle lets each resulting screen change finish. The helpers
 * shownTab and profileTab walk the fragment tree. They take the fragment in the viewPager
 * container, then the child in root_fragment, then, for the profile tab, the child in
 * view_frame_layout.
 */
package com.ns.rentt.browse;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.myChats.view.MessagesFragment;
import com.ns.rentt.features.notification.view.NotificationFragment;
import com.ns.rentt.features.profile.view.MyProductsFragment;
import com.ns.rentt.features.profile.view.MyPurchasesFragment;
import com.ns.rentt.features.profile.view.ProfileFragment;
import com.ns.rentt.features.webView.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.OfferImageFragment;
import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The drawer shows the member, "my products" and "rented products" open their profile tabs, Back twice leaves. */
    @Test
    public void memberDrawerOpensProfileTabAndSecondBackExits() {
        Device device = Session.loggedIn("owner", "123456");
        Activity main = device.top();
        assertTrue(main instanceof MainActivity);
        NavigationView nav = main.findViewById(R.id.navigationView);
        // The first drawer header shows the signed-in member's name.
        assertEquals("Omar Owner", ((TextView) nav.getHeaderView(0).findViewById(R.id.text_nav_name)).getText().toString());
        assertTrue(nav.getMenu().findItem(R.id.nav_action_sign_out).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_action_sign_in).isVisible());

        // performIdentifierAction runs the menu item as if it had been tapped, without opening the
        // drawer.
        nav.getMenu().performIdentifierAction(R.id.navAction_my_products, 0);
        device.settle();
        // Going to my products moves the bottom navigation to R.id.disable, the tab that hosts the
        // profile.
        assertEquals(R.id.disable, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertTrue(profileTab(main) instanceof MyProductsFragment);
        nav.getMenu().performIdentifierAction(R.id.navAction_rented_products, 0);
        device.settle();
        assertTrue(profileTab(main) instanceof MyPurchasesFragment);

        // The first Back only shows the "tap again" toast and keeps the activity open. The second
        // Back, right after it, finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.tap_again_close), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The Menu button opens the drawer; sign-out ends the server session and turns it to guest mode; sign-in leaves for login. */
    @Test
    public void signOutShowsGuestDrawerAndSignInOpensLogin() {
        Device device = Session.loggedIn("owner", "123456");
        Activity main = device.top();
        View menu = null;
        // Keeps the last ImageButton among the toolbar's touchable views as the menu button.
        for (View shown : ((Toolbar) main.findViewById(R.id.toolbar)).getTouchables())
            if (shown instanceof ImageButton) menu = shown;
        // The button must be shown and laid out with a width, so the click reaches a real, visible
        // button.
        assertTrue(menu.isShown() && menu.getWidth() > 0);
        menu.performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        // Each step advances the device clock, and computeScroll applies the drawer's scroller.
        // After ten rounds the drawer reports itself open.
        for (int i = 0; i < 10; i++) {
            device.step();
            drawer.computeScroll(); // the frames a device draws slide the drawer in
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView nav = main.findViewById(R.id.navigationView);
        nav.getMenu().performIdentifierAction(R.id.nav_action_sign_out, 0);
        // Sign-out finishes asynchronously, so the test waits until PrefsHelper no longer reports
        // a logged-in user.
        device.waitFor(() -> !PrefsHelper.isUserLoggedIn());
        device.settle();
        assertFalse(PrefsHelper.isUserLoggedIn());
        // In guest mode the header reads the guest string, member items hide and sign-in shows.
        assertEquals(main.getString(R.string.guest), ((TextView) nav.getHeaderView(0).findViewById(R.id.text_nav_name)).getText().toString());
        assertFalse(nav.getMenu().findItem(R.id.navAction_my_products).isVisible());
        assertTrue(nav.getMenu().findItem(R.id.nav_action_sign_in).isVisible());

        nav.getMenu().performIdentifierAction(R.id.nav_action_sign_in, 0);
        device.settle();
        // Sign-in finishes main and puts LoginActivity on top.
        assertTrue(main.isFinishing());
        assertTrue(device.top() instanceof LoginActivity);
    }

    /** A push opens main on its tab: 1 = notifications, 2 = messages. */
    @Test
    public void pushOpensItsTab() {
        Device device = Session.loggedIn("renter", "123456");
        // The second argument of createIntent picks the tab. The value 1 selects R.id.enable with
        // NotificationFragment, and 2 selects R.id.hide with MessagesFragment.
        Activity notices = device.launch(MainActivity.createIntent(device.top(), 1));
        assertEquals(R.id.enable, ((BottomNavigationView) notices.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertTrue(shownTab(notices) instanceof NotificationFragment);
        Activity chats = device.launch(MainActivity.createIntent(device.top(), 2));
        assertEquals(R.id.hide, ((BottomNavigationView) chats.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertTrue(shownTab(chats) instanceof MessagesFragment);
    }

    /**
     * Returns the fragment shown in the current tab. It takes the fragment placed in the viewPager
     * container, then that fragment's child in root_fragment.
     */
    private static Fragment shownTab(Activity main) {
        Fragment tabs = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.viewPager);
        return tabs.getChildFragmentManager().findFragmentById(R.id.root_fragment);
    }

    /**
     * Only valid while the profile tab is shown, since the cast to ProfileFragment fails for any
     * other tab.
     */
    private static Fragment profileTab(Activity main) {
        return ((ProfileFragment) shownTab(main)).getChildFragmentManager().findFragmentById(R.id.view_frame_layout);
    }

    /** The home slider's page offer (the seed's second slide) opens its page in the in-app browser. */
    @Test
    public void pageOfferOfTheSliderOpensWebView() {
        Device device = Browse.guestAtHome();
        Activity main = device.top();
        ViewPager slider = main.findViewById(R.id.view_pager_slider);
        // Jumps to the second slide, index 1, without the page animation.
        slider.setCurrentItem(1, false);
        device.settle();
        Fragment page = null;
        // Keeps the OfferImageFragment whose "object" argument is 1, the page of the second slide.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof OfferImageFragment && f.getArguments().getInt("object") == 1) page = f;
        View picture = page.getView().findViewById(R.id.offer_layout);
        // The offer must be shown with a real height, so the click lands on a laid-out view.
        assertTrue(picture.isShown() && picture.getHeight() > 0);
        picture.performClick();
        device.settle();
        Activity web = device.top();
        assertTrue(web instanceof WebViewActivity);
        String url = shadowOf((WebView) web.findViewById(R.id.screen_web_view)).getLastLoadedUrl();
        // The expected address is the server base with one trailing slash removed, plus
        // "/pages/about", so a base ending in "/" does not give a double slash.
        assertEquals(Device.useServer().replaceAll("/$", "") + "/pages/about", url);
    }
}
