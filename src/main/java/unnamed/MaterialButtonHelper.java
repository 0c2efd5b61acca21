/*
 * Builds and keeps up the background of a MaterialButton from styled attributes: insets, corner
 * radius, stroke, background tint and ripple color. loadFromAttributes must run first. It reads
 * the attributes and installs one of two backgrounds. On Lollipop and later this is a ripple over
 * an inset layer of fill and stroke shapes, with a separate mask shape. Earlier versions get an
 * inset layer of a tinted fill and a tinted ripple shape, with the stroke drawn by drawStroke.
 * Later setters change the stored values and push them into whichever shapes exist for the running
 * API level, rebuilding or invalidating the background as needed.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.design.R;
import android.support.design.button.MaterialButton;
import android.support.design.internal.ViewUtils;
import android.support.design.resources.MaterialResources;
import android.support.design.ripple.RippleUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialButtonHelper {

    /**
     * Evaluated once when the class loads; every branch below picks between the Lollipop shape set
     * and the pre-Lollipop one with it.
     */
    private static final boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    @Nullable
    private ColorStateList backgroundTint;

    @Nullable
    private PorterDuff.Mode backgroundTintMode;

    /**
     * Pixel insets from attributes; they shrink the drawn background and are added to the button's
     * padding.
     */
    private int insetLeft;
    private int insetRight;
    private int insetTop;
    private int insetBottom;
    private int cornerRadius;
    private int strokeWidth;

    @Nullable
    private ColorStateList strokeColor;

    /**
     * Pre-Lollipop tint wrapper around fillShape; null until createPreLollipopBackground runs,
     * which the setters check before using it.
     */
    @Nullable
    private Drawable fillLayer;

    @Nullable
    private GradientDrawable fillShape;

    /**
     * Pre-Lollipop ripple layer, tinted with rippleColor and stacked above the fill.
     */
    @Nullable
    private Drawable rippleLayer;

    @Nullable
    private GradientDrawable rippleFillShape;

    /**
     * Lollipop shapes: fill, stroke outline and ripple mask; null before createLollipopBackground
     * runs and replaced each time it rebuilds.
     */
    @Nullable
    private GradientDrawable lollipopFillShape;

    @Nullable
    private GradientDrawable lollipopStrokeShape;

    @Nullable
    private GradientDrawable lollipopRippleShape;

    @Nullable
    private ColorStateList rippleColor;

    private final MaterialButton button;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by drawStroke on every draw so no objects are allocated while drawing.
     */
    private final Rect tempRect = new Rect();
    private final RectF strokeBounds = new RectF();

    /**
     * Set only by applySupportBackgroundTint and reported by isSupportBackgroundApplied.
     */
    private boolean supportBackgroundApplied = false;

    public MaterialButtonHelper(MaterialButton button) {
        this.button = button;
    }

    private InsetDrawable wrapInset(Drawable drawable) {
        return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    /**
     * Fill and ripple shapes start as opaque white (-1) and take their visible color from the tint
     * lists, so changing a tint needs no new shape. No stroke layer is built here; on these
     * versions the outline comes only from drawStroke.
     */
    private Drawable createPreLollipopBackground() {
        fillShape = new GradientDrawable();
        fillShape.setCornerRadius(cornerRadius + 1.0E-5F);
        fillShape.setColor(-1);

        fillLayer = DrawableCompat.wrap(fillShape);
        DrawableCompat.setTintList(fillLayer, backgroundTint);

        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(fillLayer, backgroundTintMode);
        }

        rippleFillShape = new GradientDrawable();
        rippleFillShape.setCornerRadius(cornerRadius + 1.0E-5F);
        rippleFillShape.setColor(-1);

        rippleLayer = DrawableCompat.wrap(rippleFillShape);
        DrawableCompat.setTintList(rippleLayer, rippleColor);

        // Fill goes below the ripple layer, and the inset shrinks both together by the attribute
        // insets.
        return wrapInset(new LayerDrawable(new Drawable[]{fillLayer, rippleLayer}));
    }

    /**
     * Applies to the Lollipop fill only; the mode is left unchanged when backgroundTintMode is
     * null.
     */
    private void updateTint() {
        if (lollipopFillShape != null) {
            DrawableCompat.setTintList(lollipopFillShape, backgroundTint);
            if (backgroundTintMode != null) {
                DrawableCompat.setTintMode(lollipopFillShape, backgroundTintMode);
            }
        }
    }

    /**
     * Layer order matters to getFillShape and getStrokeShape, which read index 0 as the fill and
     * index 1 as the stroke. The stroke shape has a transparent body (color 0) so only its outline
     * shows above the fill.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Drawable createLollipopBackground() {

        lollipopFillShape = new GradientDrawable();
        lollipopFillShape.setCornerRadius(cornerRadius + 1.0E-5F);
        lollipopFillShape.setColor(-1);
        updateTint();

        lollipopStrokeShape = new GradientDrawable();
        lollipopStrokeShape.setCornerRadius(cornerRadius + 1.0E-5F);
        lollipopStrokeShape.setColor(0);
        lollipopStrokeShape.setStroke(strokeWidth, strokeColor);

        InsetDrawable strokeDrawable = wrapInset(new LayerDrawable(new Drawable[]{lollipopFillShape, lollipopStrokeShape}));

        lollipopRippleShape = new GradientDrawable();
        lollipopRippleShape.setCornerRadius(cornerRadius + 1.0E-5F);
        lollipopRippleShape.setColor(-1);
        // The mask shape is kept outside the inset so updateMaskBounds can size it to the inset
        // area later.
        return new RippleBackgroundDrawable(RippleUtils.convertToRippleDrawableColor(rippleColor), strokeDrawable, lollipopRippleShape);
    }

    /**
     * On Lollipop the whole background is rebuilt, but only once loadFromAttributes has created
     * the stroke shape. Earlier versions just invalidate so drawStroke repaints with the updated
     * paint.
     */
    private void updateBackground() {
        if (isLollipop && lollipopStrokeShape != null) {
            ViewCompat.setBackground(button, createLollipopBackground());
        } else if (!isLollipop) {
            button.invalidate();
        }
    }

    /**
     * Expects the current background to match the createLollipopBackground structure: a
     * RippleDrawable whose first layer is an InsetDrawable around a LayerDrawable. Any other
     * background makes these casts throw ClassCastException. Returns null before Lollipop or when
     * there is no background.
     */
    @Nullable
    private GradientDrawable getStrokeShape() {
        if (isLollipop && button.getBackground() != null) {
            RippleDrawable rippleDrawable = (RippleDrawable) button.getBackground();
            InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();
            return (GradientDrawable) layerDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Same traversal as getStrokeShape, returning layer 0, the fill.
     */
    @Nullable
    private GradientDrawable getFillShape() {
        if (isLollipop && button.getBackground() != null) {
            RippleDrawable rippleDrawable = (RippleDrawable) button.getBackground();
            InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();
            return (GradientDrawable) layerDrawable.getDrawable(0);
        }
        return null;
    }

    /**
     * Hands the current tint list and mode to the button's own support tint and records that this
     * path was used.
     */
    public void applySupportBackgroundTint() {
        supportBackgroundApplied = true;
        button.setSupportBackgroundTintList(backgroundTint);
        button.setSupportBackgroundTintMode(backgroundTintMode);
    }

    /**
     * Recolors the base of the fill shape for the running API level; does nothing before the
     * background exists.
     */
    public void setBackgroundColor(int color) {
        if (isLollipop && lollipopFillShape != null) {
            lollipopFillShape.setColor(color);
        } else if (!isLollipop && fillShape != null) {
            fillShape.setColor(color);
        }
    }

    /**
     * Arguments come as height then width. With width 200, height 100 and every inset 4, the mask
     * bounds become (4, 4, 196, 96), matching the inset fill area.
     */
    public void updateMaskBounds(int height, int width) {
        if (lollipopRippleShape != null) {
            lollipopRippleShape.setBounds(insetLeft, insetTop, width - insetRight, height - insetBottom);
        }
    }

    /**
     * Compares by reference, so passing the same instance again does nothing; a different list is
     * applied at once to whichever fill exists.
     */
    public void setBackgroundTintList(@Nullable ColorStateList backgroundTint) {
        if (this.backgroundTint != backgroundTint) {
            this.backgroundTint = backgroundTint;
            if (isLollipop) {
                updateTint();
            } else if (fillLayer != null) {
                DrawableCompat.setTintList(fillLayer, this.backgroundTint);
            }
        }
    }

    /**
     * Must run before the setters have any shapes to update; it reads every attribute, configures
     * the stroke paint and installs the background.
     */
    public void loadFromAttributes(TypedArray a) {
        insetLeft = a.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
        insetRight = a.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
        insetTop = a.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
        insetBottom = a.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
        cornerRadius = a.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
        // A missing attribute gives -1 here, and parseTintMode falls back to SRC_IN.
        int tintMode = a.getInt(R.styleable.MaterialButton_backgroundTintMode, -1);
        backgroundTintMode = ViewUtils.parseTintMode(tintMode, PorterDuff.Mode.SRC_IN);
        backgroundTint = MaterialResources.getColorStateList(button.getContext(), a, R.styleable.MaterialButton_backgroundTint);
        strokeColor = MaterialResources.getColorStateList(button.getContext(), a, R.styleable.MaterialButton_strokeColor);
        rippleColor = MaterialResources.getColorStateList(button.getContext(), a, R.styleable.MaterialButton_rippleColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        // The paint takes the stroke color for the button's current drawable state, or 0
        // (transparent) when no stroke color is set.
        int defaultStrokeColor = strokeColor != null ? strokeColor.getColorForState(button.getDrawableState(), 0) : 0;
        strokePaint.setColor(defaultStrokeColor);

        // Padding is captured before the background is replaced and then reapplied with the insets
        // added, so content stays inside the inset area; e.g. padding start 16 with inset left 6
        // becomes 22.
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();

        Drawable buttonBackground = isLollipop ? createLollipopBackground() : createPreLollipopBackground();
        ViewCompat.setBackground(button, buttonBackground);
        ViewCompat.setPaddingRelative(button, paddingStart + insetLeft, paddingTop + insetTop, paddingEnd + insetRight, paddingBottom + insetBottom);
    }

    /**
     * Skips drawing without a canvas, a stroke color or a positive width. Paint strokes are
     * centered on the path, so the rectangle is pulled in by half the width plus the insets. With
     * bounds (0,0,200,100), width 4 and no insets the rectangle is (2,2,198,98), and a corner
     * radius of 8 becomes 6.
     */
    public void drawStroke(@Nullable Canvas canvas) {
        if (canvas != null && strokeColor != null && strokeWidth > 0) {
            tempRect.set(button.getBackground().getBounds());
            strokeBounds.set((float) tempRect.left + (float) strokeWidth / 2.0F + (float) insetLeft, (float) tempRect.top + (float) strokeWidth / 2.0F + (float) insetTop, (float) tempRect.right - (float) strokeWidth / 2.0F - (float) insetRight, (float) tempRect.bottom - (float) strokeWidth / 2.0F - (float) insetBottom);
            float strokeCornerRadius = (float) cornerRadius - (float) strokeWidth / 2.0F;
            canvas.drawRoundRect(strokeBounds, strokeCornerRadius, strokeCornerRadius, strokePaint);
        }
    }

    /**
     * Reference comparison as in setBackgroundTintList. Before Lollipop a null mode is stored but
     * not applied, so the fill keeps its previous mode.
     */
    public void setBackgroundTintMode(@Nullable PorterDuff.Mode backgroundTintMode) {
        if (this.backgroundTintMode != backgroundTintMode) {
            this.backgroundTintMode = backgroundTintMode;
            if (isLollipop) {
                updateTint();
            } else if (fillLayer != null && this.backgroundTintMode != null) {
                DrawableCompat.setTintMode(fillLayer, this.backgroundTintMode);
            }
        }
    }

    /**
     * Keeps the paint used by drawStroke and the Lollipop stroke shape in step by updating the
     * paint, then rebuilding or invalidating through updateBackground.
     */
    public void setStrokeWidth(int strokeWidth) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            strokePaint.setStrokeWidth((float) strokeWidth);
            updateBackground();
        }
    }

    /**
     * The instanceof check keeps a background set elsewhere from failing the cast; in that case
     * only the stored color changes.
     */
    public void setRippleColor(@Nullable ColorStateList rippleColor) {
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor;
            if (isLollipop && button.getBackground() instanceof RippleDrawable) {
                RippleDrawable rippleDrawable = (RippleDrawable) button.getBackground();
                rippleDrawable.setColor(rippleColor);
            } else if (!isLollipop && rippleLayer != null) {
                DrawableCompat.setTintList(rippleLayer, rippleColor);
            }

        }
    }

    public boolean isSupportBackgroundApplied() {
        return supportBackgroundApplied;
    }

    public ColorStateList getBackgroundTintList() {
        return backgroundTint;
    }

    /**
     * Updates each shape only when the full set for the running API level exists. Otherwise only
     * the stored radius changes, and it is used at the next build.
     */
    public void setCornerRadius2(int cornerRadius) {
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            if (isLollipop && lollipopFillShape != null && lollipopStrokeShape != null && lollipopRippleShape != null) {

                // Only on API level 21 are the fill and stroke reached through the installed
                // background as well as through the fields. These calls rely on the getFillShape
                // and getStrokeShape structure and return values.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    getFillShape().setCornerRadius((float) cornerRadius + 1.0E-5F);
                    getStrokeShape().setCornerRadius((float) cornerRadius + 1.0E-5F);
                }

                lollipopFillShape.setCornerRadius((float) cornerRadius + 1.0E-5F);
                lollipopStrokeShape.setCornerRadius((float) cornerRadius + 1.0E-5F);
                lollipopRippleShape.setCornerRadius((float) cornerRadius + 1.0E-5F);
            } else if (!isLollipop && fillShape != null && rippleFillShape != null) {
                fillShape.setCornerRadius((float) cornerRadius + 1.0E-5F);
                rippleFillShape.setCornerRadius((float) cornerRadius + 1.0E-5F);
                button.invalidate();
            }

        }
    }

    /**
     * Like the paint setup in loadFromAttributes, the paint takes the color for the current
     * drawable state, or 0 when the list is null, before updateBackground applies it.
     */
    public void setStrokeColor(@Nullable ColorStateList strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            strokePaint.setColor(strokeColor != null ? strokeColor.getColorForState(button.getDrawableState(), 0) : 0);
            updateBackground();
        }
    }

    public PorterDuff.Mode getBackgroundTintMode() {
        return backgroundTintMode;
    }

    @Nullable
    public ColorStateList getRippleColor() {
        return rippleColor;
    }

    @Nullable
    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }
}
