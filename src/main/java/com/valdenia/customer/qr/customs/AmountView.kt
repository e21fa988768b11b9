/*
 * Shows an amount as an integer part and a decimal part in two text views, with colour, text
 * sizes, horizontal placement and fonts taken from XML attributes. The constructor inflates the
 * layout and then applies the AmountView attributes once. The attributes are read with
 * setupAttrSet, which must run after inflation because every step looks up child views. setAmount
 * and setAmountCurrency split the formatted string on "." and send each part to its own view.
 */
package com.valdenia.customer.qr.customs

import android.app.ViewUtils
import android.app.AmountFormatter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.valdenia.customer.qr.R
import android.support.constraint.ConstraintSet

class AmountView : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_amount_view, this)
        setupAttrSet(attrs)
    }

    fun setAmountCurrency(amount: String) {
        // A blank amount clears the integer part and shows only a dash with the currency text.
        if (amount.isNullOrBlank()) {
            findViewById<TextView>(R.id.tvAmount).text = ""
            findViewById<TextView>(R.id.tvAmountDecimal).text = "- ${context.getString(R.string.baht)}"
        } else {
            // A formatted string such as "1234.50" splits into "1234" for the integer view and
            // "50", which is placed into the decimal_amount string.
            val text = AmountFormatter.formatDecimal2Digit(amount).split(".")
            findViewById<TextView>(R.id.tvAmount).text = text[0]
            findViewById<TextView>(R.id.tvAmountDecimal).text = context.getString(R.string.decimal_amount, text[1])
        }
    }

    fun setAmount(amount: String) {
        if (amount.isNullOrBlank()) {
            findViewById<TextView>(R.id.tvAmount).text = ""
            findViewById<TextView>(R.id.tvAmountDecimal).text = "-"
        } else {
            // With no "." in the formatted text, the split yields one part and the decimal view is
            // hidden. Otherwise the decimal view gets ".", the second part, and is made visible
            // again in case an earlier call hid it.
            val text = AmountFormatter.formatRawDecimal(amount).split(".")
            findViewById<TextView>(R.id.tvAmount).text = text[0]
            if (text.size > 1) {
                findViewById<TextView>(R.id.tvAmountDecimal).text = ".${text[1]}"
                findViewById<TextView>(R.id.tvAmountDecimal).visibility = View.VISIBLE
            } else {
                ViewUtils.hide(findViewById<TextView>(R.id.tvAmountDecimal))
            }
        }
    }

    private fun setAmountColor(color: Int) {
        findViewById<TextView>(R.id.tvAmount).setTextColor(color)
        findViewById<TextView>(R.id.tvAmountDecimal).setTextColor(color)
    }

    /**
     * Sizes are applied in raw pixels, matching the pixel values that getDimension returns.
     */
    private fun setIntTextSize(size: Float) =
        findViewById<TextView>(R.id.tvAmount).setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

    private fun setDecimalTextSize(size: Float) =
        findViewById<TextView>(R.id.tvAmountDecimal).setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

    companion object

    private fun setupAttrSet(attrs: AttributeSet?) {
        // With null attributes, as from the one-argument constructor, nothing is applied and the
        // layout's own values stay.
        attrs?.also { it ->
            context.obtainStyledAttributes(it, R.styleable.AmountView).also { ta ->
                val amount = ta.getString(0) ?: ""
                // Defaults are black text, 32 px for the integer part, 14 px for the decimals and
                // gravity 0, which gives start alignment.
                val amountColor = ta.getColor(1, Color.BLACK)
                val intTextSize = ta.getDimension(6, 32f)
                val decimalTextSize = ta.getDimension(3, 14f)
                val gravity = ta.getInt(4, 0)
                val intTextFont = ta.getString(5)
                val decimalTextFont = ta.getString(2)
                // All values are read before the array is recycled, so the calls below work on
                // plain copies.
                ta.recycle()

                // A missing amount attribute becomes "", so setAmount shows an empty integer part
                // and a dash.
                setAmount(amount)
                setAmountColor(amountColor)
                setIntTextSize(intTextSize)
                setDecimalTextSize(decimalTextSize)
                setHorizontalGravity(gravity)
                setIntFontFamily(intTextFont)
                setDecimalFontFamily(decimalTextFont)
            }
        }
    }

    private fun setHorizontalGravity(gravity: Int) {
        // The constraints are copied from the inner layout, only tvAmount's bias is changed, and
        // the result is applied back. For example, gravity 2 gives bias 0.5, which centres the
        // text between its constraints.
        ConstraintSet().also {
            it.clone(findViewById<ConstraintLayout>(R.id.amountViewLayout))
            it.setHorizontalBias(findViewById<TextView>(R.id.tvAmount).id, gravity.toHorizontalBias())
            it.applyTo(findViewById<ConstraintLayout>(R.id.amountViewLayout))
        }
    }

    private fun setIntFontFamily(fontFamily: String?) {
        // A null font family leaves the typeface from the layout untouched.
        fontFamily?.also { findViewById<TextView>(R.id.tvAmount).typeface = Typeface.create(fontFamily, Typeface.NORMAL) }
    }

    private fun setDecimalFontFamily(fontFamily: String?) {
        fontFamily?.also { findViewById<TextView>(R.id.tvAmountDecimal).typeface = Typeface.create(fontFamily, Typeface.NORMAL) }
    }

    // Gravity attribute to horizontal bias: 1 is end, 2 is center, anything else is start.
    private fun Int.toHorizontalBias(): Float = when (this) {
        1 -> 1.0f
        2 -> 0.5f
        else -> 0.0f
    }
}
