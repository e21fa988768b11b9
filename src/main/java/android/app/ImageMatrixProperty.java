/*
 * Exposes an ImageView's image matrix as a Property, so generic property code can read and set it.
 */
package android.app;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property {
    private final Matrix tempMatrix = new Matrix();

    @Override
    public Object get(Object o) {
        return readMatrix((ImageView) o);
    }

    @Override
    public void set(Object o, Object value) {
        applyMatrix((ImageView) o, (Matrix) value);
    }

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    public void applyMatrix(ImageView target, Matrix value) {
        target.setImageMatrix(value);
    }

    /**
     * Copies into one shared Matrix, so each get overwrites the previous result; callers must copy
     * it to keep it.
     */
    public Matrix readMatrix(ImageView target) {
        tempMatrix.set(target.getImageMatrix());
        return tempMatrix;
    }
}
