package unnamed;

/**
 * View of the required-product details screen.
 */
public interface RequiredProductDetailsView {
    void showLoading();

    void hideLoading();

    void showProduct(Product4 product);

    void showMessage(String message);

    void showError(String message);
}
