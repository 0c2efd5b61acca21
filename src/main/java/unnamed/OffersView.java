/*
 * Callbacks for an offers screen: search results, offer images and data, page count, errors and
 * loading state.
 */
package unnamed;

import java.util.ArrayList;

public interface OffersView {
    void showSearchResults(int pageCount, ArrayList<Product3> items);

    void showError(String message);

    void showImages(ArrayList<Offer> offerImages);

    void showOffers(ArrayList<CategoryMain> offerData);

    void showPageCount(int pageCount);

    void showLoading();

    void hideLoading();
}
