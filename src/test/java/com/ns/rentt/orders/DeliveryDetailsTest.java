/*
 * Robolectric tests of step 2 in cart mode. stepTwo seeds one cart line and continues into the
 * delivery details. stepThree continues again to the price quote and closes it, which moves the
 * flow to step 3. One test checks that name and mobile arrive already filled, reads the quote's
 * figures and goes on to step 3. The other checks the empty-name and empty-mobile errors in that
 * order, then a refusal that shows a toast and no quote.
 */
package com.ns.rentt.orders;

import android.app.Activity;
import android.widget.EditText;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.bookingOrder.view.PricingDialogFragment;
import com.ns.rentt.features.bookingOrder.view.ThirdStepBookingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ns.rentt.orders.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Delivery details and price quote (step 2, cart mode). */
@RunWith(RobolectricTestRunner.class)
public class DeliveryDetailsTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    /** The renter's cart, continued to step 2. */
    static Activity stepTwo(Device device, String productId, String name) {
        // Seeds a single line with amount 1, using the same price, deposit and last arguments for
        // every product.
        inCart(productId, name, 120, 500, 1, 2);
        Activity cart = openCart(device);
        device.click(R.id.btnContinue);
        return cart;
    }

    /** The renter's cart with one camera, through the quote to step 3. */
    static Activity stepThree(Device device) {
        Activity cart = stepTwo(device, "4", "Canon EOS 90D camera");
        device.click(R.id.btnContinue);
        // Closing the quote dialog is what carries the flow on to step 3.
        shown(cart, PricingDialogFragment.class).getView().findViewById(R.id.btn_close).performClick();
        device.settle();
        return cart;
    }

    @Test
    public void prefilledDetailsGetAQuoteAndLeadToStepThree() {
        Device device = Session.loggedIn("renter", "123456");
        Activity cart = stepTwo(device, "4", "Canon EOS 90D camera");
        // Step 2 opens with the name and mobile already filled for the logged-in renter.
        assertEquals("Rana Renter", ((EditText) cart.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("00966500000002", ((EditText) cart.findViewById(R.id.et_mobile)).getText().toString());

        device.click(R.id.btnContinue);
        PricingDialogFragment quote = shown(cart, PricingDialogFragment.class);
        List<String> text = texts(quote.getView());
        // The quote shows 240 rather than the 120 seeded into the cart line, so its prices do not
        // come from the line's stored price. 740 = 240 + 500.
        assertTrue(text.toString(), text.contains("240.0 SAR") && text.contains("500.0 SAR") && text.contains("740.0 SAR"));

        quote.getView().findViewById(R.id.btn_close).performClick();
        device.settle();
        assertTrue(step(cart) instanceof ThirdStepBookingFragment);
    }

    @Test
    public void nameAndPhoneAreCheckedAndAServerRefusalIsShown() {
        Device device = Session.loggedIn("renter", "123456");
        Activity cart = stepTwo(device, "7", "Family camping tent");
        EditText name = cart.findViewById(R.id.et_user_name), mobile = cart.findViewById(R.id.et_mobile);
        name.setText("");
        device.click(R.id.btnContinue);
        // Name is checked before mobile: with the name empty, the error appears on the name field.
        assertEquals(cart.getString(R.string.message_name_empty), name.getError());
        name.setText("Rana");
        mobile.setText("");
        device.click(R.id.btnContinue);
        assertEquals(cart.getString(R.string.message_contact_empty), mobile.getError());

        // Once name and mobile are filled in, product 7 is refused for this renter. The refusal
        // arrives as a toast and no quote dialog is shown.
        mobile.setText("0500000002");
        device.click(R.id.btnContinue);
        assertEquals("You cannot rent your own product", ShadowToast.getTextOfLatestToast());
        assertNull(shown(cart, PricingDialogFragment.class));
    }
}
