/*
 * Receives Firebase push messages and turns them into system notifications that open a matching
 * screen. Intercom pushes go to the Intercom client and stop there. For any other message, a
 * signed-in user's stored badge count is raised first. The data's LinkTableName then picks either
 * the chat path (showChatNotification) or a screen intent sent through dispatchNotification. Both
 * paths end in showNotification, which reads that same stored count and posts under an id from a
 * process-wide counter. When the app is in the foreground, a NotificationData event is also posted
 * on EventBus.
 */
package com.ns.rentt.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ns.rentt.features.Chat.view.ChatActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.orderDetails.view.OrderDetailsActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.requiredProductDetails.view.RequiredProductDetailsActivity;
import com.ns.rentt.features.userProfile.view.UserProfileActivity;
import com.ns.rentt.utils.RenttApp;
import com.ns.rentt.R;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.leolin.shortcutbadger.ShortcutBadger;

import unnamed.ChatConstants;
import unnamed.ErrorLogger;
import unnamed.NotificationData;
import unnamed.PrefsHelper;
import org.greenrobot.eventbus.EventBus;

public class FireBaseMessagingService extends FirebaseMessagingService {

    /**
     * One Intercom client per service instance, used to spot Intercom's own pushes and hand them
     * off before any app handling.
     */
    private final IntercomPushClient
            intercomClient = new IntercomPushClient();

