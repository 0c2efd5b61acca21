/*
 * Callbacks a presenter uses for loading state, errors and warnings.
 */
package unnamed;

public interface LoadingView {
    void showLoading();

    void hideLoading();

    void showError(String errorMessage);

    void showWarning(String errorMessage);
}
