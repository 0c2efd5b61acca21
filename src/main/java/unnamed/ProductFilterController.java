/*
 * Drives a product-browsing screen's category tabs, search bar and full-screen filter dialog,
 * keeping the chosen criteria both in fields and in the filter saved through PrefsHelper. The host
 * forwards tab changes, permission results and activity results to it. openFilterOrLocate first
 * makes sure a GPS string is stored, requesting a location through SmartLocation when it is not;
 * then showFilterDialog inflates the dialog, and setupViews binds its views and restores them from
 * the saved filter. Every click inside the dialog reaches onClick, which opens pickers and popups,
 * clears single criteria, resets everything, or validates the dates and packs every criterion into
 * a parameter map. That map is saved and handed to SearchActivity. Category, city and order lists
 * are filled from callbacks and cached in fields, and error codes -15 and -20 log the user out.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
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
import android.widget.Toast;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.ns.rentt.R;
import com.ns.rentt.features.addProduct.view.AddProductActivity;
import com.ns.rentt.features.cart.view.CartActivity;
import com.ns.rentt.features.productsCategory.view.MainCategoryFragment;
import com.ns.rentt.features.productsCategory.view.OtherCategoryFragment;
import com.ns.rentt.features.search.view.SearchActivity;

import io.apptik.widget.MultiSlider;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implements click handling for the filter dialog, the city picker's selection callback and
 * SmartLocation's update callback, so this one object is registered as the listener for all three.
 */
public class ProductFilterController implements View.OnClickListener, SearchListDialog.ItemSelectListener, OnLocationUpdatedListener {
    /**
     * Receives screen-state changes and fragments; detachNavigator may set it to null, so most
     * uses check for null first.
     */
    private ProductListView2 navigator;
    /**
     * Receives the category id and name chosen on a tab through openLink.
     */
    private WebLinkOpener selectionStore;

    private static final String TAG = "dln";
    /**
     * Created anew by showFilterDialog; closed by the close button or by a search that passes
     * validation.
     */
    private Dialog filterDialog;
    private TextView categoryText;
    private RelativeLayout categoryLayout;
    /**
     * Loading dialog shown while a location is requested; createLocationHelper makes a new one
     * each time, and it is dismissed on a location update, on request code 1000 in
     * onActivityResult, or on the deny button.
     */
    private LoadingDialog locationHelper;

    /**
     * Built by requestLocation; once it exists, onActivityResult forwards every result to it.
     */
    private LocationGooglePlayServicesProvider locationOptions;

    /**
     * City chooser built in setupViews, filled and shown by setCityList, and closed in onSelect.
     */
    private SearchListDialog cityPicker;
    private ImageButton closeButton;
    private TextView fromDateText, toDateText;
    private RelativeLayout fromDateLayout, toDateLayout;
    private RelativeLayout orderByLayout;
    private MultiSlider priceSlider;
    private TextView orderByText;
    private ImageButton clearOrderByButton;
    /**
     * Categories from loadCategories that back the tabs; tab n (n > 0) maps to index n - 1.
     */
    private ArrayList<InterestCategory2> categories = new ArrayList<>();
    private ImageButton clearCategoryButton;
    private TextView cityText;
    private ImageButton clearCityButton;
    /**
     * -1 means no category; this value is sent as IdCategory when searching.
     */
    private int categoryId = -1;
    /**
     * Category picked on a tab; setupViews copies it into categoryId each time it runs, and
     * search-bar queries use it directly.
     */
    private int pendingCategoryId = -1;
    /**
     * Id of the chosen order option (1 to 4), or -1 for none.
     */
    private int orderById = -1;
    /**
     * An empty string means no city is selected.
     */
    private String cityId = "";
    /**
     * Null when no category is chosen; sent as categoryTitle with the search.
     */
    private String categoryName = null;
    private String pendingCategoryName = null;
    private String orderByName;
    /**
     * Category list for the dialog's popup, built from the same request as categories but as
     * Category4 id/name pairs; loaded only when first needed.
     */
    private ArrayList<Category4> categoryChoices = new ArrayList<>();
    /**
     * Rebuilt each time the order popup opens.
     */
    private ArrayList<Category4> orderOptions = new ArrayList<>();
    /**
     * searchName is the latest search-bar text, kept by onQueryTextChange and sent as Name by both
     * search paths.
     */
    private String cityName, searchName= "";
    private Button searchButton;
    private Button resetButton;
    /**
     * This bar sets the distance: progress 100 stores 0 and any other progress is stored as is,
     * while its thumb shows the value with the km string.
     */
    private SeekBar priceSeekBar;
    private TextView minPriceView, maxPriceView;
    /**
     * 1000 is the top of the price range, labeled "1000+"; -1 is the minimum before any slider
     * move.
     */
    private int maxPrice = 1000, minPrice = -1;
    /**
     * Dates as parsed by AppUtils.parseToLong, and distance from the seek bar; 0 is their unset
     * value and is what the search sends when nothing is chosen.
     */
    private long fromDate = 0, toDate = 0, distance = 0;
    /**
     * Shared by the category and order popups; an item click dismisses whichever of them opened
     * last.
     */
    private PopupWindow popupWindow;
    private CrystalRangeSeekbar rangeSeekBar;
    private String locationString;

