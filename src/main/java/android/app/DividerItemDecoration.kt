/*
 * Draws a list-divider drawable between RecyclerView items laid out by a LinearLayoutManager,
 * either vertically or horizontally. The drawable comes from the theme's android:listDivider
 * attribute at construction. getItemOffsets reserves a gap before each item except adapter
 * position 0, and onDraw paints into that gap beneath the items. Two flags also draw a divider
 * before the first attached child and after the last one. Orientation is read from the parent's
 * layout manager on every call, and any other layout manager type throws IllegalStateException.
 */
package android.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

class DividerItemDecoration(context: Context,
                            orientation: Int,
                            private val showFirstDivider: Boolean,
                            private val showLastDivider: Boolean) : RecyclerView.ItemDecoration() {
    /**
     * Validated once by setOrientation during construction, while offsets and drawing use the
     * layout manager's orientation instead.
     */
    private var orientation: Int = 0
    /**
     * Null when the theme defines no listDivider; then no offsets are reserved, sizes fall back to
     * 0 and the null-safe draws do nothing.
     */
    private var divider: Drawable?

    constructor(context: Context, orientation: Int) : this(context, orientation, false, false)

    init {
        // With a single requested attribute, index 0 is listDivider, and the TypedArray is
        // recycled right after it is read.
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = attributes.getDrawable(0)
        attributes.recycle()
        // require throws IllegalArgumentException for any value other than HORIZONTAL or VERTICAL.
        setOrientation(orientation)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A position below 1 covers the first item (0) and a view with no adapter position (-1),
        // and neither gets extra space.
        if (parent.getChildAdapterPosition(view) < 1) {
            return
        }
        // Space is reserved above (vertical) or to the left (horizontal) of each item. For
        // example, an intrinsic height of 2 gives outRect (0, 2, 0, 0).
        if (divider != null) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                outRect.set(0, divider!!.getIntrinsicHeight(), 0,
                        0)
            } else {
                outRect.set(divider!!.getIntrinsicWidth(), 0, 0,
                        0)
            }
        }
    }

    /**
     * Orientation is re-read on each draw, so a change of layout manager orientation takes effect
     * on the next frame.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    // Orientation of the parent's LinearLayoutManager; other layout managers are rejected
    private fun getOrientation(parent: RecyclerView): Int = when {
        parent.layoutManager is LinearLayoutManager -> {
            val layoutManager = parent.layoutManager as LinearLayoutManager
            layoutManager.orientation
        }
        else -> throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")
    }

    private fun setOrientation(orientation: Int) {
        require(!(orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL)) { "Invalid orientation. It should be either HORIZONTAL or VERTICAL" }
        this.orientation = orientation
    }

    /**
     * Dividers span the parent's width minus its horizontal padding; for example, width 400 with
     * padding 16 on each side gives left 16 and right 384.
     */
    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        var left: Int
        var top: Int
        var right: Int
        var bottom: Int
        val dividerHeight:Int
        left = 0
        right = 0
        top = 0
        bottom = 0
        // A missing drawable gives height 0, so the bounds collapse and nothing is drawn.
        dividerHeight = divider?.intrinsicHeight?:0
        left = parent.paddingLeft
        right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        // The loop starts at child 1 unless showFirstDivider is set. Indices count attached views,
        // not adapter positions, so after scrolling the first visible child is skipped.
        for (i in (if (showFirstDivider) 0 else 1) until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider ends at the top edge of the child's margin box. For example, top 100
            // and topMargin 8 with height 2 give bounds from 90 to 92.
            bottom = child.top - params.topMargin
            top = bottom - dividerHeight
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }

        // The trailing divider sits below the last attached child's bottom margin; for example,
        // bottom 500, margin 4 and height 2 give 504 to 506. childCount > 0 guards the index.
        if (showLastDivider && childCount > 0) {
            val child = parent.getChildAt(childCount - 1)
            val params = child.layoutParams as RecyclerView.LayoutParams
            top = child.bottom + params.bottomMargin
            bottom = top + dividerHeight
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }

    /**
     * Mirrors drawVertical on the other axis: dividers span the parent's height minus vertical
     * padding and sit to the left of each child.
     */
    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        var left: Int
        var right: Int
        var top: Int
        var bottom: Int
        val dividerWidth:Int
        left = 0
        right = 0
        top = 0
        bottom = 0
        dividerWidth = divider?.intrinsicWidth?:0
        top = parent.paddingTop
        bottom = parent.height - parent.paddingBottom

        for (i in (if (showFirstDivider) 0 else 1) until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider ends at the left edge of the child's margin box and runs dividerWidth
            // pixels to the left.
            right = child.left - params.leftMargin
            left = right - dividerWidth
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }

        // The trailing divider starts at the last child's right margin edge; for example, right
        // 300, margin 0 and width 2 give 300 to 302.
        if (showLastDivider && parent.childCount > 0) {
            val child = parent.getChildAt(parent.childCount - 1)
            val params = child.layoutParams as RecyclerView.LayoutParams
            left = child.right + params.rightMargin
            right = left + dividerWidth
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }

    companion object
}
