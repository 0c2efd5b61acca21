// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database), under the
// name the chat code uses: the code and message handed to a listener's onCancelled.
package unnamed;

public class ApiError {

    public static final int PERMISSION_DENIED = -3;

    private final int code;
    private final String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
