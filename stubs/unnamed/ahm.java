// Stand-in for com.facebook.AccessToken under its obfuscated name (SignInPresenter):
// a() = getCurrentAccessToken, i() = getToken, j() = isExpired.
package unnamed;

import java.util.Set;

public class ahm extends AccessToken {

    ahm(String token, String userId, Set<String> permissions) {
        super(token, userId, permissions);
    }

    public static ahm a() {
        return current;
    }
}
