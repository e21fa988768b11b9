/*
 * Shows the general top-up payment submit screen. onCreate inflates the layout and calls
 * setupView, and it reads no intent extras. Submit outcomes come back through three methods:
 * onSubmit forwards a success to the confirm-payment presenter, showSubmitError hands errors to
 * the contract's default, and showMessage reports and displays a message dialog. register starts
 * whatever activity class it is given, with the balance profile and submit response as extras.
 */
package com.valdenia.customer.qr.views.activities.topup.payment.submit

import android.app.BalanceInfo
import android.app.SubmitResponse
import android.app.WelfareMode
import android.app.AppSession
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.ConfirmPaymentPresenter
import android.app.setupView
import android.app.SubmitContract
import android.app.SubmitPresenter
import android.app.PresenterContract
import android.os.Bundle
import android.widget.EditText
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity

class TopUpPaymentSubmitActivity : TopUpPaymentBaseActivity(), SubmitContract.View,
    PresenterContract.PresenterView {
    override val supportType = WelfareMode.SUPPORT_WELFARE

    // The "TC" code selects the gwallet screen and back-button names.
    override val screenTitleResId: Int? = if (AppSession.getCurrentHome() == "TC") {
        R.string.gwallet_billamt_screen
    } else {
        R.string.biller_amt_screen
    }
    /**
     * Like the title, this is evaluated once when the activity object is constructed. A later
     * change of the session home is not picked up.
     */
    override var backButtonRes: Int? = if (AppSession.getCurrentHome() == "TC") {
        R.string.gwallet_billamt_back
    } else {
        R.string.bill_amt_back
    }

    val submitPresenter: SubmitContract.Presenter by lazy {
        SubmitPresenter(this)
    }

    /**
     * This presenter is built lazily on first use. onSubmit is its only caller here.
     */
    private val categoryIdPresenter: PresenterContract.Presenter by lazy {
        ConfirmPaymentPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_topup_submit)

        setupView()
    }

    override fun showSubmitError(error: ServiceException) {
        // The qualified super selects SubmitContract.View's own implementation of this method.
        super<SubmitContract.View>.showSubmitError(error)
    }

    override fun onSubmit(profile: BalanceInfo, resp: SubmitResponse) {
        // The profile and response are forwarded as received.
        categoryIdPresenter.subscribe(profile, resp)
    }

    override fun <T> register(clazz: Class<T>, profile: BalanceInfo, submitResp: SubmitResponse) {
        // These extra keys match the student loan screen, so a target screen can read either
        // source the same way.
        val intent = createIntent(clazz)
        intent.putExtra("EXTRA_BILLER_PROFILE", profile)
        intent.putExtra("EXTRA_MODEL", submitResp)
        startActivity(intent)
    }

    override fun showMessage(messageRes: Int) {
        // The loading view is hidden before the message is reported and shown.
        hideLoadingView()
        // The same message resource is sent twice: once as a label tied to billerCode, and once as
        // an error event.
        AnalyticsHelper.sendEventByLabelResource(billerCode, messageRes)
        Analytics.logEvent(R.string.event_error, messageRes)
        // Clears the entered amount when the dialog is confirmed.
        showDialog(R.string.DIALOG_DEFAULT_TITLE, messageRes, R.string.DIALOG_BTN_OK) {
            findViewById<EditText>(R.id.etTransferInput).setText("")
            // The dialog is dismissed after the input has been reset.
            it.dismiss()
        }
    }
}
