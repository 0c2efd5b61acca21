package com.ns.rentt.product;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Small looks at what the product screens show: the open dialog, the last toast, a string. */
final class Ui {
    static final int CAMERA = 4, GOPRO = 5, PROJECTOR = 8, WANTED_DRONE = 9;

    private Ui() {
    }

    static Activity openProduct(Device device, int productId) {
        return device.launch(ProductDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), productId, 0));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text of the latest dialog, buttons included. */
    static List<String> dialogText() {
        List<String> out = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Presses the latest dialog's positive button (framework or support AlertDialog). */
    static void confirm(Device device) {
        tap(device, dialog().findViewById(android.R.id.button1));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** Clicks a view the way a finger does and lets the app answer. */
    static void tap(Device device, View view) {
        view.performClick();
        device.settle();
    }

    static void back(Device device) {
        device.top().onBackPressed();
        device.settle();
    }
}
