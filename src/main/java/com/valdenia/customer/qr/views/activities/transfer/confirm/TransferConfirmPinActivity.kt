/*
 * Confirms a transfer by PIN or fingerprint after showing its amount, fee, source and destination.
 * The transfer model and the barcode flag come from the intent. The barcode flag decides whether
 * fingerprint listening starts and whether securityMethod is rewritten. Entered and saved PINs
 * both go through PinValidationPresenter. When it calls onPinValidated, the model is submitted
 * through TransferToAnyIdReceiptPresenter. The resulting receipt, given directly or replayed on
 * resume, is logged and opened in TransferReceiptActivity.
 */
package com.valdenia.customer.qr.views.activities.transfer.confirm

import android.app.FingerprintPromptDialog
import android.app.asPinMode
import android.app.attachIndicatorDots
import android.app.resetPinLockView
import android.app.setPinLockListener
import android.app.WelfareMode
import android.app.HomeTypes
import android.app.PaymentReceipt
import android.app.TransferConfirmModel
import android.app.AppSession
import android.app.AccountIdFormatter
import android.app.Analytics
import android.app.AmountFormatter
import android.app.ResourceUtils
import android.app.CardCalculator
import android.app.AnalyticsHelper
import android.app.PinValidationContract
import android.app.PinValidationPresenter
import android.app.TransferToAnyIdReceiptPresenter
import android.app.TransferToAnyIdReceiptView
import android.content.Intent
import android.os.Bundle
import android.view.Menu

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity

import kotlinx.android.synthetic.main.activity_transfer_confirm_pin.*

class TransferConfirmPinActivity : BaseActivity(), PinValidationContract.PinView, TransferToAnyIdReceiptView {
    override val titleRes = R.string.header_transfer_confirm_pin
    override val serviceType = WelfareMode.SUPPORT_WELFARE
    // Evaluated once, at construction, from the home current at that moment.
    override val optionalTitleRes: Int? = when (AppSession.getCurrentHome()) {
        "TC" -> R.string.gwallet_ppcfrmpin_screen
        else -> R.string.ppcfrm_screen
    }
    override var clickEventId: Int? = when (AppSession.getCurrentHome()) {
        "TC" -> R.string.gwallet_ppcfrmpin_back
        else -> R.string.ppcfrm_back
    }

