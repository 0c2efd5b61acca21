/*
 * Draws a drawable resource inside text at a fixed height, with the width scaled to keep its
 * aspect ratio. getDrawable loads it once and sets bounds shifted down by half the gap between
 * containerHeight and that height. draw then translates the canvas to centre it in the line for
 * ALIGN_BASELINE, or to rest it on the line bottom otherwise.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

class CenteredImageSpan extends DynamicDrawableSpan {

    private final Context context;
    private final int resourceId;
    private final int size;
    private final int containerHeight;
    private Drawable drawable;
    private WeakReference<Drawable> drawableRef;

    private int height;
    private int width;
    private int verticalShift;

    public CenteredImageSpan(final Context context, final int drawableRes, final int drawableSize,
                             final int alignment, final int containerHeight) {
        super(alignment);
        this.context = context;
        resourceId = drawableRes;
        size = drawableSize;
        height = drawableSize;
        width = drawableSize;
        this.containerHeight = containerHeight;
    }

    /**
     * Refills the weak reference from getDrawable when it is unset or cleared.
     */
    private Drawable loadDrawable() {
        if (drawableRef == null || drawableRef.get() == null) {
            drawableRef = new WeakReference<Drawable>(getDrawable());
        }
        return drawableRef.get();
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end,
                     final float x, final int top, final int y, final int bottom, final Paint paint) {
        final Drawable b = loadDrawable();
        canvas.save();
        final int ty = bottom - b.getBounds().bottom;
        // The subtracted shift cancels the one in the bounds: top 0, bottom 40, size 20 and
        // containerHeight 30 give shift 5 and bounds 5 to 25. The translation is then 20 - 10 - 5
        // = 5, so the image spans 10 to 30.
        canvas.translate(x, getVerticalAlignment() == ALIGN_BASELINE
                ? top + (bottom - top) / 2 - (b.getBounds().bottom - b.getBounds().top) / 2 - verticalShift
                : ty);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        if (drawable != null) return drawable;
        try {
            drawable = context.getResources().getDrawable(resourceId);
            height = size;
            // Integer maths: size 20 and a 100 by 50 image give width 40.
            width = height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            verticalShift = (containerHeight - height) / 2;
            drawable.setBounds(0, verticalShift, width, verticalShift + height);
        } catch (final Exception e) {
            // Do nothing
        }
        return drawable;
    }
}
