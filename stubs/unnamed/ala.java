// Stand-in for com.facebook.login.LoginManager under its obfuscated name (SignInPresenter):
// a() = getInstance, b() = logOut.
package unnamed;

public class ala extends LoginManager {

    ala() {
    }

    public static ala a() {
        return (ala) LoginManager.getInstance();
    }
}
