/*
 * Runs the product search filter: a large dialog where the user picks category, city, sort order,
 * price range, distance and a date range, which are saved as a SearchFilter through PrefsHelper
 * and passed to SearchActivity as a Bundle. Opening follows a chain: checkLocationPermission asks
 * for fine location (request 1001), showFilterAfterLocation reuses a saved GPS string or starts
 * SmartLocation, and onLocationUpdated stores the reading and calls showFilterDialog, which builds
 * the controls in initViews. The host activity must forward onPermissionResult and
 * handleActivityResult, or the chain never resumes after a permission prompt or the settings
 * screen. The class also loads product lists by type into a ProductListView, opens product details
 * and wires a toolbar SearchView. The current choices live in fields shared by all listeners,
 * while the saved filter is read and rewritten at several points.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.ns.rentt.R;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.requiredProductDetails.view.RequiredProductDetailsActivity;
import com.ns.rentt.features.search.view.SearchActivity;

import io.apptik.widget.MultiSlider;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * One object serves as the click listener for every dialog control, as the city list's item
 * listener and as the location listener, so each callback works out which view or source fired it.
 */
public class ProductFilterDialog implements View.OnClickListener, SearchListDialog.ItemSelectListener, OnLocationUpdatedListener {
/**
 * Tag for the single log call in handleActivityResult; the other log calls pass their own literal
 * tags.
 */
private static final String LOG_TAG = "dhx";
/**
 * Receives product pages, empty states and error text; clearListener sets it to null, and the
 * network callbacks check it before they touch it.
 */
ProductListView resultsView;
/**
 * Created in the constructor through setupProgress; hideProgress shows it and showProgress
 * dismisses it.
 */
private LoadingDialog progressHelper;
private Activity activity;
private SearchListDialog citySelector;
private View rootView;
private Dialog dialog;
private PopupWindow categoryPopup;
/**
 * A value of -1 means "none" for both category and order; initialCategoryId keeps the
 * constructor's category, which initViews restores every time the dialog is built.
 */
private int categoryId = -1, initialCategoryId = -1, orderById = -1;
private LocationGooglePlayServicesProvider locationResolver;
/**
 * An empty cityId means no city; searchText follows the SearchView text and is sent as the Name
 * parameter.
 */
private String cityId = "", categoryName = null, initialCategoryName = null, cityName, orderName, searchText = "";
private SeekBar distanceSeekBar;
private TextView priceRangeText;
private TextView priceRangeText2;
private CrystalRangeSeekbar priceRange;
private ImageButton closeButton;
private TextView categoryText, cityText;
private ImageButton clearCategoryButton;
private ImageButton clearOrderButton;
private ImageButton clearCityButton;
private RelativeLayout categoryLayout, orderLayout;
private RelativeLayout fromDateLayout;
private RelativeLayout toDateLayout;
private TextView fromDateText;
private TextView toDateText;
private Button searchButton;
private Button resetButton;
/**
 * Categories are cached after the first successful load, so later taps on the category row open
 * the popup without another request.
 */
private ArrayList<Category4> categories = new ArrayList<>();
private ArrayList<Category4> orderOptions = new ArrayList<>();
/**
 * 1000 is the top of the price slider and is shown as "1000+"; minPrice stays -1 until the low
 * thumb moves or a range callback fires.
 */
private int maxPrice = 1000, minPrice = -1;
/**
 * fromDate and toDate stay 0 until the search button parses both date labels, and they keep the
 * last parsed values afterwards; distance holds the seek bar value, except that position 100
 * stores 0.
 */
private long fromDate = 0, toDate = 0, distance = 0;
/**
 * Reset to 1 for every new search; loadByType overwrites it with the page it is asked for.
 */
private int page = 1;
private TextView orderText;
private ArrayList<CategoryItem> cities = new ArrayList<>();
private MultiSlider priceSlider;

/**
 * Stores the given category as both the initial and the current one and writes it into the saved
 * filter at once, creating a filter if none exists, so later reads of PrefsHelper see it even
 * before the dialog opens.
 */
public ProductFilterDialog(Activity activity, ProductListView resultsView, int categoryId, String categoryName) {
    initialCategoryId = categoryId;
    initialCategoryName = categoryName;
    this.categoryId = initialCategoryId;
    this.categoryName = initialCategoryName;
    SearchFilter searchFilter = PrefsHelper.getFilter();
    if (searchFilter == null) {
        searchFilter = new SearchFilter();
    }
    searchFilter.setIdCategory(this.categoryId);
    searchFilter.setCategoryTitle(this.categoryName);
    PrefsHelper.saveFilter(searchFilter);
    this.activity = activity;
    this.resultsView = resultsView;
    // This is the layout for the seek bar value label, not the filter dialog; it stays detached
    // (null parent) and serves only as an offscreen template for createThumbDrawable.
    rootView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_seekbar, null, false);
    setupProgress();
}

// Renders the value label layout into a bitmap used as the seek bar thumb
private Drawable createThumbDrawable(int progress, String symbol, String unit) {
    TextView seekBarText = rootView.findViewById(R.id.txt_seekbar_value);

    // The three parts are joined without spaces, so symbol "+" with progress 100 gives "+100"
    // followed by the unit string.
    seekBarText.setText(String.format("%s%s%s", symbol, progress, unit));
    // Measuring with UNSPECIFIED gives the label its natural size, which then sets the bitmap
    // size; layout must run before draw so the children have positions on the canvas.
    rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

    Bitmap bitmap = Bitmap.createBitmap(rootView.getMeasuredWidth(), rootView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);
    rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
    rootView.draw(canvas);

    // Each call allocates a new bitmap, while the one template view is rewritten every time, so
    // the view keeps only the latest text.
    return new BitmapDrawable(activity.getResources(), bitmap);
}

