/*
 * Animates between two Matrix values by blending their nine entries linearly at a given fraction,
 * for use as a TypeEvaluator.
 */
package android.app;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator {
    private final float[] startValues = new float[9];
    private final float[] resultValues = new float[9];
    /**
     * One result Matrix is reused, so each call overwrites the matrix returned by the previous
     * one.
     */
    private final Matrix resultMatrix = new Matrix();

    @Override // android.animation.TypeEvaluator
    public Object evaluate(float f, Object obj, Object obj2) {
        return interpolate(f, (Matrix) obj, (Matrix) obj2);
    }

    public Matrix interpolate(float f, Matrix matrix, Matrix matrix2) {
        matrix.getValues(this.startValues);
        // The end values are loaded into the result buffer and then blended in place.
        matrix2.getValues(this.resultValues);
        // Linear interpolation of each of the nine matrix entries
        for (int i = 0; i < 9; i++) {
            float[] fArr = this.resultValues;
            // With start 2, end 6 and f 0.25 this gives 2 + 4 × 0.25 = 3.
            fArr[i] = this.startValues[i] + ((fArr[i] - this.startValues[i]) * f);
        }
        this.resultMatrix.setValues(this.resultValues);
        return this.resultMatrix;
    }
}
