/*
 * Draws a dot as an oval whose bottom edge stays fixed while its height shrinks toward
 * compressRatio and its width grows, then both return. One animator drives pulseScale and derives
 * bounceScale from it, and updateBounds turns the two into the rectangle that onDraw fills. A
 * colour animator runs alongside when the two dot colours differ. onLayout shrinks the radius so
 * the widest squeezed shape still fits the view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

import com.udevel.widgetlab.DotView;

import java.util.ArrayList;
import java.util.List;

/**
 * An oval that squashes toward its bottom edge while widening, then springs back, on each
 * startDotAnimation().
 */
public class PulseOvalView extends DotView {
    @Nullable
    private AnimatorSet animator;
    /**
     * Oval height as a fraction of the rest diameter: 1 at rest, compressRatio at the squeezed
     * peak.
     */
    private float pulseScale = 1f;
    /**
     * Width factor, 1 + 0.33 × (1 - pulseScale); a pulseScale of 0.6 gives 1.132.
     */
    private float bounceScale = 1f;
    private float compressRatio = 0.6f;

    private Paint paint;
    private RectF oval;
    private float radius;
    private int centerX, centerY;

    public PulseOvalView(@NonNull final Context context) {
        super(context);
    }

    /**
     * The bottom stays at centerY + radius and the height is 2 × radius × pulseScale. At 0.6 with
     * radius 40 the top moves from centerY - 40 to centerY - 8 and the half-width grows to 45.28.
     */
    private void updateBounds() {
        final float halfWidth = radius * bounceScale;
        oval.left = centerX - halfWidth;
        oval.right = centerX + halfWidth;
        oval.top = centerY - (radius * 2 * pulseScale - radius);
        oval.bottom = centerY + radius;
    }

    @Override
    protected void init() {
        // updateBounds and onDraw use these objects, so init has to run before layout or drawing.
        paint = new Paint();
        oval = new RectF();
    }

    @Override
    public void startDotAnimation() {
        stopDotAnimation();
        // Built once, with the compressRatio and colours in effect at the first
        // startDotAnimation().
        if (animator == null) {
            animator = new AnimatorSet();
            final List<Animator> animators = new ArrayList<>(2);
            final ValueAnimator val = ValueAnimator.ofFloat(1f, compressRatio);
            val.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    pulseScale = (float) animation.getAnimatedValue();
                    bounceScale = 1 + 0.33f * (1 - pulseScale);
                    updateBounds();
                    invalidate();
                }
            });
            // Half the duration plus one reversed repeat means it compresses, then returns, within
            // animationTotalDuration in total.
            val.setDuration(animationTotalDuration / 2);
            val.setInterpolator(new FastOutSlowInInterpolator());
            val.setRepeatCount(1);
            val.setRepeatMode(ValueAnimator.REVERSE);
            animators.add(val);
            // Equal colours skip the colour animator, leaving dotColor untouched during the pulse.
            if (dotFirstColor != dotSecondColor) {
                final ValueAnimator color = ValueAnimator.ofObject(new ArgbEvaluator(), dotFirstColor, dotSecondColor);
                color.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        // No invalidate here: the scale animator runs for the same span and
                        // redraws each frame.
                        dotColor = (int) animation.getAnimatedValue();
                    }
                });
                color.setDuration(animationTotalDuration / 2);
                color.setInterpolator(new FastOutSlowInInterpolator());
                color.setRepeatCount(1);
                color.setRepeatMode(ValueAnimator.REVERSE);
                animators.add(color);
            }
            animator.playTogether(animators);
            // Runs after a finish or a cancel and restores the round rest shape and base colour.
            // The stopDotAnimation() in startDotAnimation() therefore resets the view before
            // restarting.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    dotColor = dotFirstColor;
                    pulseScale = 1f;
                    bounceScale = 1f;
                    updateBounds();
                    invalidate();
                }
            });
        }
        animator.start();
    }

    /**
     * Cancelling a started set fires its end listener, which restores the rest shape and colour.
     */
    public void stopDotAnimation() {
        if (animator != null) {
            animator.isStarted();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        paint.setColor(dotColor);
        canvas.drawOval(oval, paint);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // Shrinks the radius so the widest squeezed oval fits: a 100 by 100 view with ratio 0.6
        // gives compressScale 1.2 and radius 41.67, whose squeezed half-width of 47.2 stays within
        // 50.
        final float compressScale = 1 + (1 - compressRatio) / 2;
        radius = Math.min(centerX, centerY) / compressScale;
        updateBounds();
    }

    @Override
    public void setMaxCompressRatio(@FloatRange(from = 0.0, to = 1.0) final float ratio) {
        // The ratio is only stored: the radius picks it up at the next onLayout, and nothing here
        // requests one.
        compressRatio = ratio;
    }
}