/**
 * The filter dialog passes the same bundle as both filterBundle and extras, while the SearchView
 * path passes null extras.
 */
private void startSearch(Bundle filterBundle, Bundle extras, String query) {
    Intent intent = SearchActivity.newIntent(activity, filterBundle, extras, query);
    activity.startActivity(intent);
}

/**
 * Shows the loading dialog, fetches categories from the store and rebuilds the cache; with a null
 * view (the prefetch from showFilterDialog) it only fills the cache, and with the tapped row it
 * also opens the popup under it.
 */
private void loadCategories(View v) {
    hideProgress();
    ServiceLocator.getInstance().getStore().getCategories(new DataCallback<ArrayList<InterestCategory2>>() {
        @Override
        public void onSuccess(ArrayList<InterestCategory2> data) {
            // Clearing first keeps a repeated load from adding the same categories twice.
            categories.clear();
            for (InterestCategory2 item : data) {
                Category4 cat = new Category4(item.getCategoryId(), item.getCategoryName());
                categories.add(cat);
            }
            showProgress();
            if (v != null)
                showCategoryPopup(v);
        }

        @Override
        public void onFailure(String message, int code) {
            // On failure the loading dialog is dismissed and the error shown only while a results
            // view is still attached.
            if (resultsView != null) {
                showProgress();
                resultsView.showError(message);
            }
        }
    });
}

private void showDatePicker(final TextView dateText) {
    // Both pickers open at the current date and time.
    final Calendar c = Calendar.getInstance(new Locale("en"));
    int mYear = c.get(Calendar.YEAR); // current year
    int mMonth = c.get(Calendar.MONTH); // current month
    int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
    int mHour = c.get(Calendar.HOUR_OF_DAY);
    int mMinuteP = c.get(Calendar.MINUTE);

    DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.MyAlertDialogStyle, new DatePickerDialog.OnDateSetListener() {

        // Holds the date part between the date callback and the later time callback, which appends
        // to it.
        String cent;

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            StringBuilder dateStr = new StringBuilder();
            // DatePicker months are zero-based, hence the +1; nothing is zero-padded, so month
            // index 2 becomes "3" and day 7 stays "7".
            dateStr.append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth);

            cent = dateStr.toString();

            TimePickerDialog timePickerDialog = new TimePickerDialog(activity, R.style.MyAlertDialogStyle, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int f, int s) {
                    // The time is appended as hour:minute without padding, so 9 and 5 give " 9:5";
                    // the false flag only makes the picker show 12-hour mode, and the values stay
                    // 24-hour. The search button later parses this exact text.
                    cent += " " + f + ":" + s;

                    // Display Selected date in textbox
                    dateText.setText(cent);

                }
            }, mHour, mMinuteP, false);
            // The time picker opens only after a date is chosen; if it is cancelled, the text view
            // keeps its old value.
            timePickerDialog.show();

        }
    }, mYear, mMonth, mDay);
    datePickerDialog.show();

}

private void showCities(ArrayList<CategoryItem> cities) {
    // The city list dialog is created in initViews, so this must only run once the filter dialog
    // has been built.
    citySelector.setItems(cities);
    citySelector.show();
}

/**
 * Fetches through getRequiredProducts; on success it calls showEmpty and then either passes the
 * page, the current orderById and the items to showProducts or, for an empty list, calls
 * hideEmpty.
 */
private void loadRequiredProducts(ArrayMap<String, String> params) {
    ServiceLocator.getInstance().getPrefs().getRequiredProducts(params, new ResultCallback<ArrayList<Product2>>() {
        @Override
        public void onSuccess(int pageNo, ArrayList<Product2> data) {
            if (resultsView != null) {
                resultsView.showEmpty();
                if (!data.isEmpty()) {
                    resultsView.showProducts(pageNo, orderById, data);
                } else resultsView.hideEmpty();
            }
        }

        @Override
        public void onFailure(String message, int code) {
            if (resultsView != null) {
                resultsView.showEmpty();
                // Code -20 shows a warning whose OK button logs out and opens the login screen;
                // -15 logs out and opens the splash screen; any other code shows the message as an
                // error.
                if (code == -20) {
                    DialogHelper.showMessageDialog(activity, R.string.warning, message, R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        }
                    });
                } else if (code == -15) {
                    DialogHelper.showMessageDialog(activity, R.string.warning, message, R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        }
                    });
                } else {
                    resultsView.showError(message);
                }
            }
        }
    });
}

/**
 * Same result and failure handling as loadRequiredProducts, but through getOtherRequiredProducts;
 * loadByType sends type 1 here and type 2 there.
 */