    /**
     * All notifications share one high-importance channel on Android O and above, named after the
     * app. Settings apply only when the channel is first created.
     */
    private void showNotification(PendingIntent pendingIntent, String title, String message, int idNotification) {
        // Stays 0 for a guest or a missing user. For a signed-in user it is the count that
        // onMessageReceived has already raised for this message.
        int badgeCount = 0;
        if (PrefsHelper.isUserLoggedIn() && PrefsHelper.getUser() != null)
            badgeCount = PrefsHelper.getBadgeCount(PrefsHelper.getUser().getId());

        //Setting up Notification channels for android O and above
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("default_channel") == null) {
                NotificationChannel channel = new NotificationChannel("default_channel", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                // The description is the text of whichever notification first creates the channel;
                // later messages do not change it.
                channel.setDescription(message);
                channel.enableVibration(true);
                channel.setShowBadge(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "default_channel");
        mBuilder.setContentTitle(title).setSmallIcon(R.mipmap.ic_launcher).setDefaults(-1).setAutoCancel(true)
                .setContentIntent(pendingIntent).setTicker(title + " : " + message).setContentText(message)
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        // The same stored count is set on the notification and passed to ShortcutBadger with it.
        mBuilder.setNumber(badgeCount).setBadgeIconType(1);
        Notification notification = mBuilder.build();
        ShortcutBadger.applyNotification(this, notification, badgeCount);

        // idNotification differs on each call, so each message gets its own notification instead
        // of replacing the last one.
        notificationManager.notify(idNotification, notification);
    }

    /**
     * Builds the tap action for a non-chat message. A guest always gets MainActivity with
     * fromWhere 1, whatever screen the message pointed to. The request code is the notification
     * id, so each PendingIntent stays separate and FLAG_ONE_SHOT lets it fire once. Any failure is
     * logged and no notification appears.
     */
    private void dispatchNotification(Intent intent, String title, String desc, int idNotification) {
        try {
            PendingIntent pendingIntent;
            if (PrefsHelper.isUserLoggedIn() == false) {
                intent = new Intent(FireBaseMessagingService.this, MainActivity.class);
                intent.putExtra("fromWhere", 1);
            }
            pendingIntent = PendingIntent.getActivity(this, idNotification, intent, PendingIntent.FLAG_ONE_SHOT);
            showNotification(pendingIntent, title, desc, idNotification);

        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    /**
     * When a user is signed in, the notification opens ChatActivity for uid; otherwise it opens
     * MainActivity with fromWhere 2. There is no catch here, so failures fall to the handler in
     * onMessageReceived.
     */
    private void showChatNotification(String title, String desc, String uid) {
        Intent intent = new Intent(FireBaseMessagingService.this, MainActivity.class);
        intent.putExtra("fromWhere", 2);
        if (PrefsHelper.isUserLoggedIn() && PrefsHelper.getUser() != null)
            intent = ChatActivity.newIntent(getApplicationContext(), uid, 2);
        int id = nextNotificationId();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT);
        showNotification(pendingIntent, title, desc, id);
    }

    /**
     * Starts at 1 and rises by one per notification. The counter is static, so ids stay unique
     * across service instances until the process ends.
     */
    private int nextNotificationId() {
        return notificationIdCounter.incrementAndGet();
    }
    private static final AtomicInteger notificationIdCounter = new AtomicInteger(0);

    /**
     * Samsung devices on O and above are reported as unsupported without asking ShortcutBadger. In
     * this class the result is only logged; the badge calls do not depend on it.
     */
    public boolean isBadgeSupported(){
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Samsung") && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Log.d("LOG_TAG", "Launcher icon badge (ShortcutBadger) is not supported on Samsung devices running Android 8 (or newer).");
            return false;
        }else {
            return ShortcutBadger.isBadgeCounterSupported(this);
        }
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {

            // Logs the key count, then every data key and value of each message.
            Log.e("////remoteMessageSize", remoteMessage.getData().keySet().size() + "");
            Log.e("////isBadgeSupported", isBadgeSupported() + " ***");

            for (String s : remoteMessage.getData().keySet()) {
                Log.e("////remoteMessageKeys", "Kay : " + s + " :: " + remoteMessage.getData().get(s));
            }

            Map<String, String> extraData = remoteMessage.getData();
            // Intercom pushes are fully handled by its client and return here, before the badge
            // count is touched.
            if (intercomClient.isIntercomPush(extraData)) {
                intercomClient.handlePush(getApplication(), remoteMessage.getData());
                return;

            }

            // Runs before the data is inspected, so every non-Intercom message for a signed-in
            // user raises the stored count by one. showNotification later reads the raised value.
            if (PrefsHelper.isUserLoggedIn() && PrefsHelper.getUser() != null) {
                PrefsHelper.saveBadgeCount(PrefsHelper.getUser().getId(), PrefsHelper.getBadgeCount(PrefsHelper.getUser().getId()) + 1);
                ShortcutBadger.applyCount(this, PrefsHelper.getBadgeCount(PrefsHelper.getUser().getId()));
            }

            // Fallback target: a LinkTableName that is missing or not matched below keeps
            // MainActivity with fromWhere 1.
            Intent intent = new Intent(FireBaseMessagingService.this, MainActivity.class);
            intent.putExtra("fromWhere", 1);

            String title = this.getString(R.string.app_name);
            String desc = this.getString(R.string.message_body);


            // A message with no data shows no notification.
            if (remoteMessage.getData().size() > 0) {
                String LinkTableName = remoteMessage.getData().get("LinkTableName");
                String LinkValue;

                // The table name is matched ignoring case. For chat, the sender id comes from uid
                // and falls back to LinkValue when uid is absent. The same id goes to both the
                // notification and the foreground event.
                if (!TextUtils.isEmpty(LinkTableName) && LinkTableName.equalsIgnoreCase(ChatConstants.chatPath)) {
                    String chat_title = remoteMessage.getData().get("title");
                    String chat_body = remoteMessage.getData().get("body");
                    String fromId = remoteMessage.getData().get("uid");
                    LinkValue = remoteMessage.getData().get("LinkValue");
                    showChatNotification(chat_title, chat_body, fromId != null ? fromId : LinkValue);
                    if (RenttApp.isAppInForeground())
                        EventBus.getDefault().post(new NotificationData(chat_title, chat_body, chat_title, "", fromId != null ? fromId : LinkValue, ""));
                } else {
                    LinkValue = remoteMessage.getData().get("LinkValue");
                    title = remoteMessage.getData().get("title");
                    desc = remoteMessage.getData().get("body");

                    // Routes by table name, ignoring case. For example, LinkTableName "products"
                    // with LinkValue "42" opens ProductDetailsActivity for product 42. Products
                    // and ProductsRequired parse LinkValue as an int, so a missing or non-numeric
                    // value throws; the outer catch logs it and no notification is shown.
                    if (!TextUtils.isEmpty(LinkTableName) && LinkTableName.equalsIgnoreCase("OrderDetails"))
                        intent = OrderDetailsActivity.newIntent(getApplicationContext(), LinkValue, false, 3, 1);
                    else if (!TextUtils.isEmpty(LinkTableName) && LinkTableName.equalsIgnoreCase("Products"))
                        intent = ProductDetailsActivity.newIntent(getApplicationContext(), Integer.parseInt(LinkValue), 1);
                    else if (!TextUtils.isEmpty(LinkTableName) && LinkTableName.equalsIgnoreCase("ProductsRequired"))
                        intent = RequiredProductDetailsActivity.createIntent(getApplicationContext(), Integer.parseInt(LinkValue), 1);
                    else if (!TextUtils.isEmpty(LinkTableName) && LinkTableName.equalsIgnoreCase("Members"))
                        intent = UserProfileActivity.createIntent(getApplicationContext(), LinkValue, 1);
                    // Title and body come straight from the data here and are null if those keys
                    // are absent.
                    dispatchNotification(intent, title, desc, nextNotificationId());
                    if (RenttApp.isAppInForeground())
                        EventBus.getDefault().post(new NotificationData());
                }


            }
        } catch (Exception e) {
            // Any failure in routing or notifying ends here with only a log entry.
            ErrorLogger.logException(e);
        }
    }
}
