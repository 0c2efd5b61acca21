/*
 * Screen callbacks the sign-up presenter uses for progress, errors, messages and toasts.
 */
package unnamed;

public interface SignUpView {
    void showLoading();

    void hideLoading();

    void showError(String message);

    void showMessage(String message);

    void showToast(String message);
}
