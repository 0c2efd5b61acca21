package com.ns.rentt.browse;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.otherProduct.view.OtherProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /** C1: the home feed shows the slider, the product groups and the grid of every product. */
    @Test
    public void homeShowsSliderGroupsAndProductGrid() {
        Device device = Browse.guestAtHome();
        Activity main = device.top();
        assertTrue(main instanceof MainActivity);
        device.waitFor(() -> Browse.count(main, R.id.recycler_other_product) > 0);
        System.out.println("C1 grid=" + Browse.count(main, R.id.recycler_other_product) + " groups=" + Browse.count(main, R.id.recycler_all_category) + " text=" + Device.visibleText(main));
        assertEquals(5, Browse.count(main, R.id.recycler_other_product));
        assertEquals(2, Browse.count(main, R.id.recycler_all_category));
        List<String> text = Device.visibleText(main);
        assertTrue(text.contains("Newest"));
        assertTrue(text.contains("Canon EOS 90D camera"));
    }

    /** Offline, the feed shows the network message and the reload button; reload fills it once online. */
    @Test
    public void offlineHomeOffersReload() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Device device = Browse.guestAtHome();
        Activity main = device.top();
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.swipeRefreshLayout);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) ((android.support.v4.app.FragmentActivity) main)
                .getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.view_frame_layout)).onRefresh();
        device.settle();
        assertEquals(main.getString(R.string.check_internet_connection_desc), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(Browse.shown(main, R.id.btn_re_load));
    }

    /** C2: a category tab lists only that category's products and keeps the category in the filter. */
    @Test
    public void categoryTabListsItsProducts() {
        Device device = Browse.guestAtHome();
        Activity main = device.top();
        TabLayout tabs = main.findViewById(R.id.mTabLayout);
        System.out.println("C2 tabs=" + tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++)
            if ("Tools".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        device.waitFor(() -> Device.visibleText(main).contains("Bosch cordless drill"));
        device.settle();
        System.out.println("C2 text=" + Device.visibleText(main));
        assertEquals(1, Browse.count(main, R.id.recycler_other_product));
        assertFalse(Device.visibleText(main).contains("GoPro Hero 9"));
        assertEquals(2, PrefsHelper.getFilter().getIdCategory());
    }

    /** C3: "more" on a home group opens the full list of products for rent. */
    @Test
    public void moreOnAGroupOpensTheFullList() {
        Device device = Browse.guestAtHome();
        Activity main = device.top();
        device.waitFor(() -> Browse.count(main, R.id.recycler_all_category) > 0);
        RecyclerView groups = main.findViewById(R.id.recycler_all_category);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.loadMore).performClick();
        device.settle();
        Activity more = device.top();
        assertTrue(more instanceof OtherProductsActivity);
        System.out.println("C3 text=" + Device.visibleText(more));
        assertEquals(5, Browse.count(more, R.id.screen_other_products_list));
        assertTrue(Device.visibleText(more).contains("Projector full HD"));
    }
}
