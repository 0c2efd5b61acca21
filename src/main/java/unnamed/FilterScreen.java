/*
 * Runs the product search filter as a dialog: on first show it builds the views, restores the
 * filter last saved in PrefsHelper, and lets the user pick category, city, sort order, price
 * range, distance and a date range. On Search it checks the dates, packs every choice into a query
 * map, saves that map as a SearchFilter and runs the search, which reads the saved filter back and
 * hands each result page to ResultsView. The selection fields (categoryId, cityId, orderBy,
 * prices, dates, distance) are shared by the pickers, onClick and the search builders. The
 * products list holds the latest results and is what toggleFavorite and product opening work on.
 * showFilterDialog must run before any click, picker or city callback, because only initViews
 * binds the views they touch. A location fix from startLocation stores the position and then opens
 * the dialog.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;

import io.apptik.widget.MultiSlider;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as the single click listener for every control in the dialog, as the city picker's
 * selection listener and as the SmartLocation update listener, so all three kinds of event land on
 * the same fields.
 */
public class FilterScreen implements View.OnClickListener, SearchListDialog.ItemSelectListener, OnLocationUpdatedListener {

    /**
     * Log tag used by onActivityResult and startLocation.
     */
    private static final String TAG = "drg";
    private Activity activity;
    private ResultsView resultsView;

    /**
     * Holds whichever category or sort popup was opened last; each show replaces it, and the
     * adapter callbacks dismiss through this field.
     */
    private PopupWindow popup;
    /**
     * -1 means no category; reset and the clear button put it back to -1, and that value is also
     * passed to onCategorySelected.
     */
    private int categoryId = -1;
    private int spareInt = -1;
    /**
     * -1 means no sort; showSortPopup sets it to one of the ids 1 to 4.
     */
    private int orderBy = -1;
    /**
     * Empty means no city; only onSelect sets a non-empty id.
     */
    private String cityId = "";

    private TextView cityText;
    private TextView sortText;
    private TextView minPriceText, maxPriceText;
    private TextView fromDateText, toDateText;
    private TextView categoryText;

    private Button searchButton;
    private Button resetButton;

    private Dialog dialog;
    private CrystalRangeSeekbar priceRange;
    /**
     * Cache of categories; onClick fetches only while it is empty, and loadCategories clears it
     * before refilling so repeated loads do not duplicate entries.
     */
    private ArrayList<Category4> categories = new ArrayList<>();
    /**
     * Rebuilt on every showSortPopup call; the sort adapter callback indexes into it.
     */
    private ArrayList<Category4> sortOptions = new ArrayList<>();
    /**
     * Created by startLocationHelper; onLocationUpdated, onActivityResult and the cancel button of
     * the location dialog all dismiss it, so they expect startLocation to have run first.
     */
    private LoadingDialog locationHelper;
    /**
     * Template view inflated in the constructor; it is never shown, only measured and drawn into
     * the distance thumb bitmap.
     */
    private final View rootView;
    private SearchListDialog cityPicker;
    private String searchName = "";
    /**
     * 1000 is the top of the price range; at that value the label reads "1000+" instead of a plain
     * number.
     */
    private int maxPrice = 1000;
    private int minPrice = 0;
    /**
     * Filled from the date labels through AppUtils.parseToLong when Search is pressed; 0 means no
     * date bound.
     */
    private long fromDate = 0;
    private long toDate = 0;
    /**
     * Kilometres from the distance bar; 0 both at the bottom of the bar and at its top value 100.
     */
    private long distance = 0;
    /**
     * Stored as "latitude|longitude" by onLocationUpdated and re-read before each search.
     */
    private String gps;
    private SeekBar distanceBar;
    /**
     * Cache of cities; loadCities fetches only while it is empty.
     */
    private ArrayList<CategoryItem> cities = new ArrayList<>();
    private Bundle savedState;
    /**
     * Kept so onActivityResult can forward results to the provider that started the location
     * request.
     */
    private LocationGooglePlayServicesProvider locationSettings;
    private ImageButton clearCategoryButton;
    private ImageButton clearCityButton;
    private ImageButton closeButton;
    private ImageButton clearSortButton;
    private RelativeLayout fromDateLayout;
    private RelativeLayout toDateLayout;
    private RelativeLayout categoryLayout;
    private RelativeLayout sortLayout;

    /**
     * Two-thumb price slider: thumb 0 is the minimum, thumb 1 the maximum.
     */
    private MultiSlider priceSlider;

