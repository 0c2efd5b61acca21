package unnamed;

/**
 * View of the mobile-activation screen, driven by MobileActivationPresenter.
 */
public interface MobileActivationView {
    void showProgress();

    void hideProgress();

    void onCodeSent(String message);

    void showMobileError(String error);

    void showMessage(String message);

    void showInfo(String message);
}
