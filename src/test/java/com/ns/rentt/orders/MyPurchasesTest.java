/*
 * Robolectric tests of the renter's purchases, which Orders.profileTab opens as profile tab 3.
 * OrderDetailsTest.renterOrdered creates an order first, and the id it returns is used to find
 * that order's row. The test checks the row is listed, that the order-type and period filters hide
 * and show it, and that tapping it opens OrderDetailsActivity with that id.
 */
package com.ns.rentt.orders;

import android.app.Activity;
import android.view.View;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.orderDetails.view.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.ns.rentt.orders.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My purchases: the profile's tab 3, its filters, and a tap into the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyPurchasesTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    static boolean listed(Activity main, String id) {
        View row = row(main.getWindow().getDecorView(), id);
        // A row counts as listed only when it exists and is shown, so a filtered-out row is not
        // found listed even if its view is still around.
        return row != null && row.isShown();
    }

    @Test
    public void myOrderIsListedFilteredAndOpened() {
        String id = OrderDetailsTest.renterOrdered();
        Device renter = Session.loggedIn("renter", "123456");
        Activity main = profileTab(renter, 3);
        assertTrue(Device.visibleText(main).toString(), listed(main, id));
        // the sales list this page does not use takes no room
        assertEquals(0, ((View) row(main.getWindow().getDecorView(), id).getParent().getParent()).findViewById(R.id.rv_favorite_list).getHeight());

        renter.click(R.id.text_filter_order_type);
        // A pending order disappears under "Cancelled" and comes back under "Pending".
        pick(renter, "Cancelled");
        assertFalse(listed(main, id));
        renter.click(R.id.text_filter_order_type);
        pick(renter, "Pending");
        assertTrue(listed(main, id));
        renter.click(R.id.text_filter_day);
        // The period filter, picked by its label as it stands, hides the order. "All" then brings
        // it back so the row can be tapped.
        pick(renter, "شهر");
        assertFalse(listed(main, id));
        renter.click(R.id.text_filter_day);
        pick(renter, "All");

        row(main.getWindow().getDecorView(), id).findViewById(R.id.linear_layout).performClick();
        Activity details = renter.settle();
        assertTrue(details instanceof OrderDetailsActivity);
        // The tapped row's id should reach the details screen as the string extra "orderId".
        assertEquals(id, details.getIntent().getStringExtra("orderId"));
    }
}
