/*
 * Framing overlay for barcode scanning that, on every draw, recomputes framingRect from the view
 * size and screen orientation. It then paints the mask colour outside that rect, strokes four
 * L-shaped corners at its edges and schedules the next redraw. updateFramingRect must run before
 * drawMask and drawCorners, which read framingRect and fail while it is null. Border colour,
 * stroke width and line length setters change the corners; the setters marked no-op do nothing.
 */
package com.valdenia.customer.qr.vision.barcode;

import android.app.BarcodeGraphic;
import me.dm7.barcodescanner.core.DisplayUtils;
import me.dm7.barcodescanner.core.IViewFinder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.valdenia.customer.qr.R;
import com.valdenia.customer.qr.vision.camera.GraphicOverlay;

/**
 * Camera overlay that dims the area outside a centred view finder and draws
 * corner markers around it.
 */
public class BarcodeWelfareGraphicOverlay extends GraphicOverlay<BarcodeGraphic> implements IViewFinder {
    protected Paint maskPaint;
    private boolean squareViewFinder;
    private boolean laserEnabled;
    private int cornerColor;
    private Paint borderPaint, cornerPaint;
    /**
     * The same eight-step fade as the QR overlay; drawLaser advances one step per frame.
     */
    private static final int[] alphaTable = new int[] { 0, 64, 128, 192, 255, 192, 128, 64 };
    private int alphaIndex;
    private Rect framingRect;
    private int borderLineLength;
    private int cornerLength;
    private int cornerStrokeWidth;
    /**
     * Inset applied to every side of framingRect; 0 keeps the computed size.
     */
    private int viewFinderOffset = 0;
    private int maskColor;
    private int viewFinderWidth;
    private int viewFinderHeight;

    public BarcodeWelfareGraphicOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.laserEnabled = true;
        this.squareViewFinder = true;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        this.initPaints(dm);
    }

    private void initPaints(DisplayMetrics dm) {
        this.cornerColor = Color.parseColor("#ffcc0000");
        // Unit 1 is dp, so corners are 16 dp long and 4 dp thick, in pixels.
        this.cornerLength = (int) TypedValue.applyDimension(1, 16f, dm);
        this.cornerStrokeWidth = (int) TypedValue.applyDimension(1, 4f, dm);
        maskColor = this.getResources().getColor(R.color.colorBackgroundScan);
        this.borderLineLength = this.cornerLength;
        this.cornerPaint = new Paint();
        this.cornerPaint.setColor(this.cornerColor);
        this.borderPaint = new Paint();
        borderPaint.setColor(this.getResources().getColor(R.color.colorPrimaryDark));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        maskPaint = new Paint();
        maskPaint.setColor(maskColor);
        // Corner length and stroke width start at 16 dp and 4 dp; later setter calls replace them.
        this.setBorderLineLength(this.cornerLength);
        this.setBorderStrokeWidth(cornerStrokeWidth);
    }

    public void onDraw(Canvas canvas) {
        // Forced on each frame, so values set from outside through these setters are overwritten
        // before use and the frame always comes from the square branch.
        this.setSquareViewFinder(true);
        // Recomputed each frame so the rect follows size and orientation changes before the mask
        // and corners use it.
        this.updateFramingRect();
        this.drawMask(canvas);
        this.drawCorners(canvas);
        this.setLaserEnabled(true);
        if (this.laserEnabled) {
            this.drawLaser(canvas);
        }
        super.onDraw(canvas);
    }

    public void setLaserEnabled(boolean isEnabled) {
        this.laserEnabled = isEnabled;
    }

    public void setViewFinderOffset(int offset) {
        this.viewFinderOffset = offset;
    }

    public void setSquareViewFinder(boolean set) {
        this.squareViewFinder = set;
    }

    public Rect getFramingRect() {
        return this.framingRect;
    }

    @Override
    public void setBorderAlpha(float alpha) {
        //no-op
    }

    @Override
    public void setMaskColor(int color) {
        //no-op
    }

    @Override
    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    @Override
    public void setBorderCornerRadius(int radius) {
        //no-op
    }

    @Override
    public void setBorderStrokeWidth(int width) {
        borderPaint.setStrokeWidth(width);
    }

    @Override
    public void setBorderLineLength(int length) {
        borderLineLength = length;
    }

    @Override
    public void setBorderCornerRounded(boolean isRounded) {
        //no-op
    }

    @Override
    public void setLaserColor(int color) {
        //no-op
    }

    @Override
    public void setupViewFinder() {
        //no-op
    }

    public void drawLaser(Canvas canvas) {
        // Advances the fade state and schedules a redraw of the view plus 10 px around it, 150 ms
        // later; nothing is painted here.
        cornerPaint.setAlpha(alphaTable[alphaIndex]);
        alphaIndex = (alphaIndex + 1) % alphaTable.length;
        int h = this.getHeight();
        int w = this.getWidth();
        Rect previewFrame = new Rect(0, 0, w, h);
        postInvalidateDelayed(150, previewFrame.left - 10, previewFrame.top - 10,
                previewFrame.right + 10, previewFrame.bottom + 10);
    }

    public void drawMask(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        Rect framingRect = this.getFramingRect();
        // Four bands cover the area outside the frame. E.g. view 1080x1920 with frame (16, 144,
        // 1063, 1776): the top band covers y 0..144, left x 0..16, right x 1064..1080 and the
        // bottom band y 1777..1920, so the frame's last row and column stay unmasked.
        canvas.drawRect(0, 0, width, framingRect.top, maskPaint);
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, maskPaint);
        canvas.drawRect(framingRect.right + 1, framingRect.top, width, framingRect.bottom + 1,
                maskPaint);
        canvas.drawRect(0, framingRect.bottom + 1, width, height, maskPaint);
    }

    private void drawCorners(Canvas canvas) {
        Rect frame = this.getFramingRect();
        // One Path collects all four corners and is not reset, so each drawPath strokes every
        // corner added so far. Each corner starts borderLineLength along one edge, runs to the
        // corner point, then along the other edge.
        Path path = new Path();
        path.moveTo(frame.left, frame.top + borderLineLength);
        path.lineTo(frame.left, frame.top);
        path.lineTo(frame.left + borderLineLength, frame.top);
        canvas.drawPath(path, borderPaint);
        path.moveTo(frame.right, frame.top + borderLineLength);
        path.lineTo(frame.right, frame.top);
        path.lineTo(frame.right - borderLineLength, frame.top);
        canvas.drawPath(path, borderPaint);
        path.moveTo(frame.right, frame.bottom - borderLineLength);
        path.lineTo(frame.right, frame.bottom);
        path.lineTo(frame.right - borderLineLength, frame.bottom);
        canvas.drawPath(path, borderPaint);
        path.moveTo(frame.left, frame.bottom - borderLineLength);
        path.lineTo(frame.left, frame.bottom);
        path.lineTo(frame.left + borderLineLength, frame.bottom);
        canvas.drawPath(path, borderPaint);
    }

    public void updateFramingRect() {
        int width = this.getWidth();
        int height = this.getHeight();
        int rectWidth = width;
        int rectHeight = height;
        android.graphics.Point viewResolution = new android.graphics.Point(width, height);
        int orientation;
        orientation = DisplayUtils.getScreenOrientation(this.getContext());
        if (this.squareViewFinder) {
            // For orientations other than 1 the frame is a square three quarters of the view
            // height; for 1 it is 97% of the width by 85% of the height. E.g. 1920x1080 gives
            // 810x810, and 1080x1920 gives 1047x1632.
            if (orientation != 1) {
                rectHeight = (int) ((float) (rectHeight * 3) / 4.0F);
                rectWidth = rectHeight;
            } else {
                rectWidth = (int) ((float) rectWidth * 0.97F);
                rectHeight = (int) ((float) rectHeight * 0.85F);
            }
        } else {
            rectWidth = this.computeFrameWidth(width, height, orientation);
            rectHeight = this.computeFrameHeight(width, height, orientation);
        }

        // Centres the frame: 1080x1920 with a 1047x1632 frame gives left (1080 - 1047) / 2 = 16
        // and top (1920 - 1632) / 2 = 144, so Rect(16, 144, 1063, 1776) before the offset inset.
        int rectSize = (viewResolution.x - rectWidth) / 2;
        int topOffset = (viewResolution.y - rectHeight) / 2;
        int centerY = width / 2;
        setFocusable(true);
        this.framingRect = new Rect(rectSize + viewFinderOffset, topOffset + viewFinderOffset, rectSize + rectWidth - viewFinderOffset, topOffset + rectHeight - viewFinderOffset);
    }

    public int[] getFrameSize() {
        // Current view width then height.
        return new int[] {this.getWidth(), this.getHeight()};
    }

    private int computeFrameWidth(int width, int height, int orientation) {
        float scale;
        float size;
        // Other orientations use height x 1.4, orientation 1 uses width x 0.825; e.g. height 1080
        // gives 1512, and a result wider than the view becomes width - 50.
        if (orientation != 1) {
            scale = 1.4F;
            size = (float) height;
        } else {
            scale = 0.825F;
            size = (float) width;
        }

        int frameWidth = (int) (size * scale);
        return frameWidth > width ? width - 50 : frameWidth;
    }

    private int computeFrameHeight(int width, int height, int orientation) {
        float scale;
        float size;
        if (orientation != 1) {
            scale = (float) height;
            size = 1.0F;
        } else {
            scale = (float) width;
            size = 1.0F;
        }
        // Three quarters of the height, or of the width for orientation 1; e.g. width 1080 gives
        // 810, and a result taller than the view becomes height - 50.
        scale *= .75f;

        int h = (int) (scale * size);
        return h > height ? height - 50 : h;
    }
}
