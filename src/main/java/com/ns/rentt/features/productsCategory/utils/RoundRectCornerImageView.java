/*
 * Draws its image clipped to a rounded rectangle that covers the whole view, with an 18 px corner
 * radius. Every constructor creates the Path. onDraw rebuilds that Path from the current size on
 * each draw, so the clip follows size changes.
 */
package com.ns.rentt.features.productsCategory.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundRectCornerImageView extends AppCompatImageView {
    private Path clipPath;
    private float cornerRadius = 18F;
    private RectF rect;

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    public RoundRectCornerImageView(Context context) {
        super(context);
        initPath();
    }

    private void initPath() {
        clipPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip must be set before super.onDraw paints the image; otherwise the corners would
        // be drawn square.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
