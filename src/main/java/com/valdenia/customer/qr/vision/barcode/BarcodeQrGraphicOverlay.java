/*
 * Camera overlay that draws a 2 px vertical line down the canvas centre, pulsing its alpha through
 * alphaTable while the laser is enabled. Each laser frame schedules the next redraw 150 ms later,
 * so the animation keeps running while onDraw keeps drawing it. super.onDraw runs after the line,
 * so whatever it draws lands on top.
 */
package com.valdenia.customer.qr.vision.barcode;

import android.app.BarcodeGraphic;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.valdenia.customer.qr.vision.camera.GraphicOverlay;

public class BarcodeQrGraphicOverlay extends GraphicOverlay<BarcodeGraphic> {
    private boolean squareViewFinder;
    private boolean laserEnabled;
    private final int cornerColor;
    private Paint borderPaint, cornerPaint;
    /**
     * Eight alpha steps rising to 255 and back, one per frame, so a full pulse takes about 8 x 150
     * ms = 1.2 s.
     */
    private static final int[] alphaTable = new int[] { 0, 64, 128, 192, 255, 192, 128, 64 };
    private int alphaIndex;
    private Rect framingRect;
    private int borderLineLength;
    private final int cornerLength;
    private final int cornerStrokeWidth;

    public BarcodeQrGraphicOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.laserEnabled = true;
        this.squareViewFinder = true;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        cornerColor = Color.parseColor("#ffcc0000");
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP: 16 dp becomes 48 px at density 3.0, and the cast
        // truncates.
        cornerLength = (int) TypedValue.applyDimension(1, 16f, dm);
        cornerStrokeWidth = (int) TypedValue.applyDimension(1, 4f, dm);
        borderLineLength = this.cornerLength;
        cornerPaint = new Paint();
        cornerPaint.setColor(cornerColor);
        cornerPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint();
        // -1 is opaque white as an ARGB int.
        borderPaint.setColor(-1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(cornerStrokeWidth);
        borderPaint.setAntiAlias(true);
    }

    public void onDraw(Canvas canvas) {
        if (laserEnabled) {
            this.drawScanLine(canvas);
        }
        super.onDraw(canvas);
    }

    public void setLaserEnabled(boolean isEnabled) {
        this.laserEnabled = isEnabled;
    }

    public void setSquareViewFinder(boolean set) {
        this.squareViewFinder = set;
    }

    public Rect getFramingRect() {
        return this.framingRect;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setBorderStrokeWidth(int width) {
        borderPaint.setStrokeWidth(width);
    }

    public void setBorderLineLength(int length) {
        borderLineLength = length;
    }

    private void drawScanLine(Canvas canvas) {
        cornerPaint.setAlpha(alphaTable[alphaIndex]);
        // Modulo wraps the index back to 0 after the eighth entry.
        alphaIndex = (alphaIndex + 1) % alphaTable.length;
        int h = canvas.getHeight();
        int w = canvas.getWidth();
        Rect previewFrame = new Rect(0, 0, w, h);
        int middle = w / 2;
        canvas.drawRect(middle - 1, 0f, middle + 1, h, cornerPaint);
        // The dirty region covers the whole canvas plus 10 px per side; with laserEnabled false no
        // redraw is scheduled, so the loop ends.
        postInvalidateDelayed(150, previewFrame.left - 10, previewFrame.top - 10,
                previewFrame.right + 10, previewFrame.bottom + 10);
    }

}
