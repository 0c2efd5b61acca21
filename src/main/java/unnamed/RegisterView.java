/*
 * Display contract for the registration presenter: loading state, field errors, mismatch and
 * request errors.
 */
package unnamed;

public interface RegisterView {
    void showLoading();

    void showRequestError(String message);

    void hideLoading();

    void showFirstFieldError(String message);

    void showPasswordMismatch();

    void showSecondFieldError(String message);

    void showInvalidEmail();

    void showThirdFieldError(String message);
}
