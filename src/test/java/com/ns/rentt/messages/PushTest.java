package com.ns.rentt.messages;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.ns.rentt.Session;
import com.ns.rentt.fcm.FireBaseMessagingService;
import com.ns.rentt.features.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** H6: pushes received by the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Hands a push with the given key/value pairs to the service; returns the notification it posted, if any. */
    static Notification push(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(manager).size();
        Robolectric.setupService(FireBaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        Notification last = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (shadowOf(manager).size() > before && data.get("title") != null
                    && data.get("title").equals(n.extras.getString(Notification.EXTRA_TITLE))) last = n;
        }
        return last;
    }

    static Intent tap(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void guestPushesOpenTheMainScreenAndBadOnesAreDropped() {
        Session.reset();
        Notification n = push("LinkTableName", "Products", "LinkValue", "4", "title", "New offer", "body", "A camera near you");
        assertEquals("A camera near you", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), tap(n).getComponent().getClassName());
        assertEquals(1, tap(n).getIntExtra("fromWhere", 0));

        assertNull(push("LinkTableName", "Products", "LinkValue", "abc", "title", "Broken", "body", "x"));
        assertNull(push("receiver", "intercom_sdk", "title", "Support", "body", "Hi"));
    }
}
