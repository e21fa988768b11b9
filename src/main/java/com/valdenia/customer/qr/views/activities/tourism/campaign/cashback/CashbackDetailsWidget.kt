package com.valdenia.customer.qr.views.activities.tourism.campaign.cashback

import android.app.cd
import android.app.ce
import android.app.cf
import android.app.dal
import android.app.ecj
import android.app.eme
import android.app.gz
import android.app.jd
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

class CashbackDetailsWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates into this view, so the ids read by findCachedView exist once construction
        // finishes.
        inflate(getContext(), R.layout.layout_cashback_details_widget, this)
    }

    fun setVisible(visible: Boolean) {
        if (visible) {
            findCachedView<LinearLayout>(dal.Code.container).cd()
        } else {
            findCachedView<LinearLayout>(dal.Code.container).ce()
        }
    }

    fun setState(state: eme) {
        // Resets the four detail views first, so every branch starts from the same state before
        // applying its own.
        hideDetailViews()
        when (state) {
            is eme.Code -> setRebateEnrolledState(state)
            is eme.I    -> setRebateUnavailableState(state)
            is eme.V    -> setRebateNotEligibileState(state)
        }
    }

    private fun setRebateEnrolledState(v: eme.Code) {
        findCachedView<ConstraintLayout>(dal.Code.totalDetails).cd()
        findCachedView<ConstraintLayout>(dal.Code.rebateDetails).cd()
        findCachedView<View>(dal.Code.divider1).cd()
        findCachedView<View>(dal.Code.divider2).cd()
        val rebateAmount = v.aIN()
        val capAmount = v.aIP()
        bindCashbackSection(v.aIO(), rebateAmount, capAmount, true)
        bindRebateSection(v.aIQ(), v.aIR(), v.aIS(), v.aIT(), true)

        findCachedView<TextView>(dal.Code.tvTotalSpent).text = ecj.cAE.int_(v.aIL())
        findCachedView<TextView>(dal.Code.tvTotalCashback).text = ecj.cAE.int_(v.aIM())
    }

    private fun setRebateNotEligibileState(v: eme.V) {
        findCachedView<ConstraintLayout>(dal.Code.totalDetails).cd()
        findCachedView<ConstraintLayout>(dal.Code.rebateDetails).cd()
        findCachedView<View>(dal.Code.divider1).cd()
        findCachedView<View>(dal.Code.divider2).cd()

        val rebateAmount = v.aIN()
        val capAmount = v.aIP()
        bindCashbackSection(v.aIO(), rebateAmount, capAmount, true)
        // Passes null instead of a rebate amount, so the rebate amount always reads zero in this
        // state.
        bindRebateSection(v.aIQ(), v.aIR(), v.aIS(), null, true)

        findCachedView<TextView>(dal.Code.tvTotalSpent).text = ecj.cAE.int_(v.aIL())
        findCachedView<TextView>(dal.Code.tvTotalCashback).text = ecj.cAE.int_(v.aIM())
    }

    /**
     * Only the cashback section is rebound here, so rebate texts keep whatever an earlier state
     * set.
     */
    private fun setRebateUnavailableState(i: eme.I) {
        findCachedView<ConstraintLayout>(dal.Code.totalDetails).cf()
        findCachedView<ConstraintLayout>(dal.Code.rebateDetails).cf()
        findCachedView<View>(dal.Code.divider1).cf()
        findCachedView<View>(dal.Code.divider2).cf()

        val rebateAmount = i.aIN()
        val capAmount = i.aIP()
        bindCashbackSection(i.aIO(), rebateAmount, capAmount, false)
    }

    private fun bindCashbackSection(
        percent: Double,
        cashbackAmount: BigDecimal,
        spendingCap: BigDecimal,
        bold: Boolean
    ) {
        // The cashback section is always numbered "1" and the rebate section "2".
        val number = context.getString(R.string.gwallet_benefit_numbering, "1")
        // roundToInt rounds half up, so 2.5 shows "3" and 4.4 shows "4"; NaN throws
        // IllegalArgumentException.
        val headingBody = context.getString(R.string.gwallet_benefit_cashback_heading, percent.roundToInt().toString())
        val spanned = jd.fromHtml("<b>$number</b> $headingBody", 0)
        // Without bold, the numbering prefix is dropped entirely, not just shown unbolded.
        val heading: CharSequence = if (bold) spanned else headingBody
        findCachedView<TextView>(dal.Code.tvCashbackHeading).text = heading
        findCachedView<TextView>(dal.Code.tvCashbackAmount).text = ecj.cAE.int_(cashbackAmount)
        findCachedView<TextView>(dal.Code.tvCashbackDescription).text = context.getString(R.string.gwallet_benefit_cashback_description, ecj.cAE.int_(spendingCap))
    }

    private fun bindRebateSection(
        percent: Double,
        minAmount: BigDecimal,
        maxAmount: BigDecimal,
        rebateAmount: BigDecimal?,
        bold: Boolean
    ) {
        val number = context.getString(R.string.gwallet_benefit_numbering, "2")
        val headingBody = context.getString(R.string.gwallet_benefit_rebate_heading, percent.roundToInt().toString())
        val spanned = jd.fromHtml("<b>$number</b> $headingBody", 0)
        val heading: CharSequence = if (bold) spanned else headingBody
        findCachedView<TextView>(dal.Code.tvRebateHeading).text = heading
        findCachedView<TextView>(dal.Code.tvRebateDescription).text = context.getString(R.string.gwallet_benefit_rebate_description, ecj.cAE.int_(minAmount), ecj.cAE.int_(maxAmount))

        // A null rebate, as passed for the not-eligible state, is shown as zero.
        findCachedView<TextView>(dal.Code.tvRebateAmount).text = ecj.cAE.int_(rebateAmount ?: BigDecimal.ZERO)
        findCachedView<TextView>(dal.Code.tvRebateAmount).setTextColor(gz.try_(context, R.color.colorPrimary))
    }

    private fun hideDetailViews() {
        findCachedView<ConstraintLayout>(dal.Code.totalDetails).cf()
        findCachedView<ConstraintLayout>(dal.Code.rebateDetails).cf()
        findCachedView<View>(dal.Code.divider1).cf()
        findCachedView<View>(dal.Code.divider2).cf()
    }

    // Views looked up by id, cached after the first lookup
    private var viewCache: HashMap<Int, View>? = null

    fun <T : View> findCachedView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var view = viewCache!!.get(id)
        // A null result from findViewById is stored as null, so a missing id is looked up again on
        // every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        // The cast is unchecked because T is erased, so a wrong T fails with ClassCastException
        // where the caller uses the view, not here.
        return view as T
    }
}
