/*
 * Drives the cart screen by reading cart items from the app database, totalling price and deposit,
 * and passing the results to a CartView. Checkout branches on login state. A logged-in user gets
 * the second booking step fragment through the view. Anyone else sees a themed dialog whose login
 * button stores a flag and replaces this activity with the login screen. Removal and quantity
 * methods only touch the database or notify the view, and their view calls are skipped when the
 * view is null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ns.rentt.R;
import com.ns.rentt.data.database.AppDatabase;
import com.ns.rentt.features.bookingOrder.view.SecondStepBookingFragment;
import com.ns.rentt.features.login.view.LoginActivity;

import java.util.List;

public class CartPresenter {

    private static final String TAG = "dco";

    private FragmentActivity activity;
    private CartView view;

    public CartPresenter(FragmentActivity activity, CartView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Sums quantity times daily rate over all items, e.g. quantities 2 and 1 at rates 10.5 and 4
     * give 2*10.5 + 1*4 = 25.0; an empty list gives 0.
     */
    private double totalPrice(List<BookingItem> items) {
        double sum = 0;
        for (BookingItem bookingItem : items) {
            sum += bookingItem.getQuantity() * bookingItem.getDailyRate();
        }

        return sum;
    }

    /**
     * Adds each item's deposit once, ignoring quantity, so two items with deposits 50 and 20 give
     * 70 even if the first has quantity 3.
     */
    private double totalDeposit(List<BookingItem> items) {
        double sum = 0;
        for (BookingItem bookingItem : items) {
            sum += bookingItem.getDeposit();
        }

        return sum;
    }

    /**
     * Inflates a custom layout with a null parent, hence the lint suppression, and wraps the
     * activity in the material dialog theme so the builder picks up that style.
     */
    private void showConfirmDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View rootView = inflater.inflate(R.layout.layout_delete_dialog, null);

        TextView title = rootView.findViewById(R.id.alert_title);
        title.setText(R.string.booking);

        TextView message = rootView.findViewById(R.id.confirm_message);
        message.setText(R.string.warn_require_login);

        Context wrapper = new ContextThemeWrapper(activity, R.style.AppTheme_MaterialAlertDialog);
        AlertDialog dialog = new AlertDialog.Builder(wrapper)
            .setView(rootView)
            .setPositiveButton(R.string.login, (dialog1, which) -> logout())
            .setNegativeButton(R.string.cancel, (dialog1, which) -> dialog1.dismiss())
            .create();

        // AlertDialog creates its buttons only when shown, so getButton would return null if the
        // text sizes were set before show().
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(18);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(18);
    }

    /**
     * Stores the flag value 1 through PrefsHelper before starting the login activity, then
     * finishes this activity so it leaves the back stack.
     */
    private void logout() {
        PrefsHelper.saveFromCart(1);
        Intent intent = LoginActivity.createIntent(activity);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Logged-in users go straight to the second booking step, built with a null argument; others
     * get the login prompt instead.
     */
    public void proceed() {
        if (PrefsHelper.isUserLoggedIn()) {
            SecondStepBookingFragment fragment = SecondStepBookingFragment.newInstance(null);
            view.showFragment(fragment);
        } else {
            showConfirmDialog();
        }
    }

    /**
     * Writes the item through CartProducts and then tells the view which position to remove; the
     * totals are not recomputed here.
     */
    public void removeItem(BookingItem bookingItem, int position) {
        AppDatabase appDatabase = AppDatabase.getDatabase(activity.getApplicationContext());
        CartProducts.saveCartProduct(appDatabase, bookingItem);

        if (view != null) view.notifyItemRemoved2(position);
    }

    /**
     * Totals are pushed before the empty check, so an empty cart shows 0.0 for price and deposit
     * and then the empty state; otherwise the full list goes to the view.
     */
    public void loadItems() {
        AppDatabase appDatabase = AppDatabase.getDatabase(activity.getApplicationContext());
        List<BookingItem> bookingItems = CartProducts.fetchCartProducts(appDatabase);

        if (view != null) {
            view.showTotalPrice(totalPrice(bookingItems));
            view.showTotalDeposit(totalDeposit(bookingItems));
        }

        if (bookingItems.isEmpty()) {
            if (view != null) view.showEmptyState();
        } else {
            if (view != null) view.showItems(bookingItems);
        }
    }

    /**
     * Ignores the item and reports change type 0 for a decrement; incrementItem uses 1.
     */
    public void decrementItem(BookingItem bookingItem, int position) {
        if (view != null) view.notifyItemChanged(0, position);
    }

    public void incrementItem(BookingItem bookingItem, int position) {
        if (view != null) view.notifyItemChanged(1, position);
    }
}
