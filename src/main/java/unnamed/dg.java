package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Canvas;
import android.support.design.circularreveal.CircularRevealWidget;
import android.util.Property;

/**
 * The design library's CircularRevealWidget under its shortened name: a() =
 * buildCircularRevealCache, b() = destroyCircularRevealCache, a(Canvas) = actualDraw,
 * c() = actualIsOpaque; d = RevealInfo, b.a = CircularRevealProperty.CIRCULAR_REVEAL,
 * a.a = CircularRevealEvaluator.CIRCULAR_REVEAL.
 */
public interface dg extends CircularRevealWidget {
    void a();

    void b();

    void a(Canvas canvas);

    boolean c();

    @Override
    default void buildCircularRevealCache() {
        a();
    }

    @Override
    default void destroyCircularRevealCache() {
        b();
    }

    @Override
    default void actualDraw(Canvas canvas) {
        a(canvas);
    }

    @Override
    default boolean actualIsOpaque() {
        return c();
    }

    class d extends CircularRevealWidget.RevealInfo {
        public d(float centerX, float centerY, float radius) {
            super(centerX, centerY, radius);
        }
    }

    final class b {
        public static final Property<CircularRevealWidget, CircularRevealWidget.RevealInfo> a =
                CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL;

        private b() {
        }
    }

    final class a {
        public static final TypeEvaluator<CircularRevealWidget.RevealInfo> a =
                CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL;

        private a() {
        }
    }
}
