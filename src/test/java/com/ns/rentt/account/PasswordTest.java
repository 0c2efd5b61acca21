/*
 * Covers password recovery and password change through the real screens, checking results on the
 * server as well as on screen. A password counts as working only if canLogIn gets a true Status
 * from Account/LoginUser, so each success test checks both that the new password logs in and that
 * the old one no longer does. The refusal tests keep checks made on the screen, seen as field
 * errors, apart from refusals that come back from the server, seen as toasts.
 */
package com.ns.rentt.account;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Server;
import com.ns.rentt.Session;
import com.ns.rentt.features.changePassword.view.ChangePasswordActivity;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.resetPassword.view.ResetPassword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Sets the text of the EditText with this id on the given screen; it fails if the id is absent
     * there or names another kind of view.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static boolean canLogIn(Server server, String user, String password) {
        // Logs in straight against the server, without the app: the password goes as the call's
        // second argument, the user name and the FCM token t as key-value pairs, and Status is
        // true only for an accepted login.
        return server.call("Account/LoginUser", password, "Username", user, "FcmToken", "t").get("Status").getAsBoolean();
    }

    /** A code goes to the account's mobile; with it a new password is set, which then logs in. */
    @Test
    public void resetForgottenPassword() {
        Server server = new Server();
        String[] member = server.newMember();
        Device device = Session.registered();
        device.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        device.click(R.id.text_forget_password);
        Activity reset = device.top();
        assertTrue(reset instanceof ResetPassword);
        // member[2] is the mobile without country code; no country is picked here, so the screen's
        // default code supplies the prefix, matching the 00966 form used in the direct call below.
        type(reset, R.id.edit_mobile_number, member[2]);
        device.click(R.id.btnSend);
        // The code-entry section becomes visible only once the server accepted the mobile; in
        // resetRefusals it stays GONE for an unknown number.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.llResetPassword).getVisibility());
        // the SMS: ask once more, the server answers with the code it now expects
        String code = server.call("Account/ResetPassword", null, "Mobile", "00966" + member[2]).get("ResultTextDev").getAsString();
        type(reset, R.id.edit_verification_code, code);
        ((EditText) Device.seen(reset.getWindow().getDecorView(), "New password")).setText("newpass1");
        device.click(R.id.btnReset);
        assertEquals("Your password was changed", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof LoginActivity);
        assertTrue(canLogIn(server, member[0], "newpass1"));
        // The old password must stop working, not only the new one start to.
        assertFalse(canLogIn(server, member[0], member[1]));
    }

    /** Checks: an unknown mobile is refused by the server; a short new password is caught on the screen. */
    @Test
    public void resetRefusals() {
        Device device = Session.registered();
        Activity reset = device.launch(ResetPassword.createIntent(RuntimeEnvironment.getApplication()));
        ((CountryCodePicker) reset.findViewById(R.id.ccp)).setCountryForPhoneCode(966);
        type(reset, R.id.edit_mobile_number, "599999999");
        device.click(R.id.btnSend);
        assertEquals("No account with this mobile number", ShadowToast.getTextOfLatestToast());
        // After the refusal the code and new-password section stays hidden.
        assertEquals(View.GONE, reset.findViewById(R.id.llResetPassword).getVisibility());
        type(reset, R.id.edit_mobile_number, "500000002");
        device.click(R.id.btnSend);
        type(reset, R.id.edit_verification_code, "1234");
        // Only the three-character new password is asserted on: the screen puts its
        // password_invalid error on that field.
        type(reset, R.id.edit_new_password, "abc");
        device.click(R.id.btnReset);
        assertEquals(reset.getString(R.string.password_invalid), ((EditText) reset.findViewById(R.id.edit_new_password)).getError().toString());
    }

    /** The member changes the password; the new one logs in and the app keeps working with the new tokens. */
    @Test
    public void changePassword() {
        Server server = new Server();
        String[] member = server.newMember();
        Device device = Session.loggedIn(member[0], member[1]);
        // from the profile details
        ((BottomNavigationView) device.top().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.disable);
        device.settle();
        ((TabLayout) device.top().findViewById(R.id.mTabLayout)).getTabAt(4).select();
        device.settle();
        device.click(R.id.llChangePassword);
        Activity screen = device.top();
        assertTrue(screen instanceof ChangePasswordActivity);
        type(screen, R.id.edt_old_pass, member[1]);
        type(screen, R.id.edt_pass, "changed1");
        type(screen, R.id.edt_re_pass, "changed1");
        device.click(R.id.btn_save);
        assertEquals("Your password was changed", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes itself.
        assertTrue(screen.isFinishing());
        assertTrue(canLogIn(server, member[0], "changed1"));
        assertFalse(canLogIn(server, member[0], member[1]));
        // the app and member tokens it stored from the reply are accepted
        assertTrue(Server.ofApp().call("PublicMember/getMyProfile", null).get("Status").getAsBoolean());
    }

    /** Checks: the repeat must match and the new password be long enough (on the screen); a wrong old password is refused by the server. */
    @Test
    public void changePasswordRefusals() {
        Device device = Session.loggedIn("renter", "123456");
        Activity screen = device.launch(ChangePasswordActivity.newIntent(RuntimeEnvironment.getApplication()));
        type(screen, R.id.edt_old_pass, "123456");
        type(screen, R.id.edt_pass, "changed1");
        type(screen, R.id.edt_re_pass, "changed2");
        device.click(R.id.btn_save);
        // First click: the repeat differs, so the error lands on the repeat field.
        assertEquals(screen.getString(R.string.passwords_do_not_match), ((EditText) screen.findViewById(R.id.edt_re_pass)).getError().toString());
        // With the new password at three characters and the repeat still different, the error
        // asserted sits on the new-password field.
        type(screen, R.id.edt_pass, "abc");
        device.click(R.id.btn_save);
        assertEquals(screen.getString(R.string.password_invalid), ((EditText) screen.findViewById(R.id.edt_pass)).getError().toString());
        type(screen, R.id.edt_pass, "changed1");
        // Only the old password is now wrong, so the screen checks pass and the refusal comes from
        // the server as a toast while the screen stays open.
        type(screen, R.id.edt_old_pass, "654321");
        type(screen, R.id.edt_re_pass, "changed1");
        device.click(R.id.btn_save);
        assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
