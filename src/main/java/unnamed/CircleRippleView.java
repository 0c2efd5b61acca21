/*
 * onLayout measures offsets from the view's position in its parent. startDotAnimation cancels any
 * running set, flips expanded and starts the matching AnimatorSet, and both sets only write
 * currentOffset or dotColor and invalidate. onDraw shifts the circle horizontally by currentOffset
 * - startOffset, so every motion is a canvas translation of a circle that stays fixed in view
 * coordinates.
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
import android.graphics.Rect;
import android.support.annotation.FloatRange;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.udevel.widgetlab.DotView;

/**
 * A circle that slides in from beyond the parent's left edge on one startDotAnimation() and out
 * past its right edge on the next, alternating between the two.
 */
public class CircleRippleView extends DotView {
    private final Paint paint = new Paint();
    private final Rect clipRect = new Rect();

    private float radius;
    private int centerX, centerY;
    /**
     * startOffset is the view width plus its left position, so a shift of -startOffset puts the
     * circle wholly past the parent's left edge; endOffset is the parent width minus that left
     * position.
     */
    private int startOffset, endOffset, currentOffset;
    private AnimatorSet forwardAnimator, reverseAnimator;

    /**
     * True before the first startDotAnimation(), so the first run is the slide-in.
     */
    private boolean expanded = true;
    private int parentWidth;

    public CircleRippleView(final Context context) {
        super(context);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setMaxCompressRatio(@FloatRange(from = 0.0, to = 1.0) final float ratio) {
    }

    @Override
    public void startDotAnimation() {
        final int width = getWidth();
        // Durations scale with the square root of these: width 40, left 100 and parent width 400
        // give startOffset 140, fraction (140 - 20) / 200 = 0.6 and revFraction (300 - 20) / 200 =
        // 1.4.
        final float fraction = (startOffset - width / 2f) / (parentWidth / 2f),
                revFraction = (endOffset - width / 2f) / (parentWidth / 2f);
        // Cancelling first keeps the two sets from running at once, and a cancelled slide-in still
        // settles dotColor through its end listener.
        stopDotAnimation();
        AnimatorSet animator;
        if (expanded) {
            expanded = false;
            // Each set is built only on first use, so the offsets, width and durations from that
            // run persist after later relayouts.
            if (forwardAnimator == null) {
                forwardAnimator = new AnimatorSet();

                final ValueAnimator offset = ValueAnimator.ofInt(0, startOffset);
                offset.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        currentOffset = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                // With fraction 0.6 and an animationTotalDuration of 1000 ms this is 774 ms; the
                // slide-out's 1.4 gives 1183 ms.
                offset.setDuration((long) (animationTotalDuration * Math.sqrt(fraction)));
                offset.setInterpolator(new DecelerateInterpolator());

                final ValueAnimator color = ValueAnimator.ofObject(new ArgbEvaluator(), dotSecondColor, dotFirstColor);
                color.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        dotColor = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                color.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        // Also runs after a cancel, so the colour always settles on dotFirstColor.
                        dotColor = dotFirstColor;
                    }
                });
                color.setDuration(animationTotalDuration);
                color.setInterpolator(new AccelerateDecelerateInterpolator());

                forwardAnimator.playTogether(offset, color);
            }
            animator = forwardAnimator;
        } else {
            expanded = true;
            if (reverseAnimator == null) {
                reverseAnimator = new AnimatorSet();

                // Ends at a shift of endOffset + width, which puts the view's left edge width
                // beyond the parent's right edge and the circle past it.
                final ValueAnimator offset = ValueAnimator.ofInt(startOffset, startOffset + endOffset + width);
                offset.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        currentOffset = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                offset.setDuration((long) (animationTotalDuration * Math.sqrt(revFraction)));
                offset.setInterpolator(new AccelerateInterpolator());

                reverseAnimator.play(offset);
            }
            animator = reverseAnimator;
        }
        animator.start();
    }

    public void stopDotAnimation() {
        if (reverseAnimator != null && reverseAnimator.isStarted()) {
            reverseAnimator.cancel();
        }
        if (forwardAnimator != null && forwardAnimator.isStarted()) {
            forwardAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        paint.setColor(dotColor);
        canvas.getClipBounds(clipRect);
        clipRect.inset(-startOffset + currentOffset, 0);
        canvas.save();
        // A shift of 0 at currentOffset == startOffset draws the circle at rest; currentOffset 0
        // draws it startOffset to the left.
        canvas.translate(-startOffset + currentOffset, 0);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.restore();
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        startOffset = getWidth() + left;
        // Casts the parent to View, so the view needs a View parent by layout time;
        // startDotAnimation depends on these values being set.
        parentWidth = ((View) getParent()).getWidth();
        endOffset = parentWidth - left;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The circle fits the smaller half-dimension: a 40 by 30 view gives radius 15.
        radius = Math.min(centerX, centerY);
    }
}