    private lateinit var confirmTransferPresenter: TransferToAnyIdReceiptPresenter
    private lateinit var validatePinPresenter: PinValidationPresenter
    private var transferModel: TransferConfirmModel? = null
    // Defaults to true, and so does the intent read. A caller that omits EXTRA_IS_BARCODE_SCAN
    // therefore gets the barcode behaviour.
    private var barcodeScan = true
    private var dialog: FingerprintPromptDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        confirmTransferPresenter = TransferToAnyIdReceiptPresenter(this)
        validatePinPresenter = PinValidationPresenter(this)
        transferModel = intent.getParcelableExtra("EXTRA_MODEL")
        barcodeScan = intent.getBooleanExtra("EXTRA_IS_BARCODE_SCAN", true)
        setContentView(R.layout.activity_transfer_confirm_pin)
        bindTransferInfo()
        setupPinPad()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_transfer, menu)
        return true
    }

    override fun onResume() {
        super.onResume()
        // A pending receipt is shown first. Otherwise validation is requested only when no
        // submission is running, so returning mid-submit does not restart PIN or fingerprint
        // checks.
        if (getLastResponse().toString().isNotBlank()) {
            showReceipt(getLastResponse() as PaymentReceipt)
        } else {
            if (!confirmTransferPresenter.submitting) {
                requestPinValidation()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Lets the validation presenter stop its work while the screen is not in the foreground.
        validatePinPresenter.pause()
    }

    private fun setupPinPad() {
        // The indicator shows six dots, matching the PIN length the pad collects.
        indicatorTransferConfirm.setPinLength(6)
        transferConfirmPinView.asPinMode().attachIndicatorDots(indicatorTransferConfirm)
        transferConfirmPinView.setPinLockListener {
            showLoadingView(R.string.loading_text_validate)
            // The entered PIN goes to the presenter, which answers with onPinValidated or
            // showPinError.
            validatePinPresenter.validatePin(it)
        }

        // Allow parent views to intercept touches on the scroll view
        transferConfirmScrollView.setOnTouchListener { _, _ ->
            transferConfirmScrollView.requestDisallowInterceptTouchEvent(false)
            // Returning false leaves the event unconsumed, so the scroll view still handles it
            // normally.
            false
        }
    }

    private fun bindTransferInfo() {
        // With no model, nothing is bound and the layout keeps its defaults.
        val model = transferModel ?: return
        amountAndFee.run {
            setAmountLayoutTransparent()
            setAmount(model.amount)
            setFee(model.totalFeeAmt)
        }

        transferInfoLayout.run {
            setFromBillerImage(AppSession.getAccountIcon())
            setFromBillerName(model.fromAcctName)
            // When dwh.eF accepts the current code, ref1 comes from AppSession.getAccountId(). Otherwise it
            // comes from the model's akl().
            setFromBillerRef1(
                if (HomeTypes.isTourismHome(AppSession.getCurrentHome()))
                    AccountIdFormatter.formatAccountId(AppSession.getAccountId(), false)
                else
                    AccountIdFormatter.formatAccountId(model.fromAcctId, false)
            )

            setToBillerImage(ResourceUtils.getIconResOrDefault(this@TransferConfirmPinActivity, model.toBankCd))
            setToBillerName(model.toDisplayName)
            // The destination id is masked according to its id type before display.
            val refId = AmountFormatter.maskByType(model.toAnyId, model.toAnyIdType)
            setToBillerRef1(
                when {
                    // When CardCalculator accepts the id type, the masked id is wrapped in the
                    // promptpay_ref string; otherwise it is shown as masked.
                    CardCalculator.isValidCardType(model.toAnyIdType) -> getString(R.string.promptpay_ref, refId)
                    else -> refId
                }
            )
        }
    }

    override fun showReceipt(receiptModel: PaymentReceipt) {
        this.emitResponse(receiptModel)
        val eventLabel = when (AppSession.getCurrentHome()) {
            "TC" -> R.string.gwallet_ppcfrm_cfrmpin
            else -> R.string.ppcfrm_cfrm_pin
        }
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, eventLabel)
        Analytics.logEvent(R.string.event_click, eventLabel)
        val intent = Intent(this, TransferReceiptActivity::class.java)
        intent.putExtra("EXTRA_MODEL", receiptModel)
        // Unlike the first confirmation screen, this one does not finish itself, and the loading
        // view is hidden only after the start call.
        startActivityIfActive(intent)
        hideLoadingView()
    }

    override fun onPinValidated() {
        showLoadingText(R.string.loading)
        setSessionActive(true)
        // Example: opened from TransferConfirmActivity (barcode false) with securityMethod "N",
        // the model is submitted with "F". A barcode flow submits the value unchanged.
        if (!barcodeScan) {
            if (transferModel?.securityMethod == "N") {
                transferModel?.securityMethod = "F"
            }
        }
        confirmTransferPresenter.prepareTransfer(transferModel)
    }

    override fun showPinError() {
        transferConfirmPinView.resetPinLockView()
    }

    // Both fallbacks give "0" so the fingerprint dialog still has text when no model was passed.
    private fun getAmountText() = transferModel?.amount ?: "0"

    private fun getFeeText() = transferModel?.totalFeeAmt ?: "0"

    override fun showFingerprintPrompt() {
        // Kept in dialog so hideFingerprintPrompt can dismiss it. If no dialog was ever built,
        // hiding does nothing.
        dialog = FingerprintPromptDialog.Builder(this).build().apply {
            withAuthenticationCallback {
                showLoadingView(R.string.loading_text_validate)
                validatePinPresenter.validateSavedPin()
            }
            setAmountAndFee(getAmountText(), getFeeText())
        }
    }

    override fun hideFingerprintPrompt() {
        dialog?.dismissDialog()
    }

    fun requestPinValidation() {
        when {
            // Example: a non-barcode flow always starts listening. A barcode flow starts only when
            // isSecurityFlagged is true, and a null model counts as false, so nothing starts.
            !barcodeScan -> validatePinPresenter.startFingerprintListening()
            transferModel?.isSecurityFlagged ?: false -> validatePinPresenter.startFingerprintListening()
        }
    }
}
