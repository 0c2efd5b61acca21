/*
 * Drives the owner's My sales tab on a 360 by 1600 dp screen. A renter order is placed first
 * through OrderDetailsTest.renterOrdered, then the owner logs in and profile tab 1 is opened with
 * Orders.profileTab. The order's row is found by its id text with Orders.row. Both the cancel and
 * the confirm action are started from buttons on that row and passed through Orders.answer, and
 * the status text on the row is checked after each.
 */
package com.ns.rentt.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.ns.rentt.orders.Orders.*;
import static org.junit.Assert.assertEquals;

/** My sales: the profile's tab 1; a cancel needs a reason, a confirm goes straight through. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MySalesTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    /**
     * Finds the row through Orders.row, which returns null when no TextView shows id, so a missing
     * order fails here with a NullPointerException rather than an assertion.
     */
    static String status(Activity main, String id) {
        return ((TextView) row(main.getWindow().getDecorView(), id).findViewById(R.id.text_product_status)).getText().toString();
    }

    @Test
    public void theOwnerConfirmsASaleAndACancelWithoutReasonIsRefused() {
        String id = OrderDetailsTest.renterOrdered();
        Device owner = Session.loggedIn("owner", "123456");
        Activity main = profileTab(owner, 1);
        assertEquals("Pending", status(main, id));
        // the purchases list this page does not use takes no room
        assertEquals(0, ((View) row(main.getWindow().getDecorView(), id).getParent().getParent()).findViewById(R.id.rvFavoriteList).getHeight());

        // The cancel is refused in two steps: the first dialog is accepted, and that leads to a
        // reason dialog, which is then read as the latest dialog.
        row(main.getWindow().getDecorView(), id).findViewById(R.id.frame_delete).performClick();
        answer(owner, DialogInterface.BUTTON_POSITIVE);
        Dialog reason = ShadowDialog.getLatestDialog();
        reason.findViewById(R.id.submitBtn).performClick();
        owner.settle();
        // An empty reason only sets the field error, so the row must still read Pending once the
        // dialog is closed.
        assertEquals(main.getString(R.string.error_empty), ((EditText) reason.findViewById(R.id.reasonEdt)).getError());
        reason.dismiss();
        assertEquals("Pending", status(main, id));

        // A confirm needs just the one dialog and no reason before the status changes.
        row(main.getWindow().getDecorView(), id).findViewById(R.id.frame_success).performClick();
        answer(owner, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Confirmed", status(main, id));
    }
}
