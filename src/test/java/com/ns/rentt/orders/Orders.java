package com.ns.rentt.orders;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.data.database.AppDatabase;
import com.ns.rentt.features.cart.view.CartActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import unnamed.Product;

/** Shared steps of the order tests: a cart row as the product screen stores it, dialogs, the shown step. */
final class Orders {

    private Orders() {
    }

    private static int booked;

    /**
     * A cart row as the product screen stores it: product id, dates "yyyy-M-d" / "H:m" (two days, a new month each
     * time, since the server keeps every order for the JVM's life), quantity and its limit.
     */
    static void inCart(String id, String name, double price, double insurance, int amount, int max) {
        Product p = new Product();
        p.setId(id);
        p.setName(name);
        p.setPrice(price);
        p.setInsurancePrice(insurance);
        p.setAmount(amount);
        p.setMaxAmount(max);
        String month = (2031 + booked / 12) + "-" + (1 + booked++ % 12);
        p.setFromDate(month + "-10");
        p.setFromTime("10:0");
        p.setToDate(month + "-12");
        p.setToTime("10:0");
        p.setDeliveryMethodId("1");
        p.setImage("");
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).productDao().insert(p);
    }

    static List<Product> cartRows() {
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).productDao().getAll();
    }

    static Activity openCart(Device device) {
        return device.launch(CartActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog shown last. */
    static void answer(Device device, int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(which).performClick();
        }
        device.settle();
    }

    /** The fragment in the step container of a cart or booking screen. */
    static Fragment step(Activity activity) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(com.ns.rentt.R.id.container);
    }

    /** The dialog fragment of that type the screen shows, or null. */
    static <T extends DialogFragment> T shown(Activity activity, Class<T> type) {
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return type.cast(f);
        }
        return null;
    }

    /** The texts of the TextViews under root (a dialog's content, say), in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The logged-in main screen's profile (bottom item), at tab position; returns the main screen. */
    static Activity profileTab(Device device, int position) {
        Activity main = device.top();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.disable);
        device.settle();
        ((TabLayout) main.findViewById(R.id.mTabLayout)).getTabAt(position).select();
        device.settle();
        return main;
    }

    /** The list row (a RecyclerView child) showing text, or null. */
    static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (view != null && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = row(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Picks the entry showing text in the list popup shown last. */
    static void pick(Device device, String text) {
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        row(root, text).performClick();
        device.settle();
    }
}
