package com.ns.rentt.account;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The seed renter logs in with user name and password and lands on the main screen as a member. */
    @Test
    public void logInWithPasswordOpensMainAsMember() {
        Device device = Session.loggedIn("renter", "123456");
        assertTrue(device.top() instanceof MainActivity);
        assertTrue(PrefsHelper.isUserLoggedIn());
        NavigationView drawer = device.top().findViewById(R.id.navigationView);
        assertTrue(drawer.getMenu().findItem(R.id.nav_action_sign_out).isVisible());
    }

    /** Checks: empty fields are caught on the screen, a wrong password is refused by the server. */
    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        Device device = Session.registered();
        Activity login = device.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        EditText user = login.findViewById(R.id.edit_user_name), password = login.findViewById(R.id.edit_password);

        device.click(R.id.button_sign_in);
        assertEquals(login.getString(R.string.error_field_required, login.getString(R.string.email)), user.getError().toString());

        user.setText("renter");
        password.setText("wrong1");
        device.click(R.id.button_sign_in);
        assertEquals("Wrong username or password", password.getError().toString());
        assertTrue(device.top() instanceof LoginActivity);
        assertFalse(PrefsHelper.isUserLoggedIn());
    }

    /** "visit the app" opens the main screen with the drawer in guest mode; sign-in from the drawer can be backed out of. */
    @Test
    public void browseAsGuest() {
        Device device = Session.registered();
        device.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        device.click(R.id.visit_app_link);
        assertTrue(device.top() instanceof MainActivity);
        NavigationView drawer = device.top().findViewById(R.id.navigationView);
        assertTrue(drawer.getMenu().findItem(R.id.nav_action_sign_in).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.nav_action_sign_out).isVisible());
        assertNull(PrefsHelper.getUser());
        // the drawer's sign-in opens login; Back from there returns to browsing
        drawer.getMenu().performIdentifierAction(R.id.nav_action_sign_in, 0);
        device.settle();
        assertTrue(device.top() instanceof LoginActivity);
        device.top().onBackPressed();
        device.settle();
        assertTrue(device.top() instanceof MainActivity);
    }
}
