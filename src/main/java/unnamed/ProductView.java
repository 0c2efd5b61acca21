/*
 * Callbacks a screen implements to show an OrderDetailsModel, progress, empty state, errors and
 * messages.
 */
package unnamed;

public interface ProductView {

    void showProgress();

    void showList(OrderDetailsModel orderDetails);

    void showError(String error);

    void showMessage(String error, int type);

    void hideProgress();

    void showToast(String error);

    void showEmptyView();

    void hideEmptyView();

    void onRefresh();
}
