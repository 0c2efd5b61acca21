package unnamed;

import java.util.ArrayList;

public interface ProductListView {


    /**
     * Delivers one page of products together with the total page count.
     */
    void showProducts(int page, int totalPage, ArrayList<Product2> listProduct);

    void showError(String error);

    void showEmpty();

    void hideEmpty();

}
