/*
 * Binds the two bill payment confirmation screens. Each screen reads the SubmitResponse from the
 * EXTRA_MODEL extra into the activity's submitModel, or uses an empty one when the extra is
 * absent, and fills in the amount, fee and from/to details through bindPayment. The first screen
 * wires the countdown bar and the Confirm button. The second sets a PIN length of 6, and each
 * completed entry shows a loading view and goes to the activity's validatePinPresenter.
 */
package android.app

import android.view.View
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.AmountAndFeeWidget
import com.valdenia.customer.qr.customs.CountdownProgressBar
import com.valdenia.customer.qr.customs.FromToInfoVerticalView
import com.valdenia.customer.qr.customs.IndicatorDots
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.confirm.TopUpPaymentConfirmActivity
import com.valdenia.customer.qr.views.activities.topup.payment.confirm.TopUpPaymentConfirmPinActivity

/**
 * Binds the bill payment confirm screen: what is paid, and Confirm, which asks for the PIN when the
 * submit reply wants one ("P"/"F") and otherwise starts the cancellable countdown.
 */
object ConfirmScreenHelper {
    fun setup(activity: TopUpPaymentConfirmActivity) {
        // This is set first because bindPayment, and later the Confirm listener, both read
        // submitModel.
        activity.submitModel = activity.intent.getParcelableExtra("EXTRA_MODEL") ?: SubmitResponse()
        bindPayment(activity, activity.submitModel)

        val countdownBar = activity.findViewById<CountdownProgressBar>(R.id.countdownBar)
        countdownBar.setCountNumber(2000)
        countdownBar.setOnClickListener {
            // A tap cancels the running countdown once.
            activity.onError()
            countdownBar.disableCancel()
        }

        activity.findViewById<View>(R.id.btnConfirmPayment).setOnClickListener {
            when (activity.submitModel.securityMethod) {
                "P", "F" -> activity.openPinConfirmScreen()
                else -> activity.cancelingPresenter.loadData()
            }
        }
    }

    fun bindPayment(activity: TopUpPaymentBaseActivity, submit: SubmitResponse) {
        // The safe calls skip any widget the current layout lacks, which lets bindPayment serve
        // both confirm activities.
        activity.findViewById<AmountAndFeeWidget>(R.id.amountAndFee)?.apply {
            setAmountLayoutTransparent()
            // A null amount or fee is shown as "0".
            setAmount(submit.amount ?: "0")
            setFee(submit.fee ?: "0")
        }
        activity.findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout)?.apply {
            setFromBillerImage(AppSession.getAccountIcon())
            setFromBillerName(AppSession.getAccountName())
            // On a tourism home the source reference is the masked wallet id. Otherwise it is the
            // masked account id.
            setFromBillerRef1(AmountFormatter.maskAccountNo(
                if (HomeTypes.isTourismHome(AppSession.getCurrentHome())) AppSession.getGWalletId() else AppSession.getAccountId()))
            // The destination icon is looked up by the product abbreviation from the activity's
            // productInfo.
            setToBillerImage(ResourceUtils.getIconResOrDefault(activity, activity.productInfo.abbreviation))
            setToBillerName(activity.balanceInfo.billerName)
            setToBillerRef1(submit.referenceNumber)
        }
    }
}

/** Binds the PIN pad of the bill payment PIN confirm screen. */
object ConfirmPinScreenHelper {
    fun setup(activity: TopUpPaymentConfirmPinActivity) {
        activity.submitModel = activity.intent.getParcelableExtra("EXTRA_MODEL") ?: SubmitResponse()
        ConfirmScreenHelper.bindPayment(activity, activity.submitModel)
        val pinView = activity.findViewById<PinLockView>(R.id.topUpConfirmPinView)
        pinView.setPinLength(6)
        activity.findViewById<IndicatorDots>(R.id.indicatorTopUpConfirm)?.let { pinView.asPinMode().attachIndicatorDots(it) }
        // The listener receives the entered PIN, which is passed as it is to validatePin after the
        // loading view is shown.
        pinView.setPinLockListener {
            activity.showLoadingView(R.string.loading_text_validate)
            activity.validatePinPresenter.validatePin(it)
        }
    }
}
