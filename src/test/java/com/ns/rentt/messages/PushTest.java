/*
 * Drives the app's Firebase messaging service directly with RemoteMessage data maps and inspects
 * what Robolectric's NotificationManager shadow records. push compares the posted notifications
 * before and after delivery to find the new one. tap pulls out the Intent saved in its content
 * PendingIntent, and a test launches that Intent to see which screen opens. The tests cover a
 * member's product and chat pushes with their badge counts, a guest's push leading to the main
 * screen, pushes that post nothing, and a token refresh reaching the chat users store and
 * Intercom. SupportChatTest also sends its Intercom push through push.
 */
package com.ns.rentt.messages;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;
import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.Chat.view.ChatActivity;
import com.ns.rentt.fcm.FireBaseMessagingService;
import com.ns.rentt.fcm.FirebaseInstanceIDService;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.intercom.android.sdk.push.IntercomPushClient;
import unnamed.ChatConstants;
import unnamed.ChatThread;
import unnamed.PrefsHelper;
import unnamed.ShareUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Pushes received by the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Hands a push with the given key/value pairs to the service; returns the notification it posted, if any. */
    static Notification push(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments are read as key, value pairs. An odd count makes keyValues[i + 1] run past the
        // end and throw, and a repeated key keeps its last value.
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> before = shadowOf(manager).getAllNotifications();
        // Each call builds the service afresh through Robolectric and hands it the message on the
        // test thread.
        Robolectric.setupService(FireBaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Returns the first notification missing from the earlier snapshot, or null when the
            // service posted nothing new.
            if (!before.contains(n)) return n;
        }
        return null;
    }

    static Intent tap(Notification notification) {
        // Uses Robolectric's PendingIntent shadow to recover the Intent that a tap would fire.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void memberPushesRaiseTheBadgesAndOpenTheirScreen() throws Exception {
        Device device = Session.loggedIn("owner", "123456");
        // The badge is read before the notice and push, so the check below compares against this
        // starting value rather than a fixed number.
        int before = NotificationsTest.badge(device.top().findViewById(R.id.enable));
        NotificationsTest.noticeForOwner("Rana wants the GoPro", "Products", "5");
        // The push carries the same table and LinkValue as the server notice just posted for the
        // owner.
        Notification n = push("LinkTableName", "Products", "LinkValue", "5", "title", "Rentt", "body", "Rana wants the GoPro");
        device.settle();
        assertEquals(before + 1, NotificationsTest.badge(device.top().findViewById(R.id.enable)));
        // After this single push, both the count stored under the member's id and the
        // notification's number read 1.
        assertEquals(1, PrefsHelper.getBadgeCount(PrefsHelper.getUser().getMemberId()));
        assertEquals(1, n.number);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's channel must already be registered with the manager.
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));

        // Launching the tapped Intent should open product details, with LinkValue "5" carried as
        // the int extra 5.
        device.launch(tap(n));
        assertEquals(ProductDetailsActivity.class, device.top().getClass());
        assertEquals(5, device.top().getIntent().getIntExtra(ShareUtils.productIdKey, -1));

        // A chat push carries "uid" instead of a LinkValue. It is expected on the same channel,
        // and its Intent should pass "3" as a string receiver id.
        Notification chat = push("LinkTableName", "chat", "uid", "3", "title", "Rana Renter", "body", "Hello");
        assertEquals(n.getChannelId(), chat.getChannelId());
        device.launch(tap(chat));
        assertEquals(ChatActivity.class, device.top().getClass());
        assertEquals("3", device.top().getIntent().getStringExtra(ChatConstants.receiverIdKey));
    }

    @Test
    public void guestPushesOpenTheMainScreenAndBadOnesAreDropped() {
        // Reset leaves nobody logged in, so the pushes below are handled for a guest.
        Session.reset();
        Notification n = push("LinkTableName", "Products", "LinkValue", "4", "title", "New offer", "body", "A camera near you");
        assertEquals("A camera near you", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), tap(n).getComponent().getClassName());
        // For a guest, the push text is kept, but the tap leads to MainActivity with fromWhere 1
        // instead of the product.
        assertEquals(1, tap(n).getIntExtra("fromWhere", 0));

        // A LinkValue that is not a number, and a push addressed to "intercom_sdk", each post no
        // notification from this service.
        assertNull(push("LinkTableName", "Products", "LinkValue", "abc", "title", "Broken", "body", "x"));
        assertNull(push("receiver", "intercom_sdk", "title", "Support", "body", "Hi"));
    }

    /** A refreshed token reaches the member's chat entry and Intercom. */
    @Test
    public void aRefreshedTokenReachesTheChatStoreAndIntercom() {
        Device device = Session.loggedIn("renter", "123456");
        // The token is written under "token" in the "com.google.firebase.iid" preferences before
        // the refresh fires, and both checks below expect exactly this value.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE)
                .edit().putString("token", "refreshed:APA91b-token").commit();
        Robolectric.setupService(FirebaseInstanceIDService.class).onTokenRefresh();
        // A one-element array lets the anonymous listener hand its result back out to the test
        // method.
        ChatThread[] me = new ChatThread[1];
        FirebaseDatabase.getInstance().getReference(ChatConstants.usersPath).child(PrefsHelper.getUser().getMemberId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot result) {
                        me[0] = result.getValue(ChatThread.class);
                    }
                });
        // Settling lets the database callback run. Without it, me[0] would still be null when
        // read.
        device.settle();
        assertEquals("refreshed:APA91b-token", me[0].deviceToken);
        assertEquals("refreshed:APA91b-token", IntercomPushClient.getDeviceToken());
    }
}
