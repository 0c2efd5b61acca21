package unnamed;

/**
 * View of the reset-password screen, driven by ResetPasswordPresenter.
 */
public interface ResetPasswordView {
    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void showError(String message);

    void showMobileError(String message);

    void showPasswordError();

    void onPasswordReset(String message);

    void showResetStep(String phone);
}
