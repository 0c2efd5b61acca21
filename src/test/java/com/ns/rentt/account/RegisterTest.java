/*
 * Walks sign-up from the login screen: the form's own checks, account creation on the server, SMS
 * activation, and the choice of interests that follows. openRegister gives a device sitting on the
 * register screen, and fill writes every field anew before each submit, so each call tests exactly
 * the inputs it passes and no earlier value carries over. Direct server calls confirm what the app
 * shows, such as a taken user name or the saved interests.
 */
package com.ns.rentt.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Server;
import com.ns.rentt.Session;
import com.ns.rentt.features.activation.view.ActivationActivity;
import com.ns.rentt.features.interests.view.InterestsActivity;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.register.view.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Returns the register screen as read before tapping sign-up, so callers can inspect its field
     * errors; after a successful submit device.top() is the next screen instead.
     */
    private static Activity fill(Device device, String user, String mobile, String password, String repeat, boolean terms) {
        Activity screen = device.top();
        ((EditText) screen.findViewById(R.id.edit_user_name)).setText(user);
        ((EditText) screen.findViewById(R.id.edit_mobile_number)).setText(mobile);
        ((EditText) screen.findViewById(R.id.edit_password)).setText(password);
        ((EditText) screen.findViewById(R.id.edit_re_password)).setText(repeat);
        ((CheckBox) screen.findViewById(R.id.checkbox_term_of_service)).setChecked(terms);
        device.click(R.id.button_sign_up);
        return screen;
    }

    /**
     * Starts from a fresh first launch, opens login and follows its sign-up link, asserting the
     * register screen is on top before returning the device.
     */
    private static Device openRegister() {
        Device device = Session.registered();
        device.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        device.click(R.id.text_sign_up);
        assertTrue(device.top() instanceof RegisterActivity);
        return device;
    }

    /** A new account is created on the server and the SMS activation screen opens for its number. */
    @Test
    public void signUpOpensActivationForTheNewAccount() {
        Device device = openRegister();
        fill(device, "Newcomer", "512340001", "secret1", "secret1", true);
        Activity activation = device.top();
        assertTrue(activation instanceof ActivationActivity);
        // No country is picked, so the mobile 512340001 goes out with the default code and the
        // sent-to text reads 00966512340001.
        assertEquals(activation.getString(R.string.screen_activation_sent_to, "00966512340001"),
                ((TextView) activation.findViewById(R.id.screen_activation_number)).getText().toString());
        // the server now holds the account: the name is taken
        JsonObject again = new Server().call("Account/RegisterUser", "secret1", "Username", "Newcomer", "Mobile", "0091512340009");
        assertEquals("This username is already registered", again.get("ResultText").getAsString());
    }

    /** Checks, in the order the form checks them, and a server refusal (name already taken). */
    @Test
    public void signUpFieldChecks() {
        Device device = openRegister();
        // Each fill changes one thing from an otherwise valid form, so each assertion isolates one
        // check: the name 1abc, then the mobile, the repeat, and the terms box.
        Activity screen = fill(device, "1abc", "512340002", "secret1", "secret1", true);
        assertEquals(screen.getString(R.string.message_invalid_name), ((EditText) screen.findViewById(R.id.edit_user_name)).getError().toString());
        fill(device, "Valid name", "412340002", "secret1", "secret1", true);
        assertEquals(screen.getString(R.string.phone_number_invalid_length), ((EditText) screen.findViewById(R.id.edit_mobile_number)).getError().toString());
        // the country code is shown just before the mobile number it goes with
        List<String> text = Device.visibleText(screen);
        assertEquals("+966", text.get(text.indexOf("412340002") - 1));
        fill(device, "Valid name", "512340002", "secret1", "secret2", true);
        // A mismatched repeat is reported on the password field, not on the repeat field.
        assertEquals(screen.getString(R.string.message_no_match_password), ((EditText) screen.findViewById(R.id.edit_password)).getError().toString());
        fill(device, "Valid name", "512340002", "secret1", "secret1", false);
        assertEquals(screen.getString(R.string.message_required_terms_rentt), ((CheckBox) screen.findViewById(R.id.checkbox_term_of_service)).getError().toString());
        // owner passes every screen check; the server refuses the name, the app shows its reply as
        // a toast and stays on the form.
        fill(device, "owner", "512340002", "secret1", "secret1", true);
        assertEquals("This username is already registered", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof RegisterActivity);
    }

    /** The code the server sent activates the account; the member is stored and picks interests next. */
    @Test
    public void activationCodeActivatesAccount() {
        Device device = openRegister();
        fill(device, "Activator", "512340003", "secret1", "secret1", true);
        Activity activation = device.top();
        EditText code = activation.findViewById(R.id.screen_activation_code);
        // Submitting with the code field empty is caught on the screen with the required-field
        // error.
        device.click(R.id.screen_activation_submit);
        assertEquals(activation.getString(R.string.field_required_message, activation.getString(R.string.your_code)), code.getError().toString());
        // Prefixing x gives a code that cannot equal the expected one, whatever it is.
        code.setText("x" + activation.getIntent().getStringExtra("verification_code"));
        device.click(R.id.screen_activation_submit);
        assertEquals("The activation code is wrong", ShadowToast.getTextOfLatestToast());
        // A refused code stores no member.
        assertNull(PrefsHelper.getUser());

        code.setText(activation.getIntent().getStringExtra("verification_code"));
        device.click(R.id.screen_activation_submit);
        // After the right code the member is stored and the interests screen opens, ahead of the
        // main screen.
        assertTrue(device.top() instanceof InterestsActivity);
        assertTrue(PrefsHelper.isUserLoggedIn());
        assertEquals("Activator", PrefsHelper.getUser().getFullName());
    }

    /** Ticked interests are saved for the member, then the main screen opens. */
    @Test
    public void chosenInterestsAreSaved() {
        Server server = new Server();
        String[] member = server.newMember();
        Device device = Session.loggedIn(member[0], member[1]);
        Activity interests = device.launch(InterestsActivity.createIntent(RuntimeEnvironment.getApplication()));
        android.support.v7.widget.RecyclerView list = interests.findViewById(R.id.recycler_view);
        // Measured and laid out by hand at 1000 by 2000 pixels so view holders exist;
        // findViewHolderForAdapterPosition returns null for rows not yet laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(Device.visibleText(interests).contains("Choose the categories you want to hear about"));
        // Taps adapter positions 1 and 3, the second and fourth of the four categories.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        device.click(R.id.button_continue);
        assertTrue(device.top() instanceof MainActivity);
        java.util.List<Integer> saved = new java.util.ArrayList<>();
        // Collects, in the server's order, the ids it marks as chosen; the taps at positions 1 and
        // 3 must come back as ids 2 and 4.
        for (com.google.gson.JsonElement c : server.call("PublicMember/getMyInterests", null).getAsJsonArray("Data")) {
            if (c.getAsJsonObject().get("IsInterests").getAsBoolean()) saved.add(c.getAsJsonObject().get("Id").getAsInt());
        }
        assertEquals(java.util.Arrays.asList(2, 4), saved);
    }
}
