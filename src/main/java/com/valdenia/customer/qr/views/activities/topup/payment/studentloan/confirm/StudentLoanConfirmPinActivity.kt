/*
 * Confirms a student loan payment by PIN or fingerprint, then loads the receipt and opens the
 * receipt screen. On resume, a receipt that is already saved goes straight to onResult; otherwise,
 * unless confirmPresenter.hasMore is true, validation starts for the allowed auth types. The
 * fingerprint dialog's callback validates the PIN held in AppSession. onPinValidated asks
 * confirmPresenter to load, and onResult saves the receipt, logs the click and opens
 * StudentLoanReceiptActivity. submitModel must be assigned before onResume runs.
 */
package com.valdenia.customer.qr.views.activities.topup.payment.studentloan.confirm

import android.app.AnalyticsHelper
import android.app.Analytics
import android.app.AppSession
import android.app.StudentLoanConfirmPresenter
import android.app.FingerprintPromptDialog
import android.app.WelfareMode
import android.app.PinValidationPresenter
import android.app.PaymentReceipt
import android.app.StudentLoanConfirmContract
import android.app.SubmitResponse
import android.app.PinValidationContract
import android.app.resetPinLockView
import android.app.setupConfirmPinView
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.receipt.StudentLoanReceiptActivity

class StudentLoanConfirmPinActivity : TopUpPaymentBaseActivity(), PinValidationContract.PinView,
    StudentLoanConfirmContract.Listener {

    /**
     * Chosen once, when the activity is constructed: home "TC" gives the wallet title, and any
     * other value gives the default title.
     */
    override val screenTitleResId: Int? =
        when (AppSession.getCurrentHome()) {
            "TC" -> R.string.gwallet_billcfrmpin_screen
            else -> R.string.biller_confirm_screen
        }
    override val paymentType: WelfareMode
        get() = WelfareMode.SUPPORT_WELFARE

    override var backButtonResId: Int? =
        when (AppSession.getCurrentHome()) {
            "TC" -> R.string.gwallet_billcfrmpin_back
            else -> R.string.no_track
        }

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException,
     * and onResume reads it through validatePinIfNeeded.
     */
    lateinit var submitModel: SubmitResponse
    /**
     * Both presenters are lazy, so each is created on first use with this activity as its view.
     */
    private val confirmPresenter: StudentLoanConfirmContract.Presenter by lazy { StudentLoanConfirmPresenter(this) }
    internal val validatePinPresenter: PinValidationPresenter by lazy { PinValidationPresenter(this) }

    private var fingerprintDialog: FingerprintPromptDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_loan_confirm_pin)
        setupConfirmPinView(this)
    }

    override fun onResume() {
        super.onResume()

        // Order matters: a saved receipt is handled first, so returning to the screen shows the
        // result without validating again, and hasMore blocks any new validation.
        when {
            hasReceipt() -> onResult(screenshotModel() as PaymentReceipt)
            confirmPresenter.hasMore -> return
            else -> validatePinIfNeeded()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paused here; the next onResume restarts listening through validatePinIfNeeded.
        validatePinPresenter.pause()
    }

    /**
     * Any auth type other than "F", "N" or "P" does nothing, so no prompt appears.
     */
    fun validatePinIfNeeded() {
        // Only these auth types start the validation step
        when (submitModel.authType) {
            "F",
            "N",
            "P" -> validatePinPresenter.startFingerprintListening()
        }
    }

    override fun onPinValidated() {
        // The loading view stays up until onResult hides it.
        showLoadingView(R.string.loading)
        setSessionActive(true)
        confirmPresenter.load(submitModel, receiptDetails(), shareSource())
    }

    override fun showPinError() {
        val pinLockView = findViewById<PinLockView>(R.id.studentLoanConfirmPinView)
        pinLockView.resetPinLockView()
    }

    /**
     * A new dialog is built on each call; null amount or fee is shown as "0".
     */
    override fun showFingerprintPrompt() {
        val dialog = FingerprintPromptDialog.Builder(this).build()
        dialog.withAuthenticationCallback {
            showLoadingView(R.string.loading_text_validate)
            validatePinPresenter.validatePin(AppSession.getPinCode())
        }
        dialog.setAmountAndFee(
            submitModel.amount ?: "0",
            submitModel.fee ?: "0"
        )
        // Kept so hideFingerprintPrompt can dismiss it; the safe call makes hiding a no-op if no
        // dialog was built.
        fingerprintDialog = dialog
    }

    override fun hideFingerprintPrompt() {
        fingerprintDialog?.dismissDialog()
    }

    override fun onResult(receiptModel: PaymentReceipt) {

        // The receipt is saved before navigating away.
        saveReceipt(receiptModel)

        val fingerprint = when (AppSession.getCurrentHome()) {
            "TC" -> R.string.gwallet_billcfrm_cfrmpin
            else -> R.string.bill_confirm_pin
        }

        Analytics.logEvent(R.string.event_click, fingerprint)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, fingerprint)

        hideLoadingView()

        // The receipt travels under the "EXTRA_MODEL" key.
        val intent = createIntent(StudentLoanReceiptActivity::class.java)
        intent.putExtra("EXTRA_MODEL", receiptModel)
        openScreen(intent)
    }
}
