/*
 * Wires the top-up payment submit screen. It fills the biller panel from balanceInfo and
 * productInfo, ties the number pad and a decimal filter to the amount field, and shares scroll
 * touches between the field and the scroll view. The confirm button logs the click, shows a
 * validating loader and hands the amount, passed through removeComma, with balanceInfo to
 * submitPresenter. The presenter hides the loader once it has a result.
 */
package android.app

import android.annotation.SuppressLint
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.topup.payment.submit.TopUpPaymentSubmitActivity
import kotlinx.android.synthetic.main.activity_top_up_payment_submit.*

internal fun TopUpPaymentSubmitActivity.setupView() {
    bindNumpad()
    setupAmountInput()
    bindBillerInfo()
    // Touches elsewhere let the scroll view's parents intercept again, undoing the block set by
    // the amount field. Returning false leaves the event unconsumed, so normal scrolling still
    // happens.
    transferScrollView.setOnTouchListener { _, _ ->
        transferScrollView.requestDisallowInterceptTouchEvent(false)
        false
    }
    ViewUtils.setOnClick(btnTransferConfirm) {
        // The "TC" channel reports the click under its own label
        val label = when (AppSession.getCurrentHome()) {
            "TC" -> R.string.gwallet_billamt_next
            else -> R.string.bill_amt_next
        }
        // The click is sent both to Analytics and, tagged with the screen name, through
        // AnalyticsHelper.
        Analytics.logEvent(R.string.event_click, label)
        AnalyticsHelper.sendEventFromResources(trackingScreenName(), R.string.event_click, label)
        showLoadingView(R.string.loading_text_validate)
        submitPresenter.submitAmount(etTransferInput.text.toString().removeComma(), balanceInfo)
    }
}

private fun TopUpPaymentSubmitActivity.bindBillerInfo() {
    transferInfoLayout.setBillerImage(ResourceUtils.getIconResOrDefault(this, productInfo.abbreviation.toString()))
    transferInfoLayout.setBillerName(balanceInfo.billerName)
    transferInfoLayout.setBillerNameWrapContent()
    transferInfoLayout.setRef1(formatReference(balanceInfo.ref1Name, balanceInfo.ref1Value))
    // For categoryId "38" only ref1 is set. All other categories also get ref2 to ref4, each blank
    // when its name or value is empty.
    if (balanceInfo.categoryId != "38") {
        transferInfoLayout.setRef2(formatReference(balanceInfo.ref2Name, balanceInfo.ref2Value))
        transferInfoLayout.setRef3(formatReference(balanceInfo.ref3Name, balanceInfo.ref3Value))
        transferInfoLayout.setRef4(formatReference(balanceInfo.ref4Name, balanceInfo.ref4Value))
    }
    // A preset amount is put into the field only when it is non-empty. Otherwise the field keeps
    // its current text.
    balanceInfo.amount.ifNotEmpty {
        etTransferInput.setText(AmountFormatter.formatNonZeroDecimal(balanceInfo.amount))
    }
}

/**
 * Gives "" unless both parts are non-empty; name comes first, e.g. value "123", name "Ref" gives
 * "Ref: 123".
 */
private fun formatReference(name: String?, value: String?) =
    value?.takeIf { it.isNotEmpty() }?.let { v ->
        name?.takeIf { it.isNotEmpty() }?.let { n -> String.format("%s: %s", n, v) }
    } ?: ""

private fun TopUpPaymentSubmitActivity.bindNumpad() {
    numpadView.asDecimalMode().attachEditText(etTransferInput)
}

@SuppressLint("ClickableViewAccessibility")
private fun TopUpPaymentSubmitActivity.setupAmountInput() {
    // This replaces any existing filters with just the decimal filter.
    etTransferInput.filters = arrayOf(DecimalInputFilter())
    // While the field is touched, the scroll view's parents may not intercept. Returning false
    // lets the field still handle the touch.
    etTransferInput.setOnTouchListener { _, _ ->
        transferScrollView.requestDisallowInterceptTouchEvent(true)
        false
    }
}
