/*
 * Decides where a booking goes next based on login state. A logged-in user is moved straight to
 * the second booking step through the navigator. Otherwise a dialog says the user must sign in.
 * Accepting the dialog saves the booking to preferences, opens the login screen and finishes the
 * current activity; closing it only dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ns.rentt.R;
import com.ns.rentt.features.bookingOrder.view.SecondStepBookingFragment;
import com.ns.rentt.features.login.view.LoginActivity;

public class BookingLoginHandler
{
  private Activity activity;
  private StepSelectionListener navigator;

  public BookingLoginHandler(Activity activity,StepSelectionListener navigator)
  {
    this.activity = activity;
    this.navigator = navigator;
  }

  private void showLoginDialog(Booking booking) {
    View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null);
    ((TextView)layout.findViewById(R.id.tv_title)).setText(R.string.global_error);
    ((TextView)layout.findViewById(R.id.tv_message)).setText(R.string.unauthenticated_error);

    // The custom theme wrapper styles the dialog. The inflated layout replaces the default message
    // area, so the title and message come from the layout's own text views.
    AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
            .setView(layout)
            .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
              loginAndFinish(booking);
            })
            .setNegativeButton(R.string.action_close, (dialogInterface, i) -> dialogInterface.dismiss())
            .create();
    dialog.show();
    // The buttons are resized only after show(), once the dialog has built its views.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(18);
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(18);
  }

  private void loginAndFinish(Booking booking) {
    // The booking is written to preferences before the activity is finished, so the pending order
    // is stored before this screen goes away.
    saveBooking(booking);
    activity.startActivity(LoginActivity.createIntent(activity));
    activity.finish();
  }

  private void saveBooking(Booking booking) {
    PrefsHelper.saveOrder(booking);
  }

  public void proceedBooking(Booking booking) {
    if (PrefsHelper.isUserLoggedIn()) {
      BaseStepFragment step = SecondStepBookingFragment.newInstance(booking);
      // The navigator decides how the second-step fragment is displayed; this class only builds it
      // from the booking.
      navigator.onStepSelected(step);
    } else {
      showLoginDialog(booking);
    }
  }
}
