package unnamed;

/**
 * View of the main screen, driven by ProfileActionHandler.
 */
public interface ProfileView {
    void replaceFragment(BaseStepFragment fragment);

    void showLoading();

    void hideLoading();

    void showItemIfLogin();

    void showGuestMode();
}
