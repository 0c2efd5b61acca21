package unnamed;

import android.graphics.PorterDuff;
import android.support.design.internal.ViewUtils;

/**
 * The design library's ViewUtils.parseTintMode.
 */
public final class TintModes {
    private TintModes() {
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return ViewUtils.parseTintMode(value, defaultMode);
    }
}
