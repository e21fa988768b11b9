/*
 * Sets up the amount-entry payment screen. It handles the toolbar, binds a decimal numpad and
 * input filter to the amount field, and fills the biller card from AppSession values. It also
 * prefills an amount passed in the intent. The confirm button shows a loading view and hands the
 * field text, after removeComma, to submitAmount. Touching the amount field stops the scroll
 * view's parents from intercepting gestures, and touching the scroll view lets them intercept
 * again.
 */
package android.app

import android.support.v4.content.ContextCompat
import android.view.View
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.BillerInfoView
import com.valdenia.customer.qr.views.activities.intelligentbox.StandardPaymentActivity
import java.math.BigDecimal
import kotlinx.android.synthetic.main.activity_transfer.*

/** Perform the initial standard transfer view. Calls the given [activity]'s API.  */
fun setupView(activity: StandardPaymentActivity) {
    setupToolbar(activity)
    setupPinPad(activity)
    setupAmountInput(activity)
    setupBillerInfo(activity)
    // Prefill runs after the filter is installed, so the passed amount also goes through
    // DecimalInputFilter when it is set.
    prefillAmount(activity)
    activity.transferScrollView.setOnTouchListener { _, _ ->
        activity.transferScrollView.requestDisallowInterceptTouchEvent(false)
        false
    }
    activity.btnTransferConfirm.setOnClickListener {
        activity.showLoadingView(R.string.loading_text_validate)
        // The text has removeComma applied before submitAmount, so grouping commas from display
        // formatting are not sent.
        val tempData = activity.etTransferInput.text.toString().removeComma()
        activity.submitAmount(tempData)
    }
}

private fun setupToolbar(activity: StandardPaymentActivity) {
    activity.applyStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
    activity.supportActionBar?.apply {
        title = "ระบุจำนวนเงิน"
        applyInverseBackButton()
    }
}

private fun setupPinPad(activity: StandardPaymentActivity) {
    activity.numpadView.asDecimalMode().attachEditText(activity.etTransferInput)
}

private fun setupAmountInput(activity: StandardPaymentActivity) {
    activity.etTransferInput.filters = arrayOf(DecimalInputFilter())

    activity.etTransferInput.setOnTouchListener { _, _ ->
        activity.transferScrollView.requestDisallowInterceptTouchEvent(true)
        false
    }
}

private fun setupBillerInfo(activity: StandardPaymentActivity) {
    val billerInfoView = activity.findViewById<View>(R.id.transferInfoLayout)
            .findViewById<BillerInfoView>(R.id.paymentFromInfoLayout)
    // Ref1 shows the G wallet id on a tourism home and the account id on any other home.
    val ref1 = if (HomeTypes.isTourismHome(AppSession.getCurrentHome())) {
        AccountIdFormatter.formatAccountId(AppSession.getGWalletId())
    } else {
        AccountIdFormatter.formatAccountId(AppSession.getAccountId())
    }
    billerInfoView.setBillerImage(AppSession.getAccountIcon())
    billerInfoView.setBillerName(AppSession.getAccountName())
    billerInfoView.setRef1(ref1)
}

private fun prefillAmount(activity: StandardPaymentActivity) {
    // Fill in the amount field if given one.
    val amount = activity.intent.getStringExtra("AMOUNT") ?: "0"
    if (BigDecimal.valueOf(amount.toDouble()) > BigDecimal.ZERO) {
        activity.etTransferInput.setText(amount)
    }
}
