package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ns.rentt.R;
import com.ns.rentt.data.database.AppDatabase;
import com.ns.rentt.features.Chat.view.ChatActivity;
import com.ns.rentt.features.addProduct.view.AddProductActivity;
import com.ns.rentt.features.bookingOrder.view.BookingProductActivity;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.userProfile.view.UserProfileActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Presenter of the product details screen (ProductDetailView) and of the wanted-request details
 * screen (RequiredProductDetailsView); each screen uses its own constructor and only its own
 * members. Details: product, related items, distance from the device, favourite, report, share,
 * cart and booking, chat with the owner. After release/detach the views are null and callbacks
 * skip them.
 */
public class ProductDetailPresenter {

    private static final int REQUEST_LOCATION_PERMISSION = 10020;
    private static final int REQUEST_LOCATION_SETTINGS = 1000;
    private static final int ACTION_CART = 1;

    private final Activity activity;
    private ProductDetailView view;
    private RequiredProductDetailsView requiredView;

    private int productId;
    private ProductDetails product;
    private Product4 requiredProduct;
    private int actionType;

    private LocationManager locationManager;
    private LocationListener locationListener;
    private final ArrayList<Category3> reportTypes = new ArrayList<>();

    public ProductDetailPresenter(Activity activity, ProductDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    public ProductDetailPresenter(Activity activity, RequiredProductDetailsView view) {
        this.activity = activity;
        this.requiredView = view;
    }

    /**
     * -15 and -20 end the session after a dialog; other failures go to onOther.
     */
    private void handleFailure(String message, int code, Runnable onOther) {
        if (!AppUtils.endSessionOnAuthError(activity, message, code))
            onOther.run();
    }

    private void showError(String message) {
        if (view != null)
            view.showError(message);
    }

    private boolean requireLogin() {
        if (PrefsHelper.isUserLoggedIn())
            return true;
        DialogHelper.showConfirmDialog(activity, R.string.app_name, R.string.textYouArentLoggedInYet,
                R.string.text_login, R.string.textCancel, (dialog, which) -> {
                    Intent intent = LoginActivity.createIntent(activity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                });
        return false;
    }

    // region loading

    public void loadProduct(int productId) {
        this.productId = productId;
        if (requiredView != null)
            loadRequiredProduct(productId);
        else
            loadRentProduct(productId);
    }

    private void loadRentProduct(int productId) {
        if (view == null)
            return;
        if (!AppUtils.isNetworkAvailable()) {
            view.showError(activity.getString(R.string.disconnect_to_network));
            return;
        }
        view.showProgress();
        ServiceLocator.getInstance().getPrefs().getProductDetail(productId, new DataCallback<ProductDetails>() {
            @Override
            public void onSuccess(ProductDetails result) {
                product = result;
                if (view == null)
                    return;
                view.hideProgress();
                view.showDetail(result);
                // The distance from the device replaces the server's once a fix arrives.
                checkLocationPermission();
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (view == null)
                    return;
                view.hideProgress();
                handleFailure(message, statusCode, () -> showError(message));
            }
        });
    }

    private void loadRequiredProduct(int productId) {
        if (!AppUtils.isNetworkAvailable()) {
            requiredView.showError(activity.getString(R.string.disconnect_to_network));
            return;
        }
        requiredView.showLoading();
        ServiceLocator.getInstance().getPrefs().getItemDetail(productId, new DataCallback<Product4>() {
            @Override
            public void onSuccess(Product4 result) {
                requiredProduct = result;
                if (requiredView == null)
                    return;
                requiredView.hideLoading();
                requiredView.showProduct(result);
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (requiredView == null)
                    return;
                requiredView.hideLoading();
                handleFailure(message, statusCode, () -> requiredView.showError(message));
            }
        });
    }

    /**
     * Related products of the same category (up to 10). A failure leaves the list empty.
     */
    public void loadLocations(int productId) {
        ServiceLocator.getInstance().getPrefs().getRecentItems(productId, new DataCallback<ArrayList<Product3>>() {
            @Override
            public void onSuccess(ArrayList<Product3> result) {
                if (view != null)
                    view.showOptions(result);
            }

            @Override
            public void onFailure(String message, int statusCode) {
                ErrorLogger.log(new Exception(message));
            }
        });
    }

    // endregion

    // region distance

    /**
     * Asks for the location permission (request 10020) when missing; with it, takes one fix and
     * shows the distance to the product. Products without GPS are skipped.
     */
    @SuppressLint("MissingPermission")
    public void checkLocationPermission() {
        if (product == null || TextUtils.isEmpty(product.getGps()))
            return;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return;
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            showGpsDialog();
            return;
        }
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            showDistance(last);
            return;
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                showDistance(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        locationManager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
    }

    /**
     * Below 1 km the distance is shown in metres (type 1), otherwise in km (type 0).
     */
    private void showDistance(Location location) {
        if (view == null || product == null)
            return;
        double distance = AppUtils.distanceKm(product.getLatitude(), product.getLongitude(),
                location.getLatitude(), location.getLongitude());
        int type = 0;
        if (distance > 0 && distance < 1) {
            distance *= 1000;
            type = 1;
        }
        view.showMessage(distance == 0 ? "0" : String.format(Locale.ENGLISH, "%.2f", distance), type);
    }

    private void showGpsDialog() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.msg_gps_disabled)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    dialog.dismiss();
                    activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Coming back from the location settings retries the fix.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOCATION_SETTINGS)
            checkLocationPermission();
    }

    // endregion

    // region actions

    /**
     * The share link opens this product in the app (or its store page) through the share site.
     */
    public void shareProduct() {
        if (view != null)
            view.showShareMessage(ShareUtils.buildProductShareUrl(productId));
    }

    /**
     * The fab toggles the favourite; the server's answer sets the heart and is broadcast by the
     * screen.
     */
    public void onBookClicked() {
        if (!requireLogin())
            return;
        if (view != null)
            view.showProgress();
        ServiceLocator.getInstance().getPrefs().checkItem(productId, new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isFavorite) {
                if (product != null)
                    product.setFavorite(isFavorite);
                if (view != null) {
                    view.hideProgress();
                    view.setFavoriteStatus(isFavorite);
                }
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (view == null)
                    return;
                view.hideProgress();
                handleFailure(message, statusCode, () -> showError(message));
            }
        });
    }

    /**
     * Report reasons are loaded once (Public/getTypeReportingProduct), then the report dialog opens.
     */
    public void onReportClick() {
        if (!reportTypes.isEmpty()) {
            showReportDialog();
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            showError(activity.getString(R.string.error_network_connection));
            return;
        }
        if (view != null)
            view.showProgress();
        ServiceLocator.getInstance().getPrefs().getProductTags(new DataCallback<ArrayList<Category3>>() {
            @Override
            public void onSuccess(ArrayList<Category3> result) {
                reportTypes.clear();
                reportTypes.addAll(result);
                if (view != null) {
                    view.hideProgress();
                    showReportDialog();
                }
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (view == null)
                    return;
                view.hideProgress();
                handleFailure(message, statusCode, () -> showError(message));
            }
        });
    }

    private void showReportDialog() {
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_report, null);
        Dialog dialog = new Dialog(activity, R.style.ConsolasDialogTheme_alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);

        RadioGroup options = content.findViewById(R.id.rgOptions);
        EditText comment = content.findViewById(R.id.edtComent);
        ((TextView) content.findViewById(R.id.txtTitle)).setText(R.string.title_report);
        Button report = content.findViewById(R.id.btn_report);
        ImageButton close = content.findViewById(R.id.btn_close);

        // Each radio button's id is the index of its reason.
        for (int i = 0; i < reportTypes.size(); i++) {
            RadioButton button = (RadioButton) activity.getLayoutInflater().inflate(R.layout.custom_radio_button, null);
            button.setText(reportTypes.get(i).getName());
            button.setId(i);
            options.addView(button);
        }
        close.setOnClickListener(v -> dialog.dismiss());
        report.setOnClickListener(v -> {
            int index = options.getCheckedRadioButtonId();
            if (index < 0 || index >= reportTypes.size()) {
                showError(activity.getString(R.string.report_option_missing));
                return;
            }
            sendReport(dialog, reportTypes.get(index).getId(), comment.getText().toString().trim());
        });
        dialog.show();
    }

    private void sendReport(Dialog dialog, int typeId, String note) {
        if (!AppUtils.isNetworkAvailable()) {
            showError(activity.getString(R.string.error_network_connection));
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdTypeReport", String.valueOf(typeId));
        params.put("IdItem", String.valueOf(productId));
        params.put("Note", note);
        if (view != null)
            view.showProgress();
        ServiceLocator.getInstance().getPrefs().verifyOperation(params, new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                dialog.dismiss();
                if (view != null) {
                    view.hideProgress();
                    view.showToast(activity.getString(R.string.product_report_sent));
                }
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (view == null)
                    return;
                view.hideProgress();
                handleFailure(message, statusCode, () -> showError(message));
            }
        });
    }

    public void goToMain() {
        Intent intent = MainActivity.createIntent(activity, 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public void startChat(String ownerId) {
        if (view != null)
            view.showProgress();
        ServiceLocator.getInstance().getStore().checkMemberStatus(ownerId, new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                if (view != null)
                    view.hideProgress();
                // The chat opens only when the owner accepts chats.
                if (enabled)
                    activity.startActivity(ChatActivity.createIntent(activity, ownerId, 0));
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (view == null)
                    return;
                view.hideProgress();
                handleFailure(message, statusCode, () -> showError(message));
            }
        });
    }

    public void openUserProfile(String ownerId) {
        activity.startActivity(UserProfileActivity.createIntent(activity, ownerId, 0));
    }

    public void openProductDetails(String id, int position) {
        activity.startActivity(ProductDetailsActivity.newIntentWithIds(activity, Integer.parseInt(id), -1, position, 0));
    }

    /**
     * Offers one of the member's products for a wanted request: the add-product form opens with
     * the request's category, and the request id travels as the form's IdProductsRequired.
     */
    public void openEditProduct() {
        if (requiredProduct == null)
            return;
        if (!PrefsHelper.isUserLoggedIn()) {
            if (requiredView != null)
                requiredView.showMessage(activity.getString(R.string.error_unregisterd_user));
            return;
        }
        ProductDetails request = new ProductDetails(requiredProduct);
        request.setChecked(requiredProduct.getProductId());
        activity.startActivity(AddProductActivity.createIntent(activity, request, 1,
                requiredProduct.getCategoryId(), requiredProduct.getCategoryName()));
    }

    // endregion

    // region cart and booking

    /**
     * 1 adds the product to the cart, 2 books it now; both ask first for the period, quantity and
     * delivery method.
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
        if (product != null)
            showBookingDialog();
    }

    /**
     * Removes the product from the local cart (the Room table keyed by product id).
     */
    public void removeFavorite(int productId) {
        BookingItem item = new BookingItem();
        item.setCategory(String.valueOf(productId));
        CartProducts.saveCartProduct(AppDatabase.getDatabase(activity), item);
        if (view != null)
            view.setQuantity(0);
    }

    private void showBookingDialog() {
        View content = LayoutInflater.from(activity).inflate(R.layout.row_new_booking_dialog, null);
        TextView start = content.findViewById(R.id.tvStart);
        TextView end = content.findViewById(R.id.tvEnd);
        EditText amount = content.findViewById(R.id.edAmount);
        TextView delivery = content.findViewById(R.id.spnRegions);
        Button confirm = content.findViewById(R.id.btnConfirm);

        final Calendar[] period = new Calendar[2];
        final DeliveryMethod2[] method = new DeliveryMethod2[1];
        List<DeliveryMethod2> methods = product.getDeliveryMethods();

        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        start.setOnClickListener(v -> pickDateTime(start, period, 0));
        end.setOnClickListener(v -> pickDateTime(end, period, 1));
        delivery.setOnClickListener(v -> {
            if (methods == null || methods.isEmpty())
                return;
            String[] names = new String[methods.size()];
            for (int i = 0; i < names.length; i++)
                names[i] = methods.get(i).getName();
            new AlertDialog.Builder(activity)
                    .setItems(names, (d, which) -> {
                        method[0] = methods.get(which);
                        delivery.setText(names[which]);
                    })
                    .show();
        });
        confirm.setOnClickListener(v -> {
            String error = validateBooking(period, amount.getText().toString().trim(), method[0], methods);
            if (error != null) {
                showError(error);
                return;
            }
            checkAvailability(dialog, period, Integer.parseInt(amount.getText().toString().trim()), method[0]);
        });
        dialog.show();
    }

    /**
     * A date picker then a time picker; target shows the choice and period[index] keeps it.
     */
    private void pickDateTime(TextView target, Calendar[] period, int index) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, (picker, year, month, day) ->
                new TimePickerDialog(activity, (timePicker, hour, minute) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.set(year, month, day, hour, minute, 0);
                    chosen.set(Calendar.MILLISECOND, 0);
                    period[index] = chosen;
                    target.setText(formatDate(chosen) + " " + formatTime(chosen));
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The picker forms "yyyy-M-d" and "H:m" that AppUtils.toMillis reads back from the cart.
     */
    private static String formatDate(Calendar calendar) {
        return new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH).format(calendar.getTime());
    }

    private static String formatTime(Calendar calendar) {
        return new SimpleDateFormat("H:m", Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * Returns the first problem of the choice, or null when it can be checked with the server.
     */
    private String validateBooking(Calendar[] period, String amount, DeliveryMethod2 method, List<DeliveryMethod2> methods) {
        if (period[0] == null)
            return activity.getString(R.string.field_required_message, activity.getString(R.string.from_date_title));
        if (period[1] == null)
            return activity.getString(R.string.field_required_message, activity.getString(R.string.to_date_title));
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (period[0].before(today))
            return activity.getString(R.string.invalid_date);
        if (!period[1].after(period[0]))
            return activity.getString(R.string.last_day_before_first_day);
        int count;
        try {
            count = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count < 1)
            return activity.getString(R.string.field_required_message, activity.getString(R.string.product_quantity));
        if (count > product.getQuantity())
            return activity.getString(R.string.limit_quantity_reached);
        if (method == null && methods != null && !methods.isEmpty())
            return activity.getString(R.string.field_required_message, activity.getString(R.string.delivery_details));
        return null;
    }

    /**
     * MyOrder/CheckProduct gives the free quantity and the price for the period; the booking is
     * then stored in the cart (type 1) or opens the booking steps (type 2).
     */
    private void checkAvailability(AlertDialog dialog, Calendar[] period, int count, DeliveryMethod2 method) {
        if (!AppUtils.isNetworkAvailable()) {
            showError(activity.getString(R.string.disconnect_to_network));
            return;
        }
        String deliveryId = method == null ? "" : method.getId();
        if (view != null)
            view.showProgress();
        ServiceLocator.getInstance().getSession().queryProductAvailability(String.valueOf(productId),
                String.valueOf(period[0].getTimeInMillis()), String.valueOf(period[1].getTimeInMillis()),
                String.valueOf(count), deliveryId, new DataCallback<RentalLimit>() {
                    @Override
                    public void onSuccess(RentalLimit limit) {
                        if (view == null)
                            return;
                        view.hideProgress();
                        if (count > limit.getMaxCountProduct()) {
                            view.showError(activity.getString(R.string.limit_quantity_reached));
                            return;
                        }
                        dialog.dismiss();
                        double price = limit.getPriceProductForPeriod();
                        Booking booking = new Booking(formatDate(period[0]), formatTime(period[0]),
                                formatDate(period[1]), formatTime(period[1]), String.valueOf(count), deliveryId,
                                method == null ? "" : method.getName(), String.valueOf(productId),
                                String.format(Locale.ENGLISH, "%.2f", price * count), product,
                                limit.getMaxCountProduct(), price);
                        if (actionType == ACTION_CART) {
                            CartProducts.saveProduct(AppDatabase.getDatabase(activity), booking);
                            view.setQuantity(count);
                            view.showToast(activity.getString(R.string.product_added_to_cart));
                        } else {
                            activity.startActivity(BookingProductActivity.createIntent(activity, booking));
                        }
                    }

                    @Override
                    public void onFailure(String message, int statusCode) {
                        if (view == null)
                            return;
                        view.hideProgress();
                        handleFailure(message, statusCode, () -> showError(message));
                    }
                });
    }

    // endregion

    private void stopLocationUpdates() {
        if (locationManager != null && locationListener != null)
            locationManager.removeUpdates(locationListener);
        locationListener = null;
    }

    public void release() {
        view = null;
        stopLocationUpdates();
    }

    public void detach() {
        requiredView = null;
        view = null;
        stopLocationUpdates();
    }
}
