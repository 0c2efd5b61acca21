/*
 * Tests the chat between the renter and the owner: a message reaching the owner's inbox and chat,
 * the cases where no chat opens, and the unread badge after the owner's screen changed.
 * renterInChatWithOwner is the shared way in and is also used by ChatReportTest. Two Device
 * objects, one per member, run side by side in one test, so one can send while the other receives.
 * chatBadge searches a view tree for the badge count that is shown.
 */
package com.ns.rentt.messages;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.Chat.view.ChatActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.userProfile.view.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A chat between the renter (member 3) and the owner (member 2) of the Canon camera (product 4). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The renter opens the owner's chat from the product, as from the home list. */
    static Device renterInChatWithOwner() {
        Device device = Session.loggedIn("renter", "123456");
        // Opens product 4's details directly, with 0 as the second argument, then presses its chat
        // button. The assertion fails fast if the chat did not open.
        device.launch(ProductDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), 4, 0));
        device.click(R.id.iv_open_chat);
        assertEquals(ChatActivity.class, device.top().getClass());
        return device;
    }

    @Test
    public void aMessageSentToTheOwnerReachesTheOwnersInboxAndChat() {
        Device renter = renterInChatWithOwner();
        ((EditText) renter.top().findViewById(R.id.screen_chat_input)).setText("Is the camera free on Friday?");
        renter.click(R.id.screen_chat_send);
        // The sent text and the owner's name must both be on the renter's chat screen.
        assertTrue(Device.visibleText(renter.top()).contains("Is the camera free on Friday?"));
        assertTrue(Device.visibleText(renter.top()).contains("Omar Owner"));

        Device owner = Session.loggedIn("owner", "123456");
        owner.click(R.id.hide);
        RecyclerView inbox = owner.top().findViewById(R.id.rv_list);
        // The owner's second inbox row must hold the renter's name and message, and the failure
        // message prints all rows.
        assertEquals(ChatInboxTest.rows(inbox).toString(), "Rana Renter: Is the camera free on Friday?", ChatInboxTest.rows(inbox).get(1));
        inbox.getChildAt(1).performClick();
        owner.settle();
        Activity chat = owner.top();
        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(Device.visibleText(chat).toString(), Device.visibleText(chat).contains("Is the camera free on Friday?"));
    }

    @Test
    public void noChatWithoutLoginOrWhenTheServerRefusesIt() {
        Device guest = Session.registered();
        guest.launch(ProductDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), 4, 0));
        guest.click(R.id.iv_open_chat);
        // A guest who taps the chat button stays on the product screen.
        assertEquals(ProductDetailsActivity.class, guest.top().getClass());

        // CheckEnableChat refuses a chat with oneself.
        Device owner = Session.loggedIn("owner", "123456");
        // The owner opens the profile of member 2, which is himself, so the chat button must leave
        // him on that profile.
        owner.launch(UserProfileActivity.createIntent(RuntimeEnvironment.getApplication(), "2", 0));
        owner.click(R.id.screen_profile_chat);
        assertEquals(UserProfileActivity.class, owner.top().getClass());
    }

    /** The number the chat badge shows on the screen, or "" when none shows. */
    static String chatBadge(View view) {
        // Returns the text of the first shown QBadgeView, searched depth first. The loop stops
        // once a non-empty text is found, so later badges are not read.
        if (view instanceof QBadgeView && view.isShown()) return ((QBadgeView) view).getBadgeText();
        String found = "";
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && found.isEmpty(); i++)
                found = chatBadge(((ViewGroup) view).getChildAt(i));
        return found;
    }

    /** A message that arrives after the drawer replaced the tab host (Messages, then My products) counts on the badge. */
    @Test
    public void aMessageArrivingAfterTheTabsWereReplacedCountsOnTheChatBadge() {
        Device owner = Session.loggedIn("owner", "123456");
        Activity main = owner.top();
        // The Messages item is opened first and then My products from the drawer, so the tab host
        // is replaced before the message arrives.
        owner.click(R.id.hide);
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navAction_my_products, 0);
        owner.settle();

        Device renter = renterInChatWithOwner();
        ((EditText) renter.top().findViewById(R.id.screen_chat_input)).setText("Is the camera free on Friday?");
        renter.click(R.id.screen_chat_send);
        // owner.settle lets the owner's device receive the new message before the badge is read.
        owner.settle();
        // One new message from the renter must show as "1" on the badge.
        assertEquals("1", chatBadge(main.getWindow().getDecorView()));
    }
}
