package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;

/**
 * A button background: the ripple of the given color over the content, clipped by the mask (what
 * the design library's package-private MaterialButtonBackgroundDrawable builds).
 */
public class RippleBackgroundDrawable extends RippleDrawable {
    public RippleBackgroundDrawable(ColorStateList color, InsetDrawable content, Drawable mask) {
        super(color, content, mask);
    }
}
