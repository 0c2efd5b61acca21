/*
 * Drives an owner's two calendar dialogs under Robolectric: closing a day on a product's calendar,
 * and requesting an advertising slot for a listing. Each test logs in through Session and reaches
 * its screen with the helpers of MyProductTest and MyListingsTest. It finds dialogs and popups
 * through Listing and reads results from toasts, field errors and the calendar's selected dates.
 */
package com.ns.rentt.listing;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Close dates, promote a listing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class DatesTest {

    @Before
    public void setUp() {
        // Session is reset before every test, so each test begins with its own log-in.
        Session.reset();
    }

    @Test
    public void ownerClosesADayAndFindsItClosedNextTime() throws Exception {
        Device device = Session.loggedIn("owner", "123456");
        // Grants camera, storage and location permissions, writes a 40 by 30 PNG to the pictures
        // folder and gives the GPS a fix, all before the product screen opens.
        Listing.phone("x.png");
        Activity details = MyProductTest.open(device, "GoPro Hero 9");
        CalendarDay day = CalendarDay.from(2031, 2, 10);
        // ibBlock opens the dialog, and "End booking" in it shows the calendar whose selection
        // Save stores.
        device.click(R.id.ibBlock);
        device.tap(Listing.dialog(), "End booking");
        ((MaterialCalendarView) Listing.dialog().findViewById(R.id.mcvCalendar)).setDateSelected(day, true);
        device.tap(Listing.dialog(), "Save");
        assertEquals("The dates were saved", ShadowToast.getTextOfLatestToast());

        // The same dialog is opened a second time, and it must show the saved day already
        // selected, which proves the save outlived the first dialog.
        device.click(R.id.ibBlock);
        Listing.dialog().findViewById(R.id.btnEndBooking).performClick();
        // settle lets the calendar fill before its selection is read.
        device.settle();
        assertTrue(((MaterialCalendarView) Listing.dialog().findViewById(R.id.mcvCalendar)).getSelectedDates().contains(day));
    }

    @Test
    public void ownerBooksAnAdSlotOnlyWithASlotAndDates() {
        Device device = Session.loggedIn("owner", "123456");
        Activity main = MyListingsTest.myListings(device);
        Listing.row(main.getWindow().getDecorView(), "Canon EOS 90D camera").findViewById(R.id.edit_product).performClick();
        device.settle();
        View dialog = Listing.dialog();
        // The slot picker is the view with id remove_button, and a missing slot is reported as an
        // error on that view rather than as a toast.
        TextView slot = dialog.findViewById(R.id.remove_button);
        dialog.findViewById(R.id.submit_button).performClick();
        assertEquals("Please choose a time slot", String.valueOf(slot.getError()));

        // The slot is checked before the dates, so only after a slot is chosen from the popup does
        // submit report the missing dates.
        slot.performClick();
        device.settle();
        assertTrue(Listing.tap(Listing.popup(), "Featured on home"));
        dialog.findViewById(R.id.submit_button).performClick();
        assertEquals("Please choose the dates", ShadowToast.getTextOfLatestToast());

        ((MaterialCalendarView) dialog.findViewById(R.id.ca_calendar_view)).selectRange(CalendarDay.from(2031, 3, 1), CalendarDay.from(2031, 3, 5));
        // With a slot and a range of five days selected, both checks pass and the request is sent.
        dialog.findViewById(R.id.submit_button).performClick();
        device.settle();
        assertEquals("Your advertising request was sent", ShadowToast.getTextOfLatestToast());
    }
}
