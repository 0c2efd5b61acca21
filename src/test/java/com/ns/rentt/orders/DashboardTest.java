/*
 * Robolectric tests of the dashboard, which Orders.profileTab opens as the owner's profile tab 2,
 * on a tall display. The test reads the tiles and the currency on the Earnings figure. It checks
 * the date range: picking To before From, and a To date earlier than From. It then follows the "My
 * products" and "FAQ" tiles to their screens. pickDate answers whatever date picker was opened
 * last.
 */
package com.ns.rentt.orders;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.userProfile.view.UserProfileActivity;
import com.ns.rentt.features.webView.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.ns.rentt.orders.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dashboard: the profile's tab 2, its date range and its tiles' links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DashboardTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    static void pickDate(Device device, int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 5 here is June.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.step();
    }

    @Test
    public void tilesShowAndLinkAndTheDateRangeIsChecked() {
        Device owner = Session.loggedIn("owner", "123456");
        Activity main = profileTab(owner, 2);
        List<String> text = Device.visibleText(main);
        assertTrue(text.toString(), text.contains("Sales") && text.contains("My products"));
        String earnings = ((TextView) row(main.getWindow().getDecorView(), "Earnings").findViewById(R.id.tvDescription)).getText().toString();
        assertTrue(earnings, earnings.endsWith(" SAR"));

        // Tapping To before any From date shows the hint asking for the From date first.
        main.findViewById(R.id.tvToDate).performClick();
        owner.step();
        assertTrue(Device.visibleText(main).contains(main.getString(R.string.hint_select_date_from)));
        owner.click(R.id.tvFromDate);
        pickDate(owner, 2030, 5, 20);
        owner.settle();
        owner.click(R.id.tvToDate);
        // A To date of the 1st after a From date of the 20th of the same month precedes the start,
        // so the invalid-date message is expected.
        pickDate(owner, 2030, 5, 1);
        assertTrue(Device.visibleText(main).contains(main.getString(R.string.invalid_date)));

        row(main.getWindow().getDecorView(), "My products").findViewById(R.id.itemLayout).performClick();
        assertTrue(owner.settle() instanceof UserProfileActivity);

        // Going back returns to the dashboard so the FAQ tile can be found in the same activity.
        owner.top().onBackPressed();
        owner.settle();
        row(main.getWindow().getDecorView(), "FAQ").findViewById(R.id.itemLayout).performClick();
        Activity page = owner.settle();
        assertTrue(page instanceof WebViewActivity);
        // The FAQ page is loaded from the server base that Device.useServer returns, followed by
        // "pages/faq".
        assertEquals(Device.useServer() + "pages/faq", shadowOf((WebView) page.findViewById(R.id.screen_web_view)).getLastLoadedUrl());
    }
}
