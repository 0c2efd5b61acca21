/*
 * Tests the chat inbox behind the main screen's "hide" item: which chats a member sees, their
 * order, opening one, and the panel a guest gets. Chats are planted by writing Recent entries
 * straight into the Firebase database, as another device would. The inbox is read back row by row
 * as "name: message" strings.
 */
package com.ns.rentt.messages;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.Chat.view.ChatActivity;
import com.ns.rentt.features.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ChatConstants;
import unnamed.ChatMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The chat inbox (bottom item "hide"). Members: admin 1, owner 2, renter 3. */
@RunWith(RobolectricTestRunner.class)
public class ChatInboxTest {

    /** A last message as another device leaves it under Recent in the chat store. */
    static void recent(String from, String to, String text, long time) {
        // The entry is stored under the key AppUtils.combineKeys makes from both ids, and the same
        // key is the message's first field.
        String key = AppUtils.combineKeys(from, to);
        FirebaseDatabase.getInstance().getReference(ChatConstants.recentPath).child(key)
                .setValue(new ChatMessage(key, "Member " + from, "Member " + to, null, text, from, to, "text", time));
    }

    /** The name and last message of each inbox row, top to bottom. */
    static List<String> rows(RecyclerView list) {
        // Only the row views the RecyclerView has created are read, in child order, top to bottom.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.tv_name)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.tv_message)).getText());
        }
        return out;
    }

    @Test
    public void inboxShowsTheMembersChatsWithTheAdminChatPinnedFirst() {
        Device device = Session.loggedIn("renter", "123456");
        long now = System.currentTimeMillis();
        // The admin message is one day (86,400,000 ms) older than the owner's, yet it must come
        // first, because the admin chat is pinned above newer ones.
        recent("1", "3", "Welcome to Rentt", now - 86_400_000L);
        recent("2", "3", "Is the tent free?", now);
        // This chat is between admin and owner, and the renter's inbox must not list it.
        recent("1", "2", "Not for the renter", now);

        device.click(R.id.hide);
        RecyclerView list = device.top().findViewById(R.id.rv_list);
        // The admin row shows "Rentt" rather than "Member 1".
        assertEquals(rows(list).toString(), List.of("Rentt: Welcome to Rentt", "Member 2: Is the tent free?"), rows(list));

        // Clicking the second row opens the chat with the owner, and the owner's id 2 must travel
        // in the intent under receiverIdKey.
        list.getChildAt(1).performClick();
        device.settle();
        assertEquals(ChatActivity.class, device.top().getClass());
        assertEquals("2", device.top().getIntent().getStringExtra(ChatConstants.receiverIdKey));
    }

    @Test
    public void guestSeesTheLoginPanelWhichOpensTheLoginScreen() {
        Device device = Session.registered();
        device.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // visit_app_link enters the app without logging in, as the assertions below expect.
        device.click(R.id.visit_app_link);
        device.click(R.id.hide);
        assertTrue(device.top().findViewById(R.id.layout_not_login).isShown());
        // For a guest the panel takes the place of the list, and its login text leads back to
        // LoginActivity.
        assertFalse(device.top().findViewById(R.id.rv_list).isShown());

        device.click(R.id.text_login);
        assertEquals(LoginActivity.class, device.top().getClass());
    }
}
