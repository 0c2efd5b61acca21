/*
 * Tests posting a wanted request, both from a search without a match and directly from the request
 * form, and the form's required picture and city. Each test first calls Listing.phone so the
 * picture picker has a file and permissions. It then fills the form by view ids and confirms
 * through a final dialog or a toast.
 */
package com.ns.rentt.listing;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.addRequiredProduct.view.AddRequiredProductActivity;
import com.ns.rentt.features.search.view.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.SearchFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Post a wanted request. */
@RunWith(RobolectricTestRunner.class)
public class WantedRequestTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    @Test
    public void renterPostsAWantedRequest() throws Exception {
        Device device = Session.loggedIn("renter", "123456");
        Listing.phone("kayak.png");
        // a search in Boats without match offers the request card
        SearchFilter filter = new SearchFilter();
        // Category 5, titled Boats, and the name "sea kayak" make up the filter, and the search is
        // expected to find nothing, which is when the request card shows.
        filter.setIdCategory(5);
        filter.setCategoryTitle("Boats");
        filter.setName("sea kayak");
        // The filter reaches the intent through toQuery and AppUtils.toBundle, and "sea kayak" is
        // passed again as a separate argument.
        Activity search = device.launch(SearchActivity.newIntent(RuntimeEnvironment.getApplication(),
                AppUtils.toBundle(new SearchFilter().toQuery(filter)), null, "sea kayak"));
        // Listing.tap lays the screen out first, since the card's text can be found only after
        // layout.
        assertTrue(Listing.tap(search.getWindow().getDecorView(), "Add a request for this item"));
        Activity form = device.settle();
        assertTrue(form instanceof AddRequiredProductActivity);
        device.click(R.id.llAddProductImg);
        // The image button opens a list dialog. Ticking its first item and pressing button1, the
        // positive button, picks the picture.
        ListView picker = device.top().findViewById(android.R.id.list);
        picker.setItemChecked(0, true);
        device.click(android.R.id.button1);
        ((EditText) form.findViewById(R.id.edProductName)).setText("Wanted: sea kayak");
        ((EditText) form.findViewById(R.id.edProductDescription)).setText("Two seats, for a day trip");
        device.click(R.id.edAddress);
        // The city is chosen by its text from a list dialog.
        assertTrue(Listing.tap(Listing.dialog(), "Jeddah"));
        device.click(R.id.btnAddRequiredProduct);

        // Success comes as an AlertDialog with the message in tv_message rather than as a toast,
        // and its positive button finishes the form.
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your product has been added", ((TextView) done.findViewById(R.id.tv_message)).getText().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.settle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void requestNeedsAPictureAndACity() throws Exception {
        Device device = Session.loggedIn("renter", "123456");
        Listing.phone("tent.png");
        // Opens the form directly with 3 and "Camping" as its category arguments, skipping the
        // search.
        Activity form = device.launch(AddRequiredProductActivity.createIntent(RuntimeEnvironment.getApplication(), 3, "Camping"));
        ((EditText) form.findViewById(R.id.edProductName)).setText("Wanted: camping stove");
        ((EditText) form.findViewById(R.id.edProductDescription)).setText("Gas stove");
        // The image is checked first, so with name and description filled but no picture the error
        // names the image.
        device.click(R.id.btnAddRequiredProduct);
        assertEquals("Please select an image", ShadowToast.getTextOfLatestToast());

        device.click(R.id.llAddProductImg);
        ((ListView) device.top().findViewById(android.R.id.list)).setItemChecked(0, true);
        device.click(android.R.id.button1);
        device.click(R.id.btnAddRequiredProduct);
        // With a picture but no city the next check fails and the form stays open.
        assertEquals("Please choose a city", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Delete takes the picked picture away with its preview
        device.click(R.id.ivDelete);
        assertFalse(form.findViewById(R.id.ivProductImg).isShown());
    }
}
