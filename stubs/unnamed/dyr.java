// Stand-in for com.twitter.sdk.android.core.TwitterException (Twitter Kit) under its obfuscated name.
package unnamed;

public class dyr extends RuntimeException {

    public dyr(String message) {
        super(message);
    }
}
