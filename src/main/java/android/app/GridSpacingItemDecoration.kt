/*
 * Adds spacing around items in a grid with a fixed span count. Each item's left and right insets
 * come from its column, so that every column ends up with the same total width.
 */
package android.app

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class GridSpacingItemDecoration(
    private val mHorizontalSpaceWidth: Int,
    private val mVerticalSpaceHeight: Int,
    private val mSpanCount: Int,
    private val mIncludeEdge: Boolean
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The adapter position is NO_POSITION while an item is being removed or changed, so the
        // layout position is used as a fallback. If both are missing, no offsets are set.
        val position = parent.getChildAdapterPosition(view)
            .let { if (it == RecyclerView.NO_POSITION) parent.getChildLayoutPosition(view) else it }
        if (position == RecyclerView.NO_POSITION) return
        val column = position % mSpanCount

        if (mIncludeEdge) {
            // With edges included, spacing 30 and 3 columns give left/right insets of 30/10, 20/20
            // and 10/30. Every gap is then 30, the outer edges are 30, and each column loses 40.
            // Integer division can shift this by a pixel.
            outRect.left = mHorizontalSpaceWidth - column * mHorizontalSpaceWidth / mSpanCount
            outRect.right = (column + 1) * mHorizontalSpaceWidth / mSpanCount
            // (column + 1) * ((1f / spanCount) * spacing)
            if (position < mSpanCount) {
                // Only the first row gets a top inset. Every row gets a bottom inset.
                outRect.top = mVerticalSpaceHeight
            }
            outRect.bottom = mVerticalSpaceHeight
        } else {
            // Without edges, the same numbers give 0/20, 10/10 and 20/0, so the inner gaps stay 30
            // and the outer edges are 0.
            outRect.left = column * mHorizontalSpaceWidth / mSpanCount
            // column * ((1f / spanCount) * spacing)
            outRect.right = mHorizontalSpaceWidth - (column + 1) * mHorizontalSpaceWidth / mSpanCount
            // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= mSpanCount) {
                // In this mode, rows after the first get only a top gap, which separates them from
                // the row above.
                outRect.top = mVerticalSpaceHeight
                // item top
            }
        }
    }
}
