// Stand-in for com.facebook.FacebookException under its obfuscated name (SignInPresenter).
package unnamed;

public class ahw extends FacebookException {

    public ahw(String message) {
        super(message);
    }
}
