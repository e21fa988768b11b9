/*
 * An overlay SurfaceView that draws a face rectangle in translucent red and an optional check
 * rectangle in translucent green. Callers pass rectangles in frame coordinates together with the
 * frame size, and the view scales them to its own height when it draws.
 */
package com.tencent.youtu.ytfacelive.common.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

public class DrawView extends SurfaceView {

    private Paint pGreen = new Paint();
    private Paint pRed = new Paint();
    private float scale = 1.0f,xScale = 1.0f;
    private Rect faceRect,checkRect;


    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 100 out of 255 makes both colors translucent, so the preview stays visible
        // underneath.
        pGreen.setARGB(100, 0, 255, 0);
        pRed.setARGB(100, 255, 0, 0);
        // SurfaceView skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
    }


    public void setFaceRect(Rect rect, int height) {

        Log.i("scalez", getHeight()+" = "+height);
        // For example, a view 1920 pixels high showing a 480-pixel frame gives a scale of 4, so a
        // rectangle top of 100 is drawn at 400.
        scale = (float) getHeight() / (float) height;
        faceRect = rect;
        // postInvalidate schedules a redraw and may be called from threads other than the UI
        // thread.
        postInvalidate();
    }

    public void setCheckeRect(Rect rect) {

        checkRect = rect;
        postInvalidate();
    }

    public void setRect(Rect rect, Rect rect1,int height, int width) {

        scale = (float) getHeight() / (float) height;
        xScale = (float) getWidth() / (float) width;
        faceRect = rect;
        checkRect = rect1;
        postInvalidate();
    }

    /**
     * If either array is null, the other one is returned as a copy, and if both are null this
     * throws. For example, lengths 2 and 3 give a new array of 5 with arr2 starting at index 2.
     */
    public static float[] addAll(float[] arr1, float[] arr2) {
        if (arr1 == null) {
            return arr2.clone();
        }
        if (arr2 == null) {
            return arr1.clone();
        }
        float[] joinedArray = new float[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, joinedArray, 0, arr1.length);
        System.arraycopy(arr2, 0, joinedArray, arr1.length, arr2.length);
        return joinedArray;
    }


    @Override
    protected void onDraw(Canvas canvas) {

        Log.i("scalez", "zzzzz "+scale);
        // The same factor is applied to both axes. The check rectangle is drawn only while a face
        // rectangle is set, and it is drawn first so that the red rectangle lies on top.
        canvas.scale(scale, scale);
        if (faceRect != null) {

            if (checkRect != null) {
                canvas.drawRect(checkRect, pGreen);
            }
            canvas.drawRect(faceRect, pRed);
        }

    }


}
