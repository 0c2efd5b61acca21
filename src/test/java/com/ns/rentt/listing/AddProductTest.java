/*
 * Robolectric tests of the add-product form for the signed-in owner, with Session.reset run before
 * each test. The form opens with the picture chooser. Listing.tap picks "Album", the gallery list
 * ticks pictures, and android.R.id.button1 confirms them. photos writes numbered PNGs whose widths
 * encode their index (40 + i). The last test reads image widths back from the server to tell which
 * photos were uploaded. describe fills the text fields and picks Tools and Riyadh. pick chooses
 * the album and ticks pictures by name.
 */
package com.ns.rentt.listing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Server;
import com.ns.rentt.Session;
import com.ns.rentt.features.addProduct.view.AddProductActivity;
import com.ns.rentt.features.search.view.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import unnamed.AppUtils;
import unnamed.SearchFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a product for rent. */
@RunWith(RobolectricTestRunner.class)
public class AddProductTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    @Test
    public void ownerAddsAProductWithPictureCategoryCityAndMapSpot() throws Exception {
        Device device = Session.loggedIn("owner", "123456");
        Listing.phone("drill.png");
        // myListings opens the owner's listings, whose fab starts the add form.
        MyListingsTest.myListings(device);
        device.click(R.id.fab);
        Activity form = device.top();
        assertTrue(form instanceof AddProductActivity);
        // the form opens with the picture chooser: gallery
        assertTrue(Listing.tap(Listing.dialog(), "Album"));
        device.settle();
        ListView gallery = device.top().findViewById(android.R.id.list);
        // Ticks the first picture; button1 is the positive button that confirms the choice.
        gallery.setItemChecked(0, true);
        device.click(android.R.id.button1);
        // Once a main picture is set, the add-more-images view is shown.
        assertTrue(device.waitFor(() -> form.findViewById(R.id.ivAddProductImages).isShown()));
        // a second picture, and a special price
        device.click(R.id.ivAddProductImages);
        assertTrue(Listing.tap(Listing.dialog(), "Album"));
        device.settle();
        ((ListView) device.top().findViewById(android.R.id.list)).setItemChecked(0, true);
        device.click(android.R.id.button1);
        // The second picture goes into llProductImages as its only child; the main picture is not
        // counted there.
        assertEquals(1, ((ViewGroup) form.findViewById(R.id.llProductImages)).getChildCount());
        device.click(R.id.btnSpecialPrices);
        ((EditText) Listing.dialog().findViewById(R.id.product_price2_inputView)).setText("20");
        assertTrue(Listing.tap(Listing.dialog(), "Confirm"));
        // The special price line ends with three spaces, and the match is exact.
        assertTrue(Device.visibleText(form).contains("With installation: 20   "));

        describe(device, form, "Hilti hammer drill", "Heavy duty, two batteries", "35", "100");
        device.settle();
        List<String> text = Device.visibleText(form);
        // Each value is the visible text that follows its label, so the order of visible texts
        // matters.
        assertEquals("Hilti hammer drill", text.get(text.indexOf("Product name") + 1));
        assertEquals("Riyadh", text.get(text.indexOf("City") + 1));
        // The last visible text is the add button.
        assertEquals("Add product", text.get(text.size() - 1));
        device.click(R.id.btnAddProduct);

        assertEquals("Your product was added", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        // the new product is in my listings and is found by search
        Activity main = MyListingsTest.myListings(device);
        assertTrue(device.waitFor(() -> Device.visibleText(main).contains("Hilti hammer drill")));
        // A category of -1 is used with the name "Hilti". The filter becomes a query, then a
        // Bundle, to open SearchActivity.
        SearchFilter filter = new SearchFilter();
        filter.setIdCategory(-1);
        filter.setName("Hilti");
        Activity search = device.launch(SearchActivity.newIntent(RuntimeEnvironment.getApplication(),
                AppUtils.toBundle(new SearchFilter().toQuery(filter)), null, "Hilti"));
        assertTrue(device.waitFor(() -> Device.visibleText(search).contains("Hilti hammer drill")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as they are: an empty file has no size
    public void formAsksForThePictureFirstThenTheName() throws Exception {
        Device device = Session.loggedIn("owner", "123456");
        Listing.phone("saw.png");
        Activity form = device.launch(AddProductActivity.createIntent(RuntimeEnvironment.getApplication(), null, 1, -1, ""));
        assertTrue(Listing.tap(Listing.dialog(), "Album"));
        device.settle();
        // Confirming the album with nothing ticked leaves the form without a main picture, so Add
        // asks for one.
        device.click(android.R.id.button1);
        device.click(R.id.btnAddProduct);
        assertEquals("Add product image", ShadowToast.getTextOfLatestToast());

        // the camera comes back without a picture; the album still offers only real pictures
        device.click(R.id.ivProductMainImage);
        assertTrue(Listing.tap(Listing.dialog(), "Camera"));
        device.settle();
        // device.external holds the intents sent outside the app. remove(0) takes the camera
        // request, and RESULT_CANCELED with no data answers it.
        shadowOf(form).receiveResult(device.external.remove(0), Activity.RESULT_CANCELED, null);
        device.click(R.id.ivProductMainImage);
        assertTrue(Listing.tap(Listing.dialog(), "Album"));
        device.settle();
        ((ListView) device.top().findViewById(android.R.id.list)).setItemChecked(0, true);
        device.click(android.R.id.button1);
        device.click(R.id.btnAddProduct);
        // With a picture set, the next check is the empty name: an error on edProductName, and the
        // form stays open.
        assertNotNull(((EditText) form.findViewById(R.id.edProductName)).getError());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theXOnAPickedPhotoTakesThatPhotoOutOfTheUpload() throws Exception {
        Device device = Session.loggedIn("owner", "123456");
        Listing.phone("main.png");
        // Writes photo1.png to photo3.png, 41, 42 and 43 pixels wide.
        photos(3);
        Activity form = device.launch(AddProductActivity.createIntent(RuntimeEnvironment.getApplication(), null, 1, -1, ""));
        // The chooser shown on open sets main.png as the main picture.
        pick(device, "main.png");
        // three photos, one at a time, then the X on the third
        for (int i = 1; i <= 3; i++) {
            device.click(R.id.ivAddProductImages);
            pick(device, "photo" + i + ".png");
        }
        ViewGroup photos = form.findViewById(R.id.llProductImages);
        assertEquals(3, photos.getChildCount());
        // The X on the third child, photo3 (43 wide), removes it from the form.
        photos.getChildAt(2).findViewById(R.id.ivRemove).performClick();
        assertEquals(2, photos.getChildCount());

        describe(device, form, "Three-photo tent", "Sleeps four", "30", "50");
        device.click(R.id.btnAddProduct);
        assertEquals("Your product was added", ShadowToast.getTextOfLatestToast());

        // the server holds the main photo (40 wide) and the two still shown (41, 42), not the removed third (43)
        Server server = Server.ofApp();
        // The newest product, the first entry of getMyProducts, is taken as the one just added.
        String id = server.call("PublicMember/getMyProducts", null).getAsJsonArray("Data").get(0)
                .getAsJsonObject().get("Id").getAsString();
        List<Integer> widths = new ArrayList<>();
        // Each listImage URL is downloaded and decoded with ImageIO, and its width is collected in
        // order.
        for (com.google.gson.JsonElement url : server.call("Public/getProductDetails", null, "IdItem", id)
                .getAsJsonObject("Data").getAsJsonArray("listImage")) {
            widths.add(ImageIO.read(new URL(url.getAsString())).getWidth());
        }
        assertEquals(Arrays.asList(40, 41, 42), widths);
    }

    @Test
    public void removingAPhotoFreesItsPlaceUnderTheTenPhotoCap() throws Exception {
        Device device = Session.loggedIn("owner", "123456");
        Listing.phone("main.png");
        // Eleven files are written, and the first ten names are ticked together; photo11 is kept
        // for later.
        String[] ten = Arrays.copyOf(photos(11), 10);
        Activity form = device.launch(AddProductActivity.createIntent(RuntimeEnvironment.getApplication(), null, 1, -1, ""));
        pick(device, "main.png");
        // ten photos at once, the X on one of them, then one more
        device.click(R.id.ivAddProductImages);
        pick(device, ten);
        ViewGroup photos = form.findViewById(R.id.llProductImages);
        assertEquals(10, photos.getChildCount());
        // Removing photo5 at index 4 leaves nine photos, one under the cap.
        photos.getChildAt(4).findViewById(R.id.ivRemove).performClick();
        assertEquals(9, photos.getChildCount());
        device.click(R.id.ivAddProductImages);
        // The eleventh photo fills the freed place: the count is back to ten and no maximum_images
        // toast was shown.
        pick(device, "photo11.png");
        assertFalse("the eleventh pick was refused as over the cap",
                ShadowToast.showedToast(form.getString(R.string.maximum_images)));
        assertEquals(10, photos.getChildCount());
    }

    /** Writes photo1.png ... photoN.png to the gallery, photo i being 40 + i pixels wide; returns their names. */
    private static String[] photos(int count) throws Exception {
        // Files go to the app's external pictures folder, where the album is expected to list
        // them.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String[] names = new String[count];
        // Names use one-based numbers in a zero-based array. For example, a count of 3 gives
        // photo1.png (41 wide) to photo3.png (43 wide).
        for (int i = 1; i <= count; i++) {
            names[i - 1] = "photo" + i + ".png";
            try (FileOutputStream out = new FileOutputStream(new File(dir, names[i - 1]))) {
                // Each picture is 40 + i pixels wide and 30 high, stored as PNG.
                Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return names;
    }

    /** Fills the form's fields for one item a day, in Tools, in Riyadh. */
    private static void describe(Device device, Activity form, String name, String description, String cost, String insurance) {
        ((EditText) form.findViewById(R.id.edProductName)).setText(name);
        ((EditText) form.findViewById(R.id.edProductDescription)).setText(description);
        ((EditText) form.findViewById(R.id.edCost)).setText(cost);
        ((EditText) form.findViewById(R.id.edQuantity)).setText("1");
        ((EditText) form.findViewById(R.id.edInsuranceCost)).setText(insurance);
        ((EditText) form.findViewById(R.id.edPeriod)).setText("1");
        // The category comes from a popup and the city from a dialog, each tapped by its label.
        device.click(R.id.llCategories);
        assertTrue(Listing.tap(Listing.popup(), "Tools"));
        device.click(R.id.edAddress);
        assertTrue(Listing.tap(Listing.dialog(), "Riyadh"));
    }

    /** Chooses the album in the picture chooser and ticks the named pictures there. */
    private static void pick(Device device, String... pictures) {
        assertTrue(Listing.tap(Listing.dialog(), "Album"));
        device.settle();
        ListView gallery = device.top().findViewById(android.R.id.list);
        // Ticks every row whose item equals one of the given names; List.contains compares with
        // equals.
        for (int i = 0; i < gallery.getCount(); i++) {
            if (Arrays.asList(pictures).contains(gallery.getItemAtPosition(i))) gallery.setItemChecked(i, true);
        }
        // button1 confirms the ticked pictures.
        device.click(android.R.id.button1);
    }
}
