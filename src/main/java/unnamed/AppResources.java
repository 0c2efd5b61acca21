package unnamed;

import android.support.design.R;

/**
 * The design library's R.styleable entries used by the copied widgets (styleable and Styleable
 * name the same table).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class styleable {
        public static final int MaterialButton_android_insetLeft = R.styleable.MaterialButton_android_insetLeft;
        public static final int MaterialButton_android_insetRight = R.styleable.MaterialButton_android_insetRight;
        public static final int MaterialButton_android_insetTop = R.styleable.MaterialButton_android_insetTop;
        public static final int MaterialButton_android_insetBottom = R.styleable.MaterialButton_android_insetBottom;
        public static final int MaterialButton_cornerRadius = R.styleable.MaterialButton_cornerRadius;
        public static final int MaterialButton_strokeWidth = R.styleable.MaterialButton_strokeWidth;
        public static final int MaterialButton_backgroundTintMode = R.styleable.MaterialButton_backgroundTintMode;
        public static final int MaterialButton_backgroundTint = R.styleable.MaterialButton_backgroundTint;
        public static final int MaterialButton_strokeColor = R.styleable.MaterialButton_strokeColor;
        public static final int MaterialButton_rippleColor = R.styleable.MaterialButton_rippleColor;

        private styleable() {
        }
    }

    public static final class Styleable {
        public static final int[] ForegroundLinearLayout = R.styleable.ForegroundLinearLayout;
        public static final int ForegroundLinearLayout_android_foreground = R.styleable.ForegroundLinearLayout_android_foreground;
        public static final int ForegroundLinearLayout_android_foregroundGravity = R.styleable.ForegroundLinearLayout_android_foregroundGravity;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = R.styleable.ForegroundLinearLayout_foregroundInsidePadding;

        private Styleable() {
        }
    }
}
