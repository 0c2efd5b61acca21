/*
 * Wraps a set of remote calls behind callback-style methods. Each public method builds an ArrayMap
 * of form fields, or takes one from the caller, and passes it to the matching ApiClient2 call. It
 * then subscribes with two lambdas. The first checks isSuccess() on the reply and either decodes
 * getData() JSON with the shared Gson instance for onSuccess, or forwards the server's message and
 * code to onFailure. The second turns a request error into a localized retry message with code -1.
 * Results come back through DataCallback or, for three list calls that also pass the reply's
 * getNumber(), through ResultCallback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import okhttp3.MultipartBody;

public class ProductApiClient {
    /**
     * Created once per client with the flag true. Every method below sends its request through
     * this instance.
     */
    private final ApiClient2 apiService;
    /**
     * Shared decoder for every reply's getData() JSON. It is assigned only in the constructor.
     */
    private Gson gson;

    /**
     * Each client builds its own ApiClient2 and Gson, so two instances share no state and need no
     * setup call before use.
     */
    public ProductApiClient() {
        this.apiService = new ApiClient2(true);
        this.gson = new Gson();
    }

    /**
     * The annotation hides the lint warning about ignoring the value subscribe returns. That value
     * is not kept, so this client holds no handle to the running request. The same pattern repeats
     * on every method below.
     */
    @SuppressLint("CheckResult")
    public void loadProductsByCategory(int categoryId, DataCallback<ArrayList<CategoryMain>> callback) {
        // LastUpdate carries the current time in milliseconds since the epoch as a decimal string,
        // so each call sends a fresh value. IdCategory is the int in base ten, so 12 becomes "12".
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("LastUpdate", String.valueOf(System.currentTimeMillis()));
        params.put("IdCategory", String.valueOf(categoryId));

        Log.e("Params", "" + params.toString());

        apiService.getProductsByCategory(params)
                .subscribe(response -> {
                    Log.e("Response success", response.getData());

                    // Only a reply with isSuccess() true is decoded. Otherwise the server's own
                    // message and code go to onFailure unchanged, which keeps server-side failures
                    // distinct from the -1 request-error case.
                    if (response.isSuccess()) {
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so Gson builds ProductGroup objects. Gson creates an ArrayList
                        // for a List target, which is what lets the result sit in an ArrayList
                        // variable.
                        ArrayList<ProductGroup> mProducts = gson.fromJson(response.getData(), new TypeToken<List<ProductGroup>>() {}.getType());
                        Log.e("mProducts", "" + mProducts.size());
                        // The decoded groups pass through CategoryMain.fromNonEmpty before
                        // delivery, so the caller receives CategoryMain objects, not raw
                        // ProductGroup entries.
                        callback.onSuccess(CategoryMain.fromNonEmpty(mProducts));
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    // Errors from the request itself are reported with a localized retry message
                    // and code -1. The server's own failures carry its code instead, so callers
                    // can tell the two apart by the code.
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void loadProducts(DataCallback<ArrayList<CategoryMain>> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("LastUpdate", String.valueOf(System.currentTimeMillis()));

        Log.e("Params", "Products: " + params.toString());

        // Follows the same decode and convert path as loadProductsByCategory. It sends no category
        // field and calls getHomeProduct instead of getProductsByCategory.
        apiService.getHomeProduct(params)
                .subscribe(response -> {
                    Log.e("Response success", response.getData());
                    if (response.isSuccess()) {
                        ArrayList<ProductGroup> mProducts = gson.fromJson(response.getData(), new TypeToken<List<ProductGroup>>() {}.getType());
                        Log.e("mProducts", "" + mProducts.size());
                        callback.onSuccess(CategoryMain.fromNonEmpty(mProducts));
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void loadItems(String id, DataCallback<ArrayList<CalendarDay>> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The id string is sent exactly as given, with no conversion or check. A null or blank id
        // goes straight into the form field.
        params.put("IdItem", id);

        Log.e("Params", "" + params.toString());

        apiService.getProductOffDate(params)
                .subscribe(result -> {
                    Log.e("Response success", result.getData());

                    if (result.isSuccess()) {
                        // The reply data is read as a JSON array of strings. Each string is parsed
                        // with AppUtils.parseDateTime and wrapped as a CalendarDay in the server's
                        // order, so an array of three strings yields three days.
                        ArrayList<String> list = gson.fromJson(result.getData(), new TypeToken<List<String>>() {
                        }.getType());
                        ArrayList<CalendarDay> s = new ArrayList<>();
                        for (String item : list) {
                            s.add(CalendarDay.from(AppUtils.parseDateTime(item)));
                        }
                        callback.onSuccess(s);
                    } else {
                        callback.onFailure(result.getMessage(), result.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });

    }

    @SuppressLint("CheckResult")
    public void submitAdRequest(String productId, String startDate, String endDate, String typeAds, String requestText, DataCallback<String> callback) {
        // All five values are passed through as strings without checks. Their format and the order
        // of StartDate and EndDate are left to the server.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdProduct", productId);
        params.put("StartDate", startDate);
        params.put("EndDate", endDate);
        params.put("TypeAds", typeAds);
        params.put("RequestText", requestText);

        Log.e("Params", "" + params.toString());

        apiService.makeMyProductStarInSpecificDays(params)
                .subscribe(response -> {
                    Log.e("Response success", response.getData());
                    if (response.isSuccess()) {
                        // On success the caller gets the reply's message text, not its data
                        // payload; the data is only logged.
                        callback.onSuccess(response.getMessage());
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void saveItemDates(String productId, JSONArray dates, DataCallback<String> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdProduct", productId);
        // The JSONArray is turned into compact JSON text by toString and sent as one form field. A
        // two-element array therefore arrives as a single value such as ["x","y"].
        params.put("listDateJson", dates.toString());

        Log.e("Params", "" + params.toString());

        apiService.makeMyProductOffInSpecificDays(params)
                .subscribe(response -> {
                    Log.e("Response success", response.getData());
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getMessage());
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void setItemActive(String id, boolean isActive, DataCallback<String> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdItem", id);
        // String.valueOf on a boolean yields "true" or "false", which is the exact text the
        // IsActive field carries.
        params.put("IsActive", String.valueOf(isActive));


        Log.e("Params", "" + params.toString());

        apiService.changeMyProductStatus(params)
                .subscribe(result -> {
                    Log.e("Response success", result.getData());
                    if (result.isSuccess()) {
                        callback.onSuccess(result.getMessage());
                    } else {
                        callback.onFailure(result.getMessage(), result.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void searchItems(ArrayMap<String, String> params, ResultCallback<ArrayList<Product5>> callback) {
        // Unlike the methods that build their own map, here the caller owns params and supplies
        // every search field. This method only logs and forwards it.
        Log.e("Params", "search data: " + params.toString());

        apiService.searchProduct(params)
                .subscribe(result -> {
                    Log.e("Response success search", result.getData());
                    Log.e("Response success", " pNo:" + result.getNumber());

                    if (result.isSuccess()) {
                        ArrayList<Product5> products = gson.fromJson(result.getData(), new TypeToken<List<Product5>>() {}.getType());
                        ArrayList<Product5> product5s = new ArrayList<>();
                        for (Product5 product : products) {
                            // Boolean.TRUE.equals treats a null isActive the same as false, so
                            // only products explicitly marked active are kept. For example, flags
                            // true, null and false keep one product.
                            if (Boolean.TRUE.equals(product.getIsActive())) {
                                product5s.add(product);
                            }
                        }
                        // An empty filtered list is not delivered as success. Control falls
                        // through to onFailure with the reply's message and code even when
                        // isSuccess() was true, so a search whose hits are all inactive looks like
                        // a failure to the caller.
                        if (!product5s.isEmpty()) {
                            // getNumber() is passed to the caller alongside the list; this method
                            // does not read it.
                            callback.onSuccess(result.getNumber(), product5s);
                            return;
                        }
                    }
                    callback.onFailure(result.getMessage(), result.getCode());
                }, error -> {
                    Log.e("Response error search", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void sendRequest(ArrayMap<String, String> params, DataCallback<String> callback) {
        Log.e("Params", params.toString());
        // Forwards the caller-built params to addProduct. On success only the server message comes
        // back; the reply is logged through toString and never decoded.
        apiService.addProduct(params)
                .subscribe(response -> {
                    Log.e("Response success", response.toString());

                    if (response.isSuccess()) {
                        callback.onSuccess(response.getMessage());
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }

                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void fetchStrings(MultipartBody.Part[] parts, DataCallback<ArrayList<String>> callback) {
        // The parts array goes straight to uploadImages with no size or null check here.
        apiService.uploadImages(parts)
                .subscribe(response -> {
                    Log.e("Response success", response.toString());
                    if (response.isSuccess()) {
                        // The reply data is read as a JSON array of strings. An empty array is
                        // routed to onFailure like a failed reply, so onSuccess always receives at
                        // least one string.
                        ArrayList<String> gUrls = gson.fromJson(response.getData(), new TypeToken<List<String>>() {}.getType());
                        if (!gUrls.isEmpty()) {
                            callback.onSuccess(gUrls);
                            return;
                        }
                    }
                    callback.onFailure(response.getMessage(), response.getCode());
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getProductDetail(int id, DataCallback<ProductDetails> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The int id is sent as its decimal text under IdItem. The same encoding is used by the
        // other id-based lookups below.
        params.put("IdItem", String.valueOf(id));

        Log.e("Params", "" + params.toString());

        apiService.getProductDetails(params)
                .subscribe(result -> {
                    Log.e("Response success prod: " , result.getData());

                    if (result.isSuccess()) {
                        // The data is decoded as a single JSON object straight to RentProduct by
                        // class, with no TypeToken needed. It is then wrapped in ProductDetails.
                        RentProduct product = gson.fromJson(result.getData(), RentProduct.class);
                        callback.onSuccess(new ProductDetails(product));
                    } else {
                        callback.onFailure(result.getMessage(), result.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });

    }

    @SuppressLint("CheckResult")
    public void getProductSummaries(DataCallback<ArrayList<Offer>> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("LastUpdate", String.valueOf(System.currentTimeMillis()));

        Log.e("Params", "Products: " + params.toString());

        // Uses the same millisecond LastUpdate value as the product loaders. Decoded BannerItem
        // entries are converted with Offer.fromList before delivery.
        apiService.getSlider(params)
                .subscribe(response -> {
                    Log.e("Response success", response.getData());

                    if (response.isSuccess()) {
                        ArrayList<BannerItem> mProducts = gson.fromJson(response.getData(), new TypeToken<List<BannerItem>>() {
                        }.getType());
                        callback.onSuccess(Offer.fromList(mProducts));
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getRequiredProducts(ArrayMap<String, String> params, ResultCallback<ArrayList<Product2>> callback) {
        Log.e("Params", "" + params.toString());

        apiService.getProductsRequiredPage(params)
                .subscribe(response -> {
                    Log.e("Response success", response.toString());

                    if (response.isSuccess()) {
                        ArrayList<Product2> products = gson.fromJson(response.getData(), new TypeToken<ArrayList<Product2>>() {}.getType());
                        ArrayList<Product2> product2s = new ArrayList<>();
                        for (Product2 product : products) {
                            // Applies the same null-tolerant active filter as searchItems. Here,
                            // though, an empty result still goes to onSuccess, so the caller
                            // receives a zero-length list together with the reply's number.
                            if (Boolean.TRUE.equals(product.getIsActive())) {
                                product2s.add(product);
                            }
                        }
                        callback.onSuccess(response.getNumber(), product2s);
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void sendGenericRequest(ArrayMap<String, String> params, DataCallback<String> callback) {
        Log.e("Params", params.toString());

        // Differs from sendRequest only in the endpoint, addProductsRequired; reply handling is
        // the same.
        apiService.addProductsRequired(params)
                .subscribe(response -> {
                    Log.e("Response success", response.toString());
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getMessage());
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void checkItem(int id, DataCallback<Boolean> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdItem", String.valueOf(id));

        Log.e("Params", "" + params.toString());

        apiService.addProductToFavourite(params)
                .subscribe(result -> {
                    Log.e("Response success", result.getData());
                    // A successful reply yields true only when getNumber() is exactly 1. A value
                    // of 0, 2 or any other number gives false rather than an error.
                    if (result.isSuccess()) {
                        // The server reports the flag as the number 1
                        callback.onSuccess(result.getNumber() == 1);
                    } else {
                        callback.onFailure(result.getMessage(), result.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getRegisteredApplications(DataCallback<ArrayList<CategoryItem>> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("LastUpdate", "0");

        Log.e("Params", "registerApplication: " + params.toString());
        apiService.getCountriesCities()
                .subscribe(response -> {
                    Log.e("Response success", response.getData());
                    if (response.isSuccess()) {
                        // The reply is a tree. Only each top-level entry's children are collected,
                        // and the top-level entries themselves are dropped, so two parents with 3
                        // and 2 children yield a flat list of 5. addAll throws if a parent's
                        // getChildren() returns null.
                        ArrayList<CategoryItem> list = gson.fromJson(response.getData(), new TypeToken<List<CategoryItem>>() {}.getType());
                        ArrayList<CategoryItem> allList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            allList.addAll(list.get(i).getChildren());
                        }
                        callback.onSuccess(allList);
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getOtherRequiredProducts(ArrayMap<String, String> params, ResultCallback<ArrayList<Product2>> callback) {
        Log.e("Params", "" + params.toString());

        apiService.getOtherProducts(params)
                .subscribe(response -> {
                    Log.e("Response success other", response.toString());
                    if (response.isSuccess()) {
                        // There is no active filter here. Every decoded Product2 is passed on,
                        // unlike getRequiredProducts, which drops inactive ones.
                        ArrayList<Product2> allList = gson.fromJson(response.getData(), new TypeToken<ArrayList<Product2>>() {}.getType());
                        callback.onSuccess(response.getNumber(), allList);
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void updateItemStatus(ArrayMap<String, String> params, DataCallback<String> callback) {
        Log.e("Params", "" + params.toString());

        // The caller chooses every field sent to editProducts. On success only the message text
        // comes back.
        apiService.editProducts(params)
                .subscribe(response -> {
                    Log.e("Response success", response.getData());
                    Log.e("Response success", response.toString());

                    if (response.isSuccess()) {
                        callback.onSuccess(response.getMessage());
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getCategoryGroups(int categoryId, DataCallback<ArrayList<InterestOption>> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdCategory", String.valueOf(categoryId));

        Log.e("Params", " " + params.toString());

        apiService.getFeatureseProducts(params)
                .subscribe(response -> {
                    Log.e("Response success", response.getData());
                    if (response.isSuccess()) {
                        ArrayList<Category2> mCats = gson.fromJson(response.getData(), new TypeToken<List<Category2>>() {}.getType());
                        // Decoded Category2 entries are converted by InterestOption.fromResponses,
                        // so the caller never handles Category2 directly.
                        callback.onSuccess(InterestOption.fromResponses(mCats));
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getListingItems(DataCallback<ArrayList<Product3>> callback) {
        // Takes no parameters. The decoded RentalProduct list is mapped to Product3 by
        // fromDetails, the same converter getSortedProducts uses for its first list.
        apiService.getFavoriteProducts()
                .subscribe(response -> {
                    Log.e("Response success", response.toString());
                    Log.e("Response success", response.getData());
                    if (response.isSuccess()) {
                        ArrayList<RentalProduct> productDetails = gson.fromJson(response.getData(), new TypeToken<ArrayList<RentalProduct>>() {}.getType());
                        callback.onSuccess(Product3.fromDetails(productDetails));
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void verifyOperation(ArrayMap<String, String> params, DataCallback<Boolean> callback) {
        Log.e("Params", "" + params.toString());
        apiService.reportingProduct(params)
                .subscribe(result -> {
                    Log.e("Response success", result.getData());
                    Log.e("Response success", result.toString());
                    if (result.isSuccess()) {
                        // The Boolean passed is always true, because this branch runs only when
                        // isSuccess() is true. A false outcome reaches onFailure instead.
                        callback.onSuccess(result.isSuccess());
                    } else {
                        callback.onFailure(result.getMessage(), result.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getRecentItems(int id, DataCallback<ArrayList<Product3>> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdItem", String.valueOf(id));
        // CountItem is fixed at "10", so callers cannot change how many related items are
        // requested.
        params.put("CountItem", "10");

        Log.e("Params", "" + params.toString());

        apiService.getProductsRelated(params)
                .subscribe(response -> {
                    Log.e("Response success", response.getData());
                    if (response.isSuccess()) {
                        ArrayList<ProductSummary> rItems = gson.fromJson(response.getData(), new TypeToken<ArrayList<ProductSummary>>() {}.getType());
                        // Decoded ProductSummary entries go through Product3.fromActiveItems. This
                        // list and the one from getListingItems therefore share the Product3 type.
                        callback.onSuccess(Product3.fromActiveItems(rItems));
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getSortedProducts(DataCallback<ArrayList<Product3>> callback) {
        apiService.getMyProductsAndProductsRequired()
                .subscribe(result -> {
                    Log.e("Response success", result.toString());
                    if (result.isSuccess()) {
                        // The data is one JSON object holding two lists, decoded into
                        // ProductListResponse. The two casts rely on the getters returning
                        // ArrayList instances, which is what Gson creates for a List field by
                        // default.
                        ProductListResponse productListResponse = gson.fromJson(result.getData(), new TypeToken<ProductListResponse>() {}.getType());
                        ArrayList<RentalProduct> mItems = (ArrayList<RentalProduct>) productListResponse.getListProducts();
                        ArrayList<Product2> mItemRequired = (ArrayList<Product2>) productListResponse.getListProductsRequired();

                        // Each source list is converted to Product3 by its own factory. Owned and
                        // requested items thus end up in one type that can be compared by
                        // getLastUpdate.
                        ArrayList<Product3> products = Product3.fromDetails(mItems);
                        ArrayList<Product3> item2 = Product3.fromRentals(mItemRequired);
                        ArrayList<Product3> combined = new ArrayList<>();

                        // Add products, then required products and log them
                        for (int i = 0; i < products.size(); i++) {
                            combined.add(products.get(i));
                        }

                        // Collections.sort is stable, so after the descending sort, items with
                        // equal getLastUpdate keep this order, owned products before requested
                        // ones. For example, owned A=3, requested B=7 and C=3 sort to B, A, C. A
                        // null getLastUpdate on any item would make the comparator throw.
                        for (int i = 0; i < item2.size(); i++) {
                            combined.add(item2.get(i));
                            Log.e("Response success **", item2.get(i).getName() + " " + item2.get(i).getPrice());
                        }

                        // Sort by last update in descending order
                        Collections.sort(combined, (i1, i2) -> i2.getLastUpdate().compareTo(i1.getLastUpdate()));

                        callback.onSuccess(combined);
                    } else {
                        callback.onFailure(result.getMessage(), result.getCode());
                    }
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void submitFeedback(ArrayMap<String, String> params, DataCallback<String> callback) {
        Log.e("Params", "" + params.toString());

        // Sends the caller-built fields to ratingOrderPurchases and returns the server message.
        // submitReport below follows the same path but calls ratingOrderSales.
        apiService.ratingOrderPurchases(params)
                .subscribe(result -> {
                    Log.e("Response success", result.getData());
                    Log.e("Response success", result.toString());
                    if (result.isSuccess()) {
                        callback.onSuccess(result.getMessage());
                    } else {
                        callback.onFailure(result.getMessage(), result.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getItemDetail(int id, DataCallback<Product4> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdItem", String.valueOf(id));

        Log.e("Params", "" + params.toString());

        apiService.getRequiredProductDetails(params)
                .subscribe(result -> {
                    Log.e("Response success", result.getData());
                    Log.e("Response success", result.toString());
                    if (result.isSuccess()) {
                        // Decodes one JSON object into ClassifiedItem and wraps it in Product4
                        // before delivery.
                        ClassifiedItem classifiedItem = gson.fromJson(result.getData(), ClassifiedItem.class);
                        callback.onSuccess(new Product4(classifiedItem));
                    } else {
                        callback.onFailure(result.getMessage(), result.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getNotifications(DataCallback<ArrayList<Notice>> callback) {
        apiService.getMyNotifications()
                .subscribe(response -> {
                    Log.e("Response successnotif", response.getData());
                    if (response.isSuccess()) {
                        ArrayList<Notice> list = gson.fromJson(response.getData(), new TypeToken<List<Notice>>() {
                        }.getType());
                        ArrayList<Notice> notices = new ArrayList<>();
                        for (Notice notice : list) {
                            // Notices whose link table name equals ChatConstants.chatPath,
                            // ignoring case, are left out; the others keep server order. A notice
                            // with a null link table name would throw here, since equalsIgnoreCase
                            // is called on it.
                            if (!notice.getLinkTableName().equalsIgnoreCase(ChatConstants.chatPath))
                                notices.add(notice);
                        }
                        callback.onSuccess(notices);
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void submitReport(ArrayMap<String, String> params, DataCallback<String> callback) {
        Log.e("Params", "" + params.toString());

        apiService.ratingOrderSales(params)
                .subscribe(result -> {
                    Log.e("Response success", result.getData());
                    Log.e("Response success", result.toString());
                    if (result.isSuccess()) {
                        callback.onSuccess(result.getMessage());
                    } else {
                        callback.onFailure(result.getMessage(), result.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getProductTags(DataCallback<ArrayList<Category3>> callback) {
        apiService.getTypeReportingProduct()
                .subscribe(response -> {
                    Log.e("Response success", response.getData());
                    if (response.isSuccess()) {
                        // The decoded Category3 list is delivered as is, with no filtering or
                        // conversion.
                        ArrayList<Category3> cats = gson.fromJson(response.getData(), new TypeToken<List<Category3>>() {}.getType());
                        callback.onSuccess(cats);
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getItemText(int id, DataCallback<String> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdItem", String.valueOf(id));

        Log.e("Params", "" + params.toString());

        // Sends IdItem to deleteNotifications. On success it passes back only the server message,
        // never the data.
        apiService.deleteNotifications(params)
                .subscribe(result -> {
                    Log.e("Response success", result.getData());
                    Log.e("Response success", result.toString());

                    if (result.isSuccess()) {
                        callback.onSuccess(result.getMessage());
                    } else {
                        callback.onFailure(result.getMessage(), result.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void confirmAction(ArrayMap<String, String> params, DataCallback<Boolean> callback) {
        Log.e("Params", params.toString());

        apiService.deleteProductsRequired(params)
                .subscribe(response -> {
                    Log.e("Response success", response.toString());
                    if (response.isSuccess()) {
                        // As in verifyOperation, the Boolean is fixed at true by this branch.
                        // Failures arrive only through onFailure.
                        callback.onSuccess(response.isSuccess());
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }

    @SuppressLint("CheckResult")
    public void getProductNotices(DataCallback<ArrayList<SimpleItem>> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // LastUpdate is the constant "0" here rather than the current time used by the product
        // loaders.
        params.put("LastUpdate", "0");

        Log.e("Params", "registerApplication: " + params.toString());
        apiService.getRequestAdsProductType(params)
                .subscribe(response -> {
                    Log.e("Response success", response.getData());
                    if (response.isSuccess()) {
                        ArrayList<SimpleItem> list = gson.fromJson(response.getData(), new TypeToken<List<SimpleItem>>() {
                        }.getType());
                        // The decoded SimpleItem list goes to the caller unchanged, with no
                        // filtering.
                        callback.onSuccess(list);
                    } else {
                        callback.onFailure(response.getMessage(), response.getCode());
                    }
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance().getString(R.string.error_try_after), -1);
                });
    }
}
