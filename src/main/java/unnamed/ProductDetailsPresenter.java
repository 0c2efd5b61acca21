/*
 * Drives a product details screen. loadProduct fetches the product through the service locator and
 * shows it; when the product has GPS data it requests a single location fix, and the distance from
 * that fix to the product is sent back to the view. Clicks open date-time pickers, a
 * delivery-method popup, and owner dialogs that toggle availability or pick blocked days on a
 * multi-select calendar, each saved through the same service. The product field set by loadProduct
 * is read by many other methods, so that call must have succeeded first. Every network callback
 * checks the view, which detach clears, and codes -15 and -20 lead to logout.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ns.rentt.R;
import com.ns.rentt.features.addProduct.view.AddProductActivity;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Implements the click, camera-idle and location-update listeners so the presenter itself can be
 * registered for each of them.
 */
public class ProductDetailsPresenter implements View.OnClickListener, GoogleMap.OnCameraIdleListener, OnLocationUpdatedListener {
    private static final String TAG = "dfw";
    /**
     * Null until loadProduct succeeds. The delivery popup, the owner dialogs, the save calls and
     * the distance update all read it.
     */
    public ProductDetails product;
    private int productId;
    /**
     * locationText is the region view that was last clicked, and the delivery popup writes the
     * chosen method's name into it.
     */
    private TextView locationText, startDateText, endDateText;
    /**
     * Id of the delivery method last chosen in the popup.
     */
    private String selectedRegion;
    private PopupWindow locationPopup;
    private Activity activity;
    private ProductDetailsView view;
    /**
     * calendarDialog holds the owner options dialog from showOwnerActions, and availabilityDialog
     * holds the calendar from showCalendarDialog. Successful save calls dismiss them.
     */
    private AlertDialog calendarDialog, availabilityDialog;
    /**
     * A new provider is created for each location request and kept, so onActivityResult can
     * forward settings results to it.
     */
    private LocationGooglePlayServicesProvider locationTracker;
    private GoogleMap map;
    private AlertDialog.Builder gpsDialogBuilder;
    private AlertDialog gpsDialog;
    private int selectedStatus = 0;
    /**
     * Carries the 15-second progress timeout posted by requestLocation; detach clears its pending
     * messages.
     */
    private Handler handler = new Handler();


