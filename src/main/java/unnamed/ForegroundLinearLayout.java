/*
 * Draws a foreground drawable over the children of a LinearLayoutCompat, reading the drawable, its
 * gravity and a padding flag from XML attributes. Layout and size callbacks set a dirty flag.
 * While that flag is set, draw recomputes the drawable's bounds with Gravity.apply into reused
 * rectangles, then paints the drawable over the children. State, hotspot and jump calls are
 * forwarded to the drawable, and verifyDrawable accepts it so its invalidations and scheduled
 * frames reach this view.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.annotation.RestrictTo;
import android.support.design.R;
import android.support.design.internal.ThemeEnforcement;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ForegroundLinearLayout extends LinearLayoutCompat {
    /**
     * Null when there is no foreground; every use checks for null first.
     */
    private Drawable foreground;

    /**
     * Reused on each bounds pass so draw allocates nothing; holds the area before gravity is
     * applied.
     */
    private final Rect selfBounds = new Rect();

    /**
     * Receives the output of Gravity.apply and becomes the foreground's bounds.
     */
    private final Rect resolvedBounds = new Rect();

    private int foregroundGravity = Gravity.FILL;

    protected boolean foregroundInsidePadding = true;

    /**
     * Set by onLayout and onSizeChanged, and cleared in draw once the bounds have been recomputed.
     */
    boolean foregroundBoundsChanged = false;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes resolve against defStyleAttr with no default style resource; the array is
        // recycled at the end.
        final TypedArray a = ThemeEnforcement.obtainStyledAttributes(
                context, attrs,
                R.styleable.ForegroundLinearLayout,
                defStyleAttr, 0);
        // The FILL initializer is the default when the attribute is absent; the value is stored
        // directly, without the START/TOP completion that setForegroundGravity adds.
        foregroundGravity = a.getInt(
                R.styleable.ForegroundLinearLayout_android_foregroundGravity, foregroundGravity);

        // Goes through setForeground so the callback, the draw flag and the drawable state are set
        // up.
        final Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (d != null) {
            setForeground(d);
        }

        foregroundInsidePadding = a.getBoolean(
                R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        a.recycle();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Children are drawn first, so the foreground paints over them.
        super.draw(canvas);
        if (foreground != null) {
            final Drawable foreground = this.foreground;
            if (foregroundBoundsChanged) {
                foregroundBoundsChanged = false;
                final Rect selfBounds = this.selfBounds;
                final Rect overlayBounds = this.resolvedBounds;

                // The size comes from the view's own frame, so the rectangle is in local
                // coordinates starting at 0,0.
                final int w = getRight() - getLeft();
                final int h = getBottom() - getTop();

                // With the flag true the area is the whole view; with it false the area is inset
                // by padding, e.g. 100x60 with 8px on every side gives (8,8,92,52).
                if (foregroundInsidePadding) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(getPaddingLeft(), getPaddingTop(),
                            w - getPaddingRight(), h - getPaddingBottom());
                }

                // FILL stretches the drawable to the whole area; CENTER places a 24x24 drawable in
                // a 100x60 area at (38,18,62,42).
                Gravity.apply(foregroundGravity, foreground.getIntrinsicWidth(),
                        foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
                foreground.setBounds(overlayBounds);
            }

            // Runs on every draw, reusing the last bounds when nothing changed.
            foreground.draw(canvas);
        }
    }

    /**
     * Forwards touch hotspot coordinates, which drawables such as ripples use to place their
     * effect.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (foreground != null) {
            foreground.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only stateful drawables receive the new state.
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }
    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }

    @Override
    public int getForegroundGravity() {
        return foregroundGravity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) foreground.jumpToCurrentState();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The OR keeps a pending true, so a later layout with changed false does not clear it
        // before draw uses it.
        foregroundBoundsChanged |= changed;
    }

    /**
     * A size change always forces recalculation, even when onLayout reports no change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        foregroundBoundsChanged = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (foreground != drawable) {
            // The old drawable is detached and its scheduled runnables removed, so it can no
            // longer invalidate this view.
            if (foreground != null) {
                foreground.setCallback(null);
                unscheduleDrawable(foreground);
            }

            foreground = drawable;

            if (drawable != null) {
                // Views flagged as not drawing skip draw; clearing the flag lets the foreground be
                // painted.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (foregroundGravity == Gravity.FILL) {
                    Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                setWillNotDraw(true);
            }
            // requestLayout leads to onLayout, and invalidate repaints with the new drawable.
            requestLayout();
            invalidate();
        }
    }

    /**
     * Only a different raw value triggers an update. A missing axis is filled in before the value
     * is stored, e.g. CENTER_VERTICAL alone becomes CENTER_VERTICAL|START.
     */
    @Override
    public void setForegroundGravity(int foregroundGravity) {
        if (this.foregroundGravity != foregroundGravity) {
            if ((foregroundGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                foregroundGravity |= Gravity.START;
            }

            if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                foregroundGravity |= Gravity.TOP;
            }

            this.foregroundGravity = foregroundGravity;

            if (this.foregroundGravity == Gravity.FILL && foreground != null) {
                Rect padding = new Rect();
                foreground.getPadding(padding);
            }

            requestLayout();
        }
    }

    /**
     * Accepting the foreground here lets its invalidateSelf and scheduled frames act on this view.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || (who == foreground);
    }
}
