/*
 * Callbacks a presenter uses to drive an offer list screen: results, offers, errors, loading and
 * empty state.
 */
package unnamed;

import java.util.ArrayList;

public interface OfferListView {

    void showSearchResults(int pageCount, ArrayList<Product3> products);

    void showError(String message);

    void showOffers(ArrayList<CategoryMain> offers);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
