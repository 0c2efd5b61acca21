/*
 * Callbacks for a detail screen: image clicks with a string key, the favorite flag, the title, a
 * MyPurchaseOrder list, and loading, empty, error and refresh states.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public interface ProductDetailView2 {
    void onImageClick(View v, String detector);

    void setFavorite(Boolean isFavorite);

    void showDetailTitle(String title);

    void showDetailProducts(ArrayList<MyPurchaseOrder> data);

    void showDetailLoading();

    void hideDetailLoading();

    void showDetailEmpty();

    void showDetailError();

    void refreshDetail();
}
