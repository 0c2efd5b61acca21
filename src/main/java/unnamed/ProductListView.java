package unnamed;

import java.util.ArrayList;

/**
 * Implemented by the product list screen. showEmpty replaces showProducts for an empty result.
 */
public interface ProductListView
{
    void showLoading();
    void hideLoading();
    void showEmpty();
    void showProducts(ArrayList<Product3> products);
    void onChoiceChanged(Boolean isFavorite, int position);
    void showError(String error);

    /**
     * Delivers one page of products together with the total page count. Only paged screens
     * (OtherProductsActivity) take these; other implementers ignore them.
     */
    default void showProducts(int page, int totalPage, ArrayList<Product2> listProduct) {
    }

    default void hideEmpty() {
    }
}
