/*
 * Callbacks for the register form: SocialLoginManager calls clearErrors before checking a submit,
 * then at most one field or rule error, with showLoading and hideLoading around each request.
 */
package unnamed;

/**
 * View of the register screen, driven by SocialLoginManager.
 */
public interface SignUpView2 {
    void showLoading();

    void hideLoading();

    void showError(String message);

    void clearErrors();

    void showFirstNameError(String message);

    void showLastNameError(String message);

    void showPhoneError(String message);

    void showPasswordInvalid();

    void showPasswordMismatch();

    void showTermsNotAccepted();

    void showIdRequiredError(String message);

    void showIdFormatError();

    void showIdChecksumError();
}
