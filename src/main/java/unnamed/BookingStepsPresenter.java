/*
 * Tracks which of three booking-step fragments is current and tells a navigator to display steps
 * with given animations, plus a step title. startBooking keeps the booking and shows step 1.
 * showFragment records a fragment shown from outside. onNextStep moves back one step (third to
 * second, second to first), or finishes the activity from the first step, then refreshes the
 * title. Because the type of currentFragment picks the branch, startBooking or showFragment must
 * have set it first.
 */
package unnamed;

import android.app.Activity;

import com.ns.rentt.R;
import com.ns.rentt.features.bookingOrder.view.FirstStepBookingFragment;
import com.ns.rentt.features.bookingOrder.view.SecondStepBookingFragment;
import com.ns.rentt.features.bookingOrder.view.ThirdStepBookingFragment;

public class BookingStepsPresenter
{
  private static final String TAG = "dbk";
  /**
   * Its type is the only record of the current step; each navigation method reads or replaces it.
   */
  private BaseStepFragment currentFragment;
  private Activity activity;
  private StepNavigationListener navigator;
  /**
   * Kept so that a step can be rebuilt when navigating back.
   */
  private Booking booking;

  public BookingStepsPresenter(Activity activity,StepNavigationListener navigator) {
    this.activity = activity;
    this.navigator = navigator;
  }

  public void detach()
  {
    // After this, startBooking and showStepTitle send nothing to the navigator.
    this.navigator = null;
  }

  public void startBooking(Booking booking)
  {
    this.booking = booking;

    if(navigator != null) {
      currentFragment = FirstStepBookingFragment.createInstance(booking);
      // The step title goes to the navigator through its onError callback, the same route that
      // showStepTitle uses.
      navigator.onError(activity.getString(R.string.step_title_template, new Object[] { "1" }));
      navigator.onStepChanged(currentFragment, R.anim.slide_in_left_anim, R.anim.slide_out_right_anim);
    }
  }

  public void showStepTitle(BaseStepFragment stepFragment)
  {
    // A null or unrecognized fragment leaves the title empty, and the empty string is still sent.
    String message = "";
    if ((stepFragment instanceof FirstStepBookingFragment)) {
      message = this.activity.getString(R.string.step_title_template, new Object[] { "1" });
    }
    else if ((stepFragment instanceof SecondStepBookingFragment)) {
      message = this.activity.getString(R.string.step_title_template, new Object[] { "2" });
    }
    else if ((stepFragment instanceof ThirdStepBookingFragment)) {
      message = this.activity.getString(R.string.step_title_template, new Object[] { "3" });
    }

    if(this.navigator != null) {
      navigator.onError(message);
    }
  }

  public void showFragment(BaseStepFragment fragment, int enterAnim, int exitAnim) {
    currentFragment = fragment;
    navigator.onStepChanged(fragment, enterAnim, exitAnim);
  }

  public void onNextStep() {
    if ((currentFragment instanceof FirstStepBookingFragment)) {
      activity.finish();
      // Calling overridePendingTransition right after finish() sets the fade used while this
      // activity closes.
      activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    else if ((currentFragment instanceof SecondStepBookingFragment)) {
      // A fresh first-step fragment is built from the stored booking rather than reusing an
      // earlier instance.
      currentFragment = FirstStepBookingFragment.createInstance(booking);
      navigator.onStepChanged(currentFragment, R.anim.left_to_right_enter, R.anim.left_to_right_exit);
    }
    else if ((currentFragment instanceof ThirdStepBookingFragment)) {
      currentFragment = SecondStepBookingFragment.newInstance(booking);
      navigator.onStepChanged(currentFragment, R.anim.left_to_right_enter, R.anim.left_to_right_exit);
    }
    // On the finishing branch currentFragment is still the first step, so the step-1 title is sent
    // once more.
    showStepTitle(currentFragment);
  }
}
