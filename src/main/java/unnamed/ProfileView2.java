/*
 * Callbacks for a profile screen: an image URL, a value bound into a given TextView, MenuItem2
 * items, and loading, empty and error states.
 */
package unnamed;

import android.widget.TextView;

import java.util.ArrayList;

public interface ProfileView2 {
    void showImage(String url);

    void bindText(String v,TextView tv);

    void showItems(ArrayList<MenuItem2> items);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();
}
