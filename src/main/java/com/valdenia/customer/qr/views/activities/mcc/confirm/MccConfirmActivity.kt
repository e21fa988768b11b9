/*
 * Confirms an MCC transfer: the user authenticates by fingerprint, the saved PIN is validated, the
 * transfer is submitted and the receipt screen opens. onCreate builds the confirm and PIN
 * presenters. Each onResume either forwards a stored response to the receipt or, if nothing was
 * submitted yet, starts fingerprint listening. The prompt's callback validates the saved PIN,
 * onPinValidated submits standardTransferSubmitRes, and the result returns through
 * showTransferInfo.
 */
package com.valdenia.customer.qr.views.activities.mcc.confirm

import android.app.FingerprintPromptDialog
import android.app.resetPinLockView
import android.app.PaymentReceipt
import android.app.StandardTransferSubmitModel
import android.app.setupView
import android.app.TransferConfirmPresenter
import android.app.TransferConfirmView
import android.app.PinValidationContract
import android.app.PinValidationPresenter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.mcc.receipt.MccReceiptActivity
import com.valdenia.customer.qr.views.activities.mcc.submit.MccSubmitActivity
import org.jetbrains.anko.internals.AnkoInternals

class MccConfirmActivity : BaseActivity(),
        TransferConfirmView, PinValidationContract.PinView {

    override val titleRes: Int
        get() = R.string.header_mcc_confirm
    override val optionalTitleRes: Int?
        get() = R.string.travel_card_cfrm

    /**
     * Held so hideFingerprintPrompt can dismiss the latest prompt; while still null, the dismiss
     * call is skipped.
     */
    private var confirmDialog: FingerprintPromptDialog? = null

    /**
     * Read by onResume, onPinValidated and every helper getter, so it must be assigned before
     * onResume or access throws UninitializedPropertyAccessException.
     */
    lateinit var standardTransferSubmitRes: StandardTransferSubmitModel
    private lateinit var standardTransferConfirmPresenter: TransferConfirmPresenter
    lateinit var validatePinPresenter: PinValidationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mcc_confirm)

        standardTransferConfirmPresenter = TransferConfirmPresenter(this)
        validatePinPresenter = PinValidationPresenter(this)
        setupView(this)
    }

    override fun onResume() {
        super.onResume()

        // A stored response wins, so coming back after a reply goes straight to the receipt. The
        // prompt is only restarted while the presenter reports no submission, which avoids a
        // second submit.
        when {
            "${getLastResponse()}".isNotBlank() -> showTransferInfo(getLastResponse() as PaymentReceipt)
            !standardTransferConfirmPresenter.submitted -> validatePinIfNeeded()
        }
    }

    override fun onPause() {
        super.onPause()
        // Listening stops while the screen is paused; the next onResume restarts it through
        // validatePinIfNeeded.
        validatePinPresenter.pause()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_transfer, menu)
        return true
    }

    override fun showTransferInfo(receiptModel: PaymentReceipt) {
        hideLoadingView()
        // The receipt travels as EXTRA_MODEL, and finish removes this screen so Back cannot reach
        // the confirm step again.
        startActivity(AnkoInternals.createIntent(this, MccReceiptActivity::class.java,
                arrayOf("EXTRA_MODEL" to receiptModel)))
        finish()
    }

    override fun onPinValidated() {
        showLoadingText(R.string.loading)
        // The session is marked active before the submit call, so it is already active when the
        // presenter runs.
        setSessionActive(true)
        standardTransferConfirmPresenter.onTransferSubmitted(standardTransferSubmitRes)
    }

    override fun showPinError() {
        // After a failed validation the PIN entry on transferConfirmPinView is reset for a new
        // attempt.
        findViewById<PinLockView>(R.id.transferConfirmPinView)
                .apply { resetPinLockView() }
    }

    override fun showFingerprintPrompt() {
        confirmDialog = FingerprintPromptDialog.Builder(this)
                .build()
                .apply {
                    // On fingerprint success a loading view is shown and the saved PIN is checked;
                    // success continues in onPinValidated.
                    withAuthenticationCallback {
                        showLoadingView(R.string.loading_text_validate)
                        validatePinPresenter.validateSavedPin()
                    }
                    // The prompt shows the amount, the MCC amount and the from/to currency codes
                    // taken from the helper getters.
                    setExchangeDescription(amountText, feeText, accountIdText, noteText)
                }
    }

    override fun hideFingerprintPrompt() {
        confirmDialog?.dismissDialog()
    }

    fun validatePinIfNeeded() {
        // Listening starts only when isSecurityMethodF is true; otherwise onResume starts nothing
        // here.
        if (standardTransferSubmitRes.isSecurityMethodF()) {
            validatePinPresenter.startFingerprintListening()
        }
    }

    override fun reloadExchangeRate() {
        // The submit screen is rebuilt with the same three extras this screen received. CLEAR_TOP
        // with SINGLE_TOP reuses an existing MccSubmitActivity in the back stack and drops the
        // screens above it.
        val intent = AnkoInternals.createIntent(this, MccSubmitActivity::class.java, arrayOf(
                "EXTRA_CURRENCY" to getIntent().getStringExtra("EXTRA_CURRENCY"),
                "TO_ACCT_ID" to getIntent().getStringExtra("TO_ACCT_ID"),
                "EXTRA_CARD_STATUS" to getIntent().getStringExtra("EXTRA_CARD_STATUS")))
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
        finish()
    }

    // region helpers
    private val amountText: String
        get() = standardTransferSubmitRes.getAmount() ?: "0"

    /**
     * Nulls become "0" for the amounts and "" for the currency codes, so the prompt never receives
     * null.
     */
    private val feeText: String
        get() = standardTransferSubmitRes.getMccAmount() ?: "0"

    private val accountIdText: String
        get() = standardTransferSubmitRes.getFromAccountCurrencyCode() ?: ""

    private val noteText: String
        get() = standardTransferSubmitRes.getToAccountCurrencyCode() ?: ""
    // endregion
}
