// Stand-in for com.booking.rtlviewpager.RtlViewPager (rtl-viewpager): a plain support ViewPager;
// its pages stay in adapter order (no mirroring in right-to-left layouts).
package com.booking.rtlviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
