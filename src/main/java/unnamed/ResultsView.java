package unnamed;

import java.util.ArrayList;

/**
 * Search results screen, driven by FilterScreen. FilterScreen calls some of these under other
 * names; the default methods below map those onto the screen's own methods.
 */
public interface ResultsView {
    void showResults(int totalPages, int position, ArrayList<Product5> results);

    void onCategorySelected(int categoryId, String title);

    void showNoResult(String message);

    void setBusy(boolean flag);

    void showLoading();

    void hideLoading();

    void startLocationTracking();

    void stopLocationTracking();

    void notifyDataChanged();

    void resetPaging();

    default void showError(String message) {
        showNoResult(message);
    }

    default void setSearchLoading(boolean loading) {
        setBusy(loading);
    }

    default void showSearchProgress() {
        showLoading();
    }

    default void hideSearchProgress() {
        hideLoading();
    }

    default void showProgress() {
        startLocationTracking();
    }

    default void hideProgress() {
        stopLocationTracking();
    }

    default void notifyProductChanged() {
        notifyDataChanged();
    }

    default void onSearchStarted() {
        resetPaging();
    }
}
