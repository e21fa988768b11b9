/*
 * Draws a translucent red face rectangle and an optional green check rectangle over a SurfaceView,
 * scaled from source-image coordinates to the view's height.
 */
package com.valdenia.customer.qr.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class DrawView extends SurfaceView {
    private Paint pGreen = new Paint();
    private Paint pRed = new Paint();
    private float scale = 1.0f;

    private Rect faceRect;
    private Rect checkRect;

    public DrawView(Context con, AttributeSet attrs) {
        super(con, attrs);
        pGreen.setARGB(100, 0, 255, 0);
        pRed.setARGB(100, 255, 0, 0);
        // SurfaceView skips onDraw by default; clearing willNotDraw lets the rectangles render.
        setWillNotDraw(false);
    }

    public void setRect(Rect fRect, Rect cRect, int h, int img_h) {
        // E.g. a view 1920 px tall over a source 960 px tall gives scale 2.0.
        scale = (float) getHeight() / (float) h;
        this.faceRect = fRect;
        this.checkRect = cRect;
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale(scale, scale);

        // The check rectangle is drawn only alongside a face rectangle, and beneath it.
        if (faceRect != null) {
            if (checkRect != null) {
                canvas.drawRect(checkRect, pGreen);
            }
            canvas.drawRect(faceRect, pRed);
        }
    }
}