private void loadProducts(ArrayMap<String, String> params) {
    ServiceLocator.getInstance().getPrefs().getOtherRequiredProducts(params, new ResultCallback<ArrayList<Product2>>() {
        @Override
        public void onSuccess(int pageNo, ArrayList<Product2> data) {
            if (resultsView != null) {
                resultsView.showEmpty();
                if (!data.isEmpty()) {
                    resultsView.showProducts(pageNo, orderById, data);
                } else resultsView.hideEmpty();
            }
        }

        @Override
        public void onFailure(String message, int code) {
            if (resultsView != null) {
                resultsView.showEmpty();
                if (code == -20) {
                    DialogHelper.showMessageDialog(activity, R.string.warning, message, R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        }
                    });
                } else if (code == -15) {
                    DialogHelper.showMessageDialog(activity, R.string.warning, message, R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        }
                    });
                } else {
                    resultsView.showError(message);
                }
            }
        }
    });
}


/**
 * Wires every control of the freshly inflated dialog layout to this object and then fills the
 * controls from the saved filter. showFilterDialog calls it once per new Dialog, so all view
 * fields point at the newest dialog.
 */
private void initViews(View rootView) {
    // The city list dialog is rebuilt together with the views, and its selections arrive in
    // onSelect.
    citySelector = new SearchListDialog(activity);
    citySelector.setListener(this);
    distanceSeekBar = rootView.findViewById(R.id.distance_seek_bar);
    priceRangeText2 = rootView.findViewById(R.id.start_price);
    priceRangeText = rootView.findViewById(R.id.end_price);
    priceRange = rootView.findViewById(R.id.rangeSeekbar1);
    closeButton = rootView.findViewById(R.id.close_filter);
    categoryLayout = rootView.findViewById(R.id.category_layout);
    categoryText = rootView.findViewById(R.id.category_text);
    clearCategoryButton = rootView.findViewById(R.id.clear_category_button);
    cityText = rootView.findViewById(R.id.city_text);
    // The typeface is loaded from assets on every build of the dialog and applied only to the city
    // text.
    Typeface face = Typeface.createFromAsset(activity.getAssets(), "zahra.ttf");
    cityText.setTypeface(face);
    cityText.setOnClickListener(this);
    clearCityButton = rootView.findViewById(R.id.clear_city_button);
    orderLayout = rootView.findViewById(R.id.order_layout);
    orderText = rootView.findViewById(R.id.order_text);
    clearOrderButton = rootView.findViewById(R.id.clear_order_button);
    fromDateLayout = rootView.findViewById(R.id.from_date_layout);
    fromDateText = rootView.findViewById(R.id.from_date_text);
    toDateLayout = rootView.findViewById(R.id.to_date_layout);
    toDateText = rootView.findViewById(R.id.to_date_text);
    searchButton = rootView.findViewById(R.id.search_button);
    resetButton = rootView.findViewById(R.id.reset_button);
    // The thumb starts as "0" plus the distance unit before any saved value is applied.
    distanceSeekBar.setThumb(createThumbDrawable(0, "", activity.getString(R.string.msg_kilo_meter)));
    priceSlider = rootView.findViewById(R.id.range_slider);
    // Thumb index 0 is the low price and any other index the high one; each move updates the field
    // and its label at once, and a high value of exactly 1000 is shown as "1000+".
    priceSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {
        if (thumbIndex == 0) {
            minPrice = value;
            priceRangeText2.setText(String.valueOf(minPrice));
        } else {
            maxPrice = value;
            if (maxPrice == 1000)
                priceRangeText.setText(String.format("%s+", String.valueOf(1000)));
            else priceRangeText.setText(String.valueOf(maxPrice));
        }
    });
    // This range bar, hidden in the layout, writes the same two price fields as the slider above.
    priceRange.setOnRangeSeekbarFinalValueListener((minPrice, maxPrice) -> {
        // Overwrites the same minPrice and maxPrice fields as the slider, so whichever control
        // reports last sets the search values.
        this.minPrice = minPrice.intValue();
        this.maxPrice = maxPrice.intValue();
        priceRangeText2.setText(String.valueOf(this.minPrice));
        if (this.maxPrice == 1000)
            priceRangeText.setText(String.format("%s+", String.valueOf(1000)));
        else priceRangeText.setText(String.valueOf(this.maxPrice));
    });
    distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Position 100 draws "+100" with the unit and stores distance 0; any other position is
            // stored as is, so 40 gives distance 40.
            if (i == 100) {
                seekBar.setThumb(createThumbDrawable(i, "+", activity.getString(R.string.msg_kilo_meter)));
                distance = 0;
            } else {
                seekBar.setThumb(createThumbDrawable(i, "", activity.getString(R.string.msg_kilo_meter)));
                distance = i;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    });
    closeButton.setOnClickListener(this);
    clearCategoryButton.setOnClickListener(this);
    clearOrderButton.setOnClickListener(this);
    clearCityButton.setOnClickListener(this);
    searchButton.setOnClickListener(this);
    resetButton.setOnClickListener(this);
    categoryLayout.setOnClickListener(this);
    orderLayout.setOnClickListener(this);
    toDateLayout.setOnClickListener(this);
    fromDateLayout.setOnClickListener(this);

    // A saved filter restores order, city, distance, prices, dates and labels; without one only
    // the category is set and the other controls keep their layout defaults.
    SearchFilter searchFilter = PrefsHelper.getFilter();
    if (searchFilter != null) {
        orderById = searchFilter.getOrderBy();
        categoryId = searchFilter.getIdCategory();
        cityId = searchFilter.getIdCountrieCities();
        cityName = searchFilter.getCityName();
        distance = searchFilter.getFarFromMe();


        // The category read from the filter above is replaced by the constructor's category and
        // written back, so the dialog always opens on the category this object was created with.
        categoryId = initialCategoryId;
        categoryName = initialCategoryName;
        searchFilter.setIdCategory(categoryId);
        searchFilter.setCategoryTitle(categoryName);
        PrefsHelper.saveFilter(searchFilter);

        Log.e("param cat: ", searchFilter.getCategoryTitle() + " *");

        // The title is shown only when an id is set and a title exists; otherwise the hint is
        // shown and the clear button hidden.
        if (categoryId != -1 && searchFilter.getCategoryTitle() != null) {
            categoryText.setText(searchFilter.getCategoryTitle());
            clearCategoryButton.setVisibility(View.VISIBLE);
        } else {
            clearCategoryButton.setVisibility(View.GONE);
            categoryText.setHint(activity.getString(R.string.msg_select_category));
            categoryText.setText("");
        }

        // A city label is shown only when both the id and the saved name exist.
        if (TextUtils.isEmpty(cityId) || searchFilter.getCityName() == null)
            cityText.setText("");
        else {
            cityText.setText(searchFilter.getCityName());
            clearCityButton.setVisibility(View.VISIBLE);
        }

        // setProgress fires onProgressChanged, which redraws the thumb and sets distance; for 0
        // the thumb is drawn directly, because a progress that doesn't change fires no listener.
        if (searchFilter.getFarFromMe() > 0) {
            distanceSeekBar.setProgress(searchFilter.getFarFromMe());
        } else {
            distanceSeekBar.setThumb(createThumbDrawable(0, "", activity.getString(R.string.msg_kilo_meter)));
            distanceSeekBar.setProgress(0);
        }


        // A saved maximum below 1000 is shown as the number, and anything else as "1000+".
        if (searchFilter.getMaxPrice() < 1000)
            priceRangeText.setText(String.valueOf(searchFilter.getMaxPrice()));
        else priceRangeText.setText(String.format("%s+", String.valueOf(1000)));
        priceRangeText2.setText(String.valueOf(searchFilter.getMinPrice()));

        // The high thumb is placed before the low one.
        priceSlider.getThumb(1).setValue(searchFilter.getMaxPrice());
        priceSlider.getThumb(0).setValue(searchFilter.getMinPrice());


        // The saved sort label is shown only when an order id is set and the label exists.
        if (orderById != -1 && searchFilter.getStatusOrderBy() != null) {
            orderText.setText(searchFilter.getStatusOrderBy());
            clearOrderButton.setVisibility(View.VISIBLE);
        } else {
            clearOrderButton.setVisibility(View.GONE);
            orderText.setHint(activity.getString(R.string.msg_order_by));
            orderText.setText("");
        }
        if (searchFilter.getFromDateLabel() != null)
            fromDateText.setText(searchFilter.getFromDateLabel());
        else {
            fromDateText.setText("");
            fromDateText.setHint(activity.getString(R.string.str_from_date));
        }
        if (searchFilter.getToDateLabel() != null)
            toDateText.setText(searchFilter.getToDateLabel());
        else {
            toDateText.setText("");
            toDateText.setHint(activity.getString(R.string.msg_to_date));
        }
    } else {
        // No saved filter: a fresh one holding only the initial category is saved, and only the
        // category row is updated.
        SearchFilter newFilter = new SearchFilter();
        categoryId = initialCategoryId;
        categoryName = initialCategoryName;
        newFilter.setIdCategory(categoryId);
        newFilter.setCategoryTitle(categoryName);
        PrefsHelper.saveFilter(newFilter);

        if (categoryId != -1) {
            categoryText.setText(categoryName);
            clearCategoryButton.setVisibility(View.VISIBLE);
        } else {
            clearCategoryButton.setVisibility(View.GONE);
            categoryText.setHint(activity.getString(R.string.msg_select_category));
            categoryText.setText("");
        }
    }
}

