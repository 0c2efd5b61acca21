/*
 * Drives a home screen through an OffersView. It loads offer sliders, product categories and paged
 * product searches from the data source reached through ServiceLocator, then passes results,
 * errors and loading state to the view. Each public load first checks that a network is available;
 * without one, the view gets a connection error text instead. The request callbacks check the view
 * for null, so calling detachView stops late results from reaching a closed screen. Error codes
 * -15 and -20 show a dialog that logs the user out on OK; any other failure goes to the view as a
 * message.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;

import com.ns.rentt.R;
import com.ns.rentt.features.webView.WebViewActivity;

import java.util.ArrayList;

public class HomeDataPresenter {
    /**
     * Used only by the log line in loadSliders.
     */
    private static final String TAG="dmb";

    /**
     * Set to null by detachView. The asynchronous callbacks test it before every view call.
     */
    private OffersView view;

    /**
     * Used to show dialogs, resolve strings, navigate after logout and start the web view.
     */
    private Activity activity;


    public HomeDataPresenter(Activity activity ,OffersView view) {
        this.activity =activity;
        this.view = view;
    }

    /**
     * Sends the parameter map to the data source unchanged. An empty result leaves the view
     * untouched. A non-empty result is filtered by fromAvailable down to active items, so fewer
     * items can be shown than the page held, while pageCount is passed through as received.
     */
    private void searchProducts(ArrayMap<String, String> paramMap) {
        ServiceLocator.getInstance().getPrefs().getOtherRequiredProducts(paramMap, new ResultCallback<ArrayList<Product2>>() {
            @Override
            public void onSuccess(int pageCount, ArrayList<Product2> model) {
                if (view != null) {
                    if (!model.isEmpty())
                        view.showSearchResults(pageCount, Product3.fromAvailable(model));
                }
            }

            @Override
            public void onFailure(String message, int errorNumber) {
                if (view != null) {
                    // Both session codes log out only after the user taps OK. -15 then goes to the
                    // splash screen and -20 to the login screen.
                    if (errorNumber == -15) {

                        DialogHelper.showMessageDialog(activity
                                , R.string.error
                                , message
                                , R.string.ok
                                , (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                });
                    } else if (errorNumber == -20) {
                        DialogHelper.showMessageDialog(activity
                                , R.string.error
                                , message
                                , R.string.ok
                                , (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                });
                    } else {
                        view.showError(message);
                    }

                }
            }
        });
    }

    /**
     * Uses the app-name string as the web view title and opens the given url.
     */
    private void openWebView(String url)
    {
        activity.startActivity(WebViewActivity.createIntent(activity,R.string.rentt, url));

    }

    /**
     * On success the page-count indicator is hidden. It is shown again only together with a plain
     * error, whether that error comes from the request or from a missing network.
     */
    public void loadSliders() {

        if (AppUtils.isNetworkAvailable()) {
            Log.e(TAG, "initSliderData: ");

            // Loading is shown before the request starts and hidden when it finishes.
            if (view != null)
                view.showLoading();

            ServiceLocator.getInstance().getPrefs().getProductSummaries(new DataCallback<ArrayList<Offer>>() {
                 @Override
                public void onFailure(String message, int errorNumber) {
                    if (view != null) {
                        if (errorNumber == -15) {

                            DialogHelper.showMessageDialog(activity
                                    , R.string.error
                                    , message
                                    , R.string.ok
                                    , (dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.logout(activity);
                                        AppUtils.goToSplash(activity);
                                    });
                        } else if (errorNumber == -20) {
                            DialogHelper.showMessageDialog(activity
                                    , R.string.error
                                    , message
                                    , R.string.ok
                                    , (dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.logout(activity);
                                        AppUtils.goToLogin(activity);
                                    });
                        } else {
                            // Session-code failures leave the page-count indicator as it was; only
                            // a plain error shows it.
                            view.showPageCount(View.VISIBLE);
                            view.showError(message);
                        }
                        view.hideLoading();


                    }

                }

                @Override
                public void onSuccess(ArrayList<Offer> model) {
                    if (view != null) {
                        view.showPageCount(View.GONE);
                        // The offers are handed to the view exactly as the data source returned
                        // them, with no filtering.
                        view.showImages(model);
                        view.hideLoading();
                    }
                }
            });


        } else {

            // Offline, showLoading was never called, but hideLoading is still sent so the view
            // ends in a non-loading state.
            if (view != null) {
                view.showPageCount(View.VISIBLE);
                view.showError(activity.getString(R.string.check_internet_connection_desc));
                view.hideLoading();
            }
        }

    }

    /**
     * Default parameters are written only when the map is empty, and they go into the caller's own
     * map. For example, page 2 with an empty map sends Page "2" and CountItem "20". With a
     * non-empty map, including one filled by an earlier call, page and searchText are ignored and
     * the map is sent as it is.
     */
    public void loadProductsPage(int page, ArrayMap<String, String> map,String searchText) {

        if (AppUtils.isNetworkAvailable()) {
            if (map.size() == 0) {
                // All values are strings, so the page number is turned into text by concatenating
                // it with an empty string.
                map.put("Page", page + "");
                map.put("CountItem", "20");
                map.put("IdItem", "0");

                map.put("IdCategory", "-1");
                map.put("IdCountrieCities", "");
                map.put("FromPrice", "-1");
                map.put("ToPrice", "-1");
                map.put("Name",searchText);

                map.put("FromDate", "0");
                map.put("ToDate", "0");
                map.put("Quantity", "0");
                map.put("FarFromMe", "0");
                map.put("GPS", "");
                map.put("OrderBy", "-1");

            }
            searchProducts(map);
        } else {
            // This offline branch only shows the error; it does not touch the page-count or
            // loading state.
            view.showError(activity.getString(R.string.check_internet_connection_desc));
        }


    }

    /**
     * A null url does nothing; any other value opens the web view on that url.
     */
    public void showErrorPage(String errorUrl)
    {
        if(null!=errorUrl)
         openWebView(errorUrl);
    }


    /**
     * Categories use the same error handling as the sliders. On success they are shown through
     * showOffers.
     */
    public void loadCategories()
    {
        if(AppUtils.isNetworkAvailable())
        {
            if (view != null)
                view.showLoading();

            ServiceLocator.getInstance().getPrefs().loadProducts(new DataCallback<ArrayList<CategoryMain>>() {
                @Override
                public void onFailure(String message, int errorNumber) {
                    if(view!=null)
                    {
                        if (errorNumber == -15) {
                            DialogHelper.showMessageDialog(activity
                                    , R.string.error
                                    , message
                                    , R.string.ok
                                    , (dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.logout(activity);
                                        AppUtils.goToSplash(activity);
                                    });
                        }
                        else if(errorNumber==-20)
                        {
                            DialogHelper.showMessageDialog(activity
                                    , R.string.error
                                    , message
                                    , R.string.ok
                                    , (dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.logout(activity);
                                        AppUtils.goToLogin(activity);
                                    });
                        }
                        else
                            view.showError(message);
                        // As with sliders, loading is hidden after every failure,
                        // including session dialogs.
                        view.hideLoading();

                    }
                }

                @Override
                public void onSuccess(ArrayList<CategoryMain> model) {

                    if(view!=null) {

                        Log.e("listOfCategoryMain",model.size()+"");
                        view.showOffers(model);
                        view.hideLoading();

                    }
                }
            });



        }else
        {
            if(view!=null)
            {
                view.showPageCount(View.VISIBLE);
                view.showError(activity.getString(R.string.check_internet_connection_desc));
                view.hideLoading();
            }
        }

    }

    /**
     * Hides the page count, then starts both loads. Each load calls showLoading and hideLoading on
     * its own, so the first request to finish sends hideLoading while the other may still be
     * running.
     */
    public void refreshAll() {

        view.showPageCount(View.GONE);
        loadSliders();
        loadCategories();
    }

    /**
     * After this call, results that arrive from requests still in flight are dropped instead of
     * being delivered.
     */
    public void detachView() {
        view = null;
    }
}
