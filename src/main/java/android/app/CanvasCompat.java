package android.app;

import android.graphics.Canvas;
import android.os.Build;

/**
 * Version-dependent helpers for {@link android.graphics.Canvas}.
 */
public class CanvasCompat {

    /**
     * Saves an offscreen layer with the given alpha.
     * <p>
     * Above API level 21 the five-argument
     * {@link android.graphics.Canvas#saveLayerAlpha(float, float, float, float, int)} is used.
     * Otherwise {@link android.graphics.Canvas#ALL_SAVE_FLAG} is passed explicitly.
     *
     * @param canvas The {@link android.graphics.Canvas} to call save on.
     * @param left The left coordinate of the rectangle bounding this layer
     * @param top The top coordinate of the rectangle bounding this layer
     * @param right The right coordinate of the rectangle bounding this layer
     * @param bottom The bottom coordinate of the rectangle bounding this layer
     * @param alpha The alpha to apply to the offscreen layer. Must be between 0..255
     * @return the value returned by {@code saveLayerAlpha}
     */
    public static int saveLayerCompat(Canvas canvas,
                                      float left,
                                      float top,
                                      float right,
                                      float bottom,
                                      int alpha) {
        // Strictly greater than, so API level 22 and up take the five-argument overload, while API
        // level 21 itself still passes ALL_SAVE_FLAG.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        } else {
            // API level 21 and below use the six-argument overload with ALL_SAVE_FLAG given
            // explicitly.
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }
}
