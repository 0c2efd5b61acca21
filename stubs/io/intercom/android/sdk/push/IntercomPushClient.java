// Stand-in for io.intercom.android.sdk.push.IntercomPushClient (Intercom SDK): tells Intercom
// pushes from others (by the "receiver" = "intercom_sdk" entry Intercom puts in its messages),
// hands Intercom's pushes to the Intercom client and keeps the device token sent to it.
package io.intercom.android.sdk.push;

import android.app.Application;

import io.intercom.android.sdk.Intercom;

import java.util.Map;

public class IntercomPushClient {

    private static String deviceToken;

    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        if (!isIntercomPush(message)) return;
        Intercom.client().receivePush(message);
    }

    public void sendTokenToIntercom(Application application, String token) {
        deviceToken = token;
    }

    public static String getDeviceToken() {
        return deviceToken;
    }
}
