/*
 * Robolectric tests of the cart screen on a tall 360x1600dp display, so every row gets laid out
 * and row() can reach it. The tests seed lines with Orders.inCart, open the cart, and check prices
 * and totals, quantity changes, row removal, and the move into step 2 and its quote. A guest who
 * continues is sent to login with the cart recorded as where they came from. Each test starts from
 * Session.reset.
 */
package com.ns.rentt.orders;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.bookingOrder.view.PricingDialogFragment;
import com.ns.rentt.features.bookingOrder.view.SecondStepBookingFragment;
import com.ns.rentt.features.login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.PrefsHelper;

import static com.ns.rentt.orders.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** View and edit the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CartTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    static View row(Activity cart, int position) {
        RecyclerView list = cart.findViewById(R.id.rv_cart);
        // findViewByPosition returns null for a row that is not laid out, which the tall screen
        // qualifier guards against here.
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void quantityRemoveAndTotalsThenContinueToDeliveryDetails() {
        Device device = Session.loggedIn("renter", "123456");
        // unit prices for the two days as the server gives them (2 days of 120, 2 days of 60, 48 hours of 15)
        inCart("4", "Canon EOS 90D camera", 240, 500, 1, 2);
        inCart("5", "GoPro Hero 9", 120, 200, 1, 1);
        inCart("6", "Bosch cordless drill", 720, 100, 1, 3);
        Activity cart = openCart(device);
        List<String> text = Device.visibleText(cart);
        assertTrue(text.toString(), text.contains("Canon EOS 90D camera") && text.contains("GoPro Hero 9"));
        // 1080 is the sum of the third arguments, 240 + 120 + 720. 800 is the sum of the fourth,
        // 500 + 200 + 100.
        assertTrue(text.toString(), text.contains("1080.0 SAR") && text.contains("800.0 SAR"));
        assertEquals("240.0 SAR", text.get(text.indexOf("Product price") + 1));
        assertEquals("1", text.get(text.indexOf("Quantity") + 1));

        row(cart, 0).findViewById(R.id.iv_add).performClick();
        device.settle();
        assertEquals(2, cartRows().get(0).getAmount());
        // One more unit of the first line adds its 240, giving 1080 + 240 = 1320.
        assertTrue(Device.visibleText(cart).contains("1320.0 SAR"));

        row(cart, 1).findViewById(R.id.iv_cancel).performClick();
        // Removing a row asks for confirmation first, and the positive answer confirms it.
        answer(device, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, cartRows().size());
        text = Device.visibleText(cart);
        // Without row 1, the first total is 2 × 240 + 720 = 1200. The second total is 500 + 100 =
        // 600, which stays unchanged by the first line's quantity of 2.
        assertTrue(text.toString(), text.contains("1200.0 SAR") && text.contains("600.0 SAR"));

        device.click(R.id.btnContinue);
        assertTrue(step(cart) instanceof SecondStepBookingFragment);
        assertTrue(Device.visibleText(cart).contains("Step 2"));
        // the server's quote of the two lines has the cart's total and deposit
        device.click(R.id.btnContinue);
        List<String> quote = texts(shown(cart, PricingDialogFragment.class).getView());
        assertTrue(quote.toString(), quote.contains("1200.0 SAR") && quote.contains("600.0 SAR"));
    }

    @Test
    public void quantityStaysWithinOneAndTheLimitAndAGuestIsSentToLogin() {
        Device device = Session.registered();
        // The line starts at amount 2, with 2 as the last argument, and the add click below is
        // refused with the limit toast.
        inCart("4", "Canon EOS 90D camera", 120, 500, 2, 2);
        Activity cart = openCart(device);
        row(cart, 0).findViewById(R.id.iv_add).performClick();
        assertEquals(cart.getString(R.string.limit_quantity_reached), ShadowToast.getTextOfLatestToast());
        row(cart, 0).findViewById(R.id.iv_remove).performClick();
        // The first removal takes the amount from 2 to 1. The second leaves it at 1, because the
        // amount does not drop below 1.
        row(cart, 0).findViewById(R.id.iv_remove).performClick();
        device.settle();
        assertEquals(1, cartRows().get(0).getAmount());

        device.click(R.id.btnContinue);
        // A guest who continues is asked first, and confirming leads to login, with getFromCart
        // recording 1.
        answer(device, DialogInterface.BUTTON_POSITIVE);
        assertTrue(device.top() instanceof LoginActivity);
        assertEquals(1, PrefsHelper.getFromCart());
    }
}
