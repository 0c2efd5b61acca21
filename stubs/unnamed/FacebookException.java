// Stand-in for com.facebook.FacebookException (Facebook Login SDK).
package unnamed;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
