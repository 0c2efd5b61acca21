/*
 * Drives an owner's product listing: it loads products into an ItemListView and opens dialogs to
 * activate or deactivate a product, remove it, mark dates on a calendar, or book a date range with
 * a time slot. Public entry points store the product in selectedProduct, which later dialogs and
 * server calls read. Server calls go through the Prefs object from ServiceLocator. Each call first
 * shows a loading state, and its callback checks view, which detachView clears, before touching
 * the screen. Failures with status -15 or -20 show a dialog that logs out and then opens the
 * splash or login screen; other failures show the message.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ns.rentt.features.myProductDetails.view.MyProductDetailsActivity;
import com.ns.rentt.features.requiredProductDetails.view.RequiredProductDetailsActivity;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RentalDatesPresenter implements View.OnClickListener {

    private static final String TAG = "dnt";

    /**
     * Dialog opened by showProductDetails for an active product; kept so later success callbacks
     * can close it.
     */
    private AlertDialog detailsDialog;

    private ItemListView view;

    /**
     * Holds whichever dialog was shown last, the date calendar or the slot-and-range dialog, so
     * dismissCalendarDialog closes only that one.
     */
    private AlertDialog calendarDialog;

    private Activity activity;


    /**
     * Product the open dialogs act on, set by showProductDetails, confirmRemoval and showCalendar.
     * Calls that read its id assume it was set first.
     */
    private Product3 selectedProduct;

    /**
     * Latest slot list popup; its row listener dismisses it after a pick.
     */
    private PopupWindow popupWindow;


    /**
     * Cache of time slots filled by loadTimeSlots; while it is empty, the slot button fetches from
     * the server instead of showing the list.
     */
    private ArrayList<Category4> timeSlots = new ArrayList<>();

    /**
     * Id of the chosen time slot, or -1 while none is chosen. showTimeSlotPicker resets it, so
     * each new dialog needs a fresh pick.
     */
    private int selectedSlotId = -1;


    public RentalDatesPresenter(Activity activity, ItemListView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Concatenates the year, AppUtils.formatTwoDigits of the month plus one, and formatTwoDigits
     * of the day. The +1 treats getMonth() as zero-based: a day with month index 2 and day 5 gives
     * the year followed by the formatted 3 and 5.
     */
    private String formatDate(CalendarDay date) {
        return date.getYear() +
                AppUtils.formatTwoDigits(date.getMonth() + 1)
                + AppUtils.formatTwoDigits(date.getDay());
    }


    /**
     * Builds the same key as formatDate for each date but stores it as an int, so the server
     * receives numbers, not strings. An eight-digit key fits within int range, and
     * Integer.parseInt throws if a key holds a non-digit.
     */
    private JSONArray toJsonArray(List<CalendarDay> dates) {
        JSONArray jsonArray = new JSONArray();
        for (CalendarDay date : dates) {
            String day = date.getYear() +
                    AppUtils.formatTwoDigits(date.getMonth() + 1)
                    + AppUtils.formatTwoDigits(date.getDay());
            Log.e(TAG, "day : " + Integer.parseInt(day));
            jsonArray.put(Integer.parseInt(day));
        }
        return jsonArray;
    }

    /**
     * Registers this presenter as click listener for both buttons, so onClick routes them by view
     * id. The heading and the activate button's label follow selectedProduct.isActive().
     */
    private void bindDialogButtons(View dialogView) {
        TextView heading = dialogView.findViewById(R.id.tv_heading);
        Button activationButton = dialogView.findViewById(R.id.btn_activate);
        Button chooseDatesButton = dialogView.findViewById(R.id.btn_choose_dates);
        activationButton.setOnClickListener(this);
        chooseDatesButton.setOnClickListener(this);
        heading.setText(selectedProduct.isActive() ? R.string.product_status_hint : R.string.product_unavailable_hint);

        activationButton.setText(selectedProduct.isActive() ? R.string.deactivate : R.string.activate);

    }

    private void setupCalendar(
            View dialogView, ArrayList<CalendarDay> unavailableDates) {
        Button submitButton = dialogView.findViewById(R.id.submit_button);
        MaterialCalendarView calendar = dialogView.findViewById(R.id.ca_calendar_view);
        calendar.state().edit().commit();
        // Multiple selection lets the user toggle single days. Submit sends every date selected at
        // that moment, preselected ones included, through toJsonArray to submitDates.
        calendar.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
        submitButton.setOnClickListener((view) -> submitDates(toJsonArray(calendar.getSelectedDates())));
        // A null list, passed for non-temporary products, opens the calendar with nothing
        // selected.
        if (unavailableDates != null) {
            for (int i = 0; i < unavailableDates.size(); i++) {
                calendar.setDateSelected(unavailableDates.get(i), true);
            }
        }
    }

    /**
     * Sends a booking for selectedProduct over the range, with selectedSlotId converted to a
     * string. The dates are swapped when AppUtils.isDayNotAfter(date1, date2) is false, so the
     * earlier one goes first.
     */
    private void bookRange(String date1, String date2) {
        if (view != null)
            view.showEmptyState();
        String fromDate = date1;
        String toDate = date2;

        if (!AppUtils.isDayNotAfter(date1, date2)) {
            fromDate = date2;
            toDate = date1;
        }

        ServiceLocator.getInstance().getPrefs()
                .submitAdRequest(selectedProduct.getId(),
                        fromDate, toDate, selectedSlotId + "", "",
                        new DataCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                // Success closes the calendar or slot dialog and hands the
                                // server's string to view.setQuery.
                                if (view != null) {
                                    dismissCalendarDialog();
                                    view.hideKeyboard();
                                    view.setQuery(result);
                                }
                            }

                            @Override
                            public void onFailure(String errorMessage, int statusCode) {
                                if (view != null) {
                                    view.hideKeyboard();
                                    if (statusCode == -15) {
                                        DialogHelper.showMessageDialog(
                                                activity, R.string.authorization_timout, errorMessage,
                                                R.string.close, (dialog, which) -> {
                                                    dialog.dismiss();
                                                    AppUtils.logout(activity);
                                                    AppUtils.goToSplash(activity);
                                                }
                                        );
                                    } else if (statusCode == -20) {
                                        DialogHelper.showMessageDialog(
                                                activity, R.string.authorization_timout, errorMessage,
                                                R.string.close, (dialog, which) -> {
                                                    dialog.dismiss();
                                                    AppUtils.logout(activity);
                                                    AppUtils.goToLogin(activity);
                                                }
                                        );
                                    } else
                                        view.showMessage(errorMessage);
                                }
                            }
                        });
    }

    /**
     * Inflates a fresh calendar layout on every call and stores the dialog in calendarDialog, so a
     * later success callback can close it.
     */
    private void showCalendarDialog(ArrayList<CalendarDay> unavailableDates) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_calendar, null);
        setupCalendar(dialogView, unavailableDates);
        calendarDialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .create();
        calendarDialog.show();
        calendarDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Saves the selected dates for selectedProduct. This flow starts from the details dialog, so
     * success closes both that dialog and the calendar, then makes the result string the view's
     * title.
     */
    private void submitDates(JSONArray dates) {
        if (view != null)
            view.showEmptyState();
        ServiceLocator.getInstance().getPrefs()
                .saveItemDates(selectedProduct.getId(), dates, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            dismissDetailsDialog();
                            dismissCalendarDialog();
                            view.hideKeyboard();
                            view.setTitle(result);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage, int statusCode) {
                        if (view != null) {
                            view.hideKeyboard();
                            if (statusCode == -15) {
                                DialogHelper.showMessageDialog(
                                        activity, R.string.authorization_timout, errorMessage,
                                        R.string.close, (dialog, which) -> {
                                            dialog.dismiss();
                                            AppUtils.logout(activity);
                                            AppUtils.goToSplash(activity);
                                        }
                                );
                            } else if (statusCode == -20) {
                                DialogHelper.showMessageDialog(
                                        activity, R.string.authorization_timout, errorMessage,
                                        R.string.close, (dialog, which) -> {
                                            dialog.dismiss();
                                            AppUtils.logout(activity);
                                            AppUtils.goToLogin(activity);
                                        }
                                );
                            } else
                                view.showMessage(errorMessage);
                        }
                    }
                });
    }

    /**
     * Wires the slot-and-range dialog. The slot button opens the cached list or fetches it. The
     * confirm button books only after a slot and at least one date are chosen.
     */
    private void showTimeSlotPicker(View dialogView) {
        selectedSlotId = -1;
        TextView timeslotButton = dialogView.findViewById(R.id.remove_button);
        Button confirmButton = dialogView.findViewById(R.id.submit_button);
        MaterialCalendarView calendar = dialogView.findViewById(R.id.ca_calendar_view);
        calendar.state().edit().commit();
        calendar.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        // Clearing the error first removes a stale hint to select a slot once the user taps the
        // button.
        timeslotButton.setOnClickListener(x -> {
            timeslotButton.setError(null);
            if (timeSlots.size() > 0) {
                showSlotList(timeslotButton);
            } else {
                loadTimeSlots(timeslotButton);
            }
        });
        confirmButton.setOnClickListener(y -> {
            timeslotButton.setError(null);
            // -1 means no slot was picked in this dialog, so the error goes on the slot button and
            // nothing is sent.
            if (selectedSlotId == -1) {
                timeslotButton.setError(activity.getString(R.string.select_time_slot));
                return;
            }

            if (!calendar.getSelectedDates().isEmpty()) {

                // Compares the times of the first and last selected entries, and the earlier one
                // becomes startDate. If the first entry is later, the last is formatted as start
                // and the first as end. With one day selected, both ends are that day, so a
                // one-day range is booked.
                String startDate = calendar.getSelectedDates().get(0).getDate().getTime() <
                        calendar.getSelectedDates().get(calendar.getSelectedDates().size() - 1).getDate().getTime()
                        ? formatDate(calendar.getSelectedDates().get(0))
                        : formatDate(calendar.getSelectedDates().get(calendar.getSelectedDates().size() - 1));
                String endDate = calendar.getSelectedDates().get(0).getDate().getTime() <
                        calendar.getSelectedDates().get(calendar.getSelectedDates().size() - 1).getDate().getTime() ?
                        formatDate(calendar.getSelectedDates().get(calendar.getSelectedDates().size() - 1))
                        : formatDate(calendar.getSelectedDates().get(0));

                bookRange(startDate, endDate);
            } else {
                Toast.makeText(activity, R.string.schedule_required, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows timeSlots in a dropdown under the slot button. Picking a row stores that slot's id in
     * selectedSlotId, copies its label onto the button and closes the popup.
     */
    private void showSlotList(TextView slotButton) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popup_listing, null);
        RecyclerView list = layout.findViewById(R.id.popup_list);
        CategoryAdapter adapter = new CategoryAdapter(timeSlots, (v, position) -> {
            String name = timeSlots.get(position).getName();
            AppUtils.hideKeyboard(activity);
            selectedSlotId = timeSlots.get(position).getId();
            slotButton.setText(name);
            popupWindow.dismiss();
        });

        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(adapter);

        // The popup is 79% of the display width, truncated to int: a 1080-pixel-wide display gives
        // 1080 × 0.79 = 853.2, so 853.
        int width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.79);
        popupWindow = new PopupWindow(layout, width, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Elevation is set only from Lollipop on, so older devices get a flat popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(18);
        }
        // Outside-touchable and focusable let a tap outside the popup or the back key close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(slotButton);
    }

    /**
     * Sends the item id under the key IdItem to confirmAction. On success, the removed product and
     * its list position go back to the view through onItemClick.
     */
    private void removeProduct(Product3 removed, int position) {

        if (view != null)
            view.showEmptyState();

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdItem", removed.getId());

        ServiceLocator.getInstance().getPrefs().confirmAction(params, new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (view != null) {
                    view.hideKeyboard();
                    view.onItemClick(removed, position);
                }
            }

            @Override
            public void onFailure(String errorMessage, int statusCode) {
                if (view != null) {
                    view.hideKeyboard();
                    if (statusCode == -15) {
                        DialogHelper.showMessageDialog(
                                activity, R.string.authorization_timout, errorMessage,
                                R.string.close, (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                }
                        );
                    } else if (statusCode == -20) {
                        DialogHelper.showMessageDialog(
                                activity, R.string.authorization_timout, errorMessage,
                                R.string.close, (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                }
                        );
                    } else
                        view.showMessage(errorMessage);
                }
            }
        });

    }

    /**
     * Asks before activating an inactive product: yes calls toggleAvailability, and no only closes
     * the dialog.
     */
    private void showConfirmDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        TextView title = dialogView.findViewById(R.id.tv_title);
        TextView message = dialogView.findViewById(R.id.tv_message);
        title.setText(R.string.confirm_activate);
        message.setText(R.string.activation_ques);
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.DialogTheme))
                .setView(dialogView)
                .setPositiveButton(R.string.yes, (dialog, which) -> toggleAvailability())
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .create();
        alertDialog.show();
        // AlertDialog buttons exist only after show, so their text size is set afterwards.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(18);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(18);
    }

    /**
     * Fetches the product's stored dates and opens the multiple-selection calendar with them
     * preselected, so the user edits the saved set rather than starting from nothing.
     */
    private void loadUnavailableDates() {
        if (view != null)
            view.showEmptyState();
        ServiceLocator.getInstance().getPrefs().loadItems(selectedProduct.getId(), new DataCallback<ArrayList<CalendarDay>>() {
            @Override
            public void onFailure(String errorMessage, int statusCode) {
                if (view != null) {
                    view.hideKeyboard();
                    if (statusCode == -15) {
                        DialogHelper.showMessageDialog(
                                activity, R.string.authorization_timout, errorMessage,
                                R.string.close, (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                }
                        );
                    } else if (statusCode == -20) {
                        DialogHelper.showMessageDialog(
                                activity, R.string.authorization_timout, errorMessage,
                                R.string.close, (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                }
                        );
                    } else
                        view.showMessage(errorMessage);
                }
            }

            @Override
            public void onSuccess(ArrayList<CalendarDay> result) {
                if (view != null) {
                    showCalendarDialog(result);
                    view.hideKeyboard();
                }
            }
        });
    }

    /**
     * Sends the opposite of selectedProduct.isActive() and leaves the local product unchanged.
     * Success closes the details dialog and shows the result string as the view's title.
     */
    private void toggleAvailability() {
        if (view != null) {
            view.showEmptyState();
        }
        ServiceLocator.getInstance().getPrefs()
                .setItemActive(selectedProduct.getId(), !selectedProduct.isActive(),
                        new DataCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (view != null) {
                                    dismissDetailsDialog();
                                    view.hideKeyboard();
                                    view.setTitle(result);
                                }
                            }

                            @Override
                            public void onFailure(String errorMessage, int statusCode) {
                                if (view != null) {
                                    view.hideKeyboard();
                                    if (statusCode == -15) {
                                        DialogHelper.showMessageDialog(
                                                activity, R.string.authorization_timout, errorMessage,
                                                R.string.close, (dialog, which) -> {
                                                    dialog.dismiss();
                                                    AppUtils.logout(activity);
                                                    AppUtils.goToSplash(activity);
                                                }
                                        );
                                    } else if (statusCode == -20) {
                                        DialogHelper.showMessageDialog(
                                                activity, R.string.authorization_timout, errorMessage,
                                                R.string.close, (dialog, which) -> {
                                                    dialog.dismiss();
                                                    AppUtils.logout(activity);
                                                    AppUtils.goToLogin(activity);
                                                }
                                        );
                                    } else
                                        view.showMessage(errorMessage);
                                }
                            }
                        });
    }

    /**
     * Does nothing when no details dialog exists or it is already hidden, so success callbacks can
     * call it from any flow.
     */
    private void dismissDetailsDialog() {
        if (detailsDialog != null && detailsDialog.isShowing()) {
            detailsDialog.dismiss();
        }
    }


    private void dismissCalendarDialog() {
        if (calendarDialog != null && calendarDialog.isShowing()) {
            calendarDialog.dismiss();
        }
    }

    /**
     * When the cache is empty, prefetches slots with a null button so no popup opens by itself. It
     * then wires the picker and stores this dialog as calendarDialog.
     */
    private void showSlotDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_time_slot, null);
        if (timeSlots.size() <= 0)
            loadTimeSlots(null);
        showTimeSlotPicker(dialogView);
        calendarDialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .create();
        calendarDialog.show();
        calendarDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Progress is hidden with hideList on both outcomes. An empty result clears the search and
     * shows no list; otherwise showList receives every product.
     */
    public void loadProducts() {
        if (view != null) {
            view.showProgress();
        }
        ServiceLocator.getInstance().getPrefs().getSortedProducts(new DataCallback<ArrayList<Product3>>() {
            @Override
            public void onFailure(String errorMessage, int statusCode) {
                if (view != null) {
                    view.hideList();
                    if (statusCode == -15) {
                        DialogHelper.showMessageDialog(
                                activity, R.string.authorization_timout, errorMessage,
                                R.string.close, (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                }
                        );
                    } else if (statusCode == -20) {
                        DialogHelper.showMessageDialog(
                                activity, R.string.authorization_timout, errorMessage,
                                R.string.close, (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                }
                        );
                    } else
                        view.showMessage(errorMessage);
                }
            }

            @Override
            public void onSuccess(ArrayList<Product3> result) {
                if (view != null) {
                    view.hideList();
                    if (result.isEmpty()) {
                        view.clearSearch();
                        return;
                    }
                    view.showList(result);
                }
            }
        });
    }

    public void loadTimeSlots(TextView timeslotButton) {
        if (view != null) {
            view.showEmptyState();
        }
        ServiceLocator.getInstance().getPrefs().getProductNotices(new DataCallback<ArrayList<SimpleItem>>() {
            @Override
            public void onFailure(String errorMessage, int statusCode) {
                if (view != null) {
                    view.hideKeyboard();
                    if (statusCode == -15) {
                        DialogHelper.showMessageDialog(
                                activity, R.string.authorization_timout, errorMessage,
                                R.string.close, (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                }
                        );
                    } else if (statusCode == -20) {
                        DialogHelper.showMessageDialog(
                                activity, R.string.authorization_timout, errorMessage,
                                R.string.close, (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                }
                        );
                    } else
                        view.showMessage(errorMessage);
                }
            }

            @Override
            public void onSuccess(ArrayList<SimpleItem> slots) {
                // Rebuilds the cache from scratch so repeated loads never duplicate slots. Each
                // label is the slot name, a dash, and the price filled into the price_rs string.
                timeSlots.clear();
                for (SimpleItem item : slots) {
                    Category4 category = new Category4(item.getId(),
                            item.getName() + " - " + String.format(activity.getString(R.string.price_rs), String.valueOf(item.getPrice())));
                    timeSlots.add(category);
                }
                if (view != null) {
                    view.hideKeyboard();
                    // The popup opens only when a button was passed, as on a tap of the slot
                    // button; the prefetch in showSlotDialog passes null.
                    if (timeslotButton != null) {
                        showSlotList(timeslotButton);
                    }
                }
            }
        });
    }

    /**
     * Active products get the details dialog with its activate and choose-dates buttons; inactive
     * ones go straight to the activation confirm.
     */
    public void showProductDetails(Product3 product3) {
        selectedProduct = product3;
        if (selectedProduct.isActive()) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_activation, null);
            bindDialogButtons(dialogView);
            detailsDialog = new AlertDialog.Builder(activity)
                    .setView(dialogView)
                    .create();
            detailsDialog.show();
            detailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            showConfirmDialog();
        }

    }

    /**
     * Yes closes the dialog and removes the product at that position; cancel closes it and asks
     * the view to refresh.
     */
    public void confirmRemoval(Product3 product3, int position) {
        selectedProduct = product3;
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_remove_confirm, null);
        TextView title = dialogView.findViewById(R.id.tv_title);
        TextView message = dialogView.findViewById(R.id.tv_message);
        title.setText(R.string.confirm_action);
        message.setText(R.string.remove_ques);
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.DialogTheme))
                .setView(dialogView)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    dialog.dismiss();
                    removeProduct(product3, position);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    view.refresh();
                })
                .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(18);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(18);
    }

    /**
     * The id string must parse as an int, or Integer.parseInt throws NumberFormatException before
     * any screen opens.
     */
    public void openProductDetails(String id) {
        Intent myIntent = MyProductDetailsActivity.createIntent(activity, Integer.parseInt(id));
        activity.startActivity(myIntent);
    }

    /**
     * Clears view so callbacks arriving after the screen is gone skip all UI work; requests
     * already sent still run.
     */
    public void detachView() {
        view = null;
    }

    public void showCalendar(Product3 product) {
        selectedProduct = product;
        showSlotDialog();
    }

    /**
     * Opens the required product details with the parsed id and a fixed second argument of 0; a
     * non-numeric id throws as in openProductDetails.
     */
    public void openRequiredDetails(String itemId) {
        Intent myIntent = RequiredProductDetailsActivity.createIntent(activity, Integer.parseInt(itemId), 0);
        activity.startActivity(myIntent);
    }

    /**
     * Handles the two details dialog buttons registered by bindDialogButtons, switching on the
     * clicked view's id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activate:
                toggleAvailability();
                break;
            case R.id.btn_choose_dates:
                // Temporary products load their saved dates first and open the calendar from that
                // callback; other products open an empty calendar at once.
                if (selectedProduct.isTemporary()) {
                    loadUnavailableDates();
                } else {
                    showCalendarDialog(null);
                }

                break;
        }
    }
}
