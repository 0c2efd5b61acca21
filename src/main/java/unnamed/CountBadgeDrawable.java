/*
 * Draws a count badge: a red disc on a slightly larger disc in the badge background color, placed
 * near the top-right of the drawable's bounds, with the text centered in white. The constructor
 * sets up the paints once. setText stores the string, hides the badge when it is "0" and
 * invalidates. draw reads that state on the next pass.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class CountBadgeDrawable extends Drawable {

    private Paint circlePaint;
    private Paint textPaint;
    private Paint backgroundPaint;
    private boolean visible;
    /**
     * Starts empty and the visible flag starts false, so nothing is drawn until setText is called.
     */
    private String text = "";
    private Rect textBounds = new Rect();

    public CountBadgeDrawable(Context context) {
        Resources res = context.getResources();
        float textSize = res.getDimension(R.dimen.badge_text_size);

        circlePaint = new Paint();
        circlePaint.setColor(Color.RED);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.badge_background));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setText(String text) {
        this.text = text;
        // Only the string "0" hides the badge. The text must be non-null because equalsIgnoreCase
        // is called on it.
        visible = !text.equalsIgnoreCase("0");
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
        /*Using Math.max rather than Math.min */
        float radius = ((Math.max(width, height) / 2)) / 2;
        // For 48x48 bounds the radius is 48/2/2 = 12, centerX is 48-12-1+5 = 40 and centerY is
        // 12-5 = 7. With the larger circles the disc reaches past the top edge.
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;
        if (text.length() <= 2) {
            // Draw badge with up to two characters
            canvas.drawCircle(centerX, centerY, (int) (radius + 7.5), backgroundPaint);
            canvas.drawCircle(centerX, centerY, (int) (radius + 5.5), circlePaint);
        } else {
            // Draw badge with more than two characters
            canvas.drawCircle(centerX, centerY, (int) (radius + 8.5), backgroundPaint);
            canvas.drawCircle(centerX, centerY, (int) (radius + 6.5), circlePaint);
        }

        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // Adding half the measured glyph height to the baseline puts the glyphs roughly on
        // centerY. Horizontal centering comes from Align.CENTER on textPaint.
        float textY = centerY + (textHeight / 2f);

        // Any text longer than two characters is replaced by the fixed label "99+".
        if (text.length() > 2) {
            canvas.drawText("99+", centerX, textY, textPaint);
        } else {
            canvas.drawText(text, centerX, textY, textPaint);
        }
    }
}
