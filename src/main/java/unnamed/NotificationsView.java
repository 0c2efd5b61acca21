/*
 * Callbacks through which NotificationsPresenter drives the screen's list, progress, empty and
 * error states.
 */
package unnamed;

import java.util.ArrayList;

public interface NotificationsView {
    void showNotifications(ArrayList<Notice> notifications);
    void showError(String rrorMessage);
    void onItemDeleted(int pos);
    void showNoConnection();
    void hideProgress();
    void showProgress();

    void showRefreshProgress();

    void showEmpty();
}
