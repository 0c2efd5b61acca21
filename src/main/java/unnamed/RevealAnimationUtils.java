package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.support.design.circularreveal.CircularRevealWidget;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimationUtils
{
    /**
     * Calls revealWidget.buildCircularRevealCache() when the animation starts and
     * revealWidget.destroyCircularRevealCache() when it ends.
     */
    public static Animator.AnimatorListener createAnimatorListener(final CircularRevealWidget revealWidget)
    {
        return new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                revealWidget.buildCircularRevealCache();
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                revealWidget.destroyCircularRevealCache();
            }
        };
    }

    /**
     * Always animates the CIRCULAR_REVEAL property toward the target. On API 21+ this runs together with a
     * platform circular reveal that starts at the current reveal radius. revealWidget must be a
     * View, and the centre is truncated to int.
     */
    public static Animator createRevealAnimator(CircularRevealWidget revealWidget, float centerX, float centerY, float toRadius)
    {
        ObjectAnimator revealAnimator = ObjectAnimator.ofObject(
            revealWidget,
            CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
            CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
            new CircularRevealWidget.RevealInfo[] {new CircularRevealWidget.RevealInfo(centerX, centerY, toRadius)});

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            CircularRevealWidget.RevealInfo revealInfo = revealWidget.getRevealInfo();
            // On API 21+, a null reveal info throws IllegalStateException.
            if (revealInfo == null)
                throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");

            float fromRadius = revealInfo.radius;
            Animator revealCircularAnimator = ViewAnimationUtils.createCircularReveal((View) revealWidget, (int) centerX, (int) centerY, fromRadius, toRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(revealAnimator, revealCircularAnimator);
            return animatorSet;
        } else
        {
            return revealAnimator;
        }
    }
}
