/*
 * Shows a formatted amount and a formatted fee inside an inflated layout, and switches divider
 * lines and backgrounds on that layout. Each setter looks up its child view by id on every call.
 * The layout must therefore be inflated first, which the three-argument constructor does and the
 * other two delegate to.
 */
package com.valdenia.customer.qr.customs

import android.app.ViewUtils
import android.app.AmountFormatter
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valdenia.customer.qr.R

class AmountAndFeeWidget : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating into this view puts the child views under it, so every findViewById below
        // depends on this call.
        inflate(context, R.layout.widget_amount_and_fee, this)
    }

    fun setAmount(amount: String?) {
        // The raw, possibly null string goes to the formatter unchanged.
        val formattedAmount = AmountFormatter.formatRawDecimal(amount)
        findViewById<TextView>(R.id.tvAmount).text = formattedAmount
    }

    fun setFee(fee: String?) {
        hideFee()
        findViewById<TextView>(R.id.tvFee).text = AmountFormatter.formatRawDecimal(fee)
    }

    fun hideFee() {
        ViewUtils.show(findViewById<LinearLayout>(R.id.feeLayout))
    }

    /**
     * hideLine and showLine affect only the first line; showLines also shows line2, and nothing in
     * this class hides line2 again.
     */
    fun hideLine() {
        ViewUtils.invisible(findViewById<View>(R.id.line))
    }

    fun showLine() {
        ViewUtils.show(findViewById<View>(R.id.line))
    }

    fun showLine2() {
        ViewUtils.show(findViewById<View>(R.id.line2))
    }

    fun showLines() {
        showLine()
        showLine2()
    }

    fun setBackgroundTransparent() = findViewById<ConstraintLayout>(R.id.amountAndFeeWidget)
        .setBackgroundResource(R.color.colorTransparent)

    fun setAmountLayoutTransparent() = findViewById<LinearLayout>(R.id.amountLayout)
        .setBackgroundResource(R.color.colorTransparent)
}
