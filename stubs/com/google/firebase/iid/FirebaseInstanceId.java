// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID): the push token of
// this install, generated once and kept in the app's SharedPreferences.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid", KEY_TOKEN = "token";
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** The install's token; made on first use ("instance id:random part", as FCM tokens look). */
    public synchronized String getToken() {
        Context app = ActivityThread.currentApplication();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            token = id.substring(0, 11) + ":APA91b" + id + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
