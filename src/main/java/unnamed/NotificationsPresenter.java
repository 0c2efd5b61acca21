/*
 * Loads, deletes and opens the user's notifications for a screen that implements
 * NotificationsView, and reports every outcome back through that view. refresh is the public entry
 * for loading: it checks the login state, then loadNotifications checks connectivity and asks the
 * prefs object from ServiceLocator for notices asynchronously. Callbacks may arrive after the
 * screen is gone, so they test view for null, and detachView sets it to null to stop further view
 * calls. Both remote calls handle failure the same way: codes -15 and -20 show a dialog that logs
 * out and navigates, and any other code is shown as an error message.
 */
package unnamed;

import android.text.TextUtils;

import com.ns.rentt.R;
import com.ns.rentt.features.orderDetails.view.OrderDetailsActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.requiredProductDetails.view.RequiredProductDetailsActivity;
import com.ns.rentt.features.userProfile.view.UserProfileActivity;

import java.util.ArrayList;

public class NotificationsPresenter {

    /**
     * Owned by the presenter and handed to the view by reference on each successful load; it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<Notice> notifications = new ArrayList<>();
    private NotificationsView view;
    /**
     * Serves as the Android context for strings, dialogs, logout navigation and starting
     * activities.
     */
    private BaseActivity context;


    public NotificationsPresenter(BaseActivity context, NotificationsView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Only reached through refresh, which has already shown the refresh indicator and checked the
     * login state.
     */
    private void loadNotifications() {
        if (AppUtils.isNetworkAvailable()) {
            if (view != null)
                view.showProgress();
            ServiceLocator.getInstance().getPrefs().getNotifications(new DataCallback<ArrayList<Notice>>() {
                @Override
                public void onSuccess(ArrayList<Notice> notices) {
                    // Cleared before the null check, so a response that arrives after detachView
                    // still empties the list but never refills it.
                    notifications.clear();
                    if (view != null) {
                        view.hideProgress();
                        // An empty response leaves the list empty and shows the empty state
                        // instead of passing an empty list to showNotifications.
                        if (notices.isEmpty()) {
                            view.showEmpty();
                            return;
                        }
                        notifications.addAll(notices);
                        view.showNotifications(notifications);
                    }
                }

                @Override
                public void onFailure(String errorMassage, int errorCode) {
                    if (view != null) {
                        view.hideProgress();
                        // -15: log out and go back to the splash screen
                        if (errorCode == -15) {
                            DialogHelper.showMessageDialog(context, R.string.alert, errorMassage, R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                                AppUtils.logout(context);
                                AppUtils.goToSplash(context);
                            });
                        // -20: log out and go to the login screen
                        } else if (errorCode == -20) {
                            DialogHelper.showMessageDialog(context, R.string.alert, errorMassage, R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                                AppUtils.logout(context);
                                AppUtils.goToLogin(context);
                            });
                        } else {
                            view.showError(errorMassage);
                        }
                    }
                }
            });
        } else {
            view.showError(context.getString(R.string.no_connection));
        }
    }


    public void detachView() {
        view = null;
    }

    /**
     * position is the index later passed back to onItemDeleted; notice only supplies the id sent
     * to getItemText.
     */
    public void deleteNotification(final int position, Notice notice) {
        view.showProgress();
        if (AppUtils.isNetworkAvailable()) {
            ServiceLocator.getInstance().getPrefs().getItemText(notice.getId(), new DataCallback<String>() {
                @Override
                public void onSuccess(String message) {
                    // On success the view first drops the row at position, then shows the returned
                    // message through showError, then hides progress.
                    if (view != null) {
                        view.onItemDeleted(position);
                        view.showError(message);
                        view.hideProgress();
                    }
                }

                @Override
                public void onFailure(String errorMassage, int errorCode) {
                    if (view != null) {
                        view.hideProgress();
                        // -15: log out and go back to the splash screen
                        if (errorCode == -15) {
                            DialogHelper.showMessageDialog(context, R.string.alert, errorMassage, R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                                AppUtils.logout(context);
                                AppUtils.goToSplash(context);
                            });
                        // -20: log out and go to the login screen
                        } else if (errorCode == -20) {
                            DialogHelper.showMessageDialog(context, R.string.alert, errorMassage, R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                                AppUtils.logout(context);
                                AppUtils.goToLogin(context);
                            });
                        } else {
                            view.showError(errorMassage);
                        }
                    }
                }
            });
        } else {
            // With no connection nothing is sent, and the progress shown above is hidden before
            // the message appears.
            view.hideProgress();
            view.showError(context.getString(R.string.no_connection));
        }
    }

    // Opens the screen that the notification's link table points to
    public void openNotificationLink(Notice notice) {
        String linkTableName = notice.getLinkTableName();
        // linkValue is used per table: passed on as a string for OrderDetails and Members, and
        // parsed with Integer.parseInt for Products and ProductsRequired, where a non-numeric
        // value throws NumberFormatException.
        String linkValue = notice.getLinkValue();

        // A null or empty table name means the notice links nowhere, so opening it does nothing.
        if (TextUtils.isEmpty(linkTableName))
            return;
        // Names match ignoring case, so "orderdetails" also opens order details; a name that
        // matches none of the four branches is silently ignored.
        if (linkTableName.equalsIgnoreCase("OrderDetails"))
            context.startActivity(OrderDetailsActivity.newIntent(context, linkValue, false, 3, 0));

        else if (linkTableName.equalsIgnoreCase("Products"))
            context.startActivity(ProductDetailsActivity.newIntentWithIds(context, Integer.parseInt(linkValue), -1, -1, 0));

        else if (linkTableName.equalsIgnoreCase("ProductsRequired"))
            context.startActivity(RequiredProductDetailsActivity.createIntent(context, Integer.parseInt(linkValue), 0));

        else if (linkTableName.equalsIgnoreCase("Members"))
            context.startActivity(UserProfileActivity.createIntent(context, linkValue, 0));


    }

    /**
     * Loads only for a logged-in user; otherwise the view gets showNoConnection and no request is
     * made.
     */
    public void refresh() {
        if (PrefsHelper.isUserLoggedIn()) {
            view.showRefreshProgress();
            loadNotifications();
        } else {
            view.showNoConnection();
        }
    }
}
