/*
 * Callbacks for a product list screen: item selection by product id, title, a MyPurchaseOrder
 * list, and loading and empty states.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public interface ProductListView3 {
    void onItemSelected(View v, String idProduct);

    void showTitle(String title);

    void showProducts(ArrayList<MyPurchaseOrder> data);

    void showProductsLoading();

    void hideProductsLoading();

    void showProductsEmpty();
}
