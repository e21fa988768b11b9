// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served on Maven Central):
// a row of dots, one per page, with the selected page's dot drawn in the selected colour.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

public class PageIndicatorView extends View {

    private int count = 3;
    private int selection;
    private final int selectedColor = Color.parseColor("#ffffff");
    private final int unselectedColor = Color.parseColor("#33ffffff");
    private final float radius;
    private final float padding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Orientation orientation = Orientation.HORIZONTAL;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes reach only the View base class, so count, colours, radius, padding and
     * orientation cannot be set in layout files, unlike the library, which reads its own
     * attributes for these.
     */
    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 6 * density;
        padding = 8 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (count >= 0 && this.count != count) {
            this.count = count;
            if (selection > count - 1) {
                selection = Math.max(0, count - 1);
            }
            requestLayout();
        }
    }

    /** Selects the page without animation. */
    public void setSelection(int position) {
        selection = Math.max(0, Math.min(position, count - 1));
        invalidate();
    }

    /** Selects the page (the library animates this; the stand-in redraws at once). */
    public void setSelected(int position) {
        setSelection(position);
    }

    /** The library animates page changes this way; the stand-in redraws at once. */
    public void setAnimationType(AnimationType type) {
    }

    public void setOrientation(Orientation orientation) {
        if (orientation != null && this.orientation != orientation) {
            this.orientation = orientation;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = (int) (count * 2 * radius + Math.max(0, count - 1) * padding);
        int thickness = (int) (2 * radius);
        boolean vertical = orientation == Orientation.VERTICAL;
        int width = (vertical ? thickness : length) + getPaddingLeft() + getPaddingRight();
        int height = (vertical ? length : thickness) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * 2 * radius + Math.max(0, count - 1) * padding;
        boolean vertical = orientation == Orientation.VERTICAL;
        float x = vertical ? getWidth() / 2f : (getWidth() - total) / 2f + radius;
        float y = vertical ? (getHeight() - total) / 2f + radius : getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
            if (vertical) y += 2 * radius + padding; else x += 2 * radius + padding;
        }
    }
}
