/*
 * Tests sign-in through Google and Facebook from the login screen. GoogleSignIn.setAccount and
 * LoginManager.setAccount set the account each provider hands back; an account the server does not
 * know gets a phone dialog whose mobile leads to registration and SMS activation, while a known
 * one signs straight in. googleSignIn runs the Google path up to that dialog, and tapTile makes
 * sure a tile is really shown with its label before clicking it.
 */
package com.ns.rentt.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Server;
import com.ns.rentt.Session;
import com.ns.rentt.features.activation.view.ActivationActivity;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    /** Signs in with Google on the login screen (the account chooser hands back the account); returns the phone dialog. */
    private static AlertDialog googleSignIn(Device device, String id) {
        GoogleSignIn.setAccount(id, "Gina Google", id + "@example.com");
        Activity login = device.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tapTile(device, R.id.img_google_sign_in, "Google");
        // The tap records the outgoing chooser intent in device.external; the last one recorded is
        // handed back to the login screen as a successful result with request code 1001, as the
        // chooser would.
        Intent chooser = device.external.get(device.external.size() - 1);
        ((LoginActivity) login).onActivityResult(1001, Activity.RESULT_OK, chooser);
        device.settle();
        // The phone dialog is the latest AlertDialog Robolectric recorded.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a sign-in tile where it is shown with its word, as a user does. */
    private static void tapTile(Device device, int id, String word) {
        ViewGroup tile = device.top().findViewById(id);
        // The tile must be shown and laid out with a width, not merely present in the view tree,
        // and its first child must read the given word.
        assertTrue(tile.isShown() && tile.getWidth() > 0);
        assertEquals(word, ((TextView) tile.getChildAt(0)).getText().toString());
        device.click(id);
    }

    /** A Google account the server does not know gives its mobile, is registered, and goes to SMS activation. */
    @Test
    public void newGoogleAccountRegistersWithMobile() {
        Device device = Session.registered();
        AlertDialog dialog = googleSignIn(device, "g-2001");
        ((CountryCodePicker) dialog.findViewById(R.id.country_code)).setCountryForPhoneCode(966);
        ((EditText) dialog.findViewById(R.id.tv_phone)).setText("577772001");
        dialog.findViewById(R.id.btn_confirm).performClick();
        device.settle();
        assertTrue(device.top() instanceof ActivationActivity);
        // The mobile is passed on in full form: 00966 followed by the nine typed digits.
        assertEquals("00966577772001", device.top().getIntent().getStringExtra("mobileNo"));
        // Logging in with the same social id directly on the server returns the Google account's
        // name, so the account was registered.
        JsonObject known = new Server().call("Account/LoginSocial", null, "IdSocialMedia", "g-2001", "TypeSocialMedia", "2", "FcmToken", "t");
        assertEquals("Gina Google", known.getAsJsonObject("Data").get("FullName").getAsString());
        // the account is registered with the typed mobile
        assertTrue(new Server().call("Account/ResetPassword", null, "Mobile", "00966577772001").get("Status").getAsBoolean());
    }

    /** A Facebook user who signed up (mobile, SMS code) and signed out is signed straight in again. */
    @Test
    public void returningFacebookUserLandsOnTheMainScreen() {
        Device device = Session.registered();
        LoginManager.setAccount("fb-3001", "Fay Facebook", "fay@example.com");
        device.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tapTile(device, R.id.img_facebook_sign_in, "Facebook");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((CountryCodePicker) dialog.findViewById(R.id.country_code)).setCountryForPhoneCode(966);
        ((EditText) dialog.findViewById(R.id.tv_phone)).setText("577773001");
        dialog.findViewById(R.id.btn_confirm).performClick();
        device.settle();
        Activity activation = device.top();
        ((EditText) activation.findViewById(R.id.screen_activation_code)).setText(activation.getIntent().getStringExtra("verification_code"));
        device.click(R.id.screen_activation_submit);
        // Signs out through the app's own logout helper so the second visit starts from login
        // without a member.
        AppUtils.logout(device.top());

        device.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // No phone dialog this time: the server knows the Facebook id, so the tap leads straight
        // to the main screen; on failure the message names the screen on top instead.
        tapTile(device, R.id.img_facebook_sign_in, "Facebook");
        assertTrue(String.valueOf(device.top()), device.top() instanceof MainActivity);
    }

    /** Checks: the phone dialog refuses an empty or malformed mobile and stays open. */
    @Test
    public void phoneDialogChecks() {
        Device device = Session.registered();
        AlertDialog dialog = googleSignIn(device, "g-2002");
        EditText phone = dialog.findViewById(R.id.tv_phone);
        assertTrue(Device.visibleText(dialog.getWindow().getDecorView()).contains("Please enter your mobile number"));
        // Confirming with the field empty gives the required-field error.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(device.top().getString(R.string.error_field_required, device.top().getString(R.string.phone_number)), phone.getError().toString());
        // Five digits fail the length check; 123456789 passes it but is still refused as an
        // invalid phone.
        phone.setText("12345");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(device.top().getString(R.string.error_invalid_phone_length), phone.getError().toString());
        phone.setText("123456789");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(device.top().getString(R.string.error_invalid_phone), phone.getError().toString());
        // None of the refusals closes the dialog or leaves the login screen.
        assertTrue(dialog.isShowing());
        assertTrue(device.top() instanceof LoginActivity);
    }
}
