// Stand-in for com.udevel.widgetlab.DotView (TypingIndicatorView), under the name the dot views
// CircleRippleView and PulseOvalView extend: a plain View with the dot's animation duration and
// colours; init() runs from the constructor, start()/cancel() run the subclass's animation.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class AnimatedShapeView extends View {

    protected int animationDuration = 600;
    protected int baseColor = 0xFFB0B0B0;
    protected int accentColor = 0xFF606060;
    protected int currentColor = baseColor;

    public AnimatedShapeView(Context context) {
        this(context, null);
    }

    public AnimatedShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected abstract void init();

    public abstract void start();

    public abstract void cancel();

    protected abstract void setMaxCompressRatio(float ratio);

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setColors(int baseColor, int accentColor) {
        this.baseColor = baseColor;
        this.accentColor = accentColor;
        this.currentColor = baseColor;
        invalidate();
    }
}
