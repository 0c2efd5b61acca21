/*
 * Delivers one async result, or a failure message with its status code.
 */
package unnamed;

public interface DataCallback<T> {
    void onSuccess(T result);

    void onFailure(String message, int statusCode);
}
