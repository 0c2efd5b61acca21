// Stand-in for com.twitter.sdk.android.core.TwitterSession (Twitter Kit) under its obfuscated name:
// c() = getUserId, d() = getUserName; also the auth token of the session.
package unnamed;

public class dyt {

    private final long userId;
    private final String userName;
    private final String authToken;

    dyt(long userId, String userName, String authToken) {
        this.userId = userId;
        this.userName = userName;
        this.authToken = authToken;
    }

    public long c() {
        return userId;
    }

    public String d() {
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
