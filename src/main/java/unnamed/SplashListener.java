/*
 * Callbacks the splash presenter uses to report a failed config request or a no-network message.
 */
package unnamed;

public interface SplashListener {

    void showError(String message);

    void showMessage(String message);
}
