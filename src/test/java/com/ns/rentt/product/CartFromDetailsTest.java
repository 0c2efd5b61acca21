/*
 * Adds a product to the cart from its details screen and then removes it. The booking dialog is
 * filled through pick, which taps a date field, sets a date some days from today in the date
 * picker and sets 10:00 in the time picker. An empty confirm is refused with a toast. A full
 * booking is stored in the cart database with its amount and price. The remove button then deletes
 * the row and brings back the add button.
 */
package com.ns.rentt.product;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.widget.EditText;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.data.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add to or remove from the cart from the product screen. */
@RunWith(RobolectricTestRunner.class)
public class CartFromDetailsTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    /** Picks a day from today and 10:00 in the date and time pickers that the field opens. */
    private static void pick(Device device, Dialog booking, int field, int daysAhead) {
        // The date picker opens first and the time picker after its confirm, so the two confirms
        // must come in this order.
        Ui.tap(device, booking.findViewById(field));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        ((DatePickerDialog) Ui.dialog()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Ui.confirm(device);
        ((TimePickerDialog) Ui.dialog()).updateTime(10, 0);
        Ui.confirm(device);
    }

    @Test
    public void addToCartStoresTheBookingAndRemoveDeletesIt() {
        Device device = Session.loggedIn("renter", "123456");
        Ui.openProduct(device, Ui.CAMERA);
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        assertNull(db.productDao().findById(Ui.CAMERA));

        device.click(R.id.btn_add_to_cart);
        Dialog booking = Ui.dialog();
        // Confirming with nothing picked names the from date in the required-field toast.
        Ui.tap(device, booking.findViewById(R.id.btnConfirm));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.field_required_message, Ui.text(R.string.from_date_title)), Ui.toast());
        // Starting 1 day and ending 3 days from today, both at 10:00, gives 3 − 1 = 2 days.
        pick(device, booking, R.id.tvStart, 1);
        pick(device, booking, R.id.tvEnd, 3);
        ((EditText) booking.findViewById(R.id.edAmount)).setText("2");
        Ui.tap(device, booking.findViewById(R.id.spnRegions));
        // The first region in the list is chosen, so the booking has a region before the last
        // confirm.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        device.settle();
        Ui.tap(device, booking.findViewById(R.id.btnConfirm));

        assertEquals(Ui.text(R.string.product_added_to_cart), Ui.toast());
        // A stored booking also closes the dialog.
        assertFalse(booking.isShowing());
        assertNotNull(db.productDao().findById(Ui.CAMERA));
        assertEquals(2, db.productDao().findById(Ui.CAMERA).getAmount());
        // the price of one camera for the two days (the cart multiplies it by the amount)
        assertEquals(240.0, db.productDao().findById(Ui.CAMERA).getPrice(), 0);
        // Once the product is in the cart, the screen shows the remove button in place of the add
        // button.
        assertTrue(device.top().findViewById(R.id.btn_remove_from_cart).isShown());

        device.click(R.id.btn_remove_from_cart);
        // Removing takes one confirm, after which the row is gone from the database.
        Ui.confirm(device);
        assertNull(db.productDao().findById(Ui.CAMERA));
        assertTrue(device.top().findViewById(R.id.btn_add_to_cart).isShown());
    }
}
