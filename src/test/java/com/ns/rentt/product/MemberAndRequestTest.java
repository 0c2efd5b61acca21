/*
 * Covers another member's profile opened from a product's owner name, with its product grid,
 * hearts and chat button. A guest is sent to login from the same profile, and a wanted request is
 * opened both directly and from the home screen. Guests are made with Session.registered and
 * members with Session.loggedIn. The wanted request is identified by Ui.WANTED_DRONE, both in the
 * launch intent and in the extra checked on the screen a member opens from the home row.
 */
package com.ns.rentt.product;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.Chat.view.ChatActivity;
import com.ns.rentt.features.addProduct.view.AddProductActivity;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.requiredProductDetails.view.RequiredProductDetailsActivity;
import com.ns.rentt.features.userProfile.adapters.UserProductsAdapter;
import com.ns.rentt.features.userProfile.view.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Another member's profile (and its hearts), a wanted request. */
@RunWith(RobolectricTestRunner.class)
public class MemberAndRequestTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    @Test
    public void ownerNameOpensTheProfileAndItsChat() {
        Device device = Session.loggedIn("renter", "123456");
        Ui.openProduct(device, Ui.CAMERA);
        device.click(R.id.tv_owner);
        Activity profile = device.top();
        assertEquals(UserProfileActivity.class, profile.getClass());
        List<String> text = Device.visibleText(profile);
        // The owner's name and a product other than the camera must both be shown on the profile.
        assertTrue(text.toString(), text.contains("Omar Owner") && text.contains("Bosch cordless drill"));
        RecyclerView grid = profile.findViewById(R.id.screen_profile_products);
        UserProductsAdapter products = (UserProductsAdapter) grid.getAdapter();
        // The owner's grid holds exactly 3 products.
        assertEquals(3, products.getItemCount());

        // The heart is pressed twice, and the favourite flag must flip and then return to the
        // start.
        boolean before = products.getProduct(0).isFavorite();
        Ui.tap(device, grid.getChildAt(0).findViewById(R.id.image_favorite));
        assertEquals(!before, products.getProduct(0).isFavorite());
        Ui.tap(device, grid.getChildAt(0).findViewById(R.id.image_favorite));
        assertEquals(before, products.getProduct(0).isFavorite());

        device.click(R.id.screen_profile_chat);
        assertEquals(ChatActivity.class, device.top().getClass());
    }

    @Test
    public void guestIsAskedToLogInForChatOrHearts() {
        Device device = Session.registered();
        Ui.openProduct(device, Ui.CAMERA);
        device.click(R.id.tv_owner);
        RecyclerView grid = device.top().findViewById(R.id.screen_profile_products);
        // A guest's heart press on the grid shows the not-logged-in dialog.
        Ui.tap(device, grid.getChildAt(0).findViewById(R.id.image_favorite));
        assertTrue(Ui.dialogText().contains(Ui.text(R.string.textYouArentLoggedInYet)));
        // Chat is also refused, and confirming its prompt leads to the login screen.
        device.click(R.id.screen_profile_chat);
        Ui.confirm(device);
        assertEquals(LoginActivity.class, device.top().getClass());
    }

    @Test
    public void wantedRequestShowsAndOffersAProduct() {
        Device guest = Session.registered();
        Activity request = guest.launch(RequiredProductDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), Ui.WANTED_DRONE, 0));
        List<String> text = Device.visibleText(request);
        assertTrue(text.toString(), text.contains("Wanted: drone for a weekend") && text.contains("Looking for a DJI drone for two days."));
        // The title must appear exactly once among the visible texts, not twice.
        assertEquals(text.toString(), 1, java.util.Collections.frequency(text, "Wanted: drone for a weekend"));
        guest.click(R.id.btnAddRequiredProduct);
        // A guest who tries to offer a product gets the unregistered-user toast.
        assertEquals(Ui.text(R.string.error_unregisterd_user), Ui.toast());

        // A member opens it from its card in the home screen's wanted-requests row (the last row).
        Device owner = Session.loggedIn("owner", "123456");
        Activity main = owner.top();
        // The home screen is waited on until the request's title has loaded.
        owner.waitFor(() -> Device.visibleText(main).contains("Wanted: drone for a weekend"));
        RecyclerView rows = main.findViewById(R.id.recycler_all_category);
        // The last laid-out child of the category list is taken as the wanted-requests row, and
        // the first card of its inner list is tapped.
        Ui.tap(owner, ((RecyclerView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.recyclerView)).getChildAt(0));
        // The default of −1 makes a missing extra fail the comparison with WANTED_DRONE.
        assertEquals(Ui.WANTED_DRONE, owner.top().getIntent().getIntExtra(RequiredProductDetailsActivity.PRODUCT_ID_EXTRA, -1));
        owner.click(R.id.btnAddRequiredProduct);
        // For a logged-in member, the offer button opens the add-product screen.
        assertEquals(AddProductActivity.class, owner.top().getClass());
    }
}
