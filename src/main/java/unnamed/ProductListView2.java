/*
 * Callbacks for a product list screen: fragment display, items, errors, reset, loading, empty and
 * retry states, and dialog dismissal.
 */
package unnamed;

import java.util.ArrayList;

public interface ProductListView2 {

    void showFragment(BaseStepFragment fragment);

    void showError(String errorMessage);

    void showItems(ArrayList<InterestCategory2> items);

    void resetView();

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showRetry();

    void dismissDialog();
}
