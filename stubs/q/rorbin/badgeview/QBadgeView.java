// Stand-in for q.rorbin.badgeview.QBadgeView (BadgeView, q.rorbin): a plain view drawing a round
// count badge over the target it is bound to (bindTarget puts the target and the badge in a
// FrameLayout where the target was). It keeps the number, colours, text size and shadow switch;
// number 0 or hide() hides it; over 99 shows "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private int number;
    private int backgroundColor = 0xFFE84E40, textColor = 0xFFFFFFFF;
    private boolean showShadow = true;
    private float textSizePx;
    private View target;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View target) {
        if (this.target != null && getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        this.target = target;
        if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            if (params != null) parent.addView(container, index, params);
            else parent.addView(container, index);
        }
        return this;
    }

    @Override
    public View getTargetView() {
        return target;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        setVisibility(number == 0 ? GONE : VISIBLE);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    /** The text the badge shows ("" for a dot when the number is negative). */
    public String getBadgeText() {
        return number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
        return this;
    }

    public int getBadgeBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textColor = color;
        invalidate();
        return this;
    }

    public int getBadgeTextColor() {
        return textColor;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    public boolean isShowShadow() {
        return showShadow;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textSizePx = isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size;
        requestLayout();
        return this;
    }

    public float getBadgeTextSize() {
        return textSizePx;
    }

    @Override
    public void hide(boolean animate) {
        // The animate argument is ignored here and the badge simply goes GONE at once, unlike the
        // library's QBadgeView, which plays a hide animation when animate is true.
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSizePx);
        int height = (int) (textSizePx * 1.6f);
        int width = Math.max(height, (int) (paint.measureText(getBadgeText()) + textSizePx));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(backgroundColor);
        if (showShadow) paint.setShadowLayer(2f, 0f, 1f, 0x55000000);
        else paint.clearShadowLayer();
        float r = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, paint);
        paint.clearShadowLayer();
        paint.setColor(textColor);
        paint.setTextSize(textSizePx);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(getBadgeText(), getWidth() / 2f, r - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
