/*
 * Combines several TextDetectionResult blocks into one layout. The constructor copies the blocks
 * from a SparseArray in index order, and getValue joins each block's language field with newlines.
 * getCornerPoints computes a quadrilateral that encloses every block, working in the rotated frame
 * of the first block. Corner points and the bounding rectangle are computed on first request and
 * then cached; getBoundingRect derives its Rect from the cached corners through RectUtils.
 */
package android.app;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;

public class TextBlockLayout implements CornerPointsSource {
    /**
     * Both caches stay null until first use and are then reused on later calls.
     */
    private Point[] cornerPointsCache;
    private Rect boundingRectCache;
    private TextDetectionResult[] blocks;

    /**
     * valueAt walks the SparseArray in ascending key order, so blocks[0] is the block with the
     * smallest key, and it becomes the reference frame for getCornerPoints.
     */
    TextBlockLayout(SparseArray<TextDetectionResult> textBlockLayout) {
        this.blocks = new TextDetectionResult[textBlockLayout.size()];
        for (int i = 0; i < this.blocks.length; i++) {
            this.blocks[i] = textBlockLayout.valueAt(i);
        }
    }

    public String getValue() {
        // An empty layout yields an empty string rather than null.
        if (this.blocks.length == 0) {
            return "";
        }
        // Seeding the builder with the first block avoids a leading separator; for example, blocks
        // a and b give a, a newline, then b.
        StringBuilder sb = new StringBuilder(this.blocks[0].language);
        for (int i = 1; i < this.blocks.length; i++) {
            sb.append("\n").append(this.blocks[i].language);
        }
        return sb.toString();
    }

    @Override
    public Point[] getCornerPoints() {
        if (this.cornerPointsCache == null) {
            if (this.blocks.length == 0) {
                // With no blocks the cache holds an empty array, so RectUtils then sees no points.
                this.cornerPointsCache = new Point[0];
            } else {
                // Rotate every block into the first block's frame, take the extent, then rotate it back.
                int minX = Integer.MAX_VALUE;
                int maxX = Integer.MIN_VALUE;
                int minY = Integer.MAX_VALUE;
                int maxY = Integer.MIN_VALUE;
                for (int i5 = 0; i5 < this.blocks.length; i5++) {
                    BlockBounds blockBounds = this.blocks[i5].imageSize;
                    BlockBounds firstBounds = this.blocks[0].imageSize;
                    // Translating by minus the first block's top-left puts that corner at the
                    // origin before the rotation by its angle.
                    int offsetX = -firstBounds.left;
                    int offsetY = -firstBounds.top;
                    double sin = Math.sin(Math.toRadians(firstBounds.rotationDegrees));
                    double cos = Math.cos(Math.toRadians(firstBounds.rotationDegrees));
                    Point[] pointArr = new Point[4];
                    pointArr[0] = new Point(blockBounds.left, blockBounds.top);
                    pointArr[0].offset(offsetX, offsetY);
                    // Only the top-left corner is rotated, and the (int) casts truncate toward
                    // zero; the other three corners are built axis-aligned from it using width and
                    // height. For the first block the top-left maps to (0,0), so its corners are
                    // (0,0), (w,0), (w,h) and (0,h).
                    int x = (int) (pointArr[0].x * cos + pointArr[0].y * sin);
                    int y = (int) (-pointArr[0].x * sin + pointArr[0].y * cos);
                    pointArr[0].x = x;
                    pointArr[0].y = y;
                    pointArr[1] = new Point(blockBounds.width + x, y);
                    pointArr[2] = new Point(blockBounds.width + x, blockBounds.height + y);
                    pointArr[3] = new Point(x, y + blockBounds.height);
                    // Grows the running extent over all four corners of every block.
                    for (int i9 = 0; i9 < 4; i9++) {
                        minX = Math.min(minX, pointArr[i9].x);
                        maxX = Math.max(maxX, pointArr[i9].x);
                        minY = Math.min(minY, pointArr[i9].y);
                        maxY = Math.max(maxY, pointArr[i9].y);
                    }
                }
                BlockBounds bounds = this.blocks[0].imageSize;
                int left = bounds.left;
                int top = bounds.top;
                double sin = Math.sin(Math.toRadians(bounds.rotationDegrees));
                double cos = Math.cos(Math.toRadians(bounds.rotationDegrees));
                // The extent becomes a rectangle in the rotated frame, ordered (minX,minY),
                // (maxX,minY), (maxX,maxY), (minX,maxY).
                Point[] pointArr2 = new Point[]{new Point(minX, minY), new Point(maxX, minY), new Point(maxX, maxY), new Point(minX, maxY)};
                for (int i5 = 0; i5 < 4; i5++) {
                    double x = pointArr2[i5].x;
                    double y = pointArr2[i5].y;
                    // Applies the inverse of the earlier rotation, then adds back the first
                    // block's left and top to return to image coordinates. Example: at 90 degrees
                    // sin is 1 and cos is about 0, so the local point (10,0) becomes (0,10) and is
                    // then offset by (left, top).
                    pointArr2[i5].x = (int) (x * cos - y * sin);
                    pointArr2[i5].y = (int) (x * sin + y * cos);
                    pointArr2[i5].offset(left, top);
                }
                // The cache is set only after all four corners are final.
                this.cornerPointsCache = pointArr2;
            }
        }
        return this.cornerPointsCache;
    }

    public Rect getBoundingRect() {
        if (this.boundingRectCache == null) {
            // Passes this layout so that RectUtils reads the cached corners; the first call also
            // computes them.
            this.boundingRectCache = RectUtils.computeBoundingRect(this);
        }
        return this.boundingRectCache;
    }
}
