/*
 * Callbacks the profile presenter calls to drive the screen: loading state, profile and product
 * display, messages, errors and favorite refresh.
 */
package unnamed;

import java.util.ArrayList;

public interface ProfileView3{
    void showLoading();

    void showProfile(UserProfile3 result);

    void showError(String message);

    void showProducts(ArrayList<Product3> products);

    void hideLoading();

    void showMessage(String message);

    void notifyFavoriteChanged();
}
