// Stand-in for com.twitter.sdk.android.core.TwitterCore (Twitter Kit). Signs in the Twitter account
// a run or test hands it with setAccount(userId, userName, email); with none handed, a login fails
// as cancelled. No network.
package com.twitter.sdk.android.core;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TwitterCore {

    private static final TwitterCore instance = new TwitterCore();

    private static Object[] pendingAccount;
    private final SessionManager sessionManager = new SessionManager();
    /** auth token -> email of each account signed in, for TwitterAuthClient.requestEmail. */
    public final Map<String, String> emails = new HashMap<>();

    /** The account the next Twitter login signs in; null userName: the next login is cancelled. */
    public static void setAccount(long userId, String userName, String email) {
        pendingAccount = userName == null ? null : new Object[]{userId, userName, email};
    }

    public static TwitterCore getInstance() {
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** Signs in the handed account as the active session; null when none was handed. */
    TwitterSession logIn() {
        Object[] account = pendingAccount;
        if (account == null) return null;
        TwitterSession session = new TwitterSession((Long) account[0], (String) account[1], UUID.randomUUID().toString());
        emails.put(session.getAuthToken(), (String) account[2]);
        sessionManager.active = session;
        return session;
    }

    /** What TwitterLoginButton's click does: the login result, to the callback on the main looper. */
    public static void authorize(final Callback<TwitterSession> callback) {
        final TwitterSession session = instance.logIn();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (session != null) callback.success(new Result<>(session));
            else callback.failure(new TwitterException("Authorization failed, request was canceled."));
        });
    }
}
