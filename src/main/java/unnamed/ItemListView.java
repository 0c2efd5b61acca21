/*
 * Callbacks a list screen implements: progress, messages, item clicks, showing or hiding a
 * Product3 list, title, search query, keyboard, empty state and refresh.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemListView {
    void showProgress();

    void onItemClick(Product3 product, int index);

    void showMessage(String msg);

    void showList(ArrayList<Product3> data);

    void hideList();

    void setTitle(String title);

    void clearSearch();

    void setQuery(String s);

    void showEmptyState();

    void hideKeyboard();

    void refresh();
}
