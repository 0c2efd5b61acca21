// Stand-in for com.twitter.sdk.android.core.TwitterSession (Twitter Kit): the user id and name, and
// the auth token of the session.
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final long userId;
    private final String userName;
    private final String authToken;

    TwitterSession(long userId, String userName, String authToken) {
        this.userId = userId;
        this.userName = userName;
        this.authToken = authToken;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAuthToken() {
        return authToken;
    }

    @Override
    public String toString() {
        return "TwitterSession{" + userId + ", " + userName + "}";
    }
}
