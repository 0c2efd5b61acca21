package unnamed;

import vn.tungdx.mediapicker.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * View contract for a category list. Every implementation must also provide closeScreen,
 * showEmptyFeatureError and onRefresh, and both interest callbacks.
 */
public interface CategoryListView {
    void showCodeError(int errorCode, String message);

    void showLoading();

    void hideLoading();

    void showItems(ArrayList<CategoryItem> items);

    void showOrder(MediaItem item, int mediaType);

    void showItem(ProductDetails product);

    void showTextError(String message, int errorCode);

    void showText(String message);

    void showEmpty();

    void showWarning(String message);

    void closeScreen();

    void showEmptyFeatureError();

    void onRefresh();

    void showMessageRes(int type);

    void showMessage(String message);

    void showInterests(ArrayList<InterestOption> interests);

    void showSelectedIds(List<Integer> ids);
}
