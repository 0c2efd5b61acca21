/*
 * Checks that a member's interest choices survive a reopening of the interests screen. The test
 * goes from the profile tab through the settings menu to the interests list, flips one check box
 * and saves. It then launches the screen again and compares the box with its first state.
 */
package com.ns.rentt.listing;

import android.app.Activity;
import android.widget.CheckBox;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.MyInterests.view.MyInterestsActivity;
import com.ns.rentt.features.settings.view.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage my interests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class InterestsTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    @Test
    public void memberTicksAnInterestFromSettingsAndFindsItSaved() {
        Device device = Session.loggedIn("renter", "123456");
        Activity main = Listing.profile(device);
        // Settings is an options menu item of the main screen, so the shadow clicks the item
        // instead of a view.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Activity settings = device.settle();
        assertTrue(settings instanceof SettingsActivity);
        assertEquals("Settings", settings.getTitle().toString());
        // The settings list entry is found and tapped by its visible text.
        device.tap(settings.getWindow().getDecorView(), "My interests");
        Activity interests = device.top();
        assertTrue(interests instanceof MyInterestsActivity);
        CheckBox camping = (CheckBox) Listing.find(interests.getWindow().getDecorView(), "Camping");
        // The first state is kept so the test holds whether Camping starts ticked or not, since
        // after one click and a save the new screen must show the opposite.
        boolean was = camping.isChecked();
        camping.performClick();
        device.click(R.id.screen_interests_save);
        assertEquals("Your interests were saved", ShadowToast.getTextOfLatestToast());

        // A fresh launch builds new check boxes, so their state has to come from the saved
        // interests.
        Activity again = device.launch(MyInterestsActivity.createIntent(interests));
        assertEquals(!was, ((CheckBox) Listing.find(again.getWindow().getDecorView(), "Camping")).isChecked());
    }
}
