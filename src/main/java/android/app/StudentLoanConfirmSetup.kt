package android.app

import android.view.View
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.CountdownProgressBar
import com.valdenia.customer.qr.customs.IndicatorDots
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.confirm.StudentLoanConfirmActivity
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.confirm.StudentLoanConfirmPinActivity

/**
 * Binds the student loan confirm screen: what is paid, and Confirm, which asks for the PIN when the
 * submit reply wants one ("P"/"F") and otherwise starts the cancellable countdown.
 */
object StudentLoanConfirmSetup {
    fun setupView(activity: StudentLoanConfirmActivity) {
        activity.submitModel = activity.intent.getParcelableExtra("EXTRA_MODEL") ?: SubmitResponse()
        ConfirmScreenHelper.bindPayment(activity, activity.submitModel)

        val countdownBar = activity.findViewById<CountdownProgressBar>(R.id.countdownBar)
        countdownBar.setCountNumber(2000)
        countdownBar.setOnClickListener {
            // A tap cancels the running countdown once.
            activity.onError()
            countdownBar.disableCancel()
        }

        activity.findViewById<View>(R.id.btnConfirmPayment).setOnClickListener {
            when (activity.submitModel.securityMethod) {
                "P", "F" -> activity.openPinScreen()
                else -> activity.cancelingPresenter.loadData()
            }
        }
    }
}

/** Binds the PIN pad of the student loan PIN confirm screen. */
fun setupConfirmPinView(activity: StudentLoanConfirmPinActivity) {
    activity.submitModel = activity.intent.getParcelableExtra("EXTRA_MODEL") ?: SubmitResponse()
    ConfirmScreenHelper.bindPayment(activity, activity.submitModel)
    val pinView = activity.findViewById<PinLockView>(R.id.studentLoanConfirmPinView)
    pinView.setPinLength(6)
    activity.findViewById<IndicatorDots>(R.id.indicatorStudentLoanConfirm)?.let { pinView.asPinMode().attachIndicatorDots(it) }
    pinView.setPinLockListener {
        activity.showLoadingView(R.string.loading_text_validate)
        activity.validatePinPresenter.validatePin(it)
    }
}