    /**
     * Only inflates the thumb template, reads the stored position and creates the result list; the
     * dialog and its views are not built until showFilterDialog.
     */
    public FilterScreen(Activity activity, ResultsView resultsView) {
        this.activity = activity;
        this.resultsView = resultsView;
        // Inflated without a parent because the view is never attached; it exists only to be
        // measured and drawn.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(activity).inflate(R.layout.seeker_layout, null, false);
        rootView = view;
        gps = PrefsHelper.getUserGps();
        // Created here so search callbacks and toggleFavorite can clear, fill and index it before
        // the first search.
        products = new ArrayList<>();

    }

    /**
     * Renders the thumb label into a bitmap: it writes add, the progress and the unit into
     * tvProgress, measures the template with no size limit, lays it out at that size and draws it
     * onto a bitmap canvas. For example (100, "+", km) shows "+100" followed by the km string.
     */
    private Drawable makeThumbDrawable(int thumbProgress, String add, String km) {
        TextView tv = rootView.findViewById(R.id.tvProgress);
        tv.setText(String.format("%s%s%s", add, thumbProgress, km));

        // Measuring first gives the bitmap a non-zero size; Bitmap.createBitmap rejects a zero
        // width or height.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getMeasuredWidth(), rootView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Layout must come before draw so the children sit at their measured positions inside the
        // bitmap.
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
        rootView.draw(canvas);
        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    /**
     * With a non-null view the category popup opens anchored to it once the list arrives; with
     * null, as from showFilterDialog, the list is only fetched into the cache.
     */
    private void loadCategories(View view) {
        if (resultsView != null)resultsView.showProgress();
        ServiceLocator.getInstance().getStore().getCategories(new DataCallback<ArrayList<InterestCategory2>>() {
            @Override
            public void onSuccess(ArrayList<InterestCategory2> res) {
                categories.clear();
                // Each fetched category is copied into a Category4 with just its id and name, the
                // form CategoryAdapter takes.
                for (InterestCategory2 c : res) {
                    Category4 category = new Category4(c.getCategoryId(), c.getCategoryName());
                    categories.add(category);
                }

                // Progress is hidden and the popup opened only while a ResultsView is still
                // attached; after detachListener the cache is still filled but nothing is shown.
                if (resultsView != null){
                    resultsView.hideProgress();
                    if (view != null)showCategoryPopup(view);
                }

            }

            @Override
            public void onFailure(String error, int code) {
                if (resultsView != null){
                    resultsView.hideProgress();
                    // -15 and -20 both log the user out after the message is dismissed; -15 then
                    // goes to the splash screen, -20 to login, and any other code is shown as an
                    // error.
                    if (code == -15) {
                        // logout
                        DialogHelper.showMessageDialog(activity, R.string.title_message, error, R.string.title_ok, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (code == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.title_message, error, R.string.title_ok, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        resultsView.showError(error);
                    }

                }
            }
        });
    }

    /**
     * Chains a date picker into a time picker and writes the label only after a time is set, so
     * cancelling either step leaves the label as it was. Parts are not zero-padded: month index 2,
     * day 5 and 9:07 give "<year>-3-5 9:7".
     */
    private void showDatePicker(TextView textView) {


        // Only supplies the starting values, so both pickers open at the current date and time.
        final Calendar myCalendar = Calendar.getInstance(new Locale("ar"));
        final int myYear = myCalendar.get(Calendar.YEAR);
        final int myMonth = myCalendar.get(Calendar.MONTH);
        final int myDay = myCalendar.get(Calendar.DAY_OF_MONTH);
        final int myHour = myCalendar.get(Calendar.HOUR_OF_DAY);
        final int myMinute = myCalendar.get(Calendar.MINUTE);


        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            // Kept on the listener so the time step can append to the date text built just before.
            String dateString;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1.
                dateString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        dateString = dateString + " " + hourOfDay + ":" + minute;
                        textView.setText(dateString);
                    }
                };

                // false selects the 12-hour dial; hourOfDay still arrives as 0 to 23.
                new TimePickerDialog(activity, R.style.DatePicker, time, myHour, myMinute, false).show();
            }

        };
        new DatePickerDialog(activity, R.style.DatePicker, date, myYear, myMonth, myDay).show();


    }

    /**
     * Relies on cityPicker from initViews, so it works only after the dialog has been built.
     */
    private void setCities(ArrayList<CategoryItem> cities) {
        cityPicker.setItems(cities);
        cityPicker.show();
    }

    /**
     * Opens details for the item at index which of data; an index past the end does nothing.
     */
    private void openProduct(int which, ArrayList<Product5> data) {
        Log.e("/// pa pos ", which + " : " + data.size());
        if (which <= data.size() - 1) {
            Intent intent = ProductDetailsActivity.newIntentWithIds(activity, data.get(which).getId(), -1,which,0);
            Log.e("/// productId:clickS ", "" + data.get(which).getId());
            activity.startActivity(intent);
        }
    }

    /**
     * Binds every control of the dialog, attaches all listeners and restores the saved filter into
     * both the fields and the labels; showFilterDialog calls it once when the dialog is first
     * built.
     */
    private void initViews(View view) {
////Show search list view


        cityPicker = new SearchListDialog(activity);
        cityPicker.setListener(this);

        distanceBar = view.findViewById(R.id.distanceBar);
        minPriceText = view.findViewById(R.id.minPriceText);
        maxPriceText = view.findViewById(R.id.maxPriceText);
        priceRange = view.findViewById(R.id.priceRange);
        closeButton = view.findViewById(R.id.closeButton);
        categoryLayout = view.findViewById(R.id.categoryLayout);
        categoryText = view.findViewById(R.id.categoryText);
        clearCategoryButton = view.findViewById(R.id.clearCategoryButton);


        cityText = view.findViewById(R.id.cityText);
        cityText.setOnClickListener(this);

//        Set the font
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "zahra.ttf");
        cityText.setTypeface(typeface);

        clearCityButton = view.findViewById(R.id.clearCityButton);
        sortLayout = view.findViewById(R.id.sortLayout);
        sortText = view.findViewById(R.id.sortText);
        clearSortButton = view.findViewById(R.id.clearSortButton);


        fromDateLayout = view.findViewById(R.id.fromDateLayout);
        fromDateText = view.findViewById(R.id.fromDateText);
        toDateLayout = view.findViewById(R.id.toDateLayout);
        toDateText = view.findViewById(R.id.toDateText);


        searchButton = view.findViewById(R.id.searchButton);
        resetButton = view.findViewById(R.id.resetButton);

        // Starts the distance thumb at 0 so the bar has a labelled thumb before any saved value is
        // applied.
        distanceBar.setThumb(makeThumbDrawable(0, "", activity.getString(R.string.km)));

