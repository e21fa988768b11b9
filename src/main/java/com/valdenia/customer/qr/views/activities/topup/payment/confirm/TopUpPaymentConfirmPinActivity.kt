/*
 * Confirms a top-up payment with the user's PIN or a fingerprint prompt, then shows the receipt.
 * On resume it opens the stored receipt if one exists; otherwise it may start fingerprint
 * listening. PIN and fingerprint results reach onPinValidated or showPinError. A validated PIN
 * triggers confirmPresenter.shareReceipt, which ends in showReceipt. submitModel is lateinit and
 * must be assigned before onResume, or reading it throws.
 */
package com.valdenia.customer.qr.views.activities.topup.payment.confirm

import android.app.AnalyticsHelper
import android.app.Analytics
import android.app.AppSession
import android.app.ConfirmPinScreenHelper
import android.app.FingerprintPromptDialog
import android.app.PaymentConfirmPresenter
import android.app.PinValidationPresenter
import android.app.PaymentReceipt
import android.app.SubmitResponse
import android.app.ShareReceiptContract
import android.app.PinValidationContract
import android.app.WelfareMode
import android.app.resetPinLockView
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.receipt.TopUpPaymentReceiptActivity

class TopUpPaymentConfirmPinActivity : TopUpPaymentBaseActivity(),
        PinValidationContract.PinView,
        ShareReceiptContract.ConfirmView {
    /**
     * Presenter that handles payment confirmation.
     * */
    private val confirmPresenter: ShareReceiptContract.Presenter by lazy {
        // Built on first use, with this activity as its view, so it receives the showReceipt
        // callback.
        PaymentConfirmPresenter(this)
    }

    /**
     * Presenter that validates user PIN.
     * */
    internal val validatePinPresenter: PinValidationPresenter by lazy {
        PinValidationPresenter(this)
    }

    /**
     * Dialog showing the amount and fee, kept so that it can be dismissed later.
     * */
    private var fingerprintDialog: FingerprintPromptDialog? = null

    /**
     * Model of the payment to submit.
     * */
    lateinit var submitModel: SubmitResponse

    /**
     * Only the "TC" home gets its own title string; every other home uses the biller confirm
     * title.
     */
    override val screenTitleResId: Int? = when(AppSession.getCurrentHome()) {
        "TC" -> R.string.gwallet_billcfrmpin_screen
        else -> R.string.biller_confirm_screen
    }

    override val welfareMode: WelfareMode = WelfareMode.SUPPORT_WELFARE

    override var backButtonResId: Int? = when(AppSession.getCurrentHome()) {
        "TC" -> R.string.gwallet_billcfrmpin_back
        else -> R.string.no_track
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topup_confirm_pin)
        ConfirmPinScreenHelper.setup(this)
    }

    override fun onResume() {
        super.onResume()
        // A saved receipt wins, so coming back to this screen after payment goes straight to the
        // receipt and never prompts again.
        if(hasReceipt()) {
            showReceipt(receiptModel = screenshotModel() as PaymentReceipt)
        } else if(!confirmPresenter.canShare()) {
            // Fingerprint listening starts only when the presenter reports it cannot share.
            startFingerprintIfNeeded()
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause; the next onResume may start listening again through
        // startFingerprintIfNeeded.
        validatePinPresenter.pause()
    }

    /**
     * Starts fingerprint listening for the verify modes "F", "P" and "N".
     * */
    fun startFingerprintIfNeeded() {
        // Any verify mode other than "F", "P" or "N" leaves only manual PIN entry.
        when(submitModel.verifyMode) {
            "F", "P", "N" -> {
                validatePinPresenter.startFingerprintListening()
            }
        }
    }

    override fun onPinValidated() {
        showLoadingView(R.string.loading)
        // The session is marked active before the confirmation request is sent.
        setSessionActive(true)
        confirmPresenter.shareReceipt(
                submitModel,
                receiptDetails(),
                shareSource()
        )
    }

    override fun showPinError() {
        // A failed PIN clears the digits typed into the pin view so the user can retry.
        findViewById<PinLockView>(R.id.topUpConfirmPinView).resetPinLockView()
    }

    override fun showFingerprintPrompt() {
        /**
         * Build a dialog showing the amount and fee; confirming it validates the stored PIN.
         * */
        fingerprintDialog = FingerprintPromptDialog.Builder(this)
                .build()
                .apply {
                    // Runs when the dialog authenticates; it validates the stored PIN through the
                    // same presenter, so success also ends in onPinValidated.
                    withAuthenticationCallback {
                        showLoadingView(R.string.loading_text_validate)
                        /**
                         * Validate the stored PIN code.
                         * */
                        validatePinPresenter.validatePin(AppSession.getPinCode())
                    }
                    // A null amount or fee is shown as "0", so the dialog never shows an empty
                    // value.
                    setAmountAndFee(
                            submitModel.amount ?: "0",
                            submitModel.fee ?: "0"
                    )
                }
    }

    override fun hideFingerprintPrompt() {
        // Does nothing if the prompt was never built, because fingerprintDialog is still null.
        fingerprintDialog?.dismissDialog()
    }

    /**
     * Saves the receipt, logs the confirm click and opens the receipt screen.
     * */
    override fun showReceipt(receiptModel: PaymentReceipt) {
        saveReceipt(receiptModel)

        val eventId = when(AppSession.getCurrentHome()) {
            "TC" -> R.string.gwallet_billcfrm_cfrmpin
            else -> R.string.bill_confirm_pin
        }

        /**
         * Log analytics for this button.
         * */
        Analytics.logEvent(R.string.event_click, eventId)
        // The same click event goes to both analytics helpers; eventId depends on the current
        // home.
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, eventId)

        /**
         * Hide the loading view.
         * */
        hideLoadingView()

        // The receipt model is passed on as "EXTRA_MODEL" for the receipt screen.
        openScreen(
                createIntent(TopUpPaymentReceiptActivity::class.java)
                        .apply {
                            putExtra("EXTRA_MODEL", receiptModel)
                        }
        )
    }
}
