/*
 * Tests the profile's "my listings" tab: an owner switching a product off and on, and a renter
 * deleting a wanted request. The static myListings helper is also how DatesTest and MyProductTest
 * reach the list, so its navigation steps are shared. Rows are found by their visible text through
 * Listing.row, and then the control inside the row is clicked.
 */
package com.ns.rentt.listing;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My listings, (de)activate a listing, delete a wanted request. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MyListingsTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    /**
     * Goes to the profile bottom item, selects the first tab and settles so its rows are laid out.
     * It returns the main activity that hosts the tabs.
     */
    static Activity myListings(Device device) {
        Activity main = Listing.profile(device);
        ((TabLayout) main.findViewById(R.id.mTabLayout)).getTabAt(0).select();
        device.settle();
        return main;
    }

    @Test
    public void ownerSeesHisProductsAndSwitchesOneOffAndOnAgain() {
        Device device = Session.loggedIn("owner", "123456");
        Activity main = myListings(device);
        // Device.visibleText returns whole strings, so each product name must appear as one text.
        assertTrue(Device.visibleText(main).contains("GoPro Hero 9"));
        assertTrue(Device.visibleText(main).contains("Bosch cordless drill"));

        // active: the options dialog, "deactivate"
        Listing.row(main.getWindow().getDecorView(), "GoPro Hero 9").findViewById(R.id.frame_enable_disable_product).performClick();
        // For an active product the switch opens an options dialog, whose Deactivate button is
        // found by its text.
        device.settle();
        // the dialog draws its own white face (its window is see-through)
        assertNotNull(((View) Listing.dialog().findViewById(R.id.btn_activate).getParent()).getBackground());
        device.tap(Listing.dialog(), "Deactivate");
        assertEquals("The product is inactive", ShadowToast.getTextOfLatestToast());

        // inactive: a confirm dialog, "yes"
        Listing.row(main.getWindow().getDecorView(), "GoPro Hero 9").findViewById(R.id.frame_enable_disable_product).performClick();
        // Once the product is inactive, the same switch opens an AlertDialog instead, so its
        // positive button is pressed directly.
        device.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.settle();
        assertEquals("The product is active", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renterDeletesHisWantedRequestAfterConfirming() {
        Device device = Session.loggedIn("renter", "123456");
        Activity main = myListings(device);
        View root = main.getWindow().getDecorView();
        Listing.row(root, "Wanted: drone for a weekend").findViewById(R.id.deleteRequiresProduct).performClick();
        device.settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must leave the request in place, which the next assertion checks in
        // the same list.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        device.settle();
        assertNotNull(Listing.row(root, "Wanted: drone for a weekend"));

        // The row is looked up again before the second attempt.
        Listing.row(root, "Wanted: drone for a weekend").findViewById(R.id.deleteRequiresProduct).performClick();
        device.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.settle();
        assertNull(Listing.row(root, "Wanted: drone for a weekend"));
        // A new log-in builds the list afresh, so the request must be gone beyond this screen and
        // not only from the rows shown here.
        assertNull(Listing.row(myListings(Session.loggedIn("renter", "123456")).getWindow().getDecorView(), "Wanted: drone for a weekend"));
    }
}
