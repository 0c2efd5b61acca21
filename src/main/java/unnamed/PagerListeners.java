package unnamed;

import com.daimajia.slider.library.Tricks.ViewPagerEx;

/**
 * Listener types of the slider library's ViewPagerEx.
 */
public final class PagerListeners {
    private PagerListeners() {
    }

    public interface OnPageChangeListener extends ViewPagerEx.OnPageChangeListener {
    }
}
