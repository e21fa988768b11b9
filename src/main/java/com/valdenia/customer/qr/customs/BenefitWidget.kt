/*
 * Shows two tappable cards, one for money and one for cashback, and forwards taps on them to a
 * listener. Callers can switch each card between an enabled and a disabled image. The constructor
 * inflates the layout and wires both click handlers before any listener exists. Taps reach a
 * listener only after setListener, since the calls use safe calls and do nothing while it is null.
 */
package com.valdenia.customer.qr.customs

import android.app.BenefitWidgetListener
import android.app.ViewUtils
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.widget.ImageView
import com.valdenia.customer.qr.R

class BenefitWidget : ConstraintLayout {

    private var listener: BenefitWidgetListener? = null

    /**
     * The initial true is never pushed to the views, because the setter runs only on assignment.
     * Until a value is assigned, the card's look comes from the layout.
     */
    var moneyEnabled: Boolean = true
        set(value) {
            if (value) {
                findViewById<ImageView>(R.id.ivBenefitMoney).setImageResource(R.drawable.bg_benefit_money_enabled)
                findViewById<CardView>(R.id.cvBenefitMoney).isEnabled = true
            } else {
                findViewById<ImageView>(R.id.ivBenefitMoney).setImageResource(R.drawable.bg_benefit_money_disabled)
                findViewById<CardView>(R.id.cvBenefitMoney).isEnabled = false
            }
            // The backing field is stored after the image and enabled state are updated, so
            // reading the property reflects the last assignment.
            field = value
        }
    var cashbackEnabled: Boolean = true
        set(value) {
            if (value) {
                findViewById<ImageView>(R.id.ivBenefitCashBack).setImageResource(R.drawable.bg_benefit_cash_back_enabled)
                findViewById<CardView>(R.id.cvBenefitCashBack).isEnabled = true
            } else {
                findViewById<ImageView>(R.id.ivBenefitCashBack).setImageResource(R.drawable.bg_benefit_cash_back_disabled)
                findViewById<CardView>(R.id.cvBenefitCashBack).isEnabled = false
            }
            field = value
        }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int)
            : super(context, attr, defStyleAttr) {
        inflate(context, R.layout.widget_benefit, this)
        // Disabling a card through the properties sets isEnabled false. Whether a tap then still
        // reaches the listener depends on ViewUtils.setOnClick.
        ViewUtils.setOnClick(findViewById<CardView>(R.id.cvBenefitMoney)) { listener?.onBenefitMoneyClick() }
        ViewUtils.setOnClick(findViewById<CardView>(R.id.cvBenefitCashBack)) { listener?.onCashbackClick() }
    }

    fun setListener(listener: BenefitWidgetListener) {
        this.listener = listener
    }
}
