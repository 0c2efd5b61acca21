/*
 * Wraps ApiClient2 calls for rental orders: listing sales and purchases, saving a cart or a single
 * booking, fetching one order, changing an order's status, checking one product and sending a
 * whole booking order to the all-products check. Each public method builds a string-to-string
 * ArrayMap of form parameters, subscribes to the client's observable, logs the raw body, and on a
 * successful response parses the body with the shared Gson before handing the result to a
 * DataCallback. A response that is not successful forwards its message and code to onFailure,
 * while a thrown error sends a localized generic message with code 0. Calls are independent; only
 * the client and the Gson instance are shared.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartRepository {
    private static final String TAG = "csg";
    /**
     * One client per repository instance; every method below issues its request through it.
     */
    private final ApiClient2 apiClient = new ApiClient2(true);

    /**
     * A single Gson instance serves every callback; Gson keeps no per-call state, so reuse across
     * responses is fine.
     */
    private Gson gson = new Gson();

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped, here and
     * in every method below, so a request cannot be cancelled and the callback may still run after
     * its caller has gone away.
     */
    @SuppressLint("CheckResult")
    public void fetchSelectedCartItems(final DataCallback<ArrayList<MyPurchaseOrder>> callback) {
        apiClient.getMySales()
                .subscribe(response -> {
                            Log.e("ResponseSuccess", response.getBody());
                            if (response.isSuccess()) {
                                // The anonymous TypeToken subclass keeps the generic element type
                                // at runtime; a plain List.class would make Gson build maps
                                // instead of RentalOrderItem objects.
                                Type type = new TypeToken<List<RentalOrderItem>>() {
                                }.getType();
                                // The flag passed to fromList is true here and false in
                                // fetchAllCartItems; apart from the endpoint, the two methods are
                                // otherwise identical.
                                ArrayList<MyPurchaseOrder> items = MyPurchaseOrder.fromList(gson.fromJson(response.getBody(), type), true);
                                callback.onSuccess(items);
                            } else {
                                callback.onFailure(response.getMessage(), response.getCode());
                            }
                        },
                        error -> {
                            Log.e("ResponseError", error.getMessage() + ":" + error.getCause());

                            // Any thrown error, whatever its cause, reaches the caller as the same
                            // localized message with code 0; the real cause only appears in the
                            // log above.
                            callback.onFailure(RenttApp.getInstance().getString(R.string.unknown_error_please_try_again), 0);
                        }
                );
    }

    @SuppressLint("CheckResult")
    public void saveShoppingCart(final BookingOrder bookingOrder, final DataCallback<Integer> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        try {

            // One JSON object per BookingItem; an order with no items produces the string "[]".
            JSONArray listObj = new JSONArray();
            for (BookingItem bookingItem : bookingOrder.getItems()) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("IdProduct", bookingItem.getCategory());
                // StartDate and EndDate are each built by joining two getters with a space and
                // passing the result to AppUtils.toMillis, so the server gets a long; for example
                // getters returning "A" and "B" give the input "A B".
                jsonObj.put("StartDate", AppUtils.toMillis(bookingItem.getBrand() + " " + bookingItem.getModel()));
                jsonObj.put("EndDate", AppUtils.toMillis(bookingItem.getFuelType() + " " + bookingItem.getTransmission()));
                jsonObj.put("Count", bookingItem.getQuantity());
                jsonObj.put("DeliveryMethods", bookingItem.getImageUrl());
                listObj.put(jsonObj);
            }

            // The item array is serialized to a single string because the parameter map holds only
            // strings.
            params.put("listObjJson", listObj.toString());
            params.put("FullName", bookingOrder.getAddress().getUserName());
            params.put("Mobile", bookingOrder.getAddress().getMobile());
            params.put("Note", bookingOrder.getAddress().getNotes());
            params.put("IdCountrieCities", bookingOrder.getAddress().getCityId());
            // A null location becomes an empty string, so the GPS key is always present in the
            // request.
            params.put("GPS", bookingOrder.getAddress().getLocation() == null ? "" : bookingOrder.getAddress().getLocation());
            params.put("PaymentMethod", bookingOrder.getPaymentType());


            Log.e("Params", "" + params.toString());

        } catch (JSONException e) {
            // If any put throws, the exception is only logged and the request below is still sent
            // with whatever parameters were added before the failure.
            ErrorLogger.log(e);
        }
        apiClient.saveShoppingCart(params)
                .subscribe(response -> {
                            Log.e("ResponseSuccess", response.getBody());
                            if (response.isSuccess()) {

                                Type type = new TypeToken<List<Integer>>() {
                                }.getType();
                                // A successful body is read as a JSON array of integers and only
                                // its first element is returned; for example a body of [57,58]
                                // yields 57.
                                List<Integer> ids = gson.fromJson(response.getBody(), type);
                                Log.e(TAG, "saveShoppingCart: " + ids.get(0));
                                callback.onSuccess(ids.get(0));


                            } else {
                                callback.onFailure(response.getMessage(), response.getCode());
                            }
                        },
                        error -> {
                            Log.e("ResponseError", error.getMessage() + ":" + error.getCause());

                            callback.onFailure(RenttApp.getInstance().getString(R.string.unknown_error_please_try_again), 0);
                        }
                );
    }


    /**
     * Sends the same request shape as saveShoppingCart but built from one Booking, so listObjJson
     * always holds exactly one object.
     */
    @SuppressLint("CheckResult")
    public void saveShoppingCartItem(final Booking booking, final DataCallback<Integer> callback) {
        // Both timestamps are computed before the JSON is built, each from two Booking getters
        // joined with a space and converted by AppUtils.toMillis.
        long endDateTime = AppUtils.toMillis(booking.getCategoryName() + " " + booking.getImg());
        long startDateTime = AppUtils.toMillis(booking.getId() + " " + booking.getName());
        ArrayMap<String, String> params = new ArrayMap<>();
        try {

            JSONArray listObj = new JSONArray();

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("IdProduct", booking.getPhone());
            jsonObj.put("StartDate", startDateTime);
            jsonObj.put("EndDate", endDateTime);
            jsonObj.put("Count", booking.getDescription());
            jsonObj.put("DeliveryMethods", booking.getCityName());
            listObj.put(jsonObj);


            params.put("listObjJson", listObj.toString());
            params.put("FullName", booking.getUser().getUserName());
            params.put("Mobile", booking.getUser().getMobile());
            params.put("Note", booking.getUser().getNotes());
            params.put("IdCountrieCities", booking.getUser().getCityId());
            params.put("GPS", booking.getUser().getLocation() == null ? "" : booking.getUser().getLocation());
            // PaymentMethod comes from getSelectedTime here, whereas saveShoppingCart reads
            // getPaymentType.
            params.put("PaymentMethod", booking.getSelectedTime());


            Log.e("Params", "" + params.toString());

        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        apiClient.saveShoppingCart(params)
                .subscribe(response -> {
                            Log.e("ResponseSuccess", response.getBody());
                            if (response.isSuccess()) {
                                Type type = new TypeToken<List<Integer>>() {
                                }.getType();
                                List<Integer> ids = gson.fromJson(response.getBody(), type);
                                Log.e(TAG, "saveShoppingCart: " + ids.get(0));
                                callback.onSuccess(ids.get(0));
                            } else {
                                callback.onFailure(response.getMessage(), response.getCode());
                            }
                        },
                        error -> {
                            Log.e("ResponseError", error.getMessage() + ":" + error.getCause());

                            callback.onFailure(RenttApp.getInstance().getString(R.string.unknown_error_please_try_again), 0);
                        }
                );
    }


    @SuppressLint("CheckResult")
    public void getItemById(String itemId, final DataCallback<OrderDetailsModel> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The only parameter is the item id, passed through unchanged.
        params.put("IdItem", itemId);

        Log.e("Params", "" + params.toString());
        apiClient.getOrderDetails(params)
                .subscribe(response -> {
                            Log.e("ResponseSuccess", response.getBody());
                            if (response.isSuccess()) {


                                // Unlike the list calls, the body is parsed as a single
                                // RentalOrder object and then wrapped in an OrderDetailsModel for
                                // the caller.
                                RentalOrder orderItem = gson.fromJson(response.getBody(), RentalOrder.class);
                                // Logs the two flags of the parsed order.
                                Log.e("ResponseSuccess", orderItem.isAllowRating() + " : " + orderItem.isSales());

                                callback.onSuccess(new OrderDetailsModel(orderItem));

                            } else {
                                callback.onFailure(response.getMessage(), response.getCode());
                            }
                        },
                        error -> {
                            Log.e("ResponseError", error.getMessage() + ":" + error.getCause());

                            callback.onFailure(RenttApp.getInstance().getString(R.string.unknown_error_please_try_again), 0);
                        }
                );
    }


    @SuppressLint("CheckResult")
    public void updateOrderStatus(String orderId, String status, String noteStatus, final DataCallback<Boolean> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();

        params.put("IdOrder", orderId);
        params.put("status", status);
        params.put("NoteStatus", noteStatus);
        Log.e("Params", "" + params.toString());
        apiClient.changeStatusSales(params)
                .subscribe(response -> {
                            Log.e("ResponseSuccess", response.getBody());
                            if (response.isSuccess()) {


                                // The body is not parsed; onSuccess only ever receives true,
                                // because every failure goes to onFailure instead.
                                callback.onSuccess(true);

                            } else {
                                callback.onFailure(response.getMessage(), response.getCode());
                            }
                        },
                        error -> {
                            Log.e("ResponseError", error.getMessage() + ":" + error.getCause());

                            callback.onFailure(RenttApp.getInstance().getString(R.string.unknown_error_please_try_again), 0);
                        }
                );
    }


    @SuppressLint("CheckResult")
    public void queryProductAvailability(String productId, String sd, String ed, String count, String deliveryMethods, final DataCallback<RentalLimit> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // All five values are forwarded as strings exactly as given, so the caller decides their
        // format, including the dates.
        params.put("IdProduct", productId);
        params.put("StartDate", sd);
        params.put("EndDate", ed);
        params.put("Count", count);
        params.put("DeliveryMethods", deliveryMethods);
        Log.e("Params", "" + params.toString());
        apiClient.checkProduct(params)
                .subscribe(response -> {
                            Log.e("ResponseSuccess", response.getBody());
                            if (response.isSuccess()) {

                                // The body is parsed as one RentalLimit object and handed to the
                                // callback as is.
                                RentalLimit rentalOrderItem = gson.fromJson(response.getBody(), RentalLimit.class);

                                callback.onSuccess(rentalOrderItem);

                            } else {
                                // Unlike the other methods, the failure text joins the response
                                // details and message with a comma; details "X" and message "Y"
                                // give "X,Y".
                                callback.onFailure(response.getDetails() + "," + response.getMessage(), response.getCode());
                            }
                        },
                        error -> {
                            Log.e("ResponseError", error.getMessage() + ":" + error.getCause());

                            callback.onFailure(RenttApp.getInstance().getString(R.string.unknown_error_please_try_again), 0);
                        }
                );
    }


    @SuppressLint("CheckResult")
    public void fetchAllCartItems(final DataCallback<ArrayList<MyPurchaseOrder>> callback) {
        apiClient.getMyPurchases()
                .subscribe(response -> {
                            Log.e("ResponseSuccess", response.getBody());
                            if (response.isSuccess()) {
                                Type type = new TypeToken<List<RentalOrderItem>>() {
                                }.getType();
                                // Passing false to fromList is the only difference from
                                // fetchAllCartItems' sibling apart from calling getMyPurchases
                                // instead of getMySales.
                                ArrayList<MyPurchaseOrder> items = MyPurchaseOrder.fromList(gson.fromJson(response.getBody(), type), false);
                                callback.onSuccess(items);
                            } else {
                                callback.onFailure(response.getMessage(), response.getCode());
                            }
                        },
                        error -> {
                            Log.e("ResponseError", error.getMessage() + ":" + error.getCause());

                            callback.onFailure(RenttApp.getInstance().getString(R.string.unknown_error_please_try_again), 0);
                        }
                );
    }


    @SuppressLint("CheckResult")
    public void submitOrder(final BookingOrder bookingOrder, final DataCallback<OrderTotals> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        try {

            JSONArray listObj = new JSONArray();
            // Builds the same per-item array as saveShoppingCart, with the same toMillis
            // conversion of the joined getter pairs.
            for (BookingItem bookingItem : bookingOrder.getItems()) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("IdProduct", bookingItem.getCategory());
                jsonObj.put("StartDate", AppUtils.toMillis(bookingItem.getBrand() + " " + bookingItem.getModel()));
                jsonObj.put("EndDate", AppUtils.toMillis(bookingItem.getFuelType() + " " + bookingItem.getTransmission()));
                jsonObj.put("Count", bookingItem.getQuantity());
                jsonObj.put("DeliveryMethods", bookingItem.getImageUrl());
                listObj.put(jsonObj);
            }

            params.put("listObjJson", listObj.toString());
            params.put("FullName", bookingOrder.getAddress().getUserName());
            params.put("Mobile", bookingOrder.getAddress().getMobile());
            params.put("Note", bookingOrder.getAddress().getNotes());

            params.put("IdCountrieCities", bookingOrder.getAddress().getCityId());
            // Payment method is always sent as "1" here
            params.put("PaymentMethod", "1");
            // ArrayMap places entries by key hash, so putting GPS after PaymentMethod here does
            // not change the parameters sent compared with saveShoppingCart.
            params.put("GPS", bookingOrder.getAddress().getLocation() == null ? "" : bookingOrder.getAddress().getLocation());
            Log.e("Params", "" + params.toString());

        } catch (JSONException e) {
            // As in saveShoppingCart, a JSONException is only logged and the check below still
            // runs with the parameters added so far.
            ErrorLogger.log(e);
        }
        // The same parameters go to checkAllProduct rather than saveShoppingCart, and the reply is
        // parsed as one OrderTotals object instead of a list of ids.
        apiClient.checkAllProduct(params)
                .subscribe(response -> {
                            Log.e("ResponseSuccess", response.getBody());
                            if (response.isSuccess()) {

                                OrderTotals orderTotals = gson.fromJson(response.getBody(), OrderTotals.class);

                                callback.onSuccess(orderTotals);

                            } else {
                                callback.onFailure(response.getMessage(), response.getCode());
                            }
                        },
                        error -> {
                            Log.e("ResponseError", error.getMessage() + ":" + error.getCause());

                            callback.onFailure(RenttApp.getInstance().getString(R.string.unknown_error_please_try_again), 0);
                        }
                );
    }
}
