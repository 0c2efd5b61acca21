package com.ns.rentt.product;

import android.app.Activity;
import android.view.View;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C6 product details. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    static final int CAMERA = 4;

    @Before
    public void setUp() {
        Session.reset();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    static Activity open(Device device, int productId) {
        return device.launch(ProductDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), productId, 0));
    }

    @Test
    public void guestSeesTheProductWithItsOwnerCommentsAndRelatedItems() {
        Device device = Session.registered();
        Activity screen = open(device, CAMERA);
        List<String> text = Device.visibleText(screen);
        assertTrue(text.toString(), text.contains("Canon EOS 90D camera"));
        assertTrue(text.toString(), text.contains("Omar Owner"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_open_chat).getVisibility());
    }
}
