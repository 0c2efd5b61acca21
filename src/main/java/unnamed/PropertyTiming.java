package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.support.design.animation.MotionTiming;

/**
 * The design library's MotionTiming. fromAnimator takes the animator's delay, duration and
 * interpolator (the library's own createFromAnimator is package-private, and repeat count and mode
 * cannot be set from outside it).
 */
public class PropertyTiming extends MotionTiming {
    public PropertyTiming(long delay, long duration, TimeInterpolator interpolator) {
        super(delay, duration, interpolator);
    }

    public static PropertyTiming fromAnimator(ValueAnimator animator) {
        return new PropertyTiming(animator.getStartDelay(), animator.getDuration(), animator.getInterpolator());
    }
}
