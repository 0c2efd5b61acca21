/*
 * Checks three things about support chat: that the logged-in member is registered with Intercom
 * under their member id, that an Intercom push raises the unread counter on the drawer's chat
 * item, and that choosing that item opens the messenger exactly once. The push goes through
 * PushTest.push, the same messaging service that member pushes use.
 */
package com.ns.rentt.messages;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.intercom.android.sdk.Intercom;
import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;

/** Support chat through Intercom, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    @Test
    public void supportRepliesShowOnTheDrawerItemWhichOpensTheMessenger() {
        Device device = Session.loggedIn("owner", "123456");
        Activity main = device.top();
        assertEquals(PrefsHelper.getUser().getMemberId(), Intercom.client().getRegistration().getUserId());

        PushTest.push("receiver", "intercom_sdk", "conversation_id", "c1", "body", "How can we help?");
        device.settle();
        NavigationView drawer = main.findViewById(R.id.navigationView);
        // The counter is a TextView inside the menu item's action view, not the item title.
        TextView counter = drawer.getMenu().findItem(R.id.nav_action_chat).getActionView().findViewById(R.id.counter_text_view);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("1", counter.getText().toString());

        // Runs the item's action as a tap on it would, without opening the drawer first.
        drawer.getMenu().performIdentifierAction(R.id.nav_action_chat, 0);
        device.settle();
        assertEquals(1, Intercom.client().getMessengerDisplayCount());
    }
}
