// Stand-in for com.udevel.widgetlab.DotView (TypingIndicatorView), which the dot views
// CircleRippleView and PulseOvalView extend: a plain View with the dot's animation duration and
// colours; init() runs from the constructor, startDotAnimation()/stopDotAnimation() run the
// subclass's animation.
package com.udevel.widgetlab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class DotView extends View {

    protected int animationTotalDuration = 600;
    protected int dotFirstColor = 0xFFB0B0B0;
    protected int dotSecondColor = 0xFF606060;
    protected int dotColor = dotFirstColor;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected abstract void init();

    public abstract void startDotAnimation();

    public abstract void stopDotAnimation();

    protected abstract void setMaxCompressRatio(float ratio);

    public void setAnimationDuration(int animationTotalDuration) {
        this.animationTotalDuration = animationTotalDuration;
    }

    public void setColors(int dotFirstColor, int dotSecondColor) {
        this.dotFirstColor = dotFirstColor;
        this.dotSecondColor = dotSecondColor;
        this.dotColor = dotFirstColor;
        invalidate();
    }
}
