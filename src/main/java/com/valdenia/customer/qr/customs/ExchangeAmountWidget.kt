/*
 * A widget that shows a from and to amount, each with a currency, in an inflated layout. Each of
 * the four properties stores its value and writes it straight to its own TextView. Reading a
 * property returns the last value set, while the screen shows the same text.
 */
package com.valdenia.customer.qr.customs

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.valdenia.customer.qr.R

class ExchangeAmountWidget : ConstraintLayout {

    /**
     * The shorter constructors delegate to the three-argument one, so the layout is inflated on
     * every path before any property setter can look up its TextView.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context,R.layout.widget_exchange_amount, this)
    }

    var amountFrom : String = ""
    set(value) {
        field = value
        findViewById<TextView>(R.id.tvMccConfirmFromAmount).text = value
    }

    var amountTo : String = ""
    set(value) {
        field = value
        findViewById<TextView>(R.id.tvMccConfirmToAmount).text = value
    }

    /**
     * The currency properties accept null and hand it to setText as is. The amounts are non-null
     * and start as empty strings.
     */
    var currencyFrom : String? = ""
    set(value) {
        field = value
        findViewById<TextView>(R.id.tvMccConfirmFromCurrency).text = value
    }

    var currencyTo : String? = ""
    set(value) {
        field = value
        findViewById<TextView>(R.id.tvMccConfirmToCurrency).text = value
    }

}
