/*
 * A single Matrix drives the drawn image: fitImage rebuilds it as a centred fit whenever the
 * drawable or the view size changes, and pinch, double tap and drag then post scale and translate
 * onto it. zoom tracks the scale relative to that fit, clamped between 1 and MAX_ZOOM, and
 * keepInBounds corrects the matrix after each change before it is applied. onTouchEvent feeds both
 * gesture detectors and then handles drags itself; while zoomed it asks the parent not to
 * intercept, and canScrollHorizontally tells a pager whether the image can still pan.
 */
package com.ns.rentt.utils.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView that fits its image to the view, zooms it with a pinch or a double tap and pans the
 * zoomed image with a drag. The image never leaves the view's bounds.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * Zoom limit relative to the fitted image, where 1 is the fitted state.
     */
    private static final float MAX_ZOOM = 4f;
    /**
     * A double tap goes from 1 straight to 2.5x at the tap point.
     */
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private Matrix matrix = new Matrix();
    /**
     * Previous pointer position, so each move pans by the difference from the last event.
     */
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Scale relative to the fit; 1 means fitted, and values above 1 mean zoomed.
     */
    private float zoom = 1f;
    private boolean dragging;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With the MATRIX scale type the view draws through setImageMatrix instead of fitting the
        // image itself.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the last callback, so zoomBy multiplies it
                // into zoom.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed in goes back to the fit; at the fit it zooms to 2.5x at the tap.
                if (zoom > 1f) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps are confirmed only after the double-tap timeout, so a double tap
                // never also clicks.
                return performClick();
            }
        });
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public boolean isZoomed() {
        return zoom > 1f;
    }

    /**
     * Back to the fitted, centred image.
     */
    public void resetZoom() {
        if (matrix == null) {
            // Called by the ImageView constructor (android:src) before the fields exist.
            return;
        }
        zoom = 1f;
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image always starts fitted at zoom 1.
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit scale depends on the view size, so a resize refits the image.
        resetZoom();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Lets a parent pager swipe only when the image has no more room in that direction.
        RectF bounds = imageBounds();
        if (bounds == null || zoom <= 1f) {
            return false;
        }
        // The 1px margin absorbs float rounding after keepInBounds pins an edge. Example: with
        // width 1080, bounds.right 1080.4 counts as no room to the right.
        return direction < 0 ? bounds.left < -1f : bounds.right > getWidth() + 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; the drag code checks isInProgress so a pinch does not
        // also pan.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                dragging = true;
                if (zoom > 1f && getParent() != null) {
                    // When zoomed, a horizontal swipe should pan, so the parent is told not to
                    // take it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch; last is updated either way so the next
                // drag starts without a jump.
                if (dragging && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    float dx = event.getX() - last.x;
                    float dy = event.getY() - last.y;
                    matrix.postTranslate(dx, dy);
                    keepInBounds();
                    setImageMatrix(matrix);
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger continues the drag from where it is.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                // Example: with two fingers down, if index 0 lifts, index 1 becomes the drag
                // point.
                last.set(event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (getParent() != null) {
                    // Gesture over: the parent may intercept again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Every event is consumed so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Reached from onSingleTapConfirmed, so click listeners fire only on confirmed single taps.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the resulting zoom, then reduces factor to the part actually applied. Example:
        // zoom 3, factor 2 gives target 4 and an applied factor of 4/3.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        factor = target / zoom;
        zoom = target;
        // Scaling around the focus point keeps that point under the fingers.
        matrix.postScale(factor, factor, focusX, focusY);
        keepInBounds();
        setImageMatrix(matrix);
    }

    /**
     * Scales the image to fit inside the view (like FIT_CENTER) and centres it.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // The content area excludes padding.
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        matrix.reset();
        // With no image or no size yet, the identity matrix is used; the next size or image change
        // refits.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewW <= 0 || viewH <= 0) {
            setImageMatrix(matrix);
            return;
        }
        float imageW = drawable.getIntrinsicWidth();
        float imageH = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit. Example: view 1000x500, image 2000x2000
        // gives scale 0.25, a 500x500 image and offsets of 250 and 0.
        float scale = Math.min(viewW / imageW, viewH / imageH);
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewW - imageW * scale) / 2f, (viewH - imageH * scale) / 2f);
        setImageMatrix(matrix);
    }

    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's intrinsic rectangle through the matrix to get where it is drawn now.
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    /**
     * Centres an image smaller than the view; otherwise stops its edges from moving inside it.
     */
    private void keepInBounds() {
        RectF bounds = imageBounds();
        if (bounds == null) {
            return;
        }
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = correction(bounds.left, bounds.right, viewW);
        float dy = correction(bounds.top, bounds.bottom, viewH);
        matrix.postTranslate(dx, dy);
    }

    /**
     * Returns the shift for one axis. Example: size 1000, image from -50 to 900 (950 long) is
     * centred by (1000-950)/2-(-50)=75; image from 100 to 1500 shifts by -100 so its left edge
     * sits at 0.
     */
    private static float correction(float start, float end, float size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0f;
    }
}