////        Second price range
        priceSlider = view.findViewById(R.id.priceSlider);

//        min and max price changing listener
        priceSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {
            TextView maxPriceText;
            int price;
            String maxPrice;
            if (thumbIndex == 0) {
                this.minPrice = value;
                maxPriceText = this.minPriceText;
                price = this.minPrice;
                maxPrice = String.valueOf(price);
            } else {
                this.maxPrice = value;
                if (this.maxPrice == 1000) {
                    maxPriceText = this.maxPriceText;
                    maxPrice = String.format("%s+", String.valueOf(1000));
                } else {
                    maxPriceText = this.maxPriceText;
                    price = this.maxPrice;
                    maxPrice = String.valueOf(price);
                }
            }
            maxPriceText.setText(maxPrice);
        });

////        Price seeker bar init
        priceRange.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> {
            TextView maxPriceText;
            String maxPrice;
            this.minPrice = minValue.intValue();
            this.maxPrice = maxValue.intValue();
            minPriceText.setText(String.valueOf(this.minPrice));
            if (this.maxPrice == 1000) {
                maxPriceText = this.maxPriceText;
                maxPrice = String.format("%s+", String.valueOf(1000));
            } else {
                maxPriceText = this.maxPriceText;
                maxPrice = String.valueOf(this.maxPrice);
            }
            maxPriceText.setText(maxPrice);
        });

//        distance seeker bar progress listener
        distanceBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                long progress1;
                if (i == 100) {
                    progress1 = 0;
                    seekBar.setThumb(makeThumbDrawable(i, "+", activity.getString(R.string.km)));
                } else {
                    progress1 = i;
                    seekBar.setThumb(makeThumbDrawable(i, "", activity.getString(R.string.km)));
                }
                // The bar's top value therefore sends the same FarFromMe as its bottom.
                distance = progress1;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

//                    on touching seeker bar

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

//                    on touch released

            }
        });

        closeButton.setOnClickListener(this);
        clearCategoryButton.setOnClickListener(this);
        clearCityButton.setOnClickListener(this);
        clearSortButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        categoryLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);


        toDateLayout.setOnClickListener(this);
        fromDateLayout.setOnClickListener(this);

