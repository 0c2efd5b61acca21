/*
 * Tracks which booking step fragment is on screen and asks the listener to swap fragments and set
 * the step title. showFirstStep and showStep record the new fragment, goBack steps back from it,
 * and updateTitle derives the title from the fragment's class.
 */
package unnamed;

import android.app.Activity;

import com.ns.rentt.R;
import com.ns.rentt.features.bookingOrder.view.SecondStepBookingFragment;
import com.ns.rentt.features.bookingOrder.view.ThirdStepBookingFragment;
import com.ns.rentt.features.cart.view.FirstStepCartFragment;

public class StepNavigator {
    private static final String TAG = "dcn";

    private Activity activity;

    /**
     * Gets titles through onError and fragment swaps through onItemChanged; null after detachView.
     */
    private CartItemListener view;
    private BaseStepFragment currentFragment;


    public StepNavigator(Activity activity, CartItemListener listener) {
        super();
        this.activity = activity;
        this.view = listener;
    }

    public void showFirstStep() {
        if (view != null) {
            currentFragment = FirstStepCartFragment.newInstance();
            String title = activity.getString(R.string.title_step, "1");
            view.onError(title);
            view.onItemChanged(currentFragment, R.anim.slide_in_left_anim, R.anim.slide_out_right_anim);
        }

    }

    /**
     * Step 1 uses title_step, steps 2 and 3 use title_step_booking; any other fragment yields an
     * empty title.
     */
    public void updateTitle(BaseStepFragment fragment) {
        String title = "";
        if (fragment instanceof FirstStepCartFragment) {
            title = activity.getString(R.string.title_step, "1");
        } else if (fragment instanceof SecondStepBookingFragment) {
            title = activity.getString(R.string.title_step_booking, "2");
        } else if (fragment instanceof ThirdStepBookingFragment) {
            title = activity.getString(R.string.title_step_booking, "3");
        }
        if (view != null) {
            view.onError(title);
        }
    }


    /**
     * Does not update the title, so call updateTitle afterwards; needs an attached view.
     */
    public void showStep(final BaseStepFragment currentFragment, final int enterAnim, final int exitAnim) {
        this.currentFragment = currentFragment;
        view.onItemChanged(this.currentFragment, enterAnim, exitAnim);
    }

    public void detachView() {
        view = null;
    }


    /**
     * Going back builds a fresh fragment, so the earlier step's state is not restored; step 3
     * returns to a step 2 built with a null Booking. From step 1 the activity finishes with
     * reverse slides, and a fragment of another type leaves the screen but sets an empty title.
     */
    public void goBack() {
        if (this.currentFragment instanceof FirstStepCartFragment) {
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_out_left_anim, R.anim.slide_in_right_anim);
        } else if (this.currentFragment instanceof SecondStepBookingFragment) {
            this.currentFragment = FirstStepCartFragment.newInstance();
            view.onItemChanged(this.currentFragment, R.anim.slide_back_in_anim, R.anim.slide_back_out_anim);
        } else if (this.currentFragment instanceof ThirdStepBookingFragment) {
            this.currentFragment = SecondStepBookingFragment.newInstance((Booking) null);
            view.onItemChanged(this.currentFragment, R.anim.slide_back_in_anim, R.anim.slide_back_out_anim);
        }
        updateTitle(this.currentFragment);
    }
}
