/*
 * Blends two Matrix values for Android animators: evaluate casts its arguments and calls
 * interpolate, which mixes the nine entries linearly.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator {

    private final float[] startValues = new float[9];
    private final float[] endValues = new float[9];

    // This object will be returned for every call to 'evaluate'
    private final Matrix result = new Matrix();

    /**
     * Example: at fraction 0.25 an entry going from 0 to 8 becomes 2. The same result Matrix comes
     * back on every call, so a caller that keeps it must copy it before the next call.
     */
    public Matrix interpolate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);
        for (int i = 0; i < 9; ++i) {
            // Linear interpolation of each matrix entry
            endValues[i] = startValues[i] + (endValues[i] - startValues[i]) * fraction;
        }
        result.setValues(endValues);
        return result;
    }

    @Override
    public Object evaluate(float fraction, Object startMatrix, Object endMatrix) {
        return interpolate(fraction, (Matrix) startMatrix, (Matrix) endMatrix);
    }
}