////         set saved filters
        SearchFilter saved = PrefsHelper.getFilter();

        if (saved != null) {
            orderBy = saved.getOrderBy();
            categoryId = saved.getIdCategory();
            cityId = saved.getIdCountrieCities();
            distance = saved.getFarFromMe();
            Log.e("param cat: ", saved.getCategoryTitle() + " /*");
            // The category label is shown only when both an id and its title were saved; otherwise
            // the hint comes back.
            if (categoryId != -1 && saved.getCategoryTitle() != null) {
                categoryText.setText(saved.getCategoryTitle());
                clearCategoryButton.setVisibility(View.VISIBLE);
            } else {
                clearCategoryButton.setVisibility(View.GONE);
                categoryText.setHint(activity.getString(R.string.category_title));
                categoryText.setText("");
            }

            if (!TextUtils.isEmpty(cityId) && saved.getCityName() != null) {
                cityText.setText(saved.getCityName());
                clearCityButton.setVisibility(View.VISIBLE);
            } else {
                cityText.setText("");
            }

            // A positive saved distance goes through setProgress, whose listener redraws the thumb
            // and sets distance; for 0 the thumb is drawn directly, since setProgress(0) on a bar
            // already at 0 does not call the listener.
            if (saved.getFarFromMe() > 0) {
                distanceBar.setProgress(saved.getFarFromMe());
            } else {
                distanceBar.setThumb(makeThumbDrawable(0, "", activity.getString(R.string.km)));
                distanceBar.setProgress(0);
            }

//                    Sett the price range
            if (saved.getMaxPrice() < 1000) {
                maxPriceText.setText(String.valueOf(saved.getMaxPrice()));
            } else {
                maxPriceText.setText(String.format("%s+", String.valueOf(1000)));
            }
            minPriceText.setText(String.valueOf(saved.getMinPrice()));

//                    set the price seeker bar
            priceSlider.getThumb(1).setValue(saved.getMaxPrice());
            priceSlider.getThumb(0).setValue(saved.getMinPrice());

//                    set the sort by state
            if (orderBy != -1 && saved.getStatusOrderBy() != null) {
                sortText.setText(saved.getStatusOrderBy());
                clearSortButton.setVisibility(View.VISIBLE);
            } else {
                clearSortButton.setVisibility(View.GONE);
                sortText.setHint(activity.getString(R.string.sort_by));
                sortText.setText("");
            }

            // Only the date labels are restored; fromDate and toDate are parsed again from these
            // labels when Search is pressed.
            if (saved.getFromDateLabel() != null){
                fromDateText.setText(saved.getFromDateLabel());

            }else {
                fromDateText.setText("");
                fromDateText.setHint(activity.getString(R.string.from_date_title));

            }

            if (saved.getToDateLabel() != null){
                toDateText.setText(saved.getToDateLabel());

            }else {
                toDateText.setText("");
                toDateText.setHint(activity.getString(R.string.to_date_title));
            }

        }
    }

    /**
     * Offers four fixed options with ids 3, 1, 2 and 4 in that display order, in the same popup
     * layout as categories. Choosing one sets orderBy and the label and closes the popup; it is
     * saved only when Search is pressed.
     */
    private void showSortPopup(View v) {
        sortOptions = new ArrayList<>();
        sortOptions.add(new Category4(3, activity.getString(R.string.most_expensive)));
        sortOptions.add(new Category4(1, activity.getString(R.string.latest_products)));
        sortOptions.add(new Category4(2, activity.getString(R.string.cheaper_products)));
        sortOptions.add(new Category4(4, activity.getString(R.string.oldest_products)));


        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View view = inflater.inflate(R.layout.category_popup_layout, null);

////        Get recycler view
        RecyclerView recyclerView = view.findViewById(R.id.categoriesRecycler);

////      use sort adapter
        CategoryAdapter sortAdapter = new CategoryAdapter(sortOptions, (view1, position) -> {
            String name1 = sortOptions.get(position).getName();
            orderBy = sortOptions.get(position).getId();

            sortText.setText(name1);
            popup.dismiss();
            clearSortButton.setVisibility(View.VISIBLE);
        });

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(sortAdapter);

        // The popup takes 79% of the display width, for example 1080 px gives 853 px after
        // truncation.
        int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int displayWidth1 = (int) (displayWidth * 0.79);

        popup = new PopupWindow(view, displayWidth1, ViewGroup.LayoutParams.WRAP_CONTENT);


        // A background is set so outside touches can dismiss the popup; elevation exists only from
        // API 21.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(18.0f);
        }
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        popup.showAsDropDown(v);
    }

    /**
     * Same popup setup as showSortPopup, but the list is the cached categories and a pick also
     * tells ResultsView at once.
     */
    private void showCategoryPopup(View v) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View view = inflater.inflate(R.layout.category_popup_layout, null);

////        Get categories recycler view
        RecyclerView recyclerView = view.findViewById(R.id.categoriesRecycler);

