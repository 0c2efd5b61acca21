/*
 * Robolectric tests that drive the home feed as a guest, each starting from Browse.guestAtHome()
 * and reading the activity on top of the Device. They cover the slider rows, product groups and
 * grid, pull-to-refresh, the offline reload button, category tabs, the load-more card of a home
 * row, wanted requests and paging of the full list. device.waitFor and device.settle let the app's
 * requests and UI work finish before each assertion. Tests that go offline save the active
 * NetworkInfo, set it to null through the ConnectivityManager shadow, and then put the saved one
 * back before the step that must succeed.
 */
package com.ns.rentt.browse;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Server;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.otherProduct.view.OtherProductsActivity;
import com.ns.rentt.features.requiredProductDetails.view.RequiredProductDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /** The home feed shows the slider, the product groups and the grid of every product. */
    @Test
    public void homeShowsSliderGroupsAndProductGrid() throws Exception {
        Device device = Browse.guestAtHome();
        Activity main = device.top();
        assertTrue(main instanceof MainActivity);
        // Waits until the grid has at least one child, so the counts below measure loaded products
        // and not an empty adapter.
        device.waitFor(() -> Browse.count(main, R.id.recycler_other_product) > 0);
        // The seed's five products; other tests may add more to the shared server.
        assertTrue(Browse.count(main, R.id.recycler_other_product) >= 5);
        // The category recycler holds the home product groups; at least two must be laid out.
        assertTrue(Browse.count(main, R.id.recycler_all_category) >= 2);
        // The row titles and a seeded product name must all appear among the texts shown on the
        // screen.
        List<String> text = Device.visibleText(main);
        assertTrue(text.contains("Newest"));
        assertTrue(text.contains("Products"));
        assertTrue(text.contains("Canon EOS 90D camera"));

        // pull to refresh (the gesture ends in the layout's listener) shows page 1 once
        int shown = Browse.count(main, R.id.recycler_other_product);
        // SwipeRefreshLayout keeps its OnRefreshListener in the private field mListener. Reading
        // it by reflection lets the test call onRefresh as the finished gesture would, without
        // simulating a drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // After the refresh settles, the grid must hold the same count as before. Page 1 is loaded
        // again in place of the old items, not appended a second time.
        device.settle();
        assertEquals(shown, Browse.count(main, R.id.recycler_other_product));
    }

    /** Offline, home shows the network message and a reload button that rebuilds the tabs once online. */
    @Test
    public void offlineHomeOffersReload() {
        // The ConnectivityManager is fetched first so that the online NetworkInfo can be saved
        // before it is cleared.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Device device = Browse.guestAtHome();
        Activity main = device.top();
        // Keeps the live NetworkInfo to restore later; setting it to null makes the app see no
        // active network.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.show);
        device.settle();
        assertEquals(main.getString(R.string.check_internet_connection_desc), ShadowToast.getTextOfLatestToast());
        View content = main.findViewById(R.id.main_content);
        // The reload view is the second child of main_content's parent, so this depends on that
        // layout order.
        View reload = ((ViewGroup) content.getParent()).getChildAt(1);
        assertFalse(content.isShown());
        assertTrue(reload.isShown());

        // The network must be back before the click, or the reload would fail the same way.
        shadowOf(cm).setActiveNetworkInfo(online);
        reload.performClick();
        device.settle();
        assertTrue(content.isShown());
        // Reloading online rebuilds the tab bar with five tabs.
        assertEquals(5, ((TabLayout) main.findViewById(R.id.mTabLayout)).getTabCount());
    }

    /** A category tab lists only that category's products and keeps the category in the filter. */
    @Test
    public void categoryTabListsItsProducts() {
        Device device = Browse.guestAtHome();
        Activity main = device.top();
        TabLayout tabs = main.findViewById(R.id.mTabLayout);
        // Scans every tab and selects the one titled "Tools"; contentEquals compares the String
        // with the tab's CharSequence text.
        for (int i = 0; i < tabs.getTabCount(); i++)
            if ("Tools".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        // A Tools product appearing shows that the category's list has loaded; GoPro Hero 9 must
        // not appear in that list.
        device.waitFor(() -> Device.visibleText(main).contains("Bosch cordless drill"));
        device.settle();
        assertTrue(Browse.count(main, R.id.recycler_other_product) >= 1);
        assertFalse(Device.visibleText(main).contains("GoPro Hero 9"));
        // Selecting the tab also stores the category id, 2 for Tools, in the saved search filter.
        assertEquals(2, PrefsHelper.getFilter().getIdCategory());
    }

    /** The load-more card that ends a home group opens the full list of products for rent. */
    @Test
    public void moreOnAGroupOpensTheFullList() {
        Device device = Browse.guestAtHome();
        Activity main = device.top();
        // The groups must be laid out before a row can be found by its title.
        device.waitFor(() -> Browse.count(main, R.id.recycler_all_category) > 0);
        device.settle();
        // Browse.row finds the horizontal list under the "Newest" title, and lastCard gives its
        // final card, the load-more card.
        Browse.lastCard(device, Browse.row(main, "Newest")).performClick();
        device.settle();
        Activity more = device.top();
        assertTrue(more instanceof OtherProductsActivity);
        assertTrue(Browse.count(more, R.id.screen_other_products_list) >= 5);
        assertTrue(Device.visibleText(more).contains("Projector full HD"));
        // Prices are shown as the amount followed by "SAR/Day".
        assertTrue(Device.visibleText(more).contains("70 SAR/Day"));
        // the card's photo replaces the grey placeholder once it has loaded
        ImageView photo = ((RecyclerView) more.findViewById(R.id.screen_other_products_list)).getChildAt(0)
                .findViewById(R.id.screen_other_products_image);
        // waitFor returns whether the condition came true, so the assertion fails if Glide never
        // delivers the bitmap.
        assertTrue(device.waitFor(() -> photo.getDrawable() instanceof GlideBitmapDrawable));
    }

    /** A member's wanted request has its own home row, whose card lists the requests; a tap opens one. */
    @Test
    public void wantedRequestsRowLeadsToTheirListAndDetails() {
        Device device = Browse.guestAtHome();
        Activity main = device.top();
        // The wanted row appears only once its request has loaded.
        device.waitFor(() -> Device.visibleText(main).contains("Wanted requests"));
        device.settle();
        RecyclerView row = Browse.row(main, "Wanted requests");
        assertTrue(Device.visibleText(main).contains("Wanted: drone for a weekend"));
        Browse.lastCard(device, row).performClick();
        device.settle();
        Activity list = device.top();
        assertTrue(list instanceof OtherProductsActivity);
        // The list screen was opened with the int extra "type" set to 2. An absent extra would
        // read as the default 0.
        assertEquals(2, list.getIntent().getIntExtra("type", 0));
        RecyclerView requests = list.findViewById(R.id.screen_other_products_list);
        assertTrue(Device.visibleText(list).contains("Wanted: drone for a weekend"));
        // Taps the child at the adapter's last position, which opens the details screen for that
        // request.
        requests.getChildAt(requests.getAdapter().getItemCount() - 1).performClick();
        device.settle();
        assertTrue(device.top() instanceof RequiredProductDetailsActivity);
        assertTrue(Device.visibleText(device.top()).contains("Looking for a DJI drone for two days."));
    }

    /** A later page of the full list that failed offline is the page asked for on the next scroll. */
    @Test
    public void aPageThatFailedLoadsOnTheNextScroll() {
        Device device = Browse.guestAtHome();
        // A separate Server client registers a fresh member, then adds 25 requests in category 2
        // and city 11.
        Server member = new Server();
        member.newMember();
        for (int i = 1; i <= 25; i++)
            member.call("PublicMember/AddProductsRequired", null, "Name", "Wanted item " + i, "IdCategory", "2", "IdCountrieCities", "11");
        // Opens the type 2 list directly, without the home row.
        Activity list = device.launch(OtherProductsActivity.createIntent(device.top(), 2, -1, ""));
        RecyclerView requests = list.findViewById(R.id.screen_other_products_list);
        // The first page holds 20 of the 26 requests.
        assertEquals(20, requests.getAdapter().getItemCount());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // A long scroll reaches the end of the list, so the next page is asked for while offline
        // and fails with a toast.
        requests.scrollBy(0, 100000);
        device.settle();
        assertEquals(list.getString(R.string.msg_no_internet_connection), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Scrolling up and then down again fires the scroll listener once more. The failed page 2
        // is then requested again now that the network is back.
        requests.scrollBy(0, -100);
        requests.scrollBy(0, 100);
        device.settle();
        // the seed's request and the 25 new ones: page 2 holds the last six
        assertEquals(26, requests.getAdapter().getItemCount());
    }
}
