/*
 * Carries out screen actions for a profile-style view: picking a date into a text field, opening a
 * menu item's target, and loading records for a date range. Results go back through the
 * ProfileView2 held in the view field. The view can be cleared at any time, so every callback
 * checks for null first and then drops its result without error. The activity is kept for the
 * whole life of the handler and is used to start screens and show dialogs.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ns.rentt.features.orderDetails.view.OrderDetailsActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.requiredProductDetails.view.RequiredProductDetailsActivity;
import com.ns.rentt.features.userProfile.view.UserProfileActivity;
import com.ns.rentt.features.webView.WebViewActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class OrderActionHandler {
    private static final String TAG = "dnq";
    private Activity activity;
    /**
     * Set to null by clearView; the date listeners and the fetch callbacks check it before each
     * use, so a result that arrives after clearing is ignored.
     */
    private ProfileView2 view;

    public OrderActionHandler(Activity activity, ProfileView2 view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Call this when the screen goes away, so that pending dialogs and network callbacks no longer
     * touch the old view.
     */
    public void clearView() {
        view = null;
    }

    /**
     * Opens a date dialog set to today's date, taken from a calendar built for the Arabic locale.
     * The chosen date is written into tv as year-month-day.
     */
    public void showDatePicker(TextView tv) {
        Calendar calendar = Calendar.getInstance(new Locale("ar"));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog;
        // Only the dialog theme depends on the SDK level; the listener in each branch produces the
        // same text.
        if (Build.VERSION.SDK_INT > 23) {
            datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerTheme,
                    new DatePickerDialog.OnDateSetListener() {
                        String date;

                        @Override
                        public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                            // The picker gives months counted from zero, so one is added first.
                            // Month and day are then padded to two digits; for example, month
                            // index 0 and day 7 become "01" and "07".
                            m = m + 1;
                            String monthStr = String.valueOf(m);
                            String dayStr = String.valueOf(d);
                            if (m < 10) {
                                monthStr = "0" + String.valueOf(m);
                            }
                            if (d < 10) {
                                dayStr = "0" + String.valueOf(d);
                            }
                            date = String.valueOf(y) + "-" + monthStr + "-" + dayStr;
                            // After the text is bound, showError is called on the view.
                            if (view != null) {
                                view.bindText(date, tv);
                                view.showError();
                            }
                        }
                    }, year, month, day);
        } else {
            datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerTheme_lower,
                    new DatePickerDialog.OnDateSetListener() {
                        String date;

                        @Override
                        public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                            m = m + 1;
                            String monthStr = String.valueOf(m);
                            String dayStr = String.valueOf(d);
                            if (m < 10) {
                                monthStr = "0" + String.valueOf(m);
                            }
                            if (d < 10) {
                                dayStr = "0" + String.valueOf(d);
                            }
                            date = String.valueOf(y) + "-" + monthStr + "-" + dayStr;
                            if (view != null) {
                                view.bindText(date, tv);
                                view.showError();
                            }
                        }
                    }, year, month, day);
        }
        datePickerDialog.show();
    }

    /**
     * Type 1 opens a screen chosen by the link table name, compared without regard to case, and
     * passes the link value as its id. Type 2 opens a web view. Any other type, an unknown table
     * name or an empty table name does nothing.
     */
    public void openLink(MenuItem2 item) {
        if (item.getTypeLink() == 1) {
            String tableName = item.getLinkTableName();
            String id = item.getLinkValue();
            if (TextUtils.isEmpty(tableName))
                return;
            if (tableName.equalsIgnoreCase("OrderDetails")) {
                activity.startActivity(OrderDetailsActivity.newIntent(activity, id, false, 3, 0));
            } else if (tableName.equalsIgnoreCase("Products")) {
                // For Products and ProductsRequired the value goes through Integer.parseInt, so a
                // link value that is not a number throws NumberFormatException.
                activity.startActivity(ProductDetailsActivity.newIntentWithIds(activity, Integer.parseInt(id), -1, -1, 0));
            } else if (tableName.equalsIgnoreCase("ProductsRequired")) {
                activity.startActivity(RequiredProductDetailsActivity.createIntent(activity, Integer.parseInt(id), 0));
            } else if (tableName.equalsIgnoreCase("Members")) {
                activity.startActivity(UserProfileActivity.createIntent(activity, id, 0));
            }
        } else if (item.getTypeLink() == 2) {
            // for web links the table name field carries the URL
            String link = item.getLinkTableName();
            if (link == null)
                return;
            activity.startActivity(WebViewActivity.createIntent(activity, R.string.my_orders, link));
        }
    }

    /**
     * Shows loading, then asks the store for records between fromDate and toDate. Each outcome
     * hides loading before it reports to the view.
     */
    public void loadOrders(String fromDate, String toDate){
        if (view != null) {
            view.showLoading();
        }
        ServiceLocator.getInstance().getStore().fetchRecords(fromDate, toDate, new DataCallback<ArrayList<MenuItem2>>() {
            @Override
            public void onFailure(String message, int code) {
                if (view != null) {
                    view.hideLoading();
                    // Codes -15 and -20 both log out after the dialog is dismissed. -15 then goes
                    // to the splash screen, while -20 closes the current activity. Any other code
                    // shows the message through showImage.
                    if (code == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.error, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (code == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.error, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            activity.finish();
                        });
                    } else {
                        view.showImage(message);
                    }
                }
            }

            @Override
            public void onSuccess(ArrayList<MenuItem2> items) {
                if (view != null) {
                    view.hideLoading();
                    // A successful but empty list shows the empty state instead of the items.
                    if (items.isEmpty())
                        view.showEmpty();
                    else
                        view.showItems(items);
                }
            }
        });
    }
}
