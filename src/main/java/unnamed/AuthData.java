package unnamed;

/**
 * The app's own authorisation (AuthIdApp/AuthTokenApp) received at registration, sent as headers.
 */
public class AuthData {
    private String authId;
    private String authToken;

    public AuthData(String authId, String authToken) {
        this.authId = authId;
        this.authToken = authToken;
    }

    public String getAuthId() {
        return authId;
    }

    public String getAuthToken() {
        return authToken;
    }

    /** Same as getAuthId (name used by WebViewWithLoginActivity). */
    public String a() {
        return authId;
    }

    /** Same as getAuthToken (name used by WebViewWithLoginActivity). */
    public String b() {
        return authToken;
    }
}
