/*
 * Robolectric tests of what happens when the app starts. After Session.registered, a first launch
 * ends on the welcome tour with the app marked as opened and an auth token saved in PrefsHelper. A
 * new Device launching SplashActivity then goes straight to MainActivity. openLink hands
 * SplashActivity a share link as an ACTION_VIEW intent, and the link's type decides which screen
 * opens.
 */
package com.ns.rentt.start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ns.rentt.Device;
import com.ns.rentt.Session;
import com.ns.rentt.features.appFeatures.view.AppFeaturesActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.splash.view.SplashActivity;
import com.ns.rentt.features.userProfile.view.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Launch and device registration, share links. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Resets the session before each test so the first-launch test really sees a first launch.
        Session.reset();
    }

    @Test
    public void firstLaunchRegistersTheDeviceAndShowsTheWelcomeTour() {
        Device device = Session.registered();
        Activity screen = device.top();
        assertEquals(AppFeaturesActivity.class, screen.getClass());
        // Registration must record the opened flag and the token, and the returning-launch test
        // relies on that flag.
        assertTrue(PrefsHelper.isAppOpenedBefore());
        assertNotNull(PrefsHelper.getAppData().getAuthToken());
        assertTrue(Device.visibleText(screen).toString(), Device.visibleText(screen).contains("Rent anything"));
    }

    @Test
    public void returningLaunchOpensTheMainScreen() {
        Session.registered();
        // The same session runs on a fresh Device, so only the stored state can send the splash
        // screen on to MainActivity.
        Activity screen = new Device().launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals(MainActivity.class, screen.getClass());
    }

    @Test
    public void shareLinksOpenTheProductOrTheMember() {
        Session.registered();
        // type=Products opens the product details screen for id 4, and type=Members opens the
        // profile of member 2.
        assertEquals(ProductDetailsActivity.class, openLink("https://app.example/Share/App?type=Products&id=4").getClass());
        assertEquals(UserProfileActivity.class, openLink("https://app.example/Share/App?type=Members&id=2").getClass());
    }

    private static Activity openLink(String link) {
        // The link travels as the intent's data URI, as a browser would send it, but setClass
        // makes the intent go to SplashActivity directly.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("source", "browser");
        return new Device().launch(intent);
    }
}
