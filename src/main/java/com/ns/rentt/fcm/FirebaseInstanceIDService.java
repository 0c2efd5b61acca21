package com.ns.rentt.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import unnamed.PrefsHelper;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "FirebaseInstanceIDService";


    @Override
    public void onTokenRefresh() {
        // The token is only passed on while a user is logged in. Otherwise the event is just
        // logged.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token");
        if (PrefsHelper.isUserLoggedIn())
            storeToken(refreshedToken);
        else Log.e(TAG, "fcmError");
    }

    private void storeToken(String token) {
        // The token is currently not sent anywhere.
    }
}
