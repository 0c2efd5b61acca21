package unnamed;

import android.content.res.ColorStateList;
import android.support.design.ripple.RippleUtils;

/**
 * The design library's RippleUtils: toRippleColor = convertToRippleDrawableColor.
 */
public final class RippleColors {
    private RippleColors() {
    }

    public static ColorStateList toRippleColor(ColorStateList rippleColor) {
        return RippleUtils.convertToRippleDrawableColor(rippleColor);
    }
}
