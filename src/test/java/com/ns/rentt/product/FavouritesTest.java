package com.ns.rentt.product;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.favoriteProducts.view.FavoriteProductsActivity;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.productDetails.view.RelatedProductListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add or remove a favourite, my favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    private static boolean heartFull(Activity details) {
        ImageView fab = details.findViewById(R.id.fb_add_to_fav);
        return shadowOf(fab.getDrawable()).getCreatedFromResId() == R.drawable.heart_select;
    }

    @Test
    public void heartOnDetailsIsStoredAndUpdatesTheListBelow() {
        Device device = Session.loggedIn("renter", "123456");
        Activity gopro = Ui.openProduct(device, Ui.GOPRO);
        RecyclerView related = gopro.findViewById(R.id.rv_related_product);
        RelatedProductListAdapter list = (RelatedProductListAdapter) related.getAdapter();
        assertEquals("4", list.getItem(0).getId());
        boolean before = list.getItem(0).isFavorite();

        Ui.tap(device, related.getChildAt(0));
        Activity camera = device.top();
        assertEquals(ProductDetailsActivity.class, camera.getClass());
        assertEquals(before, heartFull(camera));
        device.click(R.id.fb_add_to_fav);
        assertEquals(!before, heartFull(camera));
        assertEquals(!before, list.getItem(0).isFavorite());
        assertEquals(!before, heartFull(Ui.openProduct(device, Ui.CAMERA)));

        device.click(R.id.fb_add_to_fav);
        assertEquals(before, list.getItem(0).isFavorite());
    }

    @Test
    public void guestHeartAsksToLogIn() {
        Device device = Session.registered();
        Ui.openProduct(device, Ui.CAMERA);
        device.click(R.id.fb_add_to_fav);
        assertTrue(Ui.dialogText().contains(Ui.text(R.string.textYouArentLoggedInYet)));
        Ui.confirm(device);
        assertEquals(LoginActivity.class, device.top().getClass());
    }

    @Test
    public void myFavouritesListsAndRemovesAProduct() {
        Device device = Session.loggedIn("renter", "123456");
        Activity main = device.top();
        assertEquals(MainActivity.class, main.getClass());
        if (!heartFull(Ui.openProduct(device, Ui.CAMERA))) device.click(R.id.fb_add_to_fav);
        Ui.back(device);

        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_action_favorites, 0);
        device.settle();
        Activity favourites = device.top();
        assertEquals(FavoriteProductsActivity.class, favourites.getClass());
        assertTrue(Device.visibleText(favourites).contains("Canon EOS 90D camera"));

        RecyclerView rows = favourites.findViewById(R.id.rv_favoriteList);
        View row = rows.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_product_title);
            if (title.getText().toString().equals("Canon EOS 90D camera")) row = rows.getChildAt(i);
        }
        Ui.tap(device, row.findViewById(R.id.iv_favorite));
        Ui.confirm(device);
        assertFalse(Device.visibleText(favourites).contains("Canon EOS 90D camera"));
    }
}
