/*
 * Connects an OfferListView to ProductApiClient. loadOffers fetches offers for a type, and search
 * builds a paged request map that performSearch sends. Every callback first checks that a view is
 * still attached, because detachView sets it to null and results can arrive later. Error codes -15
 * and -20 show a dialog through the stored activity whose OK button clears the session and opens
 * another screen. All other errors go to showError.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;

public class ProductSearchPresenter {

    private OfferListView view;
    private Activity activity;

    public ProductSearchPresenter(Activity activity, OfferListView view) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Unlike loadOffers, this path never calls showLoading and shows nothing for an empty result.
     * Only a non-empty list is converted with Product3.fromList and shown.
     */
    private void performSearch(ArrayMap<String, String> paramMap) {
        ProductApiClient apiClient = ServiceLocator.getInstance().getPrefs();
        apiClient.getOtherRequiredProducts(paramMap, new ResultCallback<ArrayList<Product2>>() {
            @Override
            public void onSuccess(int pageCount, final ArrayList<Product2> items) {
                if (view != null) {
                    view.hideLoading();
                    if (!items.isEmpty()) {
                        view.showSearchResults(pageCount, Product3.fromList(items));
                    }
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (view != null) {
                    view.hideLoading();

                    // error codes -15 and -20 show a dialog instead of the plain message
                    if (errorCode == -15) {
                        DialogHelper.showDialog(activity, R.string.alert, msg, R.string.button_ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.clearSession(activity);
                            AppUtils.openLoginScreen(activity);
                        });

                    } else if (errorCode == -20) {
                        DialogHelper.showDialog(activity, R.string.alert, msg, R.string.button_ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.clearSession(activity);
                            AppUtils.openStartScreen(activity);
                        });
                    } else {
                        view.showError(msg);
                    }

                }
            }
        });
    }

    /**
     * Call this when the screen goes away, so that pending callbacks stop touching the view.
     */
    public void detachView() {
        this.view = null;
    }

    public void loadOffers(int offerType) {
        if (view != null) {
            view.showLoading();
        }
        ProductApiClient apiClient = ServiceLocator.getInstance().getPrefs();
        apiClient.loadProductsByCategory(offerType, new DataCallback<ArrayList<CategoryMain>>() {
            @Override
            public void onFailure(String msg, int errorCode) {
                if (view != null) {
                    view.hideLoading();

                    // After the session is cleared, -15 leads to the login screen and -20 to the
                    // start screen.
                    if (errorCode == -15) {
                        DialogHelper.showDialog(activity, R.string.alert, msg, R.string.button_ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.clearSession(activity);
                            AppUtils.openLoginScreen(activity);
                        });

                    } else if (errorCode == -20) {
                        DialogHelper.showDialog(activity, R.string.alert, msg, R.string.button_ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.clearSession(activity);
                            AppUtils.openStartScreen(activity);
                        });
                    } else {
                        view.showError(msg);
                    }

                }
            }

            @Override
            public void onSuccess(ArrayList<CategoryMain> items) {
                if (view != null) {
                    view.hideLoading();

                    // A successful but empty result shows the empty state, not an error.
                    if (!items.isEmpty()) {
                        view.showOffers(items);
                    } else {
                        view.showEmpty();
                    }
                }
            }
        });
    }

    public void search(int menuId, int page, ArrayMap<String, String> map, String name) {
        // Defaults are written only into an empty map. A non-empty map is sent as it is, and
        // menuId, page and name are ignored. The defaults stay in the caller's map, so passing the
        // same map again resends the earlier Page.
        if (map.size() == 0) {
            map.put("Page", page+"");
            // Each request asks for 20 items per page.
            map.put("CountItem", "20");
            map.put("IdItem", "0");
            map.put("IdCategory", menuId+"");
            map.put("IdCountrieCities", "");
            map.put("FromPrice", "-1");
            map.put("ToPrice", "-1");
            map.put("Name", name);
            map.put("FromDate", "0");
            map.put("ToDate", "0");
            map.put("Quantity", "0");
            map.put("FarFromMe", "0");
            map.put("GPS", "");
            map.put("OrderBy", "-1");
        }
        performSearch(map);
    }
}
