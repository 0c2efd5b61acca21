/*
 * Both parties rate one order. The renter orders, the owner accepts, and the accept opens the
 * owner's dialog to rate the member. The renter then opens the same order id and gets a dialog
 * that rates both the product and the member. Each submit must show the thanks toast and hide the
 * rate button on the details screen. The renter's screen is launched with false, 1, 0, and the
 * owner's through ownerOpens.
 */
package com.ns.rentt.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.orderDetails.view.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Rate an order: the owner rates the customer, the customer rates product and owner. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    @Test
    public void bothSidesRateAConfirmedOrder() {
        String id = OrderDetailsTest.renterOrdered();
        Device owner = Session.loggedIn("owner", "123456");
        Activity details = OrderDetailsTest.ownerOpens(owner, id);
        owner.click(R.id.btn_accept);
        Orders.answer(owner, DialogInterface.BUTTON_POSITIVE);
        // The dialog shown after the accept is the owner's rating of the member, so it is taken as
        // the latest dialog.
        Dialog member = ShadowDialog.getLatestDialog();
        // the stars take a finger
        assertFalse(((RatingBar) member.findViewById(R.id.ratingBarTraders)).isIndicator());
        ((RatingBar) member.findViewById(R.id.ratingBarTraders)).setRating(4);
        // One rating of 4 stars is enough to submit; no comment is set.
        member.findViewById(R.id.btnSubmit).performClick();
        owner.settle();
        assertEquals("Thank you for your rating", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, details.findViewById(R.id.btn_rating).getVisibility());

        Device renter = Session.loggedIn("renter", "123456");
        // Opening the confirmed order as the renter shows the product rating dialog at once,
        // without a button click.
        details = renter.launch(OrderDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), id, false, 1, 0));
        Dialog product = ShadowDialog.getLatestDialog();
        assertFalse(((RatingBar) product.findViewById(R.id.ratingBarProduct)).isIndicator());
        ((RatingBar) product.findViewById(R.id.ratingBarMember)).setRating(5);
        ((RatingBar) product.findViewById(R.id.ratingBarProduct)).setRating(3);
        ((EditText) product.findViewById(R.id.etComment)).setText("Worked well");
        // Member 5, product 3 and a comment are submitted together, so one toast and one hidden
        // button cover both ratings.
        product.findViewById(R.id.btnSubmit).performClick();
        renter.settle();
        assertEquals("Thank you for your rating", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, details.findViewById(R.id.btn_rating).getVisibility());
    }
}
