// Stand-in for com.facebook.GraphRequest under its obfuscated name (SignInPresenter):
// a(token, callback) = newMeRequest, a(bundle) = setParameters, j() = executeAsync.
package unnamed;

import android.os.Bundle;

public class aid extends GraphRequest {

    aid(AccessToken accessToken, GraphJSONObjectCallback callback) {
        super(accessToken, callback);
    }

    public static aid a(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new aid(accessToken, callback);
    }

    public void a(Bundle parameters) {
        setParameters(parameters);
    }
}