/**
 * Loads a product page through loadProducts (type 1) or loadRequiredProducts (type 2); other types
 * do nothing. An empty map is filled with defaults: the given page, 20 items, the current
 * category, the query as Name, prices -1, dates, quantity and distance 0, empty city and GPS, and
 * order -1. A non-empty map is sent unchanged, including its own Page. Without a network it only
 * shows the no-connection error.
 */
public void loadByType(int type, int pageNo, ArrayMap<String, String> params, String query) {
    page = pageNo;
    if (AppUtils.isNetworkAvailable()) {
        if (params.size() == 0) {
            params.put("Page", pageNo + "");
            params.put("CountItem", "20");
            params.put("IdItem", "0");
            params.put("IdCategory", categoryId + "");
            params.put("IdCountrieCities", "");
            params.put("FromPrice", "-1");
            params.put("ToPrice", "-1");
            params.put("Name", query);
            params.put("FromDate", "0");
            params.put("ToDate", "0");
            params.put("Quantity", "0");
            params.put("FarFromMe", "0");
            params.put("GPS", "");
            params.put("OrderBy", "-1");
        }

        switch (type) {

            case 1:
                loadProducts(params);
                break;

            case 2:

                loadRequiredProducts(params);
                break;
        }
    } else {
        resultsView.showError(activity.getString(R.string.msg_no_internet_connection));
    }
}

/**
 * Offers four fixed sort options with ids 3, 1, 2 and 4 in that display order; a choice stores the
 * id and label in fields and shows the clear button, and the saved filter is only updated when the
 * search runs.
 */
