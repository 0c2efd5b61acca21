/*
 * Exposes an ImageView's image matrix as an android.util.Property for APIs such as ObjectAnimator.
 * get copies into one reused Matrix, so each read overwrites the previous result.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property {

    private final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class,"imageMatrixProperty");
    }

    public Matrix getMatrix(ImageView image) {
        matrix.set(image.getImageMatrix());
        return matrix;
    }

    public void setMatrix(ImageView image, Matrix matrix) {
        image.setImageMatrix(matrix);
    }

    @Override
    public Object get(Object o) {
        return getMatrix((ImageView) o);
    }

    @Override
    public void set(Object o, Object v) {
        setMatrix((ImageView) o, (Matrix) v);
    }
}
