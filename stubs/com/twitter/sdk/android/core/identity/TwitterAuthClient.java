// Stand-in for com.twitter.sdk.android.core.identity.TwitterAuthClient (Twitter Kit): requestEmail
// is answered (on the main looper) with the email of the account the session was signed in for, or
// a failure when it has none.
package com.twitter.sdk.android.core.identity;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void requestEmail(final TwitterSession session, final Callback<String> callback) {
        final String email = session == null ? null : TwitterCore.getInstance().emails.get(session.getAuthToken());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (email != null && !email.isEmpty()) callback.success(new Result<>(email));
            else callback.failure(new TwitterException("Your application may not have access to email addresses or the user may not have an email address."));
        });
    }
}
