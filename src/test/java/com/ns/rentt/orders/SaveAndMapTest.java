/*
 * Covers two actions on order details. A renter's order is saved as a picture and shared, and a
 * confirmed order opens a map at a fixed point. The share test grants the storage permissions
 * before pressing save. It then reads the share intent wrapped in the started activity. The map
 * test registers a maps app with the package manager for the exact geo intent, and then checks the
 * intent the screen starts.
 */
package com.ns.rentt.orders;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.orderDetails.view.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share the order as a picture, navigate to the pickup spot (the owner's location). */
@RunWith(RobolectricTestRunner.class)
public class SaveAndMapTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    @Test
    public void theOrderIsSharedAsAPicture() {
        Device renter = Session.loggedIn("renter", "123456");
        Activity details = PlaceOrderTest.placeCameraOrder(renter);
        // Both storage permissions are granted up front, so pressing save goes on to share instead
        // of waiting on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(details.findViewById(R.id.ib_save).isShown());
        details.findViewById(R.id.ib_save).performClick();
        // The started intent holds the real ACTION_SEND intent in its EXTRA_INTENT extra, the form
        // Intent.createChooser builds.
        Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is shared as a content URI from the app's file provider, and its path must
        // end in _screenshot.jpg.
        assertEquals("com.ns.rentt.fileProvider", picture.getAuthority());
        assertTrue(picture.getPath().endsWith("_screenshot.jpg"));
    }

    @Test
    public void theMapOpensAtTheOwnersSpot() {
        // the route shows once the owner has confirmed the order
        String id = OrderDetailsTest.renterOrdered();
        Device owner = Session.loggedIn("owner", "123456");
        OrderDetailsTest.ownerOpens(owner, id);
        owner.click(R.id.btn_accept);
        Orders.answer(owner, DialogInterface.BUTTON_POSITIVE);
        Device renter = Session.loggedIn("renter", "123456");
        Activity details = renter.launch(OrderDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), id, false, 1, 0));
        // The rating dialog that opens for the renter on a confirmed order is closed first.
        ShadowDialog.getLatestDialog().dismiss();
        // A maps activity is registered for this one geo intent with its package set. The screen
        // then finds a handler, and the started intent must match the same URI string and package.
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Maps";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("geo:24.7136,46.6753?q=24.7136,46.6753")).setPackage(maps.activityInfo.packageName), maps);
        // The route entry must be on screen before it is clicked.
        assertTrue(Device.visibleText(details).contains("Show the route on the map"));
        details.findViewById(R.id.show_map_layout).performClick();
        Intent geo = shadowOf(details).getNextStartedActivity();
        assertEquals("geo:24.7136,46.6753?q=24.7136,46.6753", geo.getDataString());
        assertEquals("com.google.android.apps.maps", geo.getPackage());
    }
}
