/*
 * Callbacks the sign-in presenter uses to update loading, error and message state on screen.
 */
package unnamed;

public interface SignInView {
    void showLoading();

    void showMessage(String message);

    void hideLoading();

    void showError(String message);

    void showEmailError(String error);

    void showServerError(String error);

}
