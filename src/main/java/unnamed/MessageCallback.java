/*
 * Receives a message with its sender, or an error carrying a request code.
 */
package unnamed;

public interface MessageCallback<T> {
    void onResult(String sender, T message);

    void onError(String requestCode);
}