    public ProductDetailsPresenter(Activity activity, ProductDetailsView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Turns each selected day into an integer made of the year, then the month plus 1, then the
     * day, with month and day passed through formatTwoDigits. Adding 1 means the code treats
     * getMonth as zero-based.
     */
    private JSONArray toDateArray(List<CalendarDay> dates) {
        JSONArray array = new JSONArray();
        for (CalendarDay day : dates) {
            String month = AppUtils.formatTwoDigits(day.getMonth() + 1), day2 = AppUtils.formatTwoDigits(day.getDay()),
                    date = day.getYear() + month + day2;
            Log.e(TAG, "day : " + Integer.parseInt(date));
            array.put(Integer.parseInt(date));
        }
        return array;
    }

    @Override
    public void onClick(View view) {
        // One listener serves several views and dispatches by view id. The owner dialog buttons
        // are routed here by setupOwnerButtons.
        switch (view.getId()) {
            case R.id.btnEndBooking:
                loadDates();
                break;

            case R.id.tvStart:
                pickDateTime((TextView) view);
                break;

            case R.id.tvEnd:
                pickDateTime((TextView) view);
                break;
            case R.id.btnToggleAvailability:
                toggleAvailability();
                break;

            // The clicked view is remembered so the popup's selection callback can write the
            // chosen method into it.
            case R.id.spnRegions:
                locationText = (TextView) view;
                showLocationPopup(locationText);
                break;
        }
    }


    private void pickDateTime(final TextView target) {
        // Only the current year, month, day, hour and minute are read here, to preselect the two
        // pickers.
        final Calendar c = Calendar.getInstance(new Locale("ar"));
        int mYear = c.get(Calendar.YEAR),
                mMonth = c.get(Calendar.MONTH),
                mDay = c.get(Calendar.DAY_OF_MONTH),
                hour_of_day = c.get(Calendar.HOUR_OF_DAY),
                minute = c.get(Calendar.MINUTE);


        // Picking a date opens a time picker, and the text is set only after the time is chosen,
        // so cancelling the time dialog leaves the target unchanged.
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            String dateOfOrder;

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker's month is zero-based, hence the +1. Parts are not padded, so month
                // index 2 and day 7 give "year-3-7".
                dateOfOrder = year + "-" + (month + 1) + "-" + day;

                TimePickerDialog dialog = new TimePickerDialog(activity, R.style.DialogTheme,
                        (view1, hourOfDay, minuteOfHour) -> {
                            // Hour and minute are appended unpadded, so 9:05 is written as "9:5".
                            // The picker opens in 12-hour mode, but hourOfDay is delivered in
                            // 0-23.
                            String myTime = hourOfDay + ":" + (minuteOfHour);
                            dateOfOrder += " " + myTime;
                            target.setText(dateOfOrder);
                        }, hour_of_day, minute, false);
                dialog.show();
            }
        }, mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * Called with a fresh fix. If the product has GPS data, the distance goes to showErrorWithCode
     * as text with two decimals and unit 0. Below 1 it is multiplied by 1000 and sent with unit 1,
     * so 0.4567 becomes "456.70". A distance of exactly 0 is sent as "0".
     */
    private void updateDistance(ProductDetails product, Location lastLocation) {
        if (product.getGps() != null) {

            double distance = AppUtils.distanceKm(product.getLatitude(), product.getLongitude(),
                    lastLocation.getLatitude(), lastLocation.getLongitude());

            // The English locale keeps a dot decimal separator and Latin digits whatever the
            // device language is.
            String distanceStr = String.format(new Locale("en"), "%.2f", distance);
            int unit = 0;
            if (distance == 0) {
                distanceStr = "0";
            } else if (distance < 1) {
                distance *= 1000;
                distanceStr = String.format(new Locale("en"), "%.2f", distance);
                unit = 1;
            }

            if (view == null) return;
            view.showErrorWithCode(distanceStr, unit);
        } else if (view == null) return;

        // Reached from both branches when a view is attached, which ends the spinner started by
        // requestLocation.
        view.hideProgress();
    }

