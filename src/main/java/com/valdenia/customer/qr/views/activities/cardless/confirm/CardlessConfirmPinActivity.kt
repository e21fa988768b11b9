/*
 * Displays a cardless withdrawal's amount, fee, source and destination read from the intent, then
 * asks the user to authorize it with a six-digit PIN pad or a fingerprint prompt. A typed PIN goes
 * to validatePinPresenter, and success comes back through onPinValidated, which marks the session
 * active and has confirmPresenter confirm the amount. A receipt delivered to onUpdate opens
 * CardlessReceiptActivity. onResume forwards an already stored response, or restarts fingerprint
 * listening when no confirmation is running, and onPause pauses the validation presenter.
 */
package com.valdenia.customer.qr.views.activities.cardless.confirm

import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AppSession
import android.app.VersionCallbacks
import android.app.CardlessConfirmPresenter
import android.app.CardlessSubmitResponseModel
import android.app.FingerprintPromptDialog
import android.app.AmountFormatter
import android.app.PaymentReceipt
import android.app.PinValidationContract
import android.app.PinValidationPresenter
import android.app.ResourceUtils
import android.app.WelfareMode
import android.app.asPinMode
import android.app.attachIndicatorDots
import android.app.resetPinLockView
import android.app.setPinLockListener
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.cardless.receipt.CardlessReceiptActivity

import kotlinx.android.synthetic.main.activity_cardless_confirm_pin.*

import org.jetbrains.anko.intentFor

class CardlessConfirmPinActivity : BaseActivity(), VersionCallbacks.WelfareCallback, PinValidationContract.PinView {

    override val titleRes: Int = R.string.header_cardless
    override val optionalTitleRes: Int? = R.string.cardless_atm_confirm_screen
    override val serviceType = WelfareMode.SUPPORT_WELFARE
    /**
     * Created lazily on first access, which is in bindCardlessInfo or onResume, so the activity is
     * fully set up before being passed in.
     */
    private val confirmPresenter by lazy { CardlessConfirmPresenter(this) }
    private val validatePinPresenter by lazy { PinValidationPresenter(this) }
    /**
     * Stays null if the intent lacks the extra; then nothing is bound and confirm receives a null
     * amount.
     */
    private var cardlessInfo: CardlessSubmitResponseModel? = null
    private var confirmDialog: FingerprintPromptDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cardless_confirm_pin)
        // The key must match the one CardlessConfirmationInfoActivity puts on the intent.
        cardlessInfo = intent.getParcelableExtra("EXTRA_CARDLESS_INFO_MODEL")
        bindCardlessInfo()
        setupPinPad()
    }

    override fun onResume() {
        super.onResume()
        // A stored receipt means the transaction has already completed
        if (getLastResponse().toString().isNotBlank()) {
            // Returning here keeps fingerprint listening from restarting once the receipt screen
            // is being opened.
            onUpdate(getLastResponse() as PaymentReceipt)
            return
        }
        // Listening is not restarted while a confirmation is in flight, so a second authorization
        // cannot start on top of it.
        if (!confirmPresenter.processing) {
            resumePinFlow()
        }
    }

    override fun onPause() {
        super.onPause()
        validatePinPresenter.pause()
    }

    private fun bindCardlessInfo() {
        cardlessInfo?.let { info ->
            amountAndFee.setAmountLayoutTransparent()
            amountAndFee.setAmount(info.amount.toString())
            amountAndFee.setFee(info.fee.toString())

            // Supplies the source side: a string resource for the account type, the account number
            // and a mobile number.
            val tempPin = confirmPresenter.buildTransferSource()

            paymentFromInfoLayout.setBillerImage(R.drawable.ic_bank_ktb)
            paymentFromInfoLayout.setBillerName(AppSession.getAccountName())
            paymentFromInfoLayout.setRef1(getString(tempPin.fromType))
            paymentFromInfoLayout.setRef2(tempPin.accountNo)
            paymentFromInfoLayout.setRef3(getString(R.string.temp_mobile_number, tempPin.mobileNo))

            // ic_atm is the default passed in case toAccountIcon does not resolve to an icon.
            paymentToInfoLayout.setBillerImage(ResourceUtils.getIconResOrDefault(this, info.toAccountIcon, R.drawable.ic_atm))
            paymentToInfoLayout.setBillerName(info.toAccountName)
        }
    }

    private fun setupPinPad() {
        // The pad and the indicator are linked so each entered digit fills one of the six dots.
        indicatorTransferConfirm.setPinLength(6)
        paymentConfirmPinView.asPinMode().attachIndicatorDots(indicatorTransferConfirm)
        // Fires with the completed PIN; the loading view stays up until the presenter answers
        // through onPinValidated or showPinError.
        paymentConfirmPinView.setPinLockListener { pin ->
            Analytics.logEvent(R.string.event_click, R.string.cardless_confirm_pin)
            showLoadingView(R.string.loading_text_validate)
            validatePinPresenter.validatePin(pin)
        }
        // Passing false lets parent views intercept the gesture again, and returning false leaves
        // normal touch handling to the pad.
        paymentConfirmPinView.setOnTouchListener { _, _ ->
            paymentConfirmPinView.requestDisallowInterceptTouchEvent(false)
            return@setOnTouchListener false
        }
    }

    override fun onUpdate(receiptModel: PaymentReceipt) {
        startActivity(intentFor<CardlessReceiptActivity>(
                "EXTRA_CARDLESS_RECEIPT_MODEL" to receiptModel)
        )
    }

    /**
     * The session is marked active before the confirm request is sent.
     */
    override fun onPinValidated() {
        setSessionActive(true)
        confirmPresenter.confirm(cardlessInfo?.amount)
    }

    override fun showPinError() {
        // Clears the entered digits and dots so the user can try again.
        paymentConfirmPinView.resetPinLockView()
    }

    override fun showFingerprintPrompt() {
        // The callback validates the saved PIN rather than a typed one, and the dialog is kept in
        // confirmDialog so hideFingerprintPrompt can dismiss it.
        val dialog = FingerprintPromptDialog.Builder(this).build()
        dialog.withAuthenticationCallback {
            showLoadingView(R.string.loading_text_validate)
            validatePinPresenter.validateSavedPin()
        }

        val amt = AmountFormatter.formatRawDecimal(cardlessInfo?.amount.toString())
        val fee = AmountFormatter.formatRawDecimal(cardlessInfo?.fee.toString())
        dialog.setAmountAndFee(amt, fee)
        confirmDialog = dialog
    }

    override fun hideFingerprintPrompt() {
        confirmDialog?.dismissDialog()
    }

    fun resumePinFlow() {
        validatePinPresenter.startFingerprintListening()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back event is logged after the default back handling runs.
        Analytics.logEvent(R.string.event_click, R.string.cardless_confirm_back)
    }
}
