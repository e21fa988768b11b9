package com.valdenia.customer.qr.customs

import android.animation.LayoutTransition
import android.app.ResourceUtils
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.valdenia.customer.qr.R

/**
 * A dots indicator showing how many digits of a PIN have been entered.
 */
class IndicatorDots
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) :

    LinearLayout(context, attrs, defStyleAttr) {

    // Backing values, written directly while the attributes are loaded
    private var currentPinLength = 0

    private var currentIndicatorType = 0

    // Setting the length or type rebuilds the children from scratch, and in fixed mode every
    // rebuilt dot starts empty.
    var pinLength: Int
        get() = currentPinLength
        set(value) {
        currentPinLength = value
        removeAllViews()
        addDots(context)
        }
    @JvmName("applyPinLength") fun setPinLength(length: Int) { pinLength = length }
    var indicatorType: Int
        get() = currentIndicatorType
        set(value) {
            currentIndicatorType = value
            removeAllViews()
            addDots(context)
    }

    private var filledCount = 0

    private var dotDiameter = 0

    private var dotSpacing = 0

    private var filledDotDrawable = 0

    private var emptyDotDrawable = 0

    init {

        // Load styled attributes
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PinLockView)

        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {

            // Dot diameter
            dotDiameter = attributes.getDimension(
                0,
                ResourceUtils.getDimensionSize(getContext(), R.dimen.default_dot_diameter).toFloat()
            ).toInt()

            // Dot spacing
            dotSpacing = attributes.getDimension(
                3,
                ResourceUtils.getDimensionSize(getContext(), R.dimen.default_dot_spacing).toFloat()
            ).toInt()

            // Dot drawables
            filledDotDrawable = attributes.getResourceId(
                2,
                R.drawable.dot_filled_login
            )
            emptyDotDrawable = attributes.getResourceId(
                1,
                R.drawable.dot_empty
            )

            // Pin length
            currentPinLength = attributes.getInt(
                16,
                6
            )

            // Indicator type
            currentIndicatorType = attributes.getInt(
                4,
                0
            )

        } finally {

            // Make sure we recycle
            attributes.recycle()
        }

        // Add dots initially
        addDots(context)
    }

    /**
     * Adds [pinLength] dots to this [IndicatorDots].
     *
     * @param context The current context.
     */
    private fun addDots(context: Context) {

        // Only the fixed type creates dots up front. The animated type starts with no children and
        // gains a dot per entered digit, with LayoutTransition animating each add and remove. Any
        // other type value adds nothing here.
        when (indicatorType) {

            INDICATOR_TYPE_FIXED -> {

                for (i in 0 until pinLength) {

                    val dot = View(context)
                    setEmptyBackground(dot)
                    val params = LayoutParams(
                        dotDiameter,
                        dotDiameter
                    )
                    params.setMargins(
                        dotSpacing,
                        0,
                        dotSpacing,
                        0
                    )
                    dot.layoutParams = params
                    addView(dot)
                }
            }
            INDICATOR_TYPE_FILL_WITH_ANIMATION -> layoutTransition = LayoutTransition()
        }
    }

    override fun onAttachedToWindow() {

        super.onAttachedToWindow()

        if (indicatorType != INDICATOR_TYPE_FIXED) {

            // We have to set the height of the LinearLayout to that of a dot if the
            // dots are not fixed in the view
            layoutParams.height = dotDiameter
            // The height is changed on the existing params object in place rather than through
            // setLayoutParams, so a layout pass has to be requested explicitly.
            requestLayout()
        }
    }

    /**
     * Sets the amount of currently filled dots.
     *
     * @param newFilledCount The new filled dot count, always between 0 and [IndicatorDots.pinLength].
     */
    fun setFilledCount(newFilledCount: Int) {

        when (indicatorType) {

            INDICATOR_TYPE_FIXED -> {

                var localFilledCount = newFilledCount

                if (localFilledCount > 0) {

                    // Fixed mode assumes the count moves by one per call: going up fills the child
                    // at the new count minus one, going down empties the child at the new count.
                    // For example, 3 to 4 fills child 3, and 4 to 3 empties child 3. getChildAt
                    // returns null for an index out of range, and the background helpers then do
                    // nothing.
                    if (localFilledCount > filledCount) { // a dot is added

                        setFilledBackground(getChildAt(localFilledCount - 1))
                    } else { // a dot is removed

                        setEmptyBackground(getChildAt(localFilledCount))
                    }
                } else {

                    // Zero or a negative count empties every dot, and the stored count is clamped
                    // to 0.
                    val views = ArrayList<View>()

                    for (i in 0 until childCount) {

                        views.add(getChildAt(i))
                    }

                    for (v in views) {

                        setEmptyBackground(v)
                    }

                    localFilledCount = 0
                }

                filledCount = localFilledCount
            }
            else -> if (newFilledCount > 0) {

                // Animated mode holds only filled dots, so the child count follows filledCount.
                // For example, 2 to 3 inserts a dot at index 2, and 3 to 2 removes index 2.
                if (newFilledCount > filledCount) { // a dot is added

                    // Create the dot

                    val dot = View(getContext())
                    setFilledBackground(dot)

                    // Create params (need to specify again for layout animation to work)
                    val params = LayoutParams(
                        dotDiameter,
                        dotDiameter
                    )
                    params.setMargins(
                        dotSpacing,
                        0,
                        dotSpacing,
                        0
                    )
                    dot.layoutParams = params

                    // Add the dot
                    addView(dot, newFilledCount - 1)
                } else { // a dot is removed

                    removeViewAt(newFilledCount)
                }

                filledCount = newFilledCount

            } else { // all dots are removed

                removeAllViews()
                filledCount = 0
            }
        }
    }

    /**
     * Sets the background of the given view to the empty dot drawable.
     *
     * @param v The view to apply the empty background to.
     */
    private fun setEmptyBackground(v: View?) {

        v?.setBackgroundResource(emptyDotDrawable)
    }

    /**
     * Sets the background of the given view to the filled dot drawable.
     *
     * @param v The view to apply the filled background to.
     */
    private fun setFilledBackground(v: View?) {

        v?.setBackgroundResource(filledDotDrawable)
    }

    companion object {

        /**
         * These are the values compared against indicatorType in addDots, onAttachedToWindow and
         * setFilledCount.
         */
        const val INDICATOR_TYPE_FIXED = 0

        const val INDICATOR_TYPE_FILL_WITH_ANIMATION = 2
    }

}
