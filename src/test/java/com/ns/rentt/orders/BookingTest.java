/*
 * Robolectric tests of booking one product from its details screen. bookCamera opens product 4 and
 * fills the Book dialog. It sets start and end through a date picker followed by a time picker,
 * sets quantity 1, takes the first region from the spinner, confirms, and returns the activity
 * that is on top afterwards. Each test starts from Session.reset and logs the renter in. One test
 * checks step 1's summary and the move to step 2. The other checks that a booking made before a
 * logout is still there after the login the app then asks for.
 */
package com.ns.rentt.orders;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.bookingOrder.view.BookingProductActivity;
import com.ns.rentt.features.bookingOrder.view.SecondStepBookingFragment;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import unnamed.AppUtils;

import static com.ns.rentt.orders.Orders.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book a product: the camera's Book button, step 1, and on to step 2 (after a login if needed). */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    private static void pick(Device device, Dialog booking, int field, int daysAhead) {
        // The field's click opens a date picker, and confirming the date opens a time picker, so
        // both answers must come in this order.
        booking.findViewById(field).performClick();
        device.settle();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so a day near the end of a month still gives
        // a valid date. For example, daysAhead 3 on the 30th lands early in the next month.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Orders.answer(device, DialogInterface.BUTTON_POSITIVE);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(10, 0);
        Orders.answer(device, DialogInterface.BUTTON_POSITIVE);
    }

    /** The camera's Book dialog filled (tomorrow to in three days, one, the first delivery method). */
    static Activity bookCamera(Device device) {
        device.launch(ProductDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), 4, 0));
        device.click(R.id.btn_book);
        Dialog booking = ShadowDialog.getLatestDialog();
        pick(device, booking, R.id.tvStart, 1);
        pick(device, booking, R.id.tvEnd, 3);
        ((EditText) booking.findViewById(R.id.edAmount)).setText("1");
        // Robolectric shows the spinner's choices as an alert dialog, and item 0 is the first
        // region listed.
        booking.findViewById(R.id.spnRegions).performClick();
        device.settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        device.settle();
        booking.findViewById(R.id.btnConfirm).performClick();
        // The caller gets the activity that settle returns after the confirm.
        return device.settle();
    }

    @Test
    public void stepOneShowsTheBookingAndContinuesToDeliveryDetails() {
        Device device = Session.loggedIn("renter", "123456");
        Activity booking = bookCamera(device);
        assertTrue(booking instanceof BookingProductActivity);
        assertTrue(Device.visibleText(booking).toString(), Device.visibleText(booking).contains("Canon EOS 90D camera"));
        List<String> text = Device.visibleText(booking);
        // Values are read as the text entry that follows their label in the visible text.
        assertEquals("1", text.get(text.indexOf("Quantity") + 1));
        // The end time appears two entries after its label, after the date. Hour 10 and minute 0
        // show as "10:0", with no zero padding.
        assertEquals("10:0", text.get(text.indexOf("End date") + 2));
        device.click(R.id.btn_continue);
        assertTrue(step(booking) instanceof SecondStepBookingFragment);
    }

    @Test
    public void aBookingWhoseSessionEndedIsKeptThroughLogin() {
        Device device = Session.loggedIn("renter", "123456");
        bookCamera(device);
        // Logging out while the booking screen is open makes Continue ask first, and confirming
        // that dialog leads to the login screen.
        AppUtils.logout(device.top());
        device.click(R.id.btn_continue);
        Orders.answer(device, DialogInterface.BUTTON_POSITIVE);
        Activity login = device.top();
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("renter");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        device.click(R.id.button_sign_in);
        Activity resumed = device.top();
        // After signing in, the booking screen should be back on top with the same product rather
        // than the main screen.
        assertTrue(String.valueOf(resumed), resumed instanceof BookingProductActivity);
        assertTrue(Device.visibleText(resumed).contains("Canon EOS 90D camera"));
    }
}
