/*
 * Drives account screens end to end under Robolectric: a logged-in Device is steered through the
 * bottom navigation, profile tabs and drawer, and each outcome is checked on screen and by calling
 * the Server directly. Tests that change data make a fresh member with Server.newMember, whose
 * first two entries are the user name and password given to Session.loggedIn; the verification
 * test uses the seeded renter. Each UI action is followed by device.settle() before the next
 * screen is read, and top() is asked again each time because the foreground activity changes.
 */
package com.ns.rentt.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Server;
import com.ns.rentt.Session;
import com.ns.rentt.features.ChangeMobile.view.MobileActivationActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.webView.WebViewWithLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * Looks the drawer up on whichever activity is on top at call time, so a call after a screen
     * change finds the new screen's drawer, not a stale one.
     */
    private static NavigationView drawer(Device device) {
        return device.top().findViewById(R.id.navigationView);
    }

    /** From the profile details the member asks for a new mobile, typed with its leading 0; the SMS code confirms it on the server. */
    @Test
    public void changeMobileNumber() {
        Server server = new Server();
        String[] member = server.newMember();
        Device device = Session.loggedIn(member[0], member[1]);
        ((BottomNavigationView) device.top().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.disable);
        device.settle();
        ((TabLayout) device.top().findViewById(R.id.mTabLayout)).getTabAt(4).select();
        device.settle();
        device.click(R.id.tvChangePhoneNo);
        // The change-number prompt is an AlertDialog, so it is read from Robolectric's record of
        // the latest dialog rather than from the activity's views.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Device.visibleText(dialog.getWindow().getDecorView()).contains("Change mobile number"));
        ((CountryCodePicker) dialog.findViewById(R.id.ccp)).setCountryForPhoneCode(966);
        ((EditText) dialog.findViewById(R.id.etPhone)).setText("0598761234");
        dialog.findViewById(R.id.btnOk).performClick();
        device.settle();
        Activity activation = device.top();
        assertTrue(activation instanceof MobileActivationActivity);
        // the new number shows after its country code; the countdown to "resend" says what it counts
        java.util.List<String> shown = Device.visibleText(activation);
        // Typed as 0598761234 but shown as 598761234 right after +966; if the number were not
        // shown, indexOf gives -1 and get(-2) throws.
        assertEquals("+966", shown.get(shown.indexOf("598761234") - 1));
        assertTrue(shown.contains(activation.getString(R.string.mobile_activation_resend_in)));
        // The activation screen gets the expected code as an intent extra, which stands in for
        // reading the SMS.
        String code = activation.getIntent().getStringExtra("verification_code");
        EditText codeField = activation.findViewById(R.id.edActivateCode);
        // Picks a code that surely differs from the real one: 1111 if the real code is 0000,
        // otherwise 0000.
        codeField.setText(code.equals("0000") ? "1111" : "0000");
        device.settle();
        assertEquals("The code is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(activation.isFinishing());
        codeField.setText(code);
        device.settle();
        assertEquals("Your mobile number was changed", ShadowToast.getTextOfLatestToast());
        assertTrue(activation.isFinishing());
        // The server holds the typed 0598761234 as 00966598761234: the leading 0 is dropped and 00
        // plus country code 966 is put in front.
        assertEquals("00966598761234", server.call("PublicMember/getMyProfile", null).getAsJsonObject("Data").get("Mobile").getAsString());
    }

    /** An unverified member opens the verification page from the drawer; it and its own links load with the auth headers. */
    @Test
    public void verificationPageLoadsWithAuthHeaders() {
        Device device = Session.loggedIn("renter", "123456");
        assertTrue(drawer(device).getMenu().findItem(R.id.menu_verify).isVisible());
        drawer(device).getMenu().performIdentifierAction(R.id.menu_verify, 0);
        device.settle();
        Activity page = device.top();
        assertTrue(page instanceof WebViewWithLoginActivity);
        android.webkit.WebView web = page.findViewById(R.id.webViewPayment);
        assertEquals(Device.useServer() + "pages/profileauth", shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals(PrefsHelper.getUser().getMemberId(), headers.get("AuthIdMember"));
        assertEquals(PrefsHelper.getUser().getAuthToken(), headers.get("AuthTokenMember"));
        assertEquals(PrefsHelper.getAppData().b(), headers.get("AuthTokenApp"));
        // a link on the page's own origin is loaded at once with the headers, not first without them
        String link = Device.useServer() + "pages/profileauth?step=2";
        // True from shouldOverrideUrlLoading means the client took the load over itself; the next
        // lines check it reloaded that link carrying the member id header.
        assertTrue("the plain load of the link went ahead",
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertEquals(PrefsHelper.getUser().getMemberId(), shadowOf(web).getLastAdditionalHttpHeaders().get("AuthIdMember"));
    }

    /** Signing out from the drawer ends the session on the server and leaves the app in guest mode. */
    @Test
    public void logOutFromDrawer() {
        Server server = new Server();
        String[] member = server.newMember();
        Device device = Session.loggedIn(member[0], member[1]);
        assertTrue(device.top() instanceof MainActivity);
        ((BottomNavigationView) device.top().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.disable);
        device.settle();
        // Built while the member is still signed in, so it carries the stored tokens; after
        // sign-out getUser is null and they could no longer be read.
        Server asApp = Server.ofApp();
        drawer(device).getMenu().performIdentifierAction(R.id.nav_action_sign_out, 0);
        device.settle();
        assertFalse(Device.visibleText(device.top()).contains(member[0])); // the profile tab left with the member
        assertNull(PrefsHelper.getUser());
        assertFalse(PrefsHelper.isUserLoggedIn());
        assertTrue(drawer(device).getMenu().findItem(R.id.nav_action_sign_in).isVisible());
        assertFalse(drawer(device).getMenu().findItem(R.id.nav_action_sign_out).isVisible());
        // The tokens captured before sign-out are now refused: the profile call answers with
        // status code -20 instead of the member's data.
        assertEquals(-20, asApp.call("PublicMember/getMyProfile", null).get("StatusCode").getAsInt());
    }
}