private void showOrderPopup(View v) {

    orderOptions = new ArrayList<>();

    orderOptions.add(new Category4(3, activity.getString(R.string.msg_time)));
    orderOptions.add(new Category4(1, activity.getString(R.string.msg_new)));
    orderOptions.add(new Category4(2, activity.getString(R.string.msg_low_price)));
    orderOptions.add(new Category4(4, activity.getString(R.string.msg_old)));

    LayoutInflater inflater = (LayoutInflater)
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupView = inflater.inflate(R.layout.layout_popup_chooser, null);

    RecyclerView categoryList = popupView.findViewById(R.id.category_list);
    CategoryAdapter adapter = new CategoryAdapter(orderOptions, (v9, position) -> {
        orderName = orderOptions.get(position).getName();
        orderById = orderOptions.get(position).getId();
        orderText.setText(orderName);
        categoryPopup.dismiss();
        clearOrderButton.setVisibility(View.VISIBLE);
    });

    categoryList.setLayoutManager(new LinearLayoutManager(activity));
    categoryList.setItemAnimator(new DefaultItemAnimator());
    categoryList.setAdapter(adapter);
    // The popup takes 79% of the display width: a 1080-pixel display gives (int) 853.2 = 853.
    int width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.79);
    categoryPopup = new PopupWindow(popupView,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    // A background drawable, outside-touchable and focusable together let a tap outside or the
    // back key dismiss the popup.
    categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Elevation exists only from API 21, so older devices show the popup flat.
    if (android.os.Build.VERSION.SDK_INT >= 21)
        categoryPopup.setElevation(18f);
    categoryPopup.setOutsideTouchable(true);
    categoryPopup.setFocusable(true);
    categoryPopup.showAsDropDown(v);
}

/**
 * Lists the cached categories in the same popup layout; categoryPopup holds whichever popup was
 * opened last, and the item click dismisses it.
 */
private void showCategoryPopup(View v) {

    LayoutInflater inflater = (LayoutInflater)
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupView = inflater.inflate(R.layout.layout_popup_chooser, null);

    RecyclerView categoryList = popupView.findViewById(R.id.category_list);
    CategoryAdapter adapter = new CategoryAdapter(categories, (v1, position) -> {
        // A choice changes only the fields and the label; the saved filter receives it when the
        // search button runs.
        categoryId = categories.get(position).getId();
        categoryName = categories.get(position).getName();
        categoryText.setText(categoryName);
        clearCategoryButton.setVisibility(View.VISIBLE);
        categoryPopup.dismiss();
    });

    categoryList.setLayoutManager(new LinearLayoutManager(activity));
    categoryList.setItemAnimator(new DefaultItemAnimator());
    categoryList.setAdapter(adapter);
    int width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.79);
    categoryPopup = new PopupWindow(popupView,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    if (Build.VERSION.SDK_INT >= 21)
        categoryPopup.setElevation(18f);
    categoryPopup.setOutsideTouchable(true);
    categoryPopup.setFocusable(true);
    categoryPopup.showAsDropDown(v);
}

/**
 * Builds a new Dialog on each call, so initViews rewires every view field to it and restores
 * values from the saved filter.
 */
private void showFilterDialog() {
    View root = LayoutInflater.from(activity).inflate(R.layout.layout_filter_bottom_sheet2, null);
    dialog = new Dialog(activity, R.style.DialogAnimationStyle);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(root);
    dialog.setCanceledOnTouchOutside(true);
    initViews(root);
    // This call comes after the earlier true, so in the end a touch outside the dialog does not
    // dismiss it.
    dialog.setCanceledOnTouchOutside(false);
    // The window is 98% wide and 95% tall: 1080 by 1920 pixels gives 1058 by 1824.
    int width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.98);

    int height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * 0.95);

    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

    wmlp.dimAmount = 0.7f;
    dialog.getWindow().setAttributes(wmlp);
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    dialog.getWindow().setLayout(width, height);
    dialog.show();
    // Prefetches categories with no anchor view, so the first tap on the category row can open the
    // popup at once.
    if (categories.isEmpty())
        loadCategories(null);
}

/**
 * Returns the selection fields to their defaults; distance and searchText are not changed here,
 * and the reset button's setProgress(0) updates distance only when the progress actually changes.
 */
private void resetFilters() {
    categoryId = -1;
    categoryName = null;
    orderName = null;
    orderById = -1;
    cityId = "";
    maxPrice = 1000;
    minPrice = -1;
    fromDate = 0;
    toDate = 0;
}

/**
 * When neither the gps nor the network provider is allowed, the user is sent to location settings;
 * otherwise updates start and the fix arrives in onLocationUpdated(Location) because this object is the listener.
 */
private void requestLocation() {
    // hideProgress shows the loading dialog, and onLocationUpdated or the settings dialog's cancel
    // button dismisses it again.
    hideProgress();
    LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    Boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    // The allowed-providers setting is a comma-separated list of names, so contains checks whether
    // "gps" or "network" is in it.
    String locationProvider = android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

    if (!locationProvider.contains("gps") && !locationProvider.contains("network"))
        showLocationSettingsDialog();
    else {
        // With settings checking on, the provider may start a resolution screen, whose result
        // reaches it through handleActivityResult.
        locationResolver = new LocationGooglePlayServicesProvider();
        locationResolver.setCheckLocationSettings(true);
        new SmartLocation.Builder(activity).logging(true).build().location(locationResolver).start(this);
    }
}

