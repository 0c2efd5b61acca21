package unnamed;

import android.support.v4.view.animation.FastOutSlowInInterpolator;

/**
 * The support library's FastOutSlowInInterpolator.
 */
public class PulseInterpolator extends FastOutSlowInInterpolator {
}
