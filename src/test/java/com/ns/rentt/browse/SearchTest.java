/*
 * Robolectric tests of searching from the home toolbar and of the two filter dialogs, the home one
 * and the search screen's own. allowLocation grants fine location and gives GPS a last known
 * location at 24.7, 46.7, so a saved filter records "24.7|46.7". shownDialogWith finds the showing
 * dialog that holds a given view. pick sets a date field through its date picker, then its time
 * picker. Date checks are driven by day offsets from today: a start in the past or an end before
 * the start is rejected with an error on the field, and valid dates close the dialog and search.
 */
package com.ns.rentt.browse;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.features.search.view.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** A search from the home toolbar lists the matches; a search without match offers "add request". */
    @Test
    public void toolbarSearchListsMatchesAndOffersRequestWhenNothingMatches() {
        Device device = Browse.guestAtHome();
        // Taps the toolbar action titled "Search", which shows the SearchView whose query is set
        // next.
        Browse.toolbarAction(device, "Search");
        Toolbar toolbar = device.top().findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("drill", true);
        // setQuery with submit true sends "drill", and settling lets SearchActivity open and load
        // its results.
        device.settle();
        Activity search = device.top();
        assertTrue(search instanceof SearchActivity);
        device.waitFor(() -> Device.visibleText(search).contains("Bosch cordless drill"));
        assertTrue(Device.visibleText(search).contains("Bosch cordless drill"));
        assertFalse(Device.visibleText(search).contains("GoPro Hero 9"));

        EditText field = search.findViewById(R.id.edittext_search);
        field.setText("submarine");
        // IME_ACTION_SEARCH acts as the keyboard's search key for the new text in the field.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.settle();
        // A query with no match shows the add-request layout, and the earlier results are gone.
        assertTrue(Browse.shown(search, R.id.llAddNewProduct));
        assertFalse(Device.visibleText(search).contains("Bosch cordless drill"));
    }

    /** The filter checks the dates, then saves the filter with the GPS fix and searches. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void filterChecksDatesThenSearchesNearMe() {
        Device device = Browse.guestAtHome();
        Activity main = device.top();
        // Location is allowed before the filter opens, so that Search can store the GPS position.
        allowLocation(main);
        Browse.toolbarAction(device, "Filter");
        // The home filter dialog is found by its buttonSearch view.
        Dialog filter = shownDialogWith(R.id.buttonSearch);
        View window = filter.getWindow().getDecorView();
        TextView from = filter.findViewById(R.id.fromDateType);
        TextView to = filter.findViewById(R.id.toDateType);
        // The views returned by Device.seen are dropped here; the calls only look up each row
        // label in the dialog.
        for (String row : new String[]{"Any category", "Select city", "Sort by", "Reset"}) Device.seen(window, row);

        // A start of yesterday (offset -1) is refused with invalid_date on the from field.
        pick(device, Device.seen(window, "Start date"), -1);
        pick(device, Device.seen(window, "End date"), 2);
        device.tap(window, "Search");
        assertEquals(main.getString(R.string.invalid_date), String.valueOf(from.getError()));

        // The from field now shows the picked date, so it is found by its own text. A start of
        // today + 3 comes after the end of today + 2.
        pick(device, Device.seen(window, from.getText().toString()), 3);
        device.tap(window, "Search");
        assertEquals(main.getString(R.string.last_day_before_first_day), String.valueOf(to.getError()));

        // Start today + 1 and end today + 2 pass both checks, so the dialog closes and the search
        // opens.
        pick(device, Device.seen(window, from.getText().toString()), 1);
        device.tap(window, "Search");
        assertFalse(filter.isShowing());
        // The saved GPS value is the latitude and longitude joined by "|".
        assertEquals("24.7|46.7", PrefsHelper.getFilter().getGps());
        Activity search = device.top();
        assertTrue(search instanceof SearchActivity);
        assertTrue(Browse.count(search, R.id.recyclerView_results) > 0);
    }

    /** The search screen's own filter rejects a to-date before the from-date, then searches. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void searchScreenFilterRejectsReversedDates() {
        Device device = Browse.guestAtHome();
        Browse.toolbarAction(device, "Search");
        Toolbar toolbar = device.top().findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("o", true);
        device.settle();
        Activity search = device.top();
        allowLocation(search);
        // The search screen has its own filter, opened by this button; its dialog holds
        // searchButton.
        device.click(R.id.button_advance_search);
        Dialog filter = shownDialogWith(R.id.searchButton);
        View window = filter.getWindow().getDecorView();
        TextView to = filter.findViewById(R.id.toDateText);
        for (String row : new String[]{"Category", "City", "Sort by"}) Device.seen(window, row);
        // From today + 3 and to today + 1 make the to-date earlier, which is refused on the to
        // field.
        pick(device, Device.seen(window, "From date"), 3);
        pick(device, Device.seen(window, "To date"), 1);
        Device.seen(window, "Search").performClick();
        assertEquals(search.getString(R.string.second_date_before), String.valueOf(to.getError()));

        // Moving the to-date to today + 5, after the from-date, lets the search run.
        pick(device, Device.seen(window, to.getText().toString()), 5);
        Device.seen(window, "Search").performClick();
        device.settle();
        assertFalse(filter.isShowing());
        assertEquals("24.7|46.7", PrefsHelper.getFilter().getGps());
        assertTrue(Browse.count(search, R.id.recyclerView_results) > 0);
    }

    /** The device grants location and has a GPS fix at 24.7, 46.7. */
    private static void allowLocation(Activity screen) {
        // Grants ACCESS_FINE_LOCATION through the application shadow, so the app's permission
        // check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // Enables the GPS provider and gives it a last known location at 24.7, 46.7.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.7);
        fix.setLongitude(46.7);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The secure setting lists gps and network as allowed, for code that reads location status
        // from settings.
        Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "gps,network");
    }

    /**
     * Returns the last showing dialog that contains viewId, or null if none does.
     */
    private static Dialog shownDialogWith(int viewId) {
        Dialog found = null;
        for (Dialog shown : ShadowDialog.getShownDialogs())
            if (shown.isShowing() && shown.findViewById(viewId) != null) found = shown;
        return found;
    }

    /** Picks today + days at 10:00 through the date and time pickers of a filter field. */
    private static void pick(Device device, View field, int days) {
        // Clicking the field opens a DatePickerDialog, which is the latest dialog.
        field.performClick();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over months and years: three days from the 30th of a 30-day month
        // gives the 3rd of the next month.
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Confirming the date opens the time picker; a device step lets it appear before it is
        // read.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.step();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Every pick sets 10:00, so only the day differs between fields.
        time.updateTime(10, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.step();
    }
}
