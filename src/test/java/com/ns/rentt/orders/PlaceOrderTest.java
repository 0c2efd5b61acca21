/*
 * Places an order as the renter at step 3 of the cart. It starts from
 * DeliveryDetailsTest.stepThree, ticks cash on delivery and completes, then taps OK in the sent
 * dialog. The app then opens order details, and placeCameraOrder returns that screen for the other
 * order tests to build on. The test also checks that completing without cash on delivery is
 * refused, and that the cart row is kept.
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Place the order (step 3). */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    /** Places the renter's one-camera cart; returns on the order details screen the app opens. */
    static Activity placeCameraOrder(Device device) {
        Activity cart = DeliveryDetailsTest.stepThree(device);
        cart.findViewById(R.id.rb_cash_on_delivery).performClick();
        device.click(R.id.btnComplete);
        // Tapping OK on the sent dialog's window is what opens the details screen that device.top
        // returns.
        device.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        return device.top();
    }

    @Test
    public void cashOnDeliveryMustBeTickedThenTheOrderIsPlacedAndShown() {
        Device device = Session.loggedIn("renter", "123456");
        Activity cart = DeliveryDetailsTest.stepThree(device);
        // Without cash on delivery ticked, only a toast appears and the one cart row stays stored.
        device.click(R.id.btnComplete);
        assertEquals(cart.getString(R.string.message_delivery_time_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(1, Orders.cartRows().size());

        cart.findViewById(R.id.rb_cash_on_delivery).performClick();
        device.click(R.id.btnComplete);
        // A placed order removes the row from the cart table before the sent dialog is read.
        assertEquals(0, Orders.cartRows().size());
        View sent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Device.visibleText(sent).contains(cart.getString(R.string.order_sent_dialog_heading)));
        device.tap(sent, "OK");
        Activity details = device.top();
        assertTrue(details instanceof OrderDetailsActivity);
        List<String> text = Device.visibleText(details);
        // Both the product name and the Pending status must appear on the opened details screen.
        assertTrue(text.toString(), text.contains("Canon EOS 90D camera") && text.contains("Pending"));
    }
}
