/*
 * Covers the owner's side of order details. renterOrdered logs the renter in and places an order,
 * returning its id. ownerOpens launches the details screen for that id as the owner. Each test
 * logs the owner in after the renter, because placing the order runs on the renter's device. The
 * tests then accept or cancel through the status buttons and check the shown text.
 */
package com.ns.rentt.orders;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.Chat.view.ChatActivity;
import com.ns.rentt.features.orderDetails.view.OrderDetailsActivity;
import com.ns.rentt.features.userProfile.view.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Order details and its status actions (the owner's side). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    /** The renter places a camera order; returns its line id. */
    static String renterOrdered() {
        Device renter = Session.loggedIn("renter", "123456");
        // The id is read from the "orderId" extra of the details screen that placeCameraOrder
        // leaves on top.
        return PlaceOrderTest.placeCameraOrder(renter).getIntent().getStringExtra("orderId");
    }

    /** The owner opens that order as My sales does. */
    static Activity ownerOpens(Device owner, String id) {
        return owner.launch(OrderDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), id, true, 2, 0));
    }

    @Test
    public void theOwnerAcceptsAPendingOrderThenSeesTheCustomerAndChats() {
        String id = renterOrdered();
        Device owner = Session.loggedIn("owner", "123456");
        Activity details = ownerOpens(owner, id);
        assertTrue(Device.visibleText(details).contains("Pending"));
        owner.click(R.id.btn_accept);
        Orders.answer(owner, DialogInterface.BUTTON_POSITIVE);
        // The visible texts are the failure message, so a wrong status shows what the screen held
        // instead.
        assertTrue(Device.visibleText(details).toString(), Device.visibleText(details).contains("Confirmed"));
        assertEquals(View.GONE, details.findViewById(R.id.layout_btn).getVisibility());

        // Accepting leaves a further dialog showing (RatingTest rates in it), and it has to be
        // closed before the profile row can be clicked.
        ShadowDialog.getLatestDialog().dismiss();
        owner.click(R.id.ll_user_data);
        assertTrue(String.valueOf(owner.top()), owner.top() instanceof UserProfileActivity);
        // Closing the profile and settling puts the details screen back on top for the chat click.
        owner.top().finish();
        owner.settle();
        owner.click(R.id.btn_chat);
        assertTrue(String.valueOf(owner.top()), owner.top() instanceof ChatActivity);
    }

    @Test
    public void cancellingNeedsAReason() {
        String id = renterOrdered();
        Device owner = Session.loggedIn("owner", "123456");
        Activity details = ownerOpens(owner, id);
        owner.click(R.id.btn_cancel);
        Orders.answer(owner, DialogInterface.BUTTON_POSITIVE);
        // The reason dialog is reached through the root view of its input, so the confirm button
        // and field are found within that dialog. This screen uses etInput and btnConfirm, not the
        // ids My sales uses.
        View input = ShadowDialog.getLatestDialog().findViewById(R.id.etInput).getRootView();
        input.findViewById(R.id.btnConfirm).performClick();
        EditText reason = input.findViewById(R.id.etInput);
        assertEquals(details.getString(R.string.error_enter_reason), reason.getError());
        // Once the text is filled in, the second confirm goes through and the status becomes
        // Cancelled.
        reason.setText("Out of stock");
        input.findViewById(R.id.btnConfirm).performClick();
        owner.settle();
        assertTrue(Device.visibleText(details).toString(), Device.visibleText(details).contains("Cancelled"));
    }
}
