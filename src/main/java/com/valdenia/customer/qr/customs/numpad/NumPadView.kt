/*
 * Builds a numeric keypad from the layout_numpad layout. init reads the NumPadView style
 * attributes, using resource defaults where one is absent, then lays the keys out in a
 * three-column RecyclerView grid backed by a KeypadAdapter. The entered pin, its maximum length,
 * the listener and the weak references to the indicator dots and edit text are internal fields for
 * other code in the module to set and read.
 */
package com.valdenia.customer.qr.customs.numpad

import android.app.PinEntryListener
import android.app.KeypadAdapter
import android.app.GridSpacingItemDecoration
import android.app.ResourceUtils
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.IndicatorDots
import java.lang.ref.WeakReference
import android.support.v4.content.ContextCompat

class NumPadView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Held weakly, so the referenced view can be collected while this keypad lives; readers must
     * handle a cleared reference.
     */
    internal var mIndicatorDots: WeakReference<IndicatorDots>? = null
    internal var mEditTextRef: WeakReference<EditText>? = null
    internal var mPinLockListener: PinEntryListener? = null

    internal val mAdapter = KeypadAdapter()
    /**
     * Entered digits, starting empty.
     */
    internal var mPin: String = ""
    private var textColor: Int = 0
    private var background: Drawable? = null
    private var showDeleteButton: Boolean = true

    private var keypadStyle: Int = 2

    private var horizontalSpacing: Int = 0
    private var verticalSpacing: Int = 0
    /**
     * Stays 0 until init, which sets 6 unless the attribute gives another value.
     */
    internal var mMaxLength: Int = 0

    companion object {}

    init {
        inflate(context, R.layout.layout_numpad, this)

        // attributes are read by their index in the NumPadView styleable
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NumPadView)

        textColor = styledAttributes.getColor(
                5,
                R.color.passcode_text_state
                        .let { ContextCompat.getColor(context, it) }
        )

        // If the attribute is absent, getDrawable returns null and the resource drawable is used
        // instead.
        background = styledAttributes.getDrawable(0)
                ?: R.drawable.passcode_background_state
                        .let { ContextCompat.getDrawable(context, it) }

        showDeleteButton = styledAttributes.getBoolean(4, true)

        keypadStyle = styledAttributes.getInt(1, 2)

        // getDimension yields pixels as a float and toInt truncates, so 12.7px becomes 12.
        horizontalSpacing = styledAttributes.getDimension(2,
                ResourceUtils.getDimensionSize(context, R.dimen.default_horizontal_spacing).toFloat()).toInt()

        verticalSpacing = styledAttributes.getDimension(6,
                ResourceUtils.getDimensionSize(context, R.dimen.default_vertical_spacing).toFloat()).toInt()

        mMaxLength = styledAttributes.getInt(3, 6)

        // Must come after the last read, because the TypedArray can't be used once recycled.
        styledAttributes.recycle()

        val recyclerView: RecyclerView = findViewById(R.id.numPadRecyclerView)
        // This column count of 3 matches the span count passed to GridSpacingItemDecoration below.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.addItemDecoration(GridSpacingItemDecoration(horizontalSpacing, verticalSpacing, 3, false))

        // Style and delete-button visibility are set on the adapter before it is attached.
        mAdapter.setKeypadStyle(keypadStyle)
        mAdapter.setShowDeleteButton(showDeleteButton)
        recyclerView.adapter = mAdapter
    }
}
