/*
 * Drives the booking location step: it sets up the map, obtains the device position, records the
 * chosen point as text, validates the contact form and submits the order for totals before opening
 * the third step. setMap configures the map and starts the permission check, which leads to
 * startGetLastLocation, a GPS settings request when needed, and SmartLocation fixes arriving in
 * onLocationUpdated; onCameraIdle then tracks whatever point the camera settles on. Both location
 * paths write latLngText, which the submit paths copy into the user info. The host must forward
 * onActivityResult and onRequestPermissionsResult here so settings and permission outcomes reach
 * the dialogs and the shared provider.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ns.rentt.R;
import com.ns.rentt.data.database.AppDatabase;
import com.ns.rentt.features.bookingOrder.view.PricingDialogFragment;
import com.ns.rentt.features.bookingOrder.view.ThirdStepBookingFragment;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookingLocationPresenter implements GoogleMap.OnCameraIdleListener, OnLocationUpdatedListener {

    private static final String TAG = "dbo";
    private Activity activity;
    /**
     * Set to null by detachView; callbacks that may run after that check it first.
     */
    private BookingLocationView view;
    /**
     * One provider shared by every SmartLocation start, so onActivityResult hands settings results
     * to the same instance.
     */
    private LocationGooglePlayServicesProvider locationCallback;
    private GoogleMap map;
    /**
     * Chosen point as "latitude|longitude", null until a location fix or camera idle sets it;
     * copied into UserInfo on submit.
     */
    private String latLngText;
    /**
     * Location request interval in ms; the fastest interval is half of it, so 1000 gives 500.
     */
    private final int requestIntervalMs;
    /**
     * True while a GPS settings request is outstanding, so repeated startGetLastLocation calls do
     * not stack settings dialogs; cleared by onActivityResult and the confirm dialog buttons.
     */
    private boolean gpsDialogShown;


    public BookingLocationPresenter(Activity activity, BookingLocationView view) {
        super();
        this.activity = activity;
        this.view = view;
        this.currentStep = -1;
        // Starts empty, so the first loadLocations call fetches from the network.
        this.cachedLocations = new ArrayList<>();

        this.gpsDialogShown = false;
        this.requestIntervalMs = 1000;
        this.locationCallback = new LocationGooglePlayServicesProvider();
    }

    /**
     * Non-cancellable dialog whose buttons depend on type: for 0, the permission-denied case, OK
     * reports location as granted and Cancel shows an error and backs out of the screen; for any
     * other type, the GPS-declined case, both buttons clear gpsDialogShown, OK runs the permission
     * check again and Cancel hides loading.
     */
    private void showConfirmDialog(final int type, String title, String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);
        dialogBuilder.setPositiveButton(activity.getString(R.string.dialog_ok), (dialog, i) -> {
            dialog.dismiss();
            if (type == 0) {
                if (view != null) {
                    view.onLocationGranted();
                }
                return;
            }
            this.gpsDialogShown = false;
            checkLocationPermission();
        });
        dialogBuilder.setNegativeButton(R.string.dialog_cancel, (dialog, i) -> {
            dialog.dismiss();
            if (view != null) {
                if (type == 0) {
                    view.showError(activity.getString(R.string.message_location_denied));
                    activity.onBackPressed();
                } else {
                    this.gpsDialogShown = false;
                    view.hideLoading();
                }
            }
        });
        dialogBuilder.show();
    }

    /**
     * Checks whether device settings meet a high-accuracy request at requestIntervalMs; only
     * RESOLUTION_REQUIRED starts a system dialog, with request code 20001 that onActivityResult
     * matches, and the other outcomes are only logged.
     */
    private void requestLocationSettings(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();

        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(requestIntervalMs);
        locationRequest.setFastestInterval(requestIntervalMs / 2);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(
                (ResultCallback<LocationSettingsResult>) locationSettingsResult -> {
                    final Status status = locationSettingsResult.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            Log.i("test", "All location settings are satisfied.");
                            break;

                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            Log.i("test", "Location settings are not satisfied. Show the user " +
                                    "a dialog to upgrade location settings ");
                            try {
                                // Show the dialog by calling startResolutionForResult(), and check the result
                                // in onActivityResult().
                                status.startResolutionForResult(activity, 20001);
                            } catch (IntentSender.SendIntentException e) {
                                Log.i("test", "PendingIntent unable to execute request.");
                            }
                            break;

                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            Log.i("test", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                            break;
                    }
                });
    }

    /**
     * Locations from the last successful fetch; while non-empty, loadLocations shows these instead
     * of calling the network.
     */
    private ArrayList<CategoryItem> cachedLocations;
    private int currentStep;

    /**
     * A null totals skips the dialog and opens the third step at once. The dialog listener ignores
     * the values it receives and forwards the captured booking and order.
     */
    private void showPricingDialog(OrderTotals totals, final Booking booking, final BookingOrder order) {
        if (totals != null) {
            PricingDialogFragment dialogFragment = PricingDialogFragment.createInstance(totals, booking, order);
            dialogFragment.setListener((initialOrder, initialBooking) -> openThirdStep(booking, order));
            dialogFragment.show(((BaseActivity) activity).getSupportFragmentManager(), "");
        } else {
            openThirdStep(booking, order);
        }
    }

    /**
     * Sends either a single booking or a prepared order for totals: with a booking, a fresh
     * one-item order is built from it; with a null booking, order is sent unchanged. Error -15
     * offers a logout leading to the splash screen, -20 a logout leading to login, and any other
     * code shows the message.
     */
    private void submitBooking(Booking booking, BookingOrder order) {
        BookingOrder request = new BookingOrder();
        if (booking != null) {
            UserInfo info = new UserInfo();
            info.setCityId(booking.getUser().getCityId());
            info.setUserName(booking.getUser().getUserName());
            info.setMobile(booking.getUser().getMobile());
            info.setNotes(booking.getUser().getNotes());
            info.setLocation(booking.getUser().getLocation());
            request.setAddress(info);
            List<BookingItem> items = new ArrayList<>();
            BookingItem item = new BookingItem();
            // Booking fields ride in BookingItem fields of other names: id in brand, name in
            // model, category name in fuelType, img in transmission, phone in category and city
            // name in imageUrl.
            item.setBrand(booking.getId());
            item.setModel(booking.getName());
            item.setFuelType(booking.getCategoryName());
            item.setTransmission(booking.getImg());
            item.setCategory(booking.getPhone());
            item.setImageUrl(booking.getCityName());
            // Quantity comes from the description text: empty gives 0, "3" gives 3, and text that
            // is not an integer makes Integer.parseInt throw NumberFormatException.
            item.setQuantity(TextUtils.isEmpty(booking.getDescription()) ? 0 : Integer.parseInt(booking.getDescription()));
            items.add(item);
            request.setItems(items);
        } else {
            request = order;
        }
        // Without a network nothing is sent and only an error is shown.
        if (AppUtils.isNetworkAvailable()) {
            if (view != null) {
                view.showLoading();
            }
            ServiceLocator.getInstance().getSession().submitOrder(request, new DataCallback<OrderTotals>() {
                @Override
                public void onSuccess(OrderTotals totals) {
                    if (view != null) {
                        view.hideLoading();
                    }
                    // Booking and order are this method's original arguments; from the two submit
                    // paths exactly one is non-null, and openThirdStep uses that one.
                    showPricingDialog(totals, booking, order);
                }

                @Override
                public void onFailure(String errorMessage, int errorCode) {
                    if (view != null) {
                        view.hideLoading();
                        switch (errorCode) {
                            case -15:
                                DialogHelper.showMessageDialog(activity, R.string.title_warning, errorMessage, R.string.logout_text, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                });
                                break;
                            case -20:
                                DialogHelper.showMessageDialog(activity, R.string.title_warning, errorMessage, R.string.logout_text, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                });
                                break;
                            default:
                                view.showError(errorMessage);
                        }

                    }
                }
            });
        } else {
            if (view != null) {
                view.showError(activity.getString(R.string.message_no_internet_connection));
            }
        }
    }

    /**
     * Checks name, then city, then phone, and reports only the first failure, so an empty name
     * hides a missing city. Valid input becomes an order whose items are the cart products from
     * the local database, sent with no booking.
     */
    private void validateAndContinue(String notes, String userName, String phone, int selectedCityId) {
        BookingOrder request = new BookingOrder();
        if (userName.isEmpty()) {
            view.showNameError(activity.getString(R.string.message_name_empty));
        } else if (selectedCityId < 0) {
            view.showCountError(activity.getString(R.string.message_no_city_selected));
        } else if (phone.isEmpty()) {
            view.showContactError(activity.getString(R.string.message_contact_empty));
        } else {
            UserInfo info = new UserInfo();
            info.setCityId(String.valueOf(selectedCityId));
            info.setUserName(userName);
            info.setMobile(phone);
            info.setNotes(notes);
            // Null here if neither a location fix nor a camera idle has happened yet.
            info.setLocation(latLngText);
            request.setAddress(info);
            request.setItems(CartProducts.fetchCartProducts(AppDatabase.getDatabase(activity.getApplicationContext())));
            Log.e(TAG, "continueToNextStep: " + info.toString());
            submitBooking(null, request);
        }
    }

    /**
     * Passes only one of the two on: the booking when present, otherwise the order.
     */
    private void openThirdStep(Booking booking, BookingOrder order) {
        if (booking != null) {
            view.showStep(ThirdStepBookingFragment.newInstance(booking, null));
        } else {
            view.showStep(ThirdStepBookingFragment.newInstance(null, order));
        }
    }

    /**
     * Same checks and order as validateAndContinue, but the user info is attached to the given
     * booking, which must be non-null, and submitBooking builds the order from it. showProgress
     * runs before validation whatever its outcome.
     */
    private void continueWithBooking(Booking booking, String notes, String userName, String phone, int selectedCityId) {
        view.showProgress();
        if (userName.isEmpty()) {
            view.showNameError(activity.getString(R.string.message_name_empty));
        } else if (selectedCityId < 0) {
            view.showCountError(activity.getString(R.string.message_no_city_selected));
        } else if (phone.isEmpty()) {
            view.showContactError(activity.getString(R.string.message_contact_empty));
        } else {
            UserInfo info = new UserInfo();
            info.setCityId(String.valueOf(selectedCityId));
            info.setUserName(userName);
            info.setMobile(phone);
            info.setNotes(notes);
            info.setLocation(latLngText);
            booking.setUser(info);
            Log.e(TAG, "continueToNextStep: " + info.toString());
            submitBooking(booking, null);
        }

    }

    @Override
    public void onCameraIdle() {
        // Stored as "lat|lng", for example 24.7 and 46.6 give "24.7|46.6". onLocationUpdated
        // writes the same format.
        latLngText = map.getCameraPosition().target.latitude + "|" + map.getCameraPosition().target.longitude;
        LatLng latLng = new LatLng(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);
        // Clearing removes every marker, including the one onLocationUpdated placed, so one marker
        // remains at the camera centre.
        if (map != null) {
            map.clear();
        }
        map.addMarker(new MarkerOptions().position(latLng));

    }

    /**
     * The provider sees the result first so SmartLocation can react to its own settings request;
     * the flag is then cleared so a later start may ask again, and a cancelled settings dialog
     * (request 20001) opens confirm dialog type 1.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (locationCallback != null) {
            locationCallback.onActivityResult(requestCode, resultCode, data);
        }
        gpsDialogShown = false;
        if (requestCode == 20001 && resultCode == Activity.RESULT_CANCELED) {
            showConfirmDialog(1, activity.getString(R.string.title_warning), activity.getString(R.string.message_disable_gps));
        }
    }

    /**
     * Handles only request 10020, the one checkLocationPermission sends; an empty grantResults
     * matches neither branch and does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == 10020 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            showConfirmDialog(0, activity.getString(R.string.title_warning), activity.getString(R.string.message_enable_location_permission));
        } else if (requestCode == 10020 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            view.onLocationGranted();
        }
    }

    /**
     * A null location is ignored. Each fix is stored in latLngText and, when a map is set, marked
     * and zoomed to level 16; once the camera stops, onCameraIdle replaces this marker with one at
     * the camera target.
     */
    @Override
    public void onLocationUpdated(Location location) {
        if (location != null) {
            if (view != null) {
                view.hideLoading();
            }
            latLngText = location.getLatitude() + "|" + location.getLongitude();
            if (map != null) {

                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                map.addMarker(new MarkerOptions().position(latLng));
                // Showing the current location in Google Map
                CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(latLng, 16.0F);
                map.moveCamera(camera);
                map.animateCamera(camera);
            }
        }
    }

    /**
     * Registers this presenter as the camera-idle listener, then starts the permission check,
     * which only requests the permission once a map is set.
     */
    public void setMap(GoogleMap map) {
        this.map = map;
        this.map.getUiSettings().setZoomControlsEnabled(true);
        this.map.setMyLocationEnabled(true);
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
        this.map.setTrafficEnabled(true);
        // 1 is GoogleMap.MAP_TYPE_NORMAL.
        this.map.setMapType(1);
        this.map.getUiSettings().setScrollGesturesEnabled(true);
        this.map.getUiSettings().setZoomControlsEnabled(true);
        this.map.getUiSettings().setCompassEnabled(false);
        this.map.getUiSettings().setRotateGesturesEnabled(true);
        this.map.getUiSettings().setTiltGesturesEnabled(false);
        this.map.setOnCameraIdleListener(this);
        checkLocationPermission();
    }

    /**
     * A booking whose city name equals "1", ignoring case, counts as a completed selection; any
     * other value or a null booking counts as cancelled.
     */
    public void handleStepResult(Booking booking) {
        if (booking != null) {
            if (booking.getCityName().equalsIgnoreCase("1")) {
                if (view != null) {
                    view.onSelectionComplete();
                }
            } else if (view != null) {
                view.onSelectionCancelled();
            }
        } else if (view != null) {
            view.onSelectionCancelled();
        }
    }

    /**
     * A non-null booking takes the single-booking path; null takes the cart path.
     */
    public void submitStep(Booking booking, String notes, String userName, String mobile, int cityId) {
        if (booking != null) {
            continueWithBooking(booking, notes, userName, mobile, cityId);
        } else {
            validateAndContinue(notes, userName, mobile, cityId);
        }
    }

    /**
     * Requests fine location with code 10020 only when a map is set and the permission is not
     * granted (0 is PERMISSION_GRANTED); otherwise, including when no map is set, it shows loading
     * and starts locating straight away.
     */
    public void checkLocationPermission() {
        if (map != null && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    10020);
        } else {
            if (view != null) {
                view.showLoading();
            }
            startGetLastLocation();
        }
    }

    /**
     * If the GPS provider is off and no settings request is pending, it asks for the settings
     * change and marks one pending; in every case it then starts SmartLocation with the shared
     * provider, delivering fixes to onLocationUpdated.
     */
    public void startGetLastLocation() {
        Log.e(TAG, "<< startGetLastLocation >>");
        // requireNonNull throws if the system returns no LocationManager.
        Boolean gpsStatus = ((LocationManager) Objects.requireNonNull(activity.getSystemService(Context.LOCATION_SERVICE))).isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsStatus) {
            Log.e(TAG, "<< GpsStatus  >>: "+ gpsStatus);
            Log.e(TAG, "<< isGpsDialogOpen  >>: "+ gpsDialogShown);
            if (!gpsDialogShown) {
                requestLocationSettings(activity);
                gpsDialogShown = true;
            }
        }
        SmartLocation locationClient = new SmartLocation.Builder(activity)
                .setGpsEnabled(true)
                .build();
        locationClient.location(locationCallback).start(this);
    }

    /**
     * Hides loading before dropping the view so a pending request cannot leave the indicator
     * shown; guarded callbacks arriving later skip their view calls.
     */
    public void detachView() {
        view.hideLoading();
        view = null;
    }


    /**
     * Only while a view is attached does a successful reply get shown and copied (image, city
     * text, name, three service flags and their descriptions) into the user kept by PrefsHelper;
     * with the view detached the stored user stays unchanged. Errors -15 and -20 offer logout,
     * other codes show a dialog message.
     */
    public void loadUserProfile() {
        if (view != null) {
            view.showLoading();
        }
        ServiceLocator.getInstance().getStore().getSettings(new DataCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 userProfile) {
                if (view != null) {
                    view.hideLoading();
                    view.showUserProfile(userProfile);
                    User user = PrefsHelper.getUser();
                    user.setImage(userProfile.getImage());
                    user.setCity(userProfile.getCountryCitiesText());
                    user.setFullName(userProfile.getFullName());
                    user.setExtraOne(userProfile.getReceivedFromMyLocation());
                    user.setLocationDescriptions(userProfile.getDescriptionReceivedFromMyLocation());
                    user.setExtraTwo(userProfile.getServiceDelivery());
                    user.setServiceDeliveryDescriptions(userProfile.getDescriptionServiceDelivery());
                    user.setExtraThree(userProfile.getServiceShipping());
                    user.setServiceShippingDescriptions(userProfile.getDescriptionServiceShipping());
                    PrefsHelper.saveUser(user);
                }
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                if (view != null) {
                    view.hideLoading();
                    switch (errorCode) {
                        case -15:
                            DialogHelper.showMessageDialog(activity, R.string.title_warning, errorMessage, R.string.logout_text, (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                AppUtils.logout(activity);
                                AppUtils.goToSplash(activity);
                            });
                            break;
                        case -20:
                            DialogHelper.showMessageDialog(activity, R.string.title_warning, errorMessage, R.string.logout_text, (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                AppUtils.logout(activity);
                                AppUtils.goToLogin(activity);
                            });
                            break;
                        default:
                            view.showDialogMessage(errorMessage);
                    }
                }

            }
        });
    }

    /**
     * Fetches only while the cache is empty. A successful reply replaces the cache, so an empty
     * reply leaves it empty and the next call fetches again. Failures are handled without the
     * view: -15 and -20 offer logout, other codes show a Toast.
     */
    public void loadLocations() {
        if (cachedLocations.isEmpty()) {
            ServiceLocator.getInstance().getPrefs().getRegisteredApplications(new DataCallback<ArrayList<CategoryItem>>() {
                @Override
                public void onSuccess(ArrayList<CategoryItem> locations) {
                    cachedLocations.clear();
                    cachedLocations.addAll(locations);
                    if (view != null) {
                        view.showLocations(locations);
                    }
                }

                @Override
                public void onFailure(String errorMessage, int errorCode) {
                    switch (errorCode) {
                        case -15:
                            DialogHelper.showMessageDialog(activity, R.string.title_warning, errorMessage, R.string.logout_text, (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                AppUtils.logout(activity);
                                AppUtils.goToSplash(activity);
                            });
                            break;
                        case -20:
                            DialogHelper.showMessageDialog(activity, R.string.title_warning, errorMessage, R.string.logout_text, (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                AppUtils.logout(activity);
                                AppUtils.goToLogin(activity);
                            });
                            break;
                        default:
                            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Uses view unchecked, so this branch needs an attached view.
            view.showLocations(cachedLocations);
        }

    }
}