    /**
     * Inflates filter_layout with no parent as an off-screen template that only makeThumbDrawable
     * renders, into thumb bitmaps.
     */
    @SuppressLint("InflateParams")
    public ProductFilterController(Activity activity, ProductListView2 navigator, WebLinkOpener selectionStore) {
        this.navigator = navigator;
        this.selectionStore = selectionStore;
        this.activity = activity;

        filterView = LayoutInflater.from(activity).inflate(R.layout.filter_layout, null, false);
        locationString = PrefsHelper.getUserGps();
    }

    /**
     * Renders the template to a bitmap so the seek bar thumb can show its value: it sets the text,
     * measures with no limits, creates an ARGB bitmap of the measured size, then lays out and
     * draws into it. For example, 40 with prefix "" gives "40" followed by the km string, and 100
     * with prefix "+" gives "+100" and the suffix.
     */
    private Drawable makeThumbDrawable(int thumbNumber, String prefix, String suffix) {
        TextView textView = filterView.findViewById(R.id.textView);
        textView.setText(String.format("%s%s%s", prefix, thumbNumber, suffix));

        // Measuring must come before createBitmap because the bitmap size is the measured width
        // and height; a zero size would make createBitmap throw.
        filterView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap = Bitmap.createBitmap(filterView.getMeasuredWidth(), filterView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // layout must run before draw, or the view has no bounds to paint into.
        filterView.layout(0, 0, filterView.getMeasuredWidth(), filterView.getMeasuredHeight());
        filterView.draw(c);

        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    private Activity activity;
    private View filterView;

    private void startActivityFrom(Activity from, Intent intent) {
        from.startActivity(intent);
    }

    /**
     * Passes the same bundle for both bundle arguments, together with the current search-bar text.
     */
    private void openSearch(Bundle bundle) {
        Intent intent = SearchActivity.newIntent(activity, bundle, bundle, searchName);
        activity.startActivity(intent);
    }

    /**
     * Fetches categories for the popup. With a view, the popup opens anchored to that view once
     * the data arrives; with null, as from showFilterDialog, the list is only preloaded.
     */
    private void loadCategoryChoices(View view) {
        if (navigator != null) {
            // The navigator shows its empty state during the request and showRetry after either
            // outcome.
            navigator.showEmpty();
        }

        ServiceLocator.getInstance().getStore().getCategories(new DataCallback<ArrayList<InterestCategory2>>() {
            @Override
            public void onSuccess(ArrayList<InterestCategory2> interestCategories2s) {
                // Cleared first so that a repeat fetch replaces the list instead of appending to
                // it.
                categoryChoices.clear();
                for (InterestCategory2 interestCategory2 : interestCategories2s) {
                    Category4 choice = new Category4(interestCategory2.getCategoryId(), interestCategory2.getCategoryName());
                    categoryChoices.add(choice);
                }
                if (navigator != null) {
                    navigator.showRetry();
                }
                if (view != null) {
                    showCategoryPopup(view);
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                if (navigator != null) {
                    navigator.showRetry();
                    // Code -15 shows the message, then logs out and returns to the splash screen;
                    // -20 logs out and finishes the activity; any other code goes to showError.
                    // Nothing is shown when the navigator is detached.
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            activity.finish();
                        });
                    } else {
                        navigator.showError(message);
                    }
                }
            }
        });
    }

