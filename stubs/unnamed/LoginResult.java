// Stand-in for com.facebook.login.LoginResult (Facebook Login SDK): a() = getAccessToken.
package unnamed;

public class LoginResult {

    private final ahm accessToken;

    LoginResult(ahm accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken a() {
        return accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
