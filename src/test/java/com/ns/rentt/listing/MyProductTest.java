/*
 * Tests the owner's product detail screen and editing its price. The static open helper walks from
 * the my-listings tab to a product row and clicks the row's layout_item. It returns the activity
 * left on top after settling, and DatesTest uses it as well.
 */
package com.ns.rentt.listing;

import android.app.Activity;
import android.widget.EditText;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.addProduct.view.AddProductActivity;
import com.ns.rentt.features.myProductDetails.view.MyProductDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The owner's view of a product, edit it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MyProductTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    static Activity open(Device device, String name) {
        Activity main = MyListingsTest.myListings(device);
        Listing.row(main.getWindow().getDecorView(), name).findViewById(R.id.layout_item).performClick();
        // Callers expect the returned top activity to be the product details screen.
        return device.settle();
    }

    @Test
    public void ownerOpensHisProductAndEditsItsPrice() throws Exception {
        Device device = Session.loggedIn("owner", "123456");
        Listing.phone("x.png");
        Activity details = open(device, "Bosch cordless drill");
        List<String> text = Device.visibleText(details);
        assertTrue(details instanceof MyProductDetailsActivity);
        // Passing text.toString() as the message prints every visible string when the assertion
        // fails.
        assertTrue(text.toString(), text.contains("Bosch cordless drill"));
        assertTrue(text.toString(), text.contains("Insurance: 100 SAR"));

        device.click(R.id.ibEdit);
        Activity form = device.top();
        assertTrue(form instanceof AddProductActivity);
        // The prefilled name shows that the edit form loaded the existing product.
        assertEquals("Bosch cordless drill", ((EditText) form.findViewById(R.id.edProductName)).getText().toString());
        ((EditText) form.findViewById(R.id.edCost)).setText("18");
        // A valid save must show a toast and finish the form.
        device.click(R.id.btnAddProduct);
        assertEquals("Your product was saved", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // Relaunching the details screen with its own intent must show the new cost. Because
        // List.contains matches whole strings, "18" must be a text of its own.
        assertTrue(Device.visibleText(device.launch(details.getIntent())).contains("18"));
    }
}