    /**
     * Chains a date picker and a time picker, both starting at the current moment, and writes the
     * result into the given field as text. The month is shifted by one because DatePicker months
     * start at 0, and no zero padding is added: month index 2, day 7, hour 9 and minute 5 give
     * "<year>-3-7 9:5".
     */
    private void pickDateTime(TextView textView) {
        Calendar calendar = Calendar.getInstance(new Locale("en"));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        new DatePickerDialog(activity, R.style.CustomTimePickerDialog, new DatePickerDialog.OnDateSetListener() {
            // Held in the listener so that the time callback can append to the text built in
            // onDateSet.
            String date;

            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                date = i + "-" + (i1 + 1) + "-" + i2;
                // false asks for a 12-hour picker, but the hour passed back is 0 to 23, so the
                // text holds 24-hour time.
                new TimePickerDialog(activity, R.style.CustomTimePickerDialog, (timePicker, i3, i4) -> {
                    date = date + " " + i3 + ":" + i4;
                    textView.setText(date);
                }, hour, minute, false).show();
            }
        }, year, month, day).show();
    }

    /**
     * Relies on cityPicker having been created by setupViews.
     */
    private void setCityList(ArrayList<CategoryItem> cityList) {
        cityPicker.setItems(cityList);
        cityPicker.show();
    }

    /**
     * Binds the newly inflated dialog views to fields and wires their listeners, then restores the
     * form from the saved filter, or saves a new filter when none exists. Each dialog has new
     * views, so onClick's identity checks depend on these fields being reassigned here every time.
     */
    private void setupViews(View root) {
        cityPicker = new SearchListDialog(activity);
        cityPicker.setListener(this);
        priceSeekBar = root.findViewById(R.id.priceSeekBar);
        maxPriceView = root.findViewById(R.id.max_value_view);
        minPriceView = root.findViewById(R.id.min_value_view);
        rangeSeekBar = root.findViewById(R.id.rangeSeekbar);
        closeButton = root.findViewById(R.id.closeButton);
        categoryLayout = root.findViewById(R.id.buttonShowCategories);
        categoryText = root.findViewById(R.id.categoryType);
        clearCategoryButton = root.findViewById(R.id.clearCategoryButton);
        cityText = root.findViewById(R.id.cityType);
        cityText.setOnClickListener(this);
        // Font loaded from assets; createFromAsset throws if the file is missing.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "zahra.ttf");
        cityText.setTypeface(tf);
        clearCityButton = root.findViewById(R.id.clearCityButton);
        orderByLayout = root.findViewById(R.id.buttonShowOrderBy);
        orderByText = root.findViewById(R.id.orderByType);
        clearOrderByButton = root.findViewById(R.id.clearOrderByButton);
        fromDateLayout = root.findViewById(R.id.fromDateLayout);
        fromDateText = root.findViewById(R.id.fromDateType);
        toDateLayout = root.findViewById(R.id.toDateLayout);
        toDateText = root.findViewById(R.id.toDateType);
        searchButton = root.findViewById(R.id.buttonSearch);
        resetButton = root.findViewById(R.id.buttonReset);
        // The thumb starts at 0 before any restored value is applied.
        priceSeekBar.setThumb(makeThumbDrawable(0, "", activity.getString(R.string.km)));

        priceSlider = root.findViewById(R.id.priceMultiSlider2);

        // Thumb 0 sets minPrice and thumb 1 sets maxPrice; a maximum of 999 reads "999", while
        // 1000 reads "1000+".
        priceSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {
            if (thumbIndex == 0) {
                minPrice = value;
                minPriceView.setText(String.valueOf(minPrice));
            } else {
                maxPrice = value;
                if (maxPrice == 1000) {
                    maxPriceView.setText(String.format("%s+", String.valueOf(1000)));
                } else {
                    maxPriceView.setText(String.valueOf(maxPrice));
                }
            }
        });
        // Applies the same labeling as the slider, but only when dragging ends, updating both
        // bounds at once.
        rangeSeekBar.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> {
            minPrice = minValue.intValue();
            maxPrice = maxValue.intValue();
            minPriceView.setText(String.valueOf(minPrice));
            if (maxPrice == 1000) {
                maxPriceView.setText(String.format("%s+", String.valueOf(1000)));
            } else {
                maxPriceView.setText(String.valueOf(maxPrice));
            }
        });
        priceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 100 shows "+100" and stores distance 0, the same as the unset value;
                // any other progress i is stored as is, so 25 gives distance 25.
                if (i == 100) {
                    seekBar.setThumb(makeThumbDrawable(i, "+", activity.getString(R.string.km)));
                    distance = 0;
                } else {
                    seekBar.setThumb(makeThumbDrawable(i, "", activity.getString(R.string.km)));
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
        clearOrderByButton.setOnClickListener(this);
        clearCityButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        orderByLayout.setOnClickListener(this);
        toDateLayout.setOnClickListener(this);
        fromDateLayout.setOnClickListener(this);


        SearchFilter filter2 = PrefsHelper.getFilter();
        if (filter2 != null) {
            // Order, city and distance come from the stored filter, but the category comes from
            // the pending tab values and is written back, so the stored category is replaced on
            // every dialog open.
            orderById = filter2.getOrderBy();
            categoryId = filter2.getIdCategory();
            cityId = filter2.getIdCountrieCities();
            cityName = filter2.getCityName();
            distance = filter2.getFarFromMe();
            Log.e("param cat: ", filter2.getCategoryTitle() + " *");
            categoryId = pendingCategoryId;
            categoryName = pendingCategoryName;
            filter2.setIdCategory(pendingCategoryId);
            filter2.setCategoryTitle(pendingCategoryName);
            PrefsHelper.saveFilter(filter2);

            // The category label shows only when there is both an id and a title; otherwise the
            // hint and a hidden clear button stand for any category.
            if (categoryId != -1 && filter2.getCategoryTitle() != null) {
                categoryText.setText(filter2.getCategoryTitle());
                clearCategoryButton.setVisibility(View.VISIBLE);
            } else {
                clearCategoryButton.setVisibility(View.GONE);
                categoryText.setHint(activity.getString(R.string.any_category));
                categoryText.setText("");
            }
            // The city shows only when both an id and a name were stored.
            if (!TextUtils.isEmpty(cityId) && filter2.getCityName() != null) {
                cityText.setText(filter2.getCityName());
                clearCityButton.setVisibility(View.VISIBLE);
            } else {
                cityText.setText("");
            }
            // A stored distance above 0 sets the seek bar, which calls its listener and redraws
            // the thumb; 0 or less resets it to a 0 thumb.
            if (filter2.getFarFromMe() > 0) {
                priceSeekBar.setProgress(filter2.getFarFromMe());
            } else {
                priceSeekBar.setThumb(makeThumbDrawable(0, "", activity.getString(R.string.km)));
                priceSeekBar.setProgress(0);
            }


            // A stored maximum below 1000 is shown as is; 1000 or more is shown as "1000+".
            if (filter2.getMaxPrice() < 1000)
                maxPriceView.setText(String.valueOf(filter2.getMaxPrice()));
            else maxPriceView.setText(String.format("%s+", String.valueOf(1000)));
            minPriceView.setText(String.valueOf(filter2.getMinPrice()));
            priceSlider.getThumb(1).setValue(filter2.getMaxPrice());
            priceSlider.getThumb(0).setValue(filter2.getMinPrice());

            // The order label needs both an id other than -1 and a stored status text.
            if (orderById != -1 && filter2.getStatusOrderBy() != null) {
                orderByText.setText(filter2.getStatusOrderBy());
                clearOrderByButton.setVisibility(View.VISIBLE);
            } else {
                clearOrderByButton.setVisibility(View.GONE);
                orderByText.setHint(activity.getString(R.string.select_orderby));
                orderByText.setText("");
            }
            // Date fields show the stored labels, that is the text as written by pickDateTime, not
            // the parsed numbers.
            if (filter2.getFromDateLabel() != null) {
                fromDateText.setText(filter2.getFromDateLabel());
            } else {
                fromDateText.setText("");
                fromDateText.setHint(activity.getString(R.string.init_date));
            }
            if (filter2.getToDateLabel() != null) {
                toDateText.setText(filter2.getToDateLabel());
            } else {
                toDateText.setText("");
                toDateText.setHint(activity.getString(R.string.finish_date));
            }
        } else {

            // First open with no saved filter: a new filter holding only the pending category is
            // saved.
            SearchFilter searchFilter = new SearchFilter();
            categoryId = pendingCategoryId;
            categoryName = pendingCategoryName;
            searchFilter.setIdCategory(pendingCategoryId);
            searchFilter.setCategoryTitle(pendingCategoryName);
            PrefsHelper.saveFilter(searchFilter);
            if (categoryId != -1) {
                categoryText.setText(categoryName);
                clearCategoryButton.setVisibility(View.VISIBLE);
            } else {
                clearCategoryButton.setVisibility(View.GONE);
                categoryText.setHint(activity.getString(R.string.any_category));
                categoryText.setText("");
            }
        }

    }

    /**
     * Offers four fixed sort options, with ids 3, 1, 2 and 4 in list order. Picking one stores its
     * id and label, closes the popup and shows the clear button.
     */
    private void showOrderByPopup(View v) {

        orderOptions = new ArrayList<>();
        orderOptions.add(new Category4(3, activity.getString(R.string.new_older)));
        orderOptions.add(new Category4(1, activity.getString(R.string.older_new)));
        orderOptions.add(new Category4(2, activity.getString(R.string.minor_major)));
        orderOptions.add(new Category4(4, activity.getString(R.string.major_minor)));

        LayoutInflater layoutInflater
                = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.category_popup_layout, null);
        RecyclerView categoryList = popupView.findViewById(R.id.categoryListView);
        CategoryAdapter categoryAdapter = new CategoryAdapter(orderOptions, (view, position) -> {
            orderByName = orderOptions.get(position).getName();
            orderById = orderOptions.get(position).getId();
            orderByText.setText(orderByName);
            popupWindow.dismiss();
            clearOrderByButton.setVisibility(View.VISIBLE);
        });
        categoryList.setLayoutManager(new LinearLayoutManager(activity));
        categoryList.setItemAnimator(new DefaultItemAnimator());
        categoryList.setAdapter(categoryAdapter);

        // Popup width is 79% of the display width, so 1080 px gives 853; the height wraps the
        // content.
        int width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.79);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        popupWindow = new PopupWindow(
                popupView, width, height);
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside the popup or the back key close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Elevation is set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(18.0f);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);

    }

    /**
     * Uses the same layout and sizing as the order popup but lists categoryChoices; a pick sets
     * categoryId and categoryName for the next search.
     */
    private void showCategoryPopup(View v) {
        LayoutInflater layoutInflater
                = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.category_popup_layout, null);

        RecyclerView categoryList = popupView.findViewById(R.id.categoryListView);
        CategoryAdapter categoryAdapter = new CategoryAdapter(categoryChoices, (view, position) -> {
            categoryName = categoryChoices.get(position).getName();
            categoryId = categoryChoices.get(position).getId();
            categoryText.setText(categoryName);
            clearCategoryButton.setVisibility(View.VISIBLE);
            popupWindow.dismiss();
        });
        categoryList.setLayoutManager(new LinearLayoutManager(activity));
        categoryList.setItemAnimator(new DefaultItemAnimator());
        categoryList.setAdapter(categoryAdapter);


        int width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.79);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        popupWindow = new PopupWindow(
                popupView, width, height);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(18.0f);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.showAsDropDown(v);
    }

    /**
     * Builds a new dialog on each call, so setupViews rebinds every field to the new views and
     * restores their values from the saved filter.
     */
    private void showFilterDialog() {
        View root = LayoutInflater.from(activity).inflate(R.layout.filter_dialog, null);
        filterDialog = new Dialog(activity, R.style.FilterDialog);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(root);
        filterDialog.setCanceledOnTouchOutside(true);

        setupViews(root);
        // This later false overrides the earlier true, so taps outside do not close the dialog.
        filterDialog.setCanceledOnTouchOutside(false);
        // The dialog is 98% by 95% of the display, so 1080 x 1920 px gives 1058 x 1824.
        int width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.98);
        int height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * 0.95);
        android.view.WindowManager.LayoutParams params = filterDialog.getWindow().getAttributes();
        // Dims whatever lies behind the dialog by 0.7.
        params.dimAmount = 0.7f;
        filterDialog.getWindow().setAttributes(params);
        filterDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        filterDialog.getWindow().setLayout(width, height);
        filterDialog.show();
        // Preloads the popup categories with a null view so that no popup opens.
        if (categoryChoices.isEmpty()) {
            loadCategoryChoices(null);
        }
    }

    /**
     * Returns the criteria fields to their unset values; distance, cityName and searchName keep
     * their values, and onClick resets the widgets separately.
     */
    private void resetFields() {
        categoryId = -1;
        categoryName = null;
        orderByName = null;
        orderById = -1;
        cityId = "";
        maxPrice = 1000;
        minPrice = -1;
        fromDate = 0;
        toDate = 0;
    }


    /**
     * Shows the loading dialog first. When the allowed-providers setting lists neither gps nor
     * network, it shows the GPS prompt; otherwise it starts a Play Services location request with
     * this object as the listener, and onLocationUpdated ends the flow.
     */
    private void requestLocation() {
        createLocationHelper();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        String locationProviders = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (!locationProviders.contains("gps") && !locationProviders.contains("network")) {
            showGpsDialog();
        } else {
            locationOptions = new LocationGooglePlayServicesProvider();
            locationOptions.setCheckLocationSettings(true);
            SmartLocation.Builder builder = new SmartLocation.Builder(activity);
            builder.logging(true)
                    .build().location(locationOptions)
                    .start(this);
        }
    }

    /**
     * Prompt that cannot be cancelled: allow asks the navigator to dismiss its dialog, while deny
     * closes the loading dialog and repeats the requirement as a toast.
     */
    private void showGpsDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle)
                .setMessage(activity.getString(R.string.gps_required))
                .setPositiveButton(activity.getString(R.string.allow), (dialog1, which) -> {
                    navigator.dismissDialog();
                    dialog1.dismiss();
                })
                .setNegativeButton(activity.getString(R.string.deny), (dialog1, which) -> {
                    locationHelper.dismiss();
                    dialog1.dismiss();
                    Toast.makeText(activity, activity.getString(R.string.gps_required), Toast.LENGTH_LONG).show();
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }

    /**
     * Tab 0 stands for all categories and shows the main fragment; tab n shows the category at
     * index n - 1 of categories, so tab 3 uses categories.get(2). Both the current and the pending
     * category are set, and in every case the saved filter's category is then overwritten with the
     * current one.
     */
    public void onTabSelected(int tabPosition) {
        if (tabPosition > 0) {
            if (!categories.isEmpty()) {
                // These locals shadow the fields, so the fields below are reached through this.
                int categoryId = categories.get(tabPosition - 1).getCategoryId();
                String categoryName = categories.get(tabPosition - 1).getCategoryName();
                Log.e(TAG, "onTabSelected: " + categoryId);
                Log.e(TAG, "onTabSelected: " + categoryName);
                if (navigator != null) {
                    OtherCategoryFragment fragment = OtherCategoryFragment.newInstance(categoryId, categoryName);
                    navigator.showFragment(fragment);
                }
                this.categoryId = categoryId;
                this.pendingCategoryId = categoryId;
                this.categoryName = categoryName;
                this.pendingCategoryName = categoryName;
                // Passes the chosen id and name on to selectionStore.
                selectionStore.openLink(categoryId, categoryName);
            }
        } else {
            categoryId = -1;
            categoryName = null;
            pendingCategoryId = -1;
            pendingCategoryName = null;
            if (navigator != null) {
                MainCategoryFragment fragment = MainCategoryFragment.newInstance();
                navigator.showFragment(fragment);
            }
        }
        SearchFilter filter2 = PrefsHelper.getFilter();
        if (filter2 == null)
            filter2 = new SearchFilter();
        filter2.setIdCategory(categoryId);
        filter2.setCategoryTitle(categoryName);
        PrefsHelper.saveFilter(filter2);
    }

    public void onTabUnselected(int tabPosition) {

    }

    /**
     * Every result goes to the location provider once one exists. Request code 1000 closes the
     * current loading dialog and calls requestLocation again, which needs locationHelper to have
     * been created by an earlier request.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");

        if (locationOptions != null) {
            locationOptions.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1000) {
            locationHelper.dismiss();
            requestLocation();
        }
    }

    /**
     * Request code 1001 with the first permission granted tries opening the filter again; a denial
     * does nothing here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFilterOrLocate();
            }
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        locationHelper.dismiss();
        if (location != null) {
            PrefsHelper.saveUserGps(location.getLatitude() + "|" + location.getLongitude());
            stopLocationUpdates();
            showFilterDialog();
        }
    }


    /**
     * Styles the action-bar search field and wires its queries. Typed text is kept in searchName;
     * submitting saves the pending category and the query into the stored filter, turns that
     * filter into a query bundle and opens SearchActivity.
     */
    public void setupSearchView(MenuItem item) {
        SearchView searchView = (SearchView) item.getActionView();
        // Finds the inner text field by its search_src_text id.
        TextView searchText = searchView.findViewById(com.intercom.composer.R.id.search_src_text);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "zahra.ttf");
        searchText.setTypeface(typeface);
        searchText.setTextSize(25);
        searchText.setHint(activity.getResources().getString(R.string.hint_search));
        searchText.setTextDirection(View.TEXT_DIRECTION_RTL);
        searchView.setIconifiedByDefault(false);
        // Any failure while setting the layout params is caught and ignored, so the view keeps its
        // default params.
        try {
            searchView.setLayoutParams(new ActionBar.LayoutParams(Gravity.START));
        } catch (Exception e) {

        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Rebuilds the options menu before moving on to the search.
                activity.invalidateOptionsMenu();
                SearchFilter filter = PrefsHelper.getFilter();
                if (filter == null)
                    filter = new SearchFilter();
                filter.setIdCategory(pendingCategoryId);
                filter.setCategoryTitle(pendingCategoryName);
                filter.setName(s);

                PrefsHelper.saveFilter(filter);
                SearchFilter newSearchFilter = new SearchFilter();
                Bundle bundle = AppUtils.toBundle(newSearchFilter.toQuery(PrefsHelper.getFilter()));
                startActivityFrom(activity, SearchActivity.newIntent(activity, bundle, null, s));
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke updates searchName, which the filter dialog sends as Name;
                // returning true marks the change as handled.
                searchName = s;
                return true;
            }
        });
    }

    @Override
    public void onSelect(CategoryItem item) {
        cityId = item.getId();
        cityName = item.getName();
        cityText.setText(item.getName());
        clearCityButton.setVisibility(View.VISIBLE);
        cityPicker.dismiss();
    }

    /**
     * After this call, navigator calls that check for null are skipped.
     */
    public void detachNavigator() {
        this.navigator = null;
    }

    /**
     * Creates a new loading dialog for each request and calls makeDismissable before show.
     */
    public void createLocationHelper() {
        locationHelper = new LoadingDialog(activity);
        locationHelper.makeDismissable();
        locationHelper.show();
    }

    /**
     * Stops the SmartLocation updates that requestLocation started.
     */
    private void stopLocationUpdates() {
        SmartLocation.with(activity).location().stop();
    }

    /**
     * Entry point for the filter: with no stored GPS string it first requests a location, whose
     * update then opens the dialog; otherwise the dialog opens at once.
     */
    public void openFilterOrLocate() {
        if (TextUtils.isEmpty(PrefsHelper.getUserGps())) {
            requestLocation();
        } else {
            showFilterDialog();
        }
    }

    /**
     * Loads the tab categories when the network is up: success replaces categories and passes them
     * to the navigator, and failure uses the same -15/-20 logout handling as loadCategoryChoices.
     * Without a network, only hideLoading is called.
     */
    public void loadCategories() {
        if (AppUtils.isNetworkAvailable()) {
            if (navigator != null) {
                navigator.resetView();
            }
            ServiceLocator.getInstance().getStore().getCategories(new DataCallback<ArrayList<InterestCategory2>>() {
                @Override
                public void onSuccess(ArrayList<InterestCategory2> interestCategories) {
                    categories.clear();
                    categories.addAll(interestCategories);
                    if (navigator != null) {
                        navigator.showLoading();
                        navigator.showItems(interestCategories);
                    }
                }

                @Override
                public void onFailure(String message, int errorCode) {
                    if (navigator != null) {
                        navigator.showLoading();
                        if (errorCode == -15) {
                            DialogHelper.showMessageDialog(activity, R.string.warning, message, R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                                AppUtils.logout(activity);
                                AppUtils.goToSplash(activity);
                            });
                        } else if (errorCode == -20) {
                            DialogHelper.showMessageDialog(activity, R.string.warning, message, R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                                AppUtils.logout(activity);
                                activity.finish();
                            });
                        } else {
                            navigator.showError(message);
                        }
                    }
                }
            });
        } else {
            if (navigator != null) {
                navigator.hideLoading();
            }
        }
    }

    /**
     * Opens the add-product screen preset with the current category, which is -1 and null when
     * none is chosen.
     */
    public void openAddProduct() {
        activity.startActivity(AddProductActivity.createIntent(activity, null, 1, categoryId, categoryName));
    }

    public void openCart() {
        activity.startActivity(CartActivity.createIntent(activity));
        // A fade animation replaces the default transition.
        activity.overridePendingTransition(R.anim.fade_in_nothing, R.anim.no_change);
    }

    /**
     * Cache for loadCities; once it is filled, later calls reuse it without a new request.
     */
    private ArrayList<CategoryItem> cities = new ArrayList<>();

    public void loadCities() {
        if (cities.isEmpty()) {
            ServiceLocator.getInstance().getPrefs().getRegisteredApplications(new DataCallback<ArrayList<CategoryItem>>() {
                @Override
                public void onSuccess(ArrayList<CategoryItem> cities) {
                    // The outer field is named explicitly because the parameter shadows it.
                    ProductFilterController.this.cities.clear();
                    ProductFilterController.this.cities.addAll(cities);
                    setCityList(cities);
                }

                @Override
                public void onFailure(String message, int errorCode) {
                    // -15 and -20 log out as elsewhere; other errors appear as a short toast,
                    // since this path makes no navigator call.
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            activity.finish();
                        });
                    } else {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            setCityList(cities);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            filterDialog.dismiss();
        } else if (view == cityText) {
            loadCities();
        } else if (view == toDateLayout || view == fromDateLayout) {
            TextView textView;
            if (view == fromDateLayout) {
                textView = fromDateText;
            } else {
                textView = toDateText;
            }
            pickDateTime(textView);
        } else if (view == orderByLayout) {
            showOrderByPopup(view);
        } else if (view == categoryLayout) {
            // The category popup opens at once when choices are cached, and otherwise after
            // loadCategoryChoices has fetched them.
            if (categoryChoices.size() > 0) {
                showCategoryPopup(view);
            } else {
                loadCategoryChoices(view);
            }
        } else if (view == clearCategoryButton) {
            // Clearing the category also writes -1 and null into the saved filter, if one exists;
            // clearing the order does the same for its fields, while clearing the city changes
            // only fields and widgets.
            categoryId = -1;
            categoryName = null;
            SearchFilter filter2 = PrefsHelper.getFilter();
            if (filter2 != null) {
                filter2.setIdCategory(categoryId);
                filter2.setCategoryTitle(categoryName);
                PrefsHelper.saveFilter(filter2);
            }
            categoryText.setHint(activity.getString(R.string.any_category));
            categoryText.setText("");
            clearCategoryButton.setVisibility(View.GONE);
        } else if (view == clearOrderByButton) {
            orderById = -1;
            orderByName = null;
            SearchFilter filter2 = PrefsHelper.getFilter();
            if (filter2 != null) {
                filter2.setOrderBy(orderById);
                filter2.setStatusOrderBy(orderByName);
                PrefsHelper.saveFilter(filter2);
            }
            orderByText.setHint(activity.getString(R.string.select_orderby));
            orderByText.setText("");
            clearOrderByButton.setVisibility(View.GONE);
        } else if (view == clearCityButton) {
            cityId = "";
            cityText.setText("");
            cityText.setHint(activity.getString(R.string.select_city));
            clearCityButton.setVisibility(View.INVISIBLE);
        } else if (view == searchButton) {
            // Old errors are cleared before checking. When exactly one date is filled, the other
            // field gets an error; when both are filled, they are parsed, then the start must pass
            // AppUtils.isNotAfterDay against the current date and isFirstDayBefore against the
            // end, or an error is shown and no search runs.
            fromDateText.setError(null);
            toDateText.setError(null);
            String fromDate = fromDateText.getText().toString().trim();
            String toDate = toDateText.getText().toString().trim();
            if (!TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(toDate)) {
                toDateText.setError(activity.getString(R.string.last_day_before_first_day));
            } else if (!TextUtils.isEmpty(toDate) && TextUtils.isEmpty(fromDate)) {
                fromDateText.setError(activity.getString(R.string.invalid_date));
            } else {
                if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {

                    // The parsed values are stored in fields before the checks, so they stay set
                    // even when a check then rejects them; with both fields empty, the previous
                    // values are sent.
                    this.toDate = AppUtils.parseToLong(toDate);
                    this.fromDate = AppUtils.parseToLong(fromDate);

                    if (!AppUtils.isNotAfterDay(AppUtils.getCurrentDate(), AppUtils.toDateOnly(fromDate))) {
                        fromDateText.setError(activity.getString(R.string.invalid_date));
                        return;
                    } else if (!AppUtils.isFirstDayBefore(fromDate, toDate)) {
                        toDateText.setError(activity.getString(R.string.last_day_before_first_day));
                        return;
                    }
                }

                // Query keys for the request: paging and fixed values first, then each criterion,
                // where -1, "" and 0 mean unset.
                ArrayMap params = new ArrayMap<>();
                params.put("Page", "1");
                params.put("CountItem", "20");
                params.put("IdItem", "0");
                params.put("IdCategory", "" + categoryId);
                params.put("IdCountrieCities", cityId);
                params.put("FromPrice", "" + minPrice);
                params.put("ToPrice", "" + maxPrice);
                params.put("Name", searchName);
                params.put("FromDate", "" + this.fromDate);
                params.put("ToDate", "" + this.toDate);
                params.put("Quantity", "0");
                params.put("GPS", PrefsHelper.getUserGps());
                params.put("FarFromMe", "" + distance);
                params.put("OrderBy", "" + orderById);

                /*for search*/
                params.put("categoryTitle", categoryName);
                // The entries from here on carry display labels and raw slider values for the
                // saved filter, which setupViews reads back.
                params.put("cityName", cityText.getText().toString());
                params.put("MinPrice", "" + priceSlider.getThumb(0).getValue());
                params.put("MaxPrice", "" + priceSlider.getThumb(1).getValue());
                params.put("statusOrderBy", orderByText.getText().toString());
                params.put("FromDateLabel", fromDateText.getText().toString().trim());
                params.put("ToDateLabel", toDateText.getText().toString().trim());

                // The saved filter is built from the same map that is sent, so the next dialog
                // open restores these choices.
                SearchFilter filter = new SearchFilter();
                SearchFilter searchFilter = filter.parseQuery(params);
                PrefsHelper.saveFilter(searchFilter);

                // The dialog closes before SearchActivity starts with the map as a bundle.
                filterDialog.dismiss();

                openSearch(AppUtils.toBundle(params));
            }
        } else if (view == resetButton) {
            // Reset deletes the saved filter, clears the fields and returns every widget to its
            // hint or default, with prices at 0 and 1000+.
            PrefsHelper.saveFilter(null);
            resetFields();
            categoryText.setHint(activity.getString(R.string.any_category));
            cityText.setText("");
            categoryText.setText("");
            clearCategoryButton.setVisibility(View.GONE);
            cityText.setHint(activity.getString(R.string.select_city));
            clearCityButton.setVisibility(View.INVISIBLE);
            orderByText.setHint(activity.getString(R.string.select_orderby));
            orderByText.setText("");
            clearOrderByButton.setVisibility(View.GONE);
            priceSeekBar.setThumb(makeThumbDrawable(0, "", activity.getString(R.string.km)));
            maxPriceView.setText(String.format("%s+", String.valueOf(1000)));
            minPriceView.setText(String.valueOf(0));
            fromDateText.setText("");
            toDateText.setText("");
            fromDateText.setHint(activity.getString(R.string.init_date));
            toDateText.setHint(activity.getString(R.string.finish_date));


            priceSlider.getThumb(0).setValue(0);
            priceSlider.getThumb(1).setValue(1000);

            // If the progress was not 0, setProgress calls the seek bar listener, which stores
            // distance 0.
            priceSeekBar.setProgress(0);
        }
    }
}
