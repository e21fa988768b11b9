/*
 * Computes the axis-aligned rectangle spanning a source's corner points by tracking the minimum
 * and maximum x and y.
 */
package android.app;

import android.graphics.Point;
import android.graphics.Rect;

final class RectUtils {
    static Rect computeBoundingRect(CornerPointsSource barcode) {
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        // With no points the extremes keep their starting values, giving a Rect with left at
        // MAX_VALUE and right at MIN_VALUE.
        for (Point point : barcode.getCornerPoints()) {
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }
}
