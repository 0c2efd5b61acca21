// Stand-in for com.facebook.login.LoginResult under its obfuscated name (SignInPresenter):
// a() = getAccessToken.
package unnamed;

public class alc extends LoginResult {

    alc(ahm accessToken) {
        super(accessToken);
    }

    @Override
    public ahm a() {
        return (ahm) getAccessToken();
    }
}