////            Use the category adapter
        CategoryAdapter adapter = new CategoryAdapter(categories, (view1, position) -> {
            String name = categories.get(position).getName();
            categoryId = categories.get(position).getId();
            // Category changes reach ResultsView right away, while sort and city changes are only
            // seen when Search runs.
            if (resultsView != null)resultsView.onCategorySelected(categoryId, name);
            categoryText.setText(name);
            popup.dismiss();
            clearCategoryButton.setVisibility(View.VISIBLE);
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int displayWidth1 = (int) (displayWidth * 0.79);

        popup = new PopupWindow(view, displayWidth1, ViewGroup.LayoutParams.WRAP_CONTENT);

        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(18.0f);
        }
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        popup.showAsDropDown(v);
    }

    /**
     * Resets the selection fields only; labels and controls are reset by onClick's reset branch,
     * and distance goes back to 0 through the distance bar listener when that branch moves the
     * bar.
     */
    private void resetFilters() {
        orderBy = -1;
        cityId = "";
        maxPrice = 1000;
        minPrice = 0;
        fromDate = 0;
        toDate = 0;
        categoryId = -1;
        if (resultsView != null)resultsView.onCategorySelected(categoryId, null);

    }

    /**
     * The dialog cannot be dismissed by back or outside taps. Enable opens system location
     * settings with request 1000, whose return restarts location in onActivityResult; cancel
     * closes the loading dialog and shows a toast.
     */
    private void showLocationDialog() {
////        show dialog ask for location
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setMessage(activity.getString(R.string.no_location_found))
                .setPositiveButton(activity.getString(R.string.enable_gps), (dialogInterface, i) -> {
                    openLocationSettings();
                    dialogInterface.dismiss();
                })
                .setNegativeButton(activity.getString(R.string.cancel), (dialogInterface, i) -> {
////                    cancel the location loading
                    locationHelper.dismiss();
                    dialogInterface.dismiss();
                    Toast.makeText(activity, activity.getString(R.string.no_location_found), Toast.LENGTH_LONG).show();
                })
                .setCancelable(false)
                .create();

        dialog.show();
    }

    /**
     * Stops SmartLocation updates; onLocationUpdated calls it once a position has been stored, so
     * a single fix is taken.
     */
    private void requestLocation() {
        SmartLocation
                .with(activity)
                .location()
                .stop();

    }

    /**
     * Finishes the host activity.
     */
    public void close() {
        activity.finish();
    }

    /**
     * position indexes the latest result list in products; the product it names then is the one
     * updated. The favorite flag is updated only while a view is attached.
     */
    public void toggleFavorite(final int position) {
        final Product5 product = products.get(position);
        // res becomes the product's new favorite flag.
        ServiceLocator.getInstance().getPrefs().checkItem(product.getId(), new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean res) {

                if (resultsView != null){
                    product.setFavorite(res);
                    resultsView.notifyProductChanged();
                }
            }

            @Override
            public void onFailure(String error, int code) {
                // Same error handling as the search callbacks, except that other errors show a
                // toast, without needing an attached view.
                if (code == -15) {
                    // logout
                    DialogHelper.showMessageDialog(activity, R.string.title_message, error, R.string.title_ok, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        AppUtils.logout(activity);
                        AppUtils.goToSplash(activity);
                    });
                } else if (code == -20) {
                    DialogHelper.showMessageDialog(activity, R.string.title_message, error, R.string.title_ok, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        AppUtils.logout(activity);
                        AppUtils.goToLogin(activity);
                    });
                } else {
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Forwards every result to the provider first so its own settings request can finish. Request
     * 1000 is the code openLocationSettings uses; when it comes back the loading dialog is closed
     * and location starts again, with a new loading dialog.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
        if (locationSettings != null)locationSettings.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000) {
            locationHelper.dismiss();
            startLocation();
        }
    }

    /**
     * id is used as the index into products.
     */
    public void onProductSelected(int id, ArrayList<Product5>products) {
        openProduct(id,products);
    }

    /**
     * Holds the latest result page; each successful search empties and refills this same list and
     * passes it to showResults.
     */
    private ArrayList<Product5> products;

    /**
     * Builds the query from the filter saved in PrefsHelper rather than from its map argument,
     * which is why onClick saves the filter before calling it. pageNo decides only whether the
     * progress indicator is shown, which happens just for page 1.
     */
    public void searchFirstPage(int pageNo, ArrayMap<String, String> products, String searchName2) {
        searchName = searchName2;
        if (pageNo == 1)if (resultsView != null)resultsView.showSearchProgress();

        SearchFilter saved = PrefsHelper.getFilter();


        ArrayMap<String, String> data = saved.toQuery();

        int orderBy2 = -1;
        // Takes categoryId and the sort order from the saved filter so the field and showResults
        // reflect what was actually searched.
        if (saved != null) {
            categoryId = saved.getIdCategory();
            orderBy2 = saved.getOrderBy();
        }
        Log.e("pageC: ", data.get("Page") + " **");

        // Copies the sort order into a final local so the callback can read it; it shadows the
        // orderBy field.
        int orderBy = orderBy2;
        ServiceLocator.getInstance().getPrefs().searchItems(data, new ResultCallback<ArrayList<Product5>>() {
            @Override
            public void onSuccess(int cp, ArrayList<Product5> products) {
                // Clearing first leaves the list holding only the newest page.
                FilterScreen.this.products.clear();
                FilterScreen.this.products.addAll(products);
                Log.e(" pageN:", cp + " **");
                if (resultsView !=null){
                    resultsView.hideSearchProgress();
                    resultsView.showResults(cp, orderBy, FilterScreen.this.products);
                }

            }

            @Override
            public void onFailure(String error, int code) {
                // Any failure hides the progress; -15 and -20 log out to the splash or login
                // screen, and other codes go to showError.
                if (resultsView != null){
                    resultsView.hideSearchProgress();
                    if (code == -15) {
////                    logout
                        DialogHelper.showMessageDialog(activity, R.string.title_message, error, R.string.title_ok, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (code == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.title_message, error, R.string.title_ok, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        resultsView.showError(error);
                    }
                }

            }
        });
    }

    /**
     * Closes the loading dialog and, for a non-null fix, stores it as "latitude|longitude", for
     * example "1.5|2.25", stops updates and opens the filter dialog. A null location leaves the
     * dialog closed.
     */
    @Override
    public void
    onLocationUpdated(Location location) {
        locationHelper.dismiss();
        if (location != null) {
            PrefsHelper.saveUserGps(location.getLatitude() + "|" + location.getLongitude());
            requestLocation();
            showFilterDialog();
        }
    }

////    Store the saved instance state
    public void setSavedState(Bundle savedInstanceState) {
        savedState = savedInstanceState;
    }

    /**
     * Called by the city picker: stores the city id, shows its name and closes the picker; the
     * city is saved only when Search is pressed.
     */
    @Override
    public void onSelect(CategoryItem item) {
        cityId = item.getId();
        cityText.setText(item.getName());
        clearCityButton.setVisibility(View.VISIBLE);
        cityPicker.dismiss();
    }

    public void setSearchName(String name) {
        searchName = name;
    }

    /**
     * Builds the dialog once and reuses it, so later calls show it with the choices from the last
     * visit. The size is 98% by 95% of the display: 1080 x 1920 gives 1058 x 1824.
     */
    public void showFilterDialog() {
        if (dialog == null){
            View view = LayoutInflater.from(activity).inflate(R.layout.dailog_fragment_layout, null);
            dialog = new Dialog(activity, R.style.DialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            initViews(view);

            // Prefetches categories with no anchor so the first tap on the category row can open
            // the popup straight from the cache.
            if (categories.isEmpty()) loadCategories(null);
            // This later call wins, so outside taps do not close the dialog.
            dialog.setCanceledOnTouchOutside(false);

            int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            int displayHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
            int displayWidth1 = (int) (displayWidth * 0.98);
            int displayHeight1 = (int) (displayHeight * 0.95);


////        Init the dialog properties
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            // Keeps the soft keyboard hidden while the dialog opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.getWindow().setLayout(displayWidth1, displayHeight1);
        }

        dialog.show();

    }

    /**
     * Searches with an explicit parameter map instead of the saved filter. The map must hold
     * numeric IdCategory and OrderBy, since Integer.parseInt throws on anything else. It is passed
     * through SearchFilter.parseQueryShort and toQuery to form the query, and results replace
     * products as in searchFirstPage.
     */
    public void searchWithParams(int pageNo, ArrayMap<String, String> products, String search) {
        categoryId = Integer.parseInt(products.get("IdCategory"));
        int orderBy = Integer.parseInt(products.get("OrderBy"));
        searchName = search;
        if (pageNo == 1)if (resultsView != null)resultsView.showSearchProgress();


        SearchFilter searchFilter = new SearchFilter().parseQueryShort(products);
        ArrayMap<String, String> data = searchFilter.toQuery();

        Log.e("pageCurr: ", data.get("Page") + " //");
        ServiceLocator.getInstance().getPrefs().searchItems(data, new ResultCallback<ArrayList<Product5>>() {
            @Override
            public void onSuccess(int cp, ArrayList<Product5> products) {
                FilterScreen.this.products.clear();
                Log.e("pageNo: ", cp + " //");

                FilterScreen.this.products.addAll(products);
                if (resultsView != null){
                    resultsView.hideSearchProgress();
                    resultsView.showResults(cp, orderBy, FilterScreen.this.products);
                }

            }

            @Override
            public void onFailure(String error, int code) {
                if (resultsView != null){
                    resultsView.hideSearchProgress();
                    if (code == -15) {
////                    logout
                        DialogHelper.showMessageDialog(activity, R.string.title_message, error, R.string.title_ok, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (code == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.title_message, error, R.string.title_ok, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        resultsView.showError(error);
                    }
                }



            }
        });
    }

    /**
     * Fetches cities only while the cache is empty, then opens the picker with them; later calls
     * open it straight from the cache. Failures use the same logout codes as the searches,
     * otherwise a toast.
     */
    public void loadCities() {
        if (cities.isEmpty()) {
            ServiceLocator.getInstance().getPrefs().getRegisteredApplications(new DataCallback<ArrayList<CategoryItem>>() {
                @Override
                public void onSuccess(ArrayList<CategoryItem> res) {
                    cities.clear();
                    cities.addAll(res);
                    setCities(res);
                }

                @Override
                public void onFailure(String error, int code) {
                    if (code == -15) {
////                    logout
                        DialogHelper.showMessageDialog(activity, R.string.title_message, error, R.string.title_ok, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (code == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.title_message, error, R.string.title_ok, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            setCities(cities);
        }
    }

    /**
     * Each call makes a new loading dialog and keeps only the newest in locationHelper.
     */
    public void startLocationHelper() {
        locationHelper = new LoadingDialog(activity);
        locationHelper.makeDismissable();
        locationHelper.show();
    }

    /**
     * The loading dialog is shown first; it is closed by onLocationUpdated or by cancelling the
     * location dialog. Either the GPS or the network provider being allowed is enough to start
     * updates. isGPSEnabled is only logged.
     */
    public void startLocation() {
        // The loading dialog is shown before provider checks, so both outcomes below must close
        // it.
        startLocationHelper();
        Boolean isGPSEnabled = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
        Log.e(TAG, "startLocation: " + isGPSEnabled);
        // LOCATION_PROVIDERS_ALLOWED is a comma-separated list of provider names, so contains
        // checks for "gps" or "network" in it.
        String locationProviders = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        if (locationProviders.contains(LocationManager.GPS_PROVIDER) || locationProviders.contains(LocationManager.NETWORK_PROVIDER)) {

            locationSettings = new LocationGooglePlayServicesProvider();
            locationSettings.setHighAccuracy(true);
            SmartLocation.Builder builder = new SmartLocation.Builder(activity);
            // setShowDialog lets the library ask for location settings itself; that answer comes
            // back through onActivityResult, which forwards it to locationSettings.
            builder.setShowDialog(true).build().location(locationSettings).start(this);
        } else {
            showLocationDialog();
        }

    }

    /**
     * Request code 1000 must match the check in onActivityResult.
     */
    public void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * After this, every callback skips its ResultsView work, and toggleFavorite no longer updates
     * the flag.
     */
    public void detachListener() {
        resultsView = null;
    }

    /**
     * Dispatches on the identity of the views bound in initViews, so it needs showFilterDialog to
     * have run.
     */
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
//                Close action
            dialog.dismiss();
        } else if (v == cityText) {

//            Show city picker
            loadCities();

        } else if (v == fromDateLayout)

//            From date
            showDatePicker(fromDateText);
        else if (v == toDateLayout)

//                    To date action
            showDatePicker(toDateText);
        else if (v == sortLayout) {

//                        Sort action
            showSortPopup(v);
        } else if (v == categoryLayout) {

//                            category layout
            if (categories.size() > 0) {
                showCategoryPopup(v);
            } else {
                loadCategories(v);
            }
        } else if (v == clearCategoryButton) {

//                                clear selected category action
            categoryId = -1;
            if (resultsView != null)resultsView.onCategorySelected(categoryId, null);
            SearchFilter saved = PrefsHelper.getFilter();
            if (saved != null) {
                saved.setIdCategory(categoryId);
                saved.setCategoryTitle(null);
                PrefsHelper.saveFilter(saved);
            }
            categoryText.setHint(activity.getString(R.string.category_title));
            categoryText.setText("");
            clearCategoryButton.setVisibility(View.GONE);
        } else if (v == clearSortButton) {

//                                    clear sort by action
            orderBy = -1;
            SearchFilter saved = PrefsHelper.getFilter();
            if (saved != null) {
                saved.setOrderBy(orderBy);
                saved.setStatusOrderBy(null);
                PrefsHelper.saveFilter(saved);
            }
            sortText.setHint(activity.getString(R.string.sort_by));
            sortText.setText("");
            clearSortButton.setVisibility(View.GONE);
        } else if (v == clearCityButton) {

//                                        clear selected city action
            cityId = "";
            cityText.setText("");
            cityText.setHint(activity.getString(R.string.city_title));
            // INVISIBLE here keeps the button's space in the row, unlike GONE for the other clear
            // buttons.
            clearCityButton.setVisibility(View.INVISIBLE);
        } else if (v == searchButton) {

//                                            search button action
            if (resultsView != null)resultsView.setSearchLoading(true);
            fromDateText.setError(null);
            toDateText.setError(null);
            String fromDate = fromDateText.getText().toString().trim();
            String toDate = toDateText.getText().toString().trim();

//            validate the date range before searching
            if (TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
                fromDateText.setError(activity.getString(R.string.first_date_after));
                toDateText.requestFocus();
            } else if (!TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(toDate)) {
                toDateText.setError(activity.getString(R.string.second_date_before));
                toDateText.requestFocus();
            } else {
                if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
                    this.toDate = AppUtils.parseToLong(toDate);
                    this.fromDate = AppUtils.parseToLong(fromDate);
                    // The range fails when AppUtils.isNotAfterDay rejects today against the from
                    // day, or when isFirstDayBefore rejects from against to; either failure marks
                    // a label and returns with the dialog still open.
                    if (!AppUtils.isNotAfterDay(AppUtils.getCurrentDate(), AppUtils.toDateOnly(fromDate))) {
                        fromDateText.setError(activity.getString(R.string.first_date_after));
                        toDateText.requestFocus();
                        return;
                    } else if (!AppUtils.isFirstDayBefore(fromDate, toDate)) {
                        toDateText.setError(activity.getString(R.string.second_date_before));
                        toDateText.requestFocus();
                        return;
                    }
                }
                // Re-read at search time because onLocationUpdated may have saved a newer position
                // after this object was built.
                this.gps = PrefsHelper.getUserGps();

                // Page 1 with 20 items per page. Ids and numbers are sent as strings, and the text
                // entries copy the visible labels so the saved filter can hold them with the ids.
                ArrayMap<String, String> data = new ArrayMap<>();
                data.put("Page", "1");
                data.put("CountItem", "20");
                data.put("IdItem", "0");
                data.put("IdCategory", "" + categoryId);
                data.put("IdCountrieCities", cityId);
                data.put("FromPrice", "" + minPrice);
                data.put("ToPrice", "" + maxPrice);
                data.put("Name", searchName);
                data.put("FromDate", "" + this.fromDate);
                data.put("ToDate", "" + this.toDate);
                data.put("Quantity", "0");
                data.put("GPS", gps);
                data.put("FarFromMe", "" + distance);
                data.put("OrderBy", "" + orderBy);
                data.put("categoryTitle", categoryText.getText().toString());
                data.put("cityName", cityText.getText().toString());

                // FromPrice/ToPrice above carry the fields priceSlider last wrote, while these two
                // are read from priceSlider directly.
                data.put("MinPrice", ""+ priceSlider.getThumb(0).getValue());
                data.put("MaxPrice", ""+ priceSlider.getThumb(1).getValue());
                data.put("statusOrderBy", sortText.getText().toString());
                data.put("FromDateLabel", fromDateText.getText().toString().trim());
                data.put("ToDateLabel", toDateText.getText().toString().trim());



                // The filter must be saved before searchFirstPage, because that method reads its
                // query back from PrefsHelper rather than from data.
                SearchFilter searchFilter = new SearchFilter().parseQuery(data);
                PrefsHelper.saveFilter(searchFilter);
                // The dialog closes before the request; results arrive through ResultsView.
                dialog.dismiss();
                if (resultsView != null)resultsView.onSearchStarted();
                searchFirstPage(1, data, searchName);
            }
        } else if (v == resetButton) {
// Clears the saved filter, the fields and every control back to its default, but leaves the dialog
// open and starts no search.
if (resultsView !=null )resultsView.setSearchLoading(false);
//        Reset button action
            PrefsHelper.saveFilter((SearchFilter) null);
            resetFilters();

            categoryText.setHint(activity.getString(R.string.category_title));
            cityText.setText("");
            categoryText.setText("");
            clearCategoryButton.setVisibility(View.GONE);
            cityText.setHint(activity.getString(R.string.city_title));
            clearCityButton.setVisibility(View.INVISIBLE);
            sortText.setHint(activity.getString(R.string.sort_by));
            sortText.setText("");
            clearSortButton.setVisibility(View.GONE);
            distanceBar.setThumb(makeThumbDrawable(0, "", activity.getString(R.string.km)));
            maxPriceText.setText(String.format("%s+", String.valueOf(1000)));
            minPriceText.setText(String.valueOf(0));
            fromDateText.setText("");
            toDateText.setText("");
            fromDateText.setHint(activity.getString(R.string.from_date_title));
            toDateText.setHint(activity.getString(R.string.to_date_title));
            // Thumbs go back to 0 and 1000, the same defaults resetFilters gives minPrice and
            // maxPrice.
            priceSlider.getThumb(0).setValue(0);
            priceSlider.getThumb(1).setValue(1000);
            distanceBar.setProgress(0);
        }
    }
}
