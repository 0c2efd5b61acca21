/*
 * A text span that draws and measures text with a given Typeface. If the paint's previous typeface
 * asked for bold or italic and the new typeface lacks it, the paint fakes that style.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint,
                                      Typeface tf) {
        int oldStyle;

        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // fake keeps the style bits the old typeface had that tf lacks. With BOLD_ITALIC (3) as
        // the old style and NORMAL (0) as tf, fake is 3, so both fake bold and the skew are
        // applied.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right, which imitates italic for a typeface
            // that has no italic style.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