private void showLocationSettingsDialog() {

    // Positive opens the system location settings with request 1000, which handleActivityResult
    // uses to try again; negative dismisses the loading dialog and toasts the same message. Not
    // cancelable, so one of the buttons must be pressed.
    AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle)
            .setMessage(activity.getString(R.string.msg_alert_may_open_location))
            .setPositiveButton(activity.getString(R.string.action_settings), (dialog1, which) -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(intent, 1000);
                dialog1.dismiss();
            })
            .setNegativeButton(activity.getString(R.string.cancel), (dialog12, which) -> {
                showProgress();
                dialog12.dismiss();
                Toast.makeText(activity, activity.getString(R.string.msg_alert_may_open_location), Toast.LENGTH_LONG).show();
            })
            .setCancelable(false)
            .create();
    dialog.show();
}

/**
 * Called after the first reading so later updates don't build the dialog again.
 */
private void stopLocation() {
    SmartLocation.with(activity).location().stop();
}

/**
 * After this the network callbacks skip every results view update.
 */
public void clearListener() {
    resultsView = null;
}

/**
 * Forwards every activity result to the location provider when one exists; request 1000 means the
 * user came back from the settings screen, so the location request runs again.
 */
public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    Log.i(LOG_TAG, "onActivityResult");
    if (locationResolver != null)
        locationResolver.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1000) {
        showProgress();
        requestLocation();
    }
}

/**
 * 1001 is the request code used by checkLocationPermission; a denial or an empty result does
 * nothing, so the dialog stays closed.
 */
public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 1001
            && grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        showFilterAfterLocation();
    }
}

/**
 * Adopts the category only when none is set or it is the same id, and saves it to the filter: with
 * current -1 and id 7 it becomes 7, but with current 5 and id 7 it stays 5.
 */
public void selectCategory(int id, String name) {

    Log.e("param catId: ", categoryId + " : " + id);
    // only adopt the category when none is chosen yet or it is the same one
    if (categoryId == -1 || categoryId == id) {
        this.categoryId = id;
        this.categoryName = name;
        SearchFilter searchFilter = PrefsHelper.getFilter();
        if (searchFilter == null) {
            searchFilter = new SearchFilter();
        }
        searchFilter.setIdCategory(categoryId);
        searchFilter.setCategoryTitle(categoryName);
        PrefsHelper.saveFilter(searchFilter);
    }

}

@Override
public void onLocationUpdated(Location location) {
    showProgress();
    if (location != null) {
        PrefsHelper.saveUserGps(location.getLatitude() + "|" + location.getLongitude());
        stopLocation();
        showFilterDialog();
    }
}

/**
 * Styles the action-bar search field and handles its queries: a submit resets the page, writes the
 * category, its title and the query into the saved filter, turns that filter into a bundle through
 * toQuery and starts SearchActivity.
 */
public void setupSearchView(MenuItem searchItem) {

    SearchView searchView = (SearchView) searchItem.getActionView();

    TextView textView = searchView.findViewById(com.intercom.composer.R.id.search_src_text);
    Typeface face = Typeface.createFromAsset(activity.getAssets(), "zahra.ttf");
    textView.setTypeface(face);
    textView.setTextSize(25);
    textView.setHint(activity.getResources().getString(R.string.msg_enter_search_term));
    textView.setTextDirection(View.TEXT_DIRECTION_RTL);

    searchView.setIconifiedByDefault(false);
    // If the layout params can't be applied, the exception is logged and the rest of the setup
    // continues.
    try {
        searchView.setLayoutParams(new ActionBar.LayoutParams(Gravity.START));
    } catch (Exception e) {
        ErrorLogger.log(e);
    }
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            activity.invalidateOptionsMenu();
            page = 1;
            searchText = query;
            SearchFilter searchFilter = PrefsHelper.getFilter();
            if (searchFilter == null) {
                searchFilter = new SearchFilter();
            }
            searchFilter.setIdCategory(categoryId);
            searchFilter.setCategoryTitle(categoryName);
            searchFilter.setName(query);
            PrefsHelper.saveFilter(searchFilter);
            SearchFilter filter = new SearchFilter();
            Bundle filterBundle = AppUtils.toBundle(filter.toQuery(PrefsHelper.getFilter()));
            startSearch(filterBundle, null, query);
            // Returning false leaves the SearchView to its default submit handling after the
            // search has started.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Keeping searchText current lets the filter dialog's search button send the typed
            // text as Name without a submit.
            searchText = newText;
            return true;
        }
    });
}

/**
 * Category 1 opens ProductDetailsActivity and 2 opens RequiredProductDetailsActivity with the
 * product id; any other value opens nothing.
 */
public void openProductDetails(View imageView, Product2 product, int category) {
    Intent detailsIntent = null;
    switch (category) {
        case 1:

            detailsIntent = ProductDetailsActivity.newIntentWithIds(activity,
                    product.getId(), -1, -1, 0);
            activity.startActivity(detailsIntent);
            break;

        case 2:
            detailsIntent = RequiredProductDetailsActivity.createIntent(activity, product.getId(), 0);
            activity.startActivity(detailsIntent);
            break;
    }
}

