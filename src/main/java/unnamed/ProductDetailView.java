/*
 * Callbacks a product detail screen implements, so the code driving it can show progress, the
 * loaded ProductDetails, options, favorite state, quantity, share text and errors, or close the
 * screen.
 */
package unnamed;

import java.util.ArrayList;

public interface ProductDetailView {
    void showProgress();

    void showOptions(ArrayList<Product3> listOptions);

    void setFavoriteStatus(Boolean isFavorite);

    void showError(String error);

    void showMessage(String error, int type);

    void showDetail(ProductDetails rentProduct);

    void showToast(String error);

    void finishScreen();

    void showShareMessage(String text);
    void setQuantity(int quantity);

    void hideRefreshing();

    void hideProgress();
}
