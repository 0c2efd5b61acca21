/*
 * Screen callbacks the product details presenter uses; showErrorWithCode receives the distance
 * text and its unit flag.
 */
package unnamed;

public interface ProductDetailsView {
    void showProduct(ProductDetails product);

    void showError(String message);

    void showProgress();

    void showMessage(String message);

    void hideProgress();

    void showSuccess(String message);

    void showErrorWithCode(String distanceStr, int unit);
}