@Override
public void onSelect(CategoryItem item) {
    cityId = item.getId();
    cityText.setText(item.getName());
    clearCityButton.setVisibility(View.VISIBLE);
    citySelector.dismiss();
}

/**
 * Runs in the constructor, so the progress methods can rely on progressHelper existing.
 */
public void setupProgress() {
    progressHelper = new LoadingDialog(activity);
    progressHelper.makeDismissable();
}

/**
 * Shows the loading dialog; called before a request or location lookup begins.
 */
public void hideProgress() {
    progressHelper.show();
}

/**
 * Dismisses the loading dialog once a callback has its result.
 */
public void showProgress() {
    progressHelper.dismiss();
}

/**
 * A saved GPS string is reused without a new lookup; only when it is empty is the location
 * requested first.
 */
public void showFilterAfterLocation() {
    if (TextUtils.isEmpty(PrefsHelper.getUserGps()))
        requestLocation();
    else
        showFilterDialog();
}

/**
 * Entry point for opening the filter: without the fine-location permission it asks for it with
 * code 1001 and waits for onPermissionResult, otherwise it continues directly.
 */
public void checkLocationPermission() {
    //Check if location enabled and permission granted, then show filter
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                1001);
    } else {
        showFilterAfterLocation();
    }
}

/**
 * Fetches the city list only the first time and caches it, then shows it in the selection dialog;
 * failures use the same -20 and -15 handling as product loads, and any other failure shows a short
 * toast.
 */
public void loadCities() {
    if (cities.isEmpty()) {
        ServiceLocator.getInstance().getPrefs().getRegisteredApplications(new DataCallback<ArrayList<CategoryItem>>() {
            @Override
            public void onSuccess(ArrayList<CategoryItem> data) {
                cities.clear();
                cities.addAll(data);
                showCities(data);
            }

            @Override
            public void onFailure(String message, int code) {

                if (code == -20) {
                    DialogHelper.showMessageDialog(activity, R.string.warning, message, R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        }
                    });
                } else if (code == -15) {
                    DialogHelper.showMessageDialog(activity, R.string.warning, message, R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        }
                    });
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    } else showCities(cities);
}

