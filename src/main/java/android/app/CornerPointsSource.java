package android.app;

import android.graphics.Point;

/**
 * Source of corner points, from which RectUtils derives an axis-aligned rectangle.
 */
public interface CornerPointsSource {
    Point[] getCornerPoints();
}
