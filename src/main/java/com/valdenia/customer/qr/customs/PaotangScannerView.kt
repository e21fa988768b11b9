/*
 * Draws a scanner viewfinder with short white corner lines and computes the rectangle it frames.
 * The constructors set square mode and the dp-based border sizes once. The base view calls
 * updateFramingRect, which sizes the frame from the view size and screen rotation, centres it, and
 * then shrinks it on each side by the stored offset. getFramingRect returns the last computed
 * rect, so it must not be read before the first update.
 */
package com.valdenia.customer.qr.customs

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import me.dm7.barcodescanner.core.ViewFinderView
import me.dm7.barcodescanner.core.DisplayUtils

class PaotangScannerView : ViewFinderView {

    private lateinit var mFramingRect: Rect
    private var viewFinderOffset: Int = 0

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context) : this(context, null)

    private fun initView() {
        setSquareViewFinder(true)
        val r = context.resources

        // 16dp and 4dp are converted to pixels for the current density; for example, 16dp at
        // density 3 gives 48px.
        val mBorderLineLength = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            r.displayMetrics
        )
            .toInt()
        val mBorderStrokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            r.displayMetrics
        )
            .toInt()
        setBorderLineLength(mBorderLineLength)
        setBorderStrokeWidth(mBorderStrokeWidth)

        setBorderColor(Color.WHITE)
    }

    override fun getFramingRect(): Rect = mFramingRect

    override fun setViewFinderOffset(offset: Int) {
        viewFinderOffset = offset
        super.setViewFinderOffset(offset)
    }

    override fun updateFramingRect() {
        // This is read before the local width and height below are declared, so it still holds the
        // view's own size.
        val viewResolution = Point(width, height)
        val rotation = DisplayUtils.getScreenOrientation(context)
        val width: Int
        val height: Int

        if (mSquareViewFinder) {
            // For example, rotation 1 on a 1080x1920 view gives an 810x810 frame with offsets 135
            // and 555.
            width = (((if (rotation != 1) getHeight() else getWidth())) * 0.75f).toInt()
            height = width
        } else {
            width = calculateFramingWidth(rotation)
            height = calculateFramingHeight(rotation)
        }

        // Center the frame inside the view
        val leftOffset = (viewResolution.x - width) / 2
        val topOffset = (viewResolution.y - height) / 2

        framingRectInset(leftOffset, topOffset, width, height)
    }

    private fun framingRectInset(leftOffset: Int, topOffset: Int, width: Int, height: Int) {
        // The offset is added to left and top and subtracted from right and bottom. With offset
        // 10, the 810 frame above becomes Rect(145, 565, 935, 1365).
        mFramingRect = Rect(
            leftOffset + viewFinderOffset,
            topOffset+viewFinderOffset,
            leftOffset + width - viewFinderOffset,
            topOffset + height - viewFinderOffset
        )
    }

    // Falls back to the view size minus a margin when the computed size does not fit
    private fun calculateFramingHeight(rotation: Int): Int {
        val height =
            (((if (rotation != 1) getHeight() else getWidth())) * 0.75f).toInt()
        return if (height > getHeight()) getHeight() - 50 else height
    }

    private fun calculateFramingWidth(rotation: Int): Int {
        // When rotation is not 1, the width follows the height: 1080 * 1.4 = 1512, which is kept
        // because it fits a 1920 width.
        val width =
            if (rotation != 1) (getHeight() * 1.4f).toInt() else (getWidth() * 0.825f).toInt()
        return if (width > getWidth()) getWidth() - 50 else width
    }
}
