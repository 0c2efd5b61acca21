/*
 * Keeps the Firebase messaging token current for a signed-in user. On refresh it writes the token
 * into that member's chat user entry and sends it to Intercom. For a guest it logs an error and
 * stores nothing.
 */
package com.ns.rentt.fcm;

import android.util.Log;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.intercom.android.sdk.push.IntercomPushClient;
import unnamed.ChatConstants;
import unnamed.ChatThread;
import unnamed.PrefsHelper;
import unnamed.User;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "FirebaseInstanceIDService";


    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token");
        if (PrefsHelper.isUserLoggedIn())
            storeToken(refreshedToken);
        else Log.e(TAG, "fcmError");
    }

    /**
     * Keeps the token where MainActivity puts it at start: the member's chat entry
     * Users/<memberId> (its deviceToken) and Intercom. A guest has neither: signing in sends the token.
     */
    private void storeToken(String token) {
        // Login is checked again here, and a null user is skipped. setValue replaces the whole
        // entry under usersPath/memberId with a new ChatThread carrying the new token.
        User user = PrefsHelper.getUser();
        if (!PrefsHelper.isUserLoggedIn() || user == null)
            return;
        FirebaseDatabase.getInstance().getReference().child(ChatConstants.usersPath)
                .child(user.getMemberId()).setValue(new ChatThread(user.getMemberId(), user.getFullName(), user.getImage(), token, "android", 1));
        new IntercomPushClient().sendTokenToIntercom(getApplication(), token);
    }
}
