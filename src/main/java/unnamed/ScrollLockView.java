/*
 * Extends ViewPager with a flag that blocks paging. While scrolling is disabled, scroll queries
 * report false and touch events are neither intercepted nor handled, so swipes no longer move
 * pages.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class ScrollLockView extends ViewPager {


    public ScrollLockView(Context context) {
        super(context);
    }
    /**
     * Starts enabled, so the pager behaves normally until setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;


    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return scrollEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scrollEnabled && super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
