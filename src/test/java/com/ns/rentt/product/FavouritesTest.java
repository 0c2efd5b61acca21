/*
 * Checks favourites from three places: the product screen with its related list, a card in a
 * category tab's row, and the My favourites screen. A guest's heart press leads to login. Each
 * toggle reads the favourite state first and expects the opposite afterwards, so no test depends
 * on how the heart started. heartFull reads the drawable resource of the details screen's heart
 * button. categoryRow searches the view tree for the first visible row backed by a
 * ProductListAdapter.
 */
package com.ns.rentt.product;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.ns.rentt.features.productsCategory.adapter.ProductListAdapter;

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

    /**
     * The heart counts as full only when its drawable was created from heart_select; any other
     * drawable reads as empty.
     */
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
        // The first related item must have id "4", because tapping that card is expected to open a
        // product screen.
        assertEquals("4", list.getItem(0).getId());
        // The starting state is read from the list item, so the assertions hold whether or not the
        // product is already a favourite.
        boolean before = list.getItem(0).isFavorite();

        Ui.tap(device, related.getChildAt(0));
        Activity camera = device.top();
        assertEquals(ProductDetailsActivity.class, camera.getClass());
        assertEquals(before, heartFull(camera));
        device.click(R.id.fb_add_to_fav);
        assertEquals(!before, heartFull(camera));
        // The press on the opened screen must also change the item in the related list of the
        // screen below it.
        assertEquals(!before, list.getItem(0).isFavorite());
        // The state is stored, not just drawn: opening the camera again shows the same heart.
        assertEquals(!before, heartFull(Ui.openProduct(device, Ui.CAMERA)));

        device.click(R.id.fb_add_to_fav);
        // A second press restores the starting state in the list.
        assertEquals(before, list.getItem(0).isFavorite());
    }

    /** The first row on screen whose cards a ProductListAdapter shows (a category tab's row). */
    private static RecyclerView categoryRow(View view) {
        // A row counts only if it is on screen, so the rows of tabs not selected are passed over.
        // The search is depth first and returns the first match.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ProductListAdapter
                && view.getGlobalVisibleRect(new android.graphics.Rect()))
            return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = categoryRow(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The heart on a card of a category tab's row is stored and redraws that card full. */
    @Test
    public void heartOnACategoryRowCardIsStored() {
        Device device = Session.loggedIn("renter", "123456");
        Activity main = device.top();
        TabLayout tabs = main.findViewById(R.id.mTabLayout);
        // The Cameras tab is chosen by its text. If no tab has that text, nothing is selected, and
        // the wait below fails.
        for (int i = 0; i < tabs.getTabCount(); i++)
            if ("Cameras".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        // The wait lasts until the tab's content has loaded and the camera title is visible.
        device.waitFor(() -> Device.visibleText(main).contains("Canon EOS 90D camera"));
        device.settle();
        RecyclerView list = categoryRow(main.getWindow().getDecorView());
        ProductListAdapter row = (ProductListAdapter) list.getAdapter();
        View card = list.getChildAt(0);
        // The adapter position is taken from the child, because a child's index in the
        // RecyclerView need not equal its adapter position.
        int position = list.getChildAdapterPosition(card);
        boolean before = row.getItem(position).isFavorite();
        ImageView heart = card.findViewById(R.id.image_favorite);
        Ui.tap(device, heart);
        assertEquals(!before, row.getItem(position).isFavorite());
        // The view holder is fetched again after the tap, because the card may be rebound with a
        // new view.
        View shown = list.findViewHolderForAdapterPosition(position).itemView;
        // The expected icon is the opposite of the start: a card that was a favourite now shows
        // ic_fav_unselected, and one that was not shows ic_fav_selected.
        assertEquals(before ? R.drawable.ic_fav_unselected : R.drawable.ic_fav_selected,
                shadowOf(((ImageView) shown.findViewById(R.id.image_favorite)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void guestHeartAsksToLogIn() {
        // A registered device that is not logged in plays the guest.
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
        // The heart is pressed only when empty, so the camera is a favourite before the list
        // opens.
        if (!heartFull(Ui.openProduct(device, Ui.CAMERA))) device.click(R.id.fb_add_to_fav);
        Ui.back(device);

        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_action_favorites, 0);
        device.settle();
        Activity favourites = device.top();
        assertEquals(FavoriteProductsActivity.class, favourites.getClass());
        assertTrue(Device.visibleText(favourites).contains("Canon EOS 90D camera"));

        RecyclerView rows = favourites.findViewById(R.id.rv_favoriteList);
        // The first row is the default, and any row titled with the camera replaces it; if several
        // match, the last one wins.
        View row = rows.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_product_title);
            if (title.getText().toString().equals("Canon EOS 90D camera")) row = rows.getChildAt(i);
        }
        Ui.tap(device, row.findViewById(R.id.iv_favorite));
        // Removal needs a confirm, after which the camera is no longer visible on the screen.
        Ui.confirm(device);
        assertFalse(Device.visibleText(favourites).contains("Canon EOS 90D camera"));
    }
}
