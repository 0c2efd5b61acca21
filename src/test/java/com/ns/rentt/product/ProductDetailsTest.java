/*
 * Robolectric tests of the product details screen for the fixed products with ids 4, 5 and 8. Each
 * test starts from Session.reset, gets a Device either as a registered guest or logged in as
 * "owner" or "renter", and opens a product through Ui.openProduct, which launches
 * ProductDetailsActivity with that id. Each test then checks the visible text, which views are
 * shown, or which screen, dialog or toast follows a click. Ui supplies the latest dialog and
 * toast, string resources and taps that let the app settle before the next assertion.
 */
package com.ns.rentt.product;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.imageZoom.ImageZoomActivity;
import com.ns.rentt.features.productDetails.view.ImageSliderActivity;
import com.ns.rentt.features.productDetails.view.ShowCommentsActivity;
import com.ns.rentt.utils.widget.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Product details, photos and comments, share, report. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    @Before
    public void setUp() {
        // Runs before every test so that each one starts from the same session state, whatever an
        // earlier test logged in.
        Session.reset();
    }

    @Test
    public void detailsShowTheProductAndHideChatAndBookingFromItsOwner() {
        // Registered only, not logged in as a member, so it counts as someone other than the
        // owner; the report test relies on this to get the unregistered-user toast.
        Device guest = Session.registered();
        Activity screen = Ui.openProduct(guest, Ui.CAMERA);
        List<String> text = Device.visibleText(screen);
        // Each entry must equal one whole visible text, because List.contains compares complete
        // strings rather than substrings.
        for (String shown : new String[]{"Canon EOS 90D camera", "Omar Owner", "Riyadh", "Extra battery", "Minimum booking: 1 Day",
                "Excellent camera, owner was on time.", "GoPro Hero 9"}) {
            assertTrue(shown + " in " + text, text.contains(shown));
        }
        // A viewer who does not own the product gets both the chat icon and the booking button.
        assertTrue(screen.findViewById(R.id.iv_open_chat).isShown());
        assertTrue(screen.findViewById(R.id.btn_book).isShown());
        String plainCost = ((TextView) screen.findViewById(R.id.tv_special_cost)).getText().toString();
        // The camera has no special price, so the label holds exactly the plain cost string.
        assertEquals(Ui.text(R.string.cost), plainCost);
        Activity projector = Ui.openProduct(guest, Ui.PROJECTOR);
        String special = ((TextView) projector.findViewById(R.id.tv_special_cost)).getText().toString();
        // The projector's special-price label must begin with the special_cost string and contain
        // the tomorrow label followed by " : 65".
        assertTrue(special, special.startsWith(Ui.text(R.string.special_cost)) && special.contains(Ui.text(R.string.label_tomorrow) + " : 65"));

        // "owner" owns product 4, so the same screen must hide every way to chat, book or add to
        // the cart.
        Activity own = Ui.openProduct(Session.loggedIn("owner", "123456"), Ui.CAMERA);
        assertTrue(Device.visibleText(own).contains("Canon EOS 90D camera"));
        assertFalse(own.findViewById(R.id.iv_open_chat).isShown());
        assertFalse(own.findViewById(R.id.btn_book).isShown());
        assertFalse(own.findViewById(R.id.btn_add_to_cart).isShown());
    }

    /** The photo came (over https, on the loader's threads) and is drawn in the view. */
    private static boolean photoShown(Device device, View photo) {
        // The image arrives asynchronously, so the check goes through device.waitFor, and the
        // photo counts as shown only once the view holds a BitmapDrawable.
        return device.waitFor(() -> ((ImageView) photo).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void commentsAndPhotosOpenOnTheirOwnScreens() {
        Device device = Session.registered();
        Activity screen = Ui.openProduct(device, Ui.CAMERA);
        device.click(R.id.tv_comments);
        assertEquals(ShowCommentsActivity.class, device.top().getClass());
        assertTrue(Device.visibleText(device.top()).contains("Excellent camera, owner was on time."));
        Ui.back(device);

        // This is the first slide's image view, found inside the mSlider view.
        View slide = screen.findViewById(R.id.mSlider).findViewById(R.id.image);
        assertTrue(photoShown(device, slide));
        while (!slide.hasOnClickListeners()) slide = (View) slide.getParent();
        Ui.tap(device, slide);
        assertEquals(ImageSliderActivity.class, device.top().getClass());
        // The full-screen slider loads its own copy of the photo, so that must arrive too.
        assertTrue(photoShown(device, device.top().findViewById(R.id.slider).findViewById(R.id.image)));

        Ui.openProduct(device, Ui.GOPRO);
        // Product 5 shows its photo in iv_single, and clicking it opens the zoom screen instead of
        // the slider.
        device.click(R.id.iv_single);
        assertEquals(ImageZoomActivity.class, device.top().getClass());
        assertTrue(device.top().findViewById(R.id.zoom_image) instanceof TouchImageView);
    }

    @Test
    public void shareShowsTheProductLink() {
        Device device = Session.registered();
        Ui.openProduct(device, Ui.CAMERA);
        device.click(R.id.ib_share);
        // dialogText gathers every non-empty TextView of the dialog, and the link's id=4 must
        // match the camera that was opened.
        assertTrue(Ui.dialogText().toString(), Ui.dialogText().contains("https://app.example/Share/App?type=Products&id=4"));
    }

    /** Drawn as on a device (text measured by its font), so the dialog's size is a device's. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportingNeedsAnotherMembersProductAndAReason() {
        Device guest = Session.registered();
        Ui.openProduct(guest, Ui.CAMERA);
        guest.click(R.id.ib_flag);
        // With no member logged in, the flag gives a toast and no report dialog.
        assertEquals(Ui.text(R.string.error_unregisterd_user), Ui.toast());

        Device owner = Session.loggedIn("owner", "123456");
        Ui.openProduct(owner, Ui.CAMERA);
        owner.click(R.id.ib_flag);
        // Members cannot report their own product.
        assertEquals(Ui.text(R.string.error_own_product), Ui.toast());

        Device renter = Session.loggedIn("renter", "123456");
        Ui.openProduct(renter, Ui.CAMERA);
        renter.click(R.id.ib_flag);
        // The report dialog is taken as the latest one shown.
        Dialog report = Ui.dialog();
        View window = report.getWindow().getDecorView();
        renter.tap(window, "Report");
        // Pressing Report before a reason is chosen only toasts, and the dialog stays open for the
        // next taps.
        assertEquals(Ui.text(R.string.report_option_missing), Ui.toast());
        renter.tap(window, "Forbidden item");
        renter.tap(window, "Report");
        assertEquals(Ui.text(R.string.product_report_sent), Ui.toast());
        // Once the report is sent, the dialog must close.
        assertFalse(report.isShowing());
    }
}
