/*
 * A FrameLayout that inflates a cashback details layout and fills it from a RebateState, with the
 * sections it shows depending on the state's subtype. setState first hides the total and rebate
 * sections and both dividers. The Code and NotEligible handlers then show them again and bind the
 * cashback section, the rebate section and the totals. Unavailable keeps them hidden and binds
 * only the cashback section, with a plain heading. Every view is reached through findCachedView,
 * which keeps findViewById results in a map keyed by id, and setVisible toggles the outer
 * container separately from the state.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.cashback

import android.app.show
import android.app.invisible
import android.app.hide
import android.app.AmountFormatter
import android.app.RebateState
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.valdenia.customer.qr.R

import java.math.BigDecimal

import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt
import android.support.v4.content.ContextCompat
import android.support.v4.text.HtmlCompat

class CashbackDetailsWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates into this widget itself, so every id looked up later resolves inside this
        // layout; findCachedView must not run before this.
        inflate(getContext(), R.layout.layout_cashback_details_widget, this)
    }

    /**
     * Only the outer container is toggled; the detail sections keep whatever visibility the last
     * setState call gave them.
     */
    fun setVisible(visible: Boolean) {
        if (visible) {
            findCachedView<LinearLayout>(R.id.container).show()
        } else {
            findCachedView<LinearLayout>(R.id.container).invisible()
        }
    }

    fun setState(state: RebateState) {
        // Resets the sections before dispatch, so moving from an enrolled state to another never
        // leaves the previous state's sections shown.
        hideDetailViews()
        when (state) {
            is RebateState.Code -> setRebateEnrolledState(state)
            is RebateState.Unavailable    -> setRebateUnavailableState(state)
            is RebateState.NotEligible    -> setRebateNotEligibileState(state)
        }
    }

    private fun setRebateEnrolledState(v: RebateState.Code) {
        findCachedView<ConstraintLayout>(R.id.totalDetails).show()
        findCachedView<ConstraintLayout>(R.id.rebateDetails).show()
        findCachedView<View>(R.id.divider1).show()
        findCachedView<View>(R.id.divider2).show()
        // Code passes its own benefitRebateAmount to the rebate section, whereas NotEligible
        // passes null.
        val rebateAmount = v.benefitCashbackAmount
        val capAmount = v.benefitCashbackMaxSpendAmount
        bindCashbackSection(v.benefitCashbackPercent, rebateAmount, capAmount, true)
        bindRebateSection(v.benefitRebatePercent, v.benefitRebateMinAmount, v.benefitRebateMaxAmount, v.benefitRebateAmount, true)

        findCachedView<TextView>(R.id.tvTotalSpent).text = AmountFormatter.formatDecimal(v.totalSpending)
        findCachedView<TextView>(R.id.tvTotalCashback).text = AmountFormatter.formatDecimal(v.totalRebate)
    }

    private fun setRebateNotEligibileState(v: RebateState.NotEligible) {
        findCachedView<ConstraintLayout>(R.id.totalDetails).show()
        findCachedView<ConstraintLayout>(R.id.rebateDetails).show()
        findCachedView<View>(R.id.divider1).show()
        findCachedView<View>(R.id.divider2).show()

        val rebateAmount = v.benefitCashbackAmount
        val capAmount = v.benefitCashbackMaxSpendAmount
        bindCashbackSection(v.benefitCashbackPercent, rebateAmount, capAmount, true)
        // A null rebate amount makes bindRebateSection display a formatted BigDecimal.ZERO rather
        // than a blank field.
        bindRebateSection(v.benefitRebatePercent, v.benefitRebateMinAmount, v.benefitRebateMaxAmount, null, true)

        findCachedView<TextView>(R.id.tvTotalSpent).text = AmountFormatter.formatDecimal(v.totalSpending)
        findCachedView<TextView>(R.id.tvTotalCashback).text = AmountFormatter.formatDecimal(v.totalRebate)
    }

    private fun setRebateUnavailableState(i: RebateState.Unavailable) {
        findCachedView<ConstraintLayout>(R.id.totalDetails).hide()
        findCachedView<ConstraintLayout>(R.id.rebateDetails).hide()
        findCachedView<View>(R.id.divider1).hide()
        findCachedView<View>(R.id.divider2).hide()

        val rebateAmount = i.benefitCashbackAmount
        val capAmount = i.benefitCashbackMaxSpendAmount
        // With bold false, the heading shown is only the heading body text, without the numbered
        // prefix.
        bindCashbackSection(i.benefitCashbackPercent, rebateAmount, capAmount, false)
    }

    private fun bindCashbackSection(
        percent: Double,
        cashbackAmount: BigDecimal,
        spendingCap: BigDecimal,
        bold: Boolean
    ) {
        // The section number "1" is formatted into the numbering string, wrapped in bold tags and
        // parsed by HtmlCompat with flags 0.
        val number = context.getString(R.string.gwallet_benefit_numbering, "1")
        // The percent is rounded to the nearest integer before insertion, with ties going up: 4.5
        // shows as 5 and 2.4 shows as 2.
        val headingBody = context.getString(R.string.gwallet_benefit_cashback_heading, percent.roundToInt().toString())
        val spanned = HtmlCompat.fromHtml("<b>$number</b> $headingBody", 0)
        // When bold is false the unparsed headingBody is used, so the number prefix is dropped
        // entirely, not just shown unbolded.
        val heading: CharSequence = if (bold) spanned else headingBody
        findCachedView<TextView>(R.id.tvCashbackHeading).text = heading
        findCachedView<TextView>(R.id.tvCashbackAmount).text = AmountFormatter.formatDecimal(cashbackAmount)
        findCachedView<TextView>(R.id.tvCashbackDescription).text = context.getString(R.string.gwallet_benefit_cashback_description, AmountFormatter.formatDecimal(spendingCap))
    }

    private fun bindRebateSection(
        percent: Double,
        minAmount: BigDecimal,
        maxAmount: BigDecimal,
        rebateAmount: BigDecimal?,
        bold: Boolean
    ) {
        // Same heading scheme as the cashback section, numbered "2".
        val number = context.getString(R.string.gwallet_benefit_numbering, "2")
        val headingBody = context.getString(R.string.gwallet_benefit_rebate_heading, percent.roundToInt().toString())
        val spanned = HtmlCompat.fromHtml("<b>$number</b> $headingBody", 0)
        val heading: CharSequence = if (bold) spanned else headingBody
        findCachedView<TextView>(R.id.tvRebateHeading).text = heading
        findCachedView<TextView>(R.id.tvRebateDescription).text = context.getString(R.string.gwallet_benefit_rebate_description, AmountFormatter.formatDecimal(minAmount), AmountFormatter.formatDecimal(maxAmount))

        findCachedView<TextView>(R.id.tvRebateAmount).text = AmountFormatter.formatDecimal(rebateAmount ?: BigDecimal.ZERO)
        // The colour is reapplied on every bind, whether or not an actual rebate amount was
        // passed.
        findCachedView<TextView>(R.id.tvRebateAmount).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    private fun hideDetailViews() {
        findCachedView<ConstraintLayout>(R.id.totalDetails).hide()
        findCachedView<ConstraintLayout>(R.id.rebateDetails).hide()
        findCachedView<View>(R.id.divider1).hide()
        findCachedView<View>(R.id.divider2).hide()
    }

    // Views looked up by id, cached after the first lookup
    private var viewCache: HashMap<Int, View>? = null

    /**
     * The cast to T is unchecked, so the caller's type argument must match the view's real class,
     * or the error appears where the result is used.
     */
    fun <T : View> findCachedView(id: Int): T {
        if (viewCache == null) {
            // The map is created lazily, on the first lookup.
            viewCache = HashMap<Int, View>()
        }
        // A cache hit returns the view found by the first lookup for that id, without searching
        // the hierarchy again.
        var view = viewCache!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view as T
    }
}
