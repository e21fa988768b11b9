/*
 * Shows an account balance as a label, an amount and a currency inside a layout inflated into this
 * ConstraintLayout. On construction the init block inflates the layout, looks up the three text
 * views and fills the label and amount from the current session. The currency is left to the
 * layout or to callers. The public setters overwrite any of the three texts afterwards, either by
 * string resource or by literal text.
 */
package com.valdenia.customer.qr.customs

import android.app.HomeTypeSwitch
import android.app.AppSession
import android.app.AmountFormatter
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.valdenia.customer.qr.R

class HeaderBalanceView : ConstraintLayout {
    private val balanceLabelView: TextView
    private val balanceAmountView: TextView
    private val balanceCurrencyView: TextView

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    /**
     * Runs in every constructor after the super call. Inflation must come before the findViewById
     * lookups, and all three views must be found before refreshBalance touches them.
     */
    init {
        View.inflate(context, R.layout.transfer_balance_panel, this)
        balanceLabelView = findViewById(R.id.tvAccountBalanceLabel)
        balanceAmountView = findViewById(R.id.tvAccountBalance)
        balanceCurrencyView = findViewById(R.id.lbBalanceCurrency)
        refreshBalance()
    }

    private fun refreshBalance() {
        setBalanceLabel(getBalanceLabel())
        // The amount is formatted only once here; later balance changes show only through
        // setBalanceAmount.
        balanceAmountView.text = AmountFormatter.formatRawDecimal(AppSession.getBalance())
    }

    // The callback that dwg runs for the given value picks the label; plain balance is the default.
    private fun getBalanceLabel(): Int {
        var resId = R.string.balance
        val application = AppSession.getCurrentHome()
        HomeTypeSwitch().apply {
            setAcAction { resId = R.string.balance }
            setWfAction { resId = R.string.money_in_card }
            setTcAction { resId = R.string.money_in_tourism }
        }.onHomeSelected(application)
        return resId
    }

    fun setBalanceLabel(resId: Int) {
        balanceLabelView.setText(resId)
    }

    fun setBalanceLabel(label: CharSequence) {
        balanceLabelView.text = label
    }

    fun setBalanceAmount(resId: Int) {
        balanceAmountView.setText(resId)
    }

    fun setBalanceAmount(amount: CharSequence) {
        balanceAmountView.text = amount
    }

    fun setBalanceCurrency(resId: Int) {
        balanceCurrencyView.setText(resId)
    }

    fun setBalanceCurrency(currency: CharSequence) {
        balanceCurrencyView.text = currency
    }
}
