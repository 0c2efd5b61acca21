package unnamed;

import android.support.v4.view.ViewPager;

import com.daimajia.slider.library.Tricks.ViewPagerEx;

/**
 * Listener types of the slider library's ViewPagerEx under shortened names.
 */
public final class agp {
    private agp() {
    }

    /**
     * Page change listener named a(int, float, int) = onPageScrolled, b(int) = onPageSelected,
     * a(int) = onPageScrollStateChanged. It serves as the support ViewPager's listener as well.
     */
    public interface f extends ViewPagerEx.OnPageChangeListener, ViewPager.OnPageChangeListener {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);

        void a(int state);

        @Override
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            a(position, positionOffset, positionOffsetPixels);
        }

        @Override
        default void onPageSelected(int position) {
            b(position);
        }

        @Override
        default void onPageScrollStateChanged(int state) {
            a(state);
        }
    }
}
