/*
 * Tags results with an int request code so one listener can serve several requests.
 */
package unnamed;

public interface ResultCallback<T> {
    void onSuccess(int requestCode, T result);

    void onFailure(String message, int requestCode);
}
