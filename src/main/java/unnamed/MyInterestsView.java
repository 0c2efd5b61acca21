/*
 * Screen callbacks the interests presenter uses to toggle progress, show fetched categories and
 * report results.
 */
package unnamed;

import java.util.ArrayList;

public interface MyInterestsView {
    void showLoading();

    void hideLoading();

    void showError(String message);

    void showCategories(ArrayList<InterestCategory> interestCategories);

    void showMessage(String message);
}
