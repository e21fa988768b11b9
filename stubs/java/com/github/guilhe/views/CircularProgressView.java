// Stand-in for CircularProgressView (com.github.guilhe:circular-progress-view, not served on Maven
// Central): a ring whose arc shows progress out of max, starting at the top and running clockwise.
package com.github.guilhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a translucent black ring with a black arc over it for progress out of max, starting at the
 * top and running clockwise, with a 4 dp stroke and a 48 dp default size; attrs are passed only to
 * View.
 */
public class CircularProgressView extends View {

    private int max = 100;
    private int progress;
    private final float thickness;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thickness = 4 * context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(thickness);
        backgroundPaint.setColor(Color.argb(77, 0, 0, 0));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(thickness);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.BLACK);
    }

    public void setMax(int max) {
        this.max = Math.max(0, max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size, widthMeasureSpec);
        int h = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - thickness;
        if (diameter <= 0) {
            return;
        }
        float left = (getWidth() - diameter) / 2f;
        float top = (getHeight() - diameter) / 2f;
        bounds.set(left, top, left + diameter, top + diameter);
        canvas.drawOval(bounds, backgroundPaint);
        // For example, progress 25 of max 100 sweeps 90 degrees, and max 0 draws no arc.
        float sweep = max == 0 ? 0 : 360f * progress / max;
        canvas.drawArc(bounds, 270, sweep, false, progressPaint);
    }
}