@Override
public void onClick(View v) {
    if (v == closeButton) {
        dialog.dismiss();
    } else if (v == cityText) {
        loadCities();
    } else if (v == fromDateLayout || v == toDateLayout) {
        // Both date rows share one picker, which writes its result into the text view of the row
        // that was tapped.
        TextView dateText = (v == toDateLayout) ? toDateText : fromDateText;
        showDatePicker(dateText);
    } else if (v == orderLayout) {
        showOrderPopup(v);
    } else if (v == categoryLayout) {
        // Opens the cached categories directly, or loads them and then opens the popup under this
        // row.
        if (categories.size() > 0) {
            showCategoryPopup(v);
        } else loadCategories(v);

    } else if (v == clearCategoryButton) {
        // Unlike a popup choice, clearing the category writes to the saved filter at once, but
        // only if a saved filter exists.
        categoryId = -1;
        categoryName = null;
        SearchFilter searchFilter = PrefsHelper.getFilter();
        if (searchFilter != null) {
            searchFilter.setIdCategory(categoryId);
            searchFilter.setCategoryTitle(categoryName);
            PrefsHelper.saveFilter(searchFilter);
        }

        categoryText.setHint(activity.getString(R.string.msg_select_category));
        categoryText.setText("");
        clearCategoryButton.setVisibility(View.GONE);
    } else if (v == clearOrderButton) {
        // Clearing the order also updates the saved filter at once, when one exists.
        orderById = -1;
        orderName = null;
        SearchFilter searchFilter = PrefsHelper.getFilter();
        if (searchFilter != null) {
            searchFilter.setOrderBy(orderById);
            searchFilter.setStatusOrderBy(orderName);
            PrefsHelper.saveFilter(searchFilter);
        }

        orderText.setHint(activity.getString(R.string.msg_order_by));
        orderText.setText("");
        clearOrderButton.setVisibility(View.GONE);
    } else if (v == clearCityButton) {
        // The city clear button becomes INVISIBLE rather than GONE, so the row keeps its space.
        cityId = "";
        cityText.setText("");
        cityText.setHint(activity.getString(R.string.msg_select_city));
        clearCityButton.setVisibility(View.INVISIBLE);
    } else if (v == searchButton) {
        // Errors from an earlier attempt are removed before the dates are checked again.
        fromDateText.setError(null);
        toDateText.setError(null);

        String fromDateString = fromDateText.getText().toString().trim();
        String toDateString = toDateText.getText().toString().trim();

        // Exactly one date filled puts an error on the other field and nothing is searched; both
        // empty skips the date checks and searches with the stored fromDate and toDate.
        if (!TextUtils.isEmpty(fromDateString) && TextUtils.isEmpty(toDateString)) {
            toDateText.setError(activity.getString(R.string.error_to_before_from));
        } else if (!TextUtils.isEmpty(toDateString) && TextUtils.isEmpty(fromDateString)) {
            fromDateText.setError(activity.getString(R.string.error_from_after_now));

        } else if (!TextUtils.isEmpty(fromDateString) && !TextUtils.isEmpty(toDateString)) {
            // Both dates are parsed before they are validated, so the fields change even when a
            // check below fails.
            toDate = AppUtils.parseToLong(toDateString);
            fromDate = AppUtils.parseToLong(fromDateString);

            // The start must not fall before today (compared by day), and it must come before the
            // end date; each failure marks its own field.
            if (!AppUtils.isNotAfterDay(AppUtils.getCurrentDate(), AppUtils.toDateOnly(fromDateString))) {
                fromDateText.setError(activity.getString(R.string.error_from_after_now));
            } else if (!AppUtils.isFirstDayBefore(fromDateString, toDateString)) {
                toDateText.setError(activity.getString(R.string.error_to_before_from));
            } else {
                page = 1;
                // Besides the request keys, the map carries the display labels (category title,
                // city name, slider values, sort label, date labels), and parseQuery turns it all
                // into the filter that is saved.
                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("Page", page + "");
                params.put("CountItem", "20");
                params.put("IdItem", "0");
                params.put("IdCategory", categoryId + "");
                params.put("IdCountrieCities", cityId);
                params.put("FromPrice", minPrice + "");
                params.put("ToPrice", maxPrice + "");
                params.put("Name", searchText);
                params.put("FromDate", fromDate + "");
                params.put("ToDate", toDate + "");
                params.put("Quantity", "0");
                // GPS is the saved "latitude|longitude" string from onLocationUpdated.
                params.put("GPS", PrefsHelper.getUserGps());
                params.put("FarFromMe", distance + "");
                params.put("OrderBy", orderById + "");
                params.put("categoryTitle", categoryName);
                params.put("cityName", cityText.getText().toString());
                params.put("MinPrice", priceSlider.getThumb(0).getValue() + "");
                params.put("MaxPrice", priceSlider.getThumb(1).getValue() + "");
                params.put("statusOrderBy", orderText.getText().toString());
                params.put("FromDateLabel", fromDateText.getText().toString().trim());
                params.put("ToDateLabel", toDateText.getText().toString().trim());
                SearchFilter filter = new SearchFilter();
                SearchFilter update = filter.parseQuery(params);
                PrefsHelper.saveFilter(update);
                dialog.dismiss();

                SearchFilter filter1 = new SearchFilter();
                // The filter is saved, read back and turned into a query bundle after the dialog
                // is dismissed, then passed as both the filter and the extras.
                Bundle filterBundle = AppUtils.toBundle(filter1.toQuery(PrefsHelper.getFilter()));
                startSearch(filterBundle, filterBundle, searchText);
            }
        } else {
            // The no-date path builds the same parameters, with fromDate and toDate as they stand.
            page = 1;
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("Page", page + "");
            params.put("CountItem", "20");
            params.put("IdItem", "0");
            params.put("IdCategory", categoryId + "");
            params.put("IdCountrieCities", cityId);
            params.put("FromPrice", minPrice + "");
            params.put("ToPrice", maxPrice + "");
            params.put("Name", searchText);
            params.put("FromDate", fromDate + "");
            params.put("ToDate", toDate + "");
            params.put("Quantity", "0");
            params.put("GPS", PrefsHelper.getUserGps());
            params.put("FarFromMe", distance + "");
            params.put("OrderBy", orderById + "");
            params.put("categoryTitle", categoryName);
            params.put("cityName", cityText.getText().toString());
            params.put("MinPrice", priceSlider.getThumb(0).getValue() + "");
            params.put("MaxPrice", priceSlider.getThumb(1).getValue() + "");
            params.put("statusOrderBy", orderText.getText().toString());
            params.put("FromDateLabel", fromDateText.getText().toString().trim());
            params.put("ToDateLabel", toDateText.getText().toString().trim());
            SearchFilter filter = new SearchFilter();
            SearchFilter update = filter.parseQuery(params);
            PrefsHelper.saveFilter(update);
            dialog.dismiss();

            SearchFilter filter1 = new SearchFilter();
            Bundle filterBundle = AppUtils.toBundle(filter1.toQuery(PrefsHelper.getFilter()));
            startSearch(filterBundle, filterBundle, searchText);
        }

    } else if (v == resetButton) {
        // Saving null removes the stored filter, so the next initViews takes the branch with no
        // saved filter and brings back only the initial category.
        PrefsHelper.saveFilter((SearchFilter) null);
        resetFilters();
        categoryText.setHint(activity.getString(R.string.msg_select_category));
        cityText.setText("");
        categoryText.setText("");
        clearCategoryButton.setVisibility(View.GONE);
        cityText.setHint(activity.getString(R.string.msg_select_city));
        clearCityButton.setVisibility(View.INVISIBLE);
        orderText.setHint(activity.getString(R.string.msg_order_by));
        orderText.setText("");
        clearOrderButton.setVisibility(View.GONE);
        // The distance thumb is redrawn directly, since setProgress below may not fire the
        // listener when the progress is already 0.
        distanceSeekBar.setThumb(createThumbDrawable(0, "", activity.getString(R.string.msg_kilo_meter)));
        priceRangeText.setText(String.format("%s+", String.valueOf(1000)));
        priceRangeText2.setText(String.valueOf(0));
        fromDateText.setText("");
        toDateText.setText("");
        fromDateText.setHint(activity.getString(R.string.str_from_date));
        toDateText.setHint(activity.getString(R.string.msg_to_date));
        // The slider thumbs go back to 0 and 1000, matching the "0" and "1000+" labels set above.
        priceSlider.getThumb(0).setValue(0);
        priceSlider.getThumb(1).setValue(1000);

        distanceSeekBar.setProgress(0);
    }

}
}
