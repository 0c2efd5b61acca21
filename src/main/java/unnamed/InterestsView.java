/*
 * Callbacks the interests presenter uses to drive its screen.
 */
package unnamed;

import java.util.ArrayList;

public interface InterestsView
{
    void showError(String error);

    void showCategories(ArrayList<InterestCategory2> categories);

    void showLoading();

    void hideLoading();
}
