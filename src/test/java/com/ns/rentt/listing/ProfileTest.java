/*
 * Tests the profile tab and its editor: what an owner and a guest see, replacing the photo through
 * a gallery result, editing name, bio and gender, and the editor's checks. Tests reach the profile
 * with Listing.profile and the editor through its options menu item. They check visible text,
 * field errors or the user read back through PrefsHelper. The guest test launches the main screen
 * itself after Session.registered.
 */
package com.ns.rentt.listing;

import android.app.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.features.editProfile.view.EditProfileActivity;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** View my profile, change its photo, edit it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    @Test
    public void ownerSeesHisProfile() {
        Device device = Session.loggedIn("owner", "123456");
        Activity main = Listing.profile(device);
        List<String> text = Device.visibleText(main);
        assertTrue(text.toString(), text.contains("Omar Owner"));
        assertTrue(text.toString(), text.contains("Photographer renting out my gear."));
        // For a logged-in member the not-logged-in panel must stay hidden.
        assertFalse(main.findViewById(R.id.layout_not_login).isShown());
    }

    @Test
    public void guestIsAskedToLogIn() {
        Device device = Session.registered();
        // After registered, the main screen is launched explicitly, and Listing.profile then takes
        // it as the top activity.
        device.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity main = Listing.profile(device);
        assertTrue(main.findViewById(R.id.layout_not_login).isShown());
        device.click(R.id.text_login);
        assertTrue(device.top() instanceof LoginActivity);
    }

    @Test
    public void ownerChangesHisPhotoFromTheGallery() throws Exception {
        Device device = Session.loggedIn("owner", "123456");
        Listing.phone("me.png");
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        // Registers an activity for image GET_CONTENT intents in Robolectric's package manager, so
        // the pick intent has somewhere to resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, gallery);
        Activity main = Listing.profile(device);
        // The stored image is kept from before the change so it can be compared with the result.
        String before = PrefsHelper.getUser().getImage();

        device.click(R.id.ivEditAvatar);
        // "Album" in the photo dialog must start the GET_CONTENT intent. The shadow records that
        // intent instead of opening anything.
        assertTrue(Listing.tap(Listing.dialog(), "Album"));
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png");
        // Answers that exact intent with RESULT_OK and a file URI for the me.png that
        // Listing.phone wrote, as a gallery would.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        device.settle();
        String after = PrefsHelper.getUser().getImage();
        // The new image must be non-null, differ from the old one and contain "/images/". The
        // message argument prints the value on failure.
        assertTrue(after, after != null && !after.equals(before) && after.contains("/images/"));
    }

    @Test
    public void ownerEditsHisNameAndBio() {
        Device device = Session.loggedIn("renter", "123456");
        Activity main = Listing.profile(device);
        shadowOf(main).clickMenuItem(R.id.action_edit);
        Activity edit = device.settle();
        assertTrue(edit instanceof EditProfileActivity);
        ((EditText) edit.findViewById(R.id.edit_user_name)).setText("Rana R. Renter");
        ((EditText) edit.findViewById(R.id.edit_bio)).setText("Weekend camper.");
        device.click(R.id.btnEditProfile);
        // Valid fields finish the editor, and settle then returns the profile beneath it, which
        // must show the new name and bio.
        assertTrue(edit.isFinishing());
        List<String> text = Device.visibleText(device.settle());
        assertTrue(text.toString(), text.contains("Rana R. Renter"));
        assertTrue(text.toString(), text.contains("Weekend camper."));

        // a name is required, an email must look like one
        shadowOf(main).clickMenuItem(R.id.action_edit);
        // On the second opening the name is checked before the email, and a malformed email keeps
        // the screen open.
        edit = device.settle();
        ((EditText) edit.findViewById(R.id.edit_user_name)).setText("");
        device.click(R.id.btnEditProfile);
        // The empty name is reported as an error on the name field.
        assertEquals("Name is required", ((EditText) edit.findViewById(R.id.edit_user_name)).getError().toString());
        ((EditText) edit.findViewById(R.id.edit_user_name)).setText("Rana");
        ((EditText) edit.findViewById(R.id.edit_email)).setText("rana.example");
        device.click(R.id.btnEditProfile);
        assertEquals("Invalid email address", ((EditText) edit.findViewById(R.id.edit_email)).getError().toString());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void tappedGenderIsSaved() {
        Device device = Session.loggedIn("renter", "123456");
        Activity main = Listing.profile(device);
        shadowOf(main).clickMenuItem(R.id.action_edit);
        device.settle();
        // The female option is clicked as a view and saved. Reopening the editor must show Female
        // in tvGender.
        device.click(R.id.text_female);
        device.click(R.id.btnEditProfile);
        shadowOf(main).clickMenuItem(R.id.action_edit);
        assertEquals("Female", ((TextView) device.settle().findViewById(R.id.tvGender)).getText().toString());
    }
}
