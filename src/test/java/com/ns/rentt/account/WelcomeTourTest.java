/*
 * Checks the tour shown after a first launch: Session.registered leaves the tour screen on top,
 * its pager holds the three welcome pages the server supplies, one shows Rent anything, and
 * continue opens the login screen.
 */
package com.ns.rentt.account;

import android.app.Activity;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.appFeatures.view.AppFeaturesActivity;
import com.ns.rentt.features.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTourTest {

    /** After the first launch the tour pages the server's welcome screens; continue leads to login. */
    @Test
    public void tourShowsWelcomePagesThenLogin() {
        Device device = Session.registered();
        Activity tour = device.top();
        assertTrue(tour instanceof AppFeaturesActivity);
        android.support.v4.view.ViewPager pager = tour.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(Device.visibleText(tour).contains("Rent anything"));
        // Continue works from the first page, without paging through the tour.
        device.click(R.id.button_continue);
        assertTrue(device.top() instanceof LoginActivity);
    }
}
