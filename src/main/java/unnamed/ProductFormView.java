/*
 * Callbacks the product form presenter uses to drive its screen: loading, errors, chosen media,
 * category, countries and completion.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

public interface ProductFormView {
    void showLoading();
    void onMediaSelected(Uri mUri , String path);
    void showError(String message);
    void onCategorySelected(int selectedCategoryId, String categoryName);
    void onProductCreated();
    void hideLoading ();
    void showCountries(ArrayList<CategoryItem> response);
}