    /**
     * Shows the product's delivery methods in a dropdown under the clicked view. Choosing one
     * stores its id in selectedRegion, puts its name in locationText and closes the popup. Needs
     * product loaded and locationText set by onClick.
     */
    private void showLocationPopup(View view) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.delivery_layout, null);
        RecyclerView list = popupView.findViewById(R.id.rcvDelivery);
        DeliveryAdapter adapter = new DeliveryAdapter(product.getDeliveryMethods(), (view1, delivery) -> {
            String method = delivery.getName();
            selectedRegion = delivery.getId();
            locationText.setText(method);
            locationPopup.dismiss();
        });

        Display display = activity.getWindowManager().getDefaultDisplay();
        // display.getWidth is in pixels, so a 1080-pixel-wide screen gives (int) 853.2 = 853.
        int width = (int) (0.79 * display.getWidth());
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(adapter);

        locationPopup = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        locationPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            locationPopup.setElevation(18);

        // Outside touch and focus let the user close the dropdown by tapping elsewhere or pressing
        // back.
        locationPopup.setOutsideTouchable(true);
        locationPopup.setFocusable(true);
        locationPopup.showAsDropDown(view);
    }

    /**
     * Allows several days to be selected, preselects the loaded days, and makes Save send the
     * current selection through toDateArray to saveDates.
     */
    private void setupCalendar(View v, ArrayList<CalendarDay> dates) {
        Button btnSave = v.findViewById(R.id.btnSave);
        MaterialCalendarView calendar = v.findViewById(R.id.mcvCalendar);

        calendar.state().edit().commit();
        calendar.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);

        btnSave.setOnClickListener(view -> {
            saveDates(toDateArray(calendar.getSelectedDates()));
        });

        if (dates != null)
            for (int i = 0; i < dates.size(); i++)
                calendar.setDateSelected(dates.get(i), true);
    }

    /**
     * Null dates open an empty calendar. The dialog is kept in availabilityDialog so a successful
     * save can dismiss it.
     */
    private void showCalendarDialog(ArrayList<CalendarDay> dates) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View v = mLayoutInflater.inflate(R.layout.layout_calender, null);

        setupCalendar(v, dates);


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(v);
        availabilityDialog = alertDialogBuilder.create();
        availabilityDialog.show();
        availabilityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }


    /**
     * Sends the encoded days for the current product. On success both dialogs close and the server
     * message is shown. Failure code -15 shows a dialog whose OK logs out and goes to splash, -20
     * logs out and goes to login, and any other code shows the message.
     */
    private void saveDates(JSONArray dates) {
        if (view != null)
            view.showProgress();

        ServiceLocator.getInstance().getPrefs().saveItemDates(product.getId(), dates, new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    dismissCalendarDialog();
                    dismissAvailabilityDialog();
                    view.hideProgress();
                    view.showSuccess(result);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (view != null) {
                    view.hideProgress();

                    if (code == -15)
                        DialogHelper.showMessageDialog(activity, R.string.payment, message, R.string.ok,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                });
                    else if (code == -20)
                        DialogHelper.showMessageDialog(activity, R.string.payment, message, R.string.ok,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                });
                    else
                        view.showMessage(message);
                }
            }
        });
    }

    /**
     * The texts follow the active flag, and the close-dates button is visible only for an active
     * product. Both buttons route back to onClick.
     */
    private void setupOwnerButtons(View v) {
        TextView txtOption = v.findViewById(R.id.tvOption);
        Button btnToggleAvailability = v.findViewById(R.id.btnToggleAvailability);
        Button btnCloseDate = v.findViewById(R.id.btnEndBooking);

        btnToggleAvailability.setOnClickListener(this);
        btnCloseDate.setOnClickListener(this);

        txtOption.setText(product.isActive() ? R.string.msg_product_active : R.string.msg_product_inactive);
        btnToggleAvailability.setText(product.isActive() ? R.string.action_deactivate : R.string.action_activate);
        btnCloseDate.setVisibility(product.isActive() ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the product's saved days and then opens the calendar dialog, hiding the spinner
     * after the dialog is built.
     */
    private void loadDates() {
        if (view != null)
            view.showProgress();

        ServiceLocator.getInstance().getPrefs().loadItems(product.getId(), new DataCallback<ArrayList<CalendarDay>>() {
            @Override
            public void onSuccess(ArrayList<CalendarDay> result) {
                if (view != null) {
                    // An empty result is passed on as null, so setupCalendar skips preselection.
                    if (result.size() > 0)
                        showCalendarDialog(result);
                    else
                        showCalendarDialog(null);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (view != null) {
                    view.hideProgress();

                    if (code == -15)
                        DialogHelper.showMessageDialog(activity, R.string.payment, message, R.string.ok,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                });
                    else if (code == -20)
                        DialogHelper.showMessageDialog(activity, R.string.payment, message, R.string.ok,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                });
                    else
                        view.showMessage(message);
                }
            }
        });
    }

    /**
     * Asks the service to set the opposite of the current active flag. The local product is not
     * changed here, so isActive keeps the loaded value until the product is fetched again.
     */
    private void toggleAvailability() {
        if (view != null)
            view.showProgress();

        ServiceLocator.getInstance().getPrefs().setItemActive(product.getId(), !product.isActive(), new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    // Closes the owner options dialog the toggle may have come from; a toggle from
                    // the confirm dialog finds nothing showing.
                    dismissCalendarDialog();
                    view.hideProgress();
                    view.showSuccess(result);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (view != null) {
                    view.hideProgress();

                    if (code == -15)
                        DialogHelper.showMessageDialog(activity, R.string.payment, message, R.string.ok,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                });
                    else if (code == -20)
                        DialogHelper.showMessageDialog(activity, R.string.payment, message, R.string.ok,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                });
                    else
                        view.showMessage(message);
                }
            }
        });
    }

    private void dismissCalendarDialog() {
        if (calendarDialog != null && calendarDialog.isShowing())
            calendarDialog.dismiss();
    }

    private void dismissAvailabilityDialog() {
        if (availabilityDialog != null && availabilityDialog.isShowing())
            availabilityDialog.dismiss();
    }

    /**
     * Replaces any GPS dialog that is showing with a new non-cancelable one. Yes opens location
     * settings, and Cancel shows a toast with the same message.
     */
    private void showGpsDialog() {
        try {
            // Errors while dismissing the previous dialog are ignored, so a new dialog is still
            // built.
            if (gpsDialogBuilder != null && gpsDialog != null && gpsDialog.isShowing())
                gpsDialog.dismiss();
        } catch (Exception e) {
        }

        gpsDialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setMessage(activity.getString(R.string.msg_gps_disabled))
                .setPositiveButton(activity.getString(R.string.yes), (dialog, which) -> {
                    dialog.dismiss();
                    openLocationSettings();
                })
                .setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    Toast.makeText(activity, activity.getString(R.string.msg_gps_disabled), Toast.LENGTH_LONG).show();
                })


                .setCancelable(false);

        gpsDialog = gpsDialogBuilder.create();
        gpsDialog.show();
    }


    @Override
    public void onCameraIdle() {

    }

    /**
     * Entry point for the screen. It stores the id and fetches details, and only after the product
     * is shown does it request location when the product has GPS data, so the distance arrives
     * after the main content.
     */
    public void loadProduct(int productId) {
        this.productId = productId;

        if (view != null)
            view.showProgress();

        ServiceLocator.getInstance().getPrefs().getProductDetail(productId, new DataCallback<ProductDetails>() {
            @Override
            public void onSuccess(ProductDetails result) {
                if (view != null) {
                    // Set the data
                    product = result;

                    view.showProduct(product);
                    view.hideProgress();

                    // Load location
                    if (product.getGps() != null)
                        requestLocation();

                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (view != null) {
                    // Failures with other codes go to showError here, while the owner actions use
                    // showMessage.
                    view.hideProgress();
                    if (code == -15)
                        DialogHelper.showMessageDialog(activity, R.string.payment, message, R.string.ok,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                });
                    else if (code == -20)
                        DialogHelper.showMessageDialog(activity, R.string.payment, message, R.string.ok,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                });
                    else
                        view.showError(message);

                }
            }
        });
    }

    /**
     * Forwards results to the location provider so its settings check can finish. A result with
     * request code PERMISSION_STORAGE, which openLocationSettings uses, retries the location
     * request once the user returns from settings.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (locationTracker != null) locationTracker.onActivityResult(requestCode, resultCode, data);

        Log.e("////GPS: ", "result");

        if (requestCode == AddProductActivity.PERMISSION_STORAGE)
            requestLocation();
    }

    @Override
    public void onLocationUpdated(Location location) {
        if (location != null)
            updateDistance(product, location);
        else {
            Log.e("////GPS: ", "mProductDetailsView=null");
            if (view != null) view.hideProgress();
        }


    }

    /**
     * The later setZoomControlsEnabled(false) call wins, so zoom controls end up hidden. With
     * scroll, rotate and tilt gestures off, the map is a fixed preview. Map type 1 is the normal
     * road map, and enabling my-location needs the location permission already granted.
     */
    public void configureMap(GoogleMap map) {
        this.map = map;
        this.map.getUiSettings().setZoomControlsEnabled(true);
        this.map.setMyLocationEnabled(true);
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
        this.map.setBuildingsEnabled(true);
        this.map.setMapType(1);
        this.map.getUiSettings().setCompassEnabled(false);
        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.getUiSettings().setMapToolbarEnabled(false);
        this.map.getUiSettings().setScrollGesturesEnabled(false);
        this.map.getUiSettings().setRotateGesturesEnabled(false);
        this.map.getUiSettings().setTiltGesturesEnabled(false);
    }

    /**
     * A latitude of exactly 0 counts as no location: the marker then goes at the fixed fallback
     * point with zoom 10, and otherwise at the product's coordinates with zoom 13. Nothing happens
     * before configureMap has set the map.
     */
    public void showProductOnMap(ProductDetails product) {
        if (map != null) {
            LatLng position = new LatLng(23.8137281, 54.1310613);
            int zoomLevel = 10;

            if (product.getLatitude() != 0) {
                position = new LatLng(product.getLatitude(), product.getLongitude());
                zoomLevel = 13;
            }

            // Mark the position on the map
            MarkerOptions position2 = new MarkerOptions().position(position);
            map.addMarker(position2);

            // Move and animate the camera to the position
            CameraUpdate positionAnimate = CameraUpdateFactory.newLatLngZoom(position, zoomLevel);
            map.moveCamera(positionAnimate);
            map.animateCamera(positionAnimate);
        }
    }

    /**
     * Nulls the view so pending service callbacks skip UI work, and drops the pending progress
     * timeout.
     */
    public void detach() {
        view = null;
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    /**
     * Needs product loaded, because the intent is built from it.
     */
    public void openAddProduct() {
        activity.startActivity(AddProductActivity.createIntent(activity, product, 2, -1, ""));
    }

    /**
     * An active product gets the owner options dialog with toggle and close-dates buttons. An
     * inactive one goes straight to a yes/no confirmation whose Yes calls toggleAvailability.
     */
    public void showOwnerActions() {
        if (product.isActive()) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
            @SuppressLint("InflateParams") View v = mLayoutInflater.inflate(R.layout.layout_owner_option, null);
            setupOwnerButtons(v);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setView(v);
            calendarDialog = alertDialogBuilder.create();
            calendarDialog.show();
            calendarDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } else {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {

        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View v = mLayoutInflater.inflate(R.layout.layout_confirm_dialog, null);
        TextView tvTitle = v.findViewById(R.id.tvReason), tvDesc = v.findViewById(R.id.tvBody);
        tvTitle.setText(R.string.msg_confirm_close_order);
        tvDesc.setText(R.string.msg_close_order_body);

        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom2))
                .setView(v)
                .setPositiveButton(R.string.yes, (dialog1, which) -> toggleAvailability())
                .setNegativeButton(R.string.no, (dialog1, which) -> dialog1.dismiss())
                .create();
        dialog.show();
        // Dialog buttons exist only once the dialog is shown, which is why text sizes are set
        // after show.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextSize(18);
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextSize(18);

    }


    /**
     * Without fine location permission it only asks for it with request code 10020. With
     * permission it reads the allowed providers and shows the GPS dialog when neither gps nor
     * network is listed. Otherwise it starts one Play Services fix, with a settings check, that
     * reports to onLocationUpdated.
     */
    public void requestLocation() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10020);
        } else {
            // The setting is a comma-separated list of provider names, so a value listing only
            // network still counts as enabled.
            String provider = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (!provider.contains("gps") && !provider.contains("network")) {
                showGpsDialog();
            } else {
                Log.e("////GPS: ", "on");

                if (view != null) view.showProgress();
                locationTracker = new LocationGooglePlayServicesProvider();
                locationTracker.setCheckLocationSettings(true);
                new SmartLocation.Builder(activity)
                        .setOneFix(true)
                        .build().location(locationTracker)
                        .start(this);

                try {
                    // Hides the spinner after 15000 ms whether or not a fix has arrived; detach
                    // removes this pending task.
                    handler.postDelayed(() -> {
                        if (view != null) view.hideProgress();
                    }, 15000);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Uses PERMISSION_STORAGE as the request code so onActivityResult recognises the return from
     * settings and calls requestLocation again.
     */
    public void openLocationSettings() {
        Intent settingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(settingIntent, AddProductActivity.PERMISSION_STORAGE);

    }
}
