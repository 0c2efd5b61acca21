// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase Instance ID): a Service
// told by onTokenRefresh when the install's token has been generated.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
