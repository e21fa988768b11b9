/*
 * Shows a pending bank transfer's payer, payee, amount and fee, and takes a six-digit PIN or a
 * fingerprint before submitting it. onCreate reads the submit model from the intent, binds the
 * three info sections and hands each PIN entry to PinValidationPresenter. When the PIN is
 * accepted, the transfer goes to one of two submit presenters depending on the payee's bank code.
 * The response is turned into a receipt by ReceiptPresenter, and showReceipt emits it, logs
 * analytics and opens the receipt screen. submitResp is lateinit, so readIntentExtras must run
 * before any view binding or submission reads it.
 */
package com.valdenia.customer.qr.views.activities.transfer.bank.confirm

import android.app.FingerprintPromptDialog
import android.app.attachIndicatorDots
import android.app.setPinLockListener
import android.app.AccountFromInfoModel
import android.app.AccountToInfoModel
import android.app.TransferBankConfirmResponseModel
import android.app.TransferBankAccountSubmitResponseModel
import android.app.WelfareMode
import android.app.HomeTypes
import android.app.PaymentReceipt
import android.app.AppSession
import android.app.AccountIdFormatter
import android.app.Analytics
import android.app.AmountFormatter
import android.app.ResourceUtils
import android.app.AnalyticsHelper
import android.app.PinValidationContract
import android.app.PinValidationPresenter
import android.app.TransferBankActualConfirmPresenter
import android.app.ReceiptPresenter
import android.app.TransferBankConfirmView
import android.app.ReceiptView
import android.app.BankTransferSubmitPresenter
import android.app.asPinMode
import android.app.resetPinLockView
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.AppCompatTextView
import android.widget.ImageView
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.AmountAndFeeWidget
import com.valdenia.customer.qr.customs.BillerInfoView
import com.valdenia.customer.qr.customs.IndicatorDots
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.transfer.bank.receipt.TransferBankReceiptActivity

/**
 * ยืนยันการโอนเงินด้วย PIN
 */
class TransferBankPinConfirmActivity : BaseActivity(), PinValidationContract.PinView, TransferBankConfirmView, ReceiptView {

    // Fields
    override var titleRes: Int = R.string.header_transfer

    override var serviceType: WelfareMode = WelfareMode.SUPPORT_WELFARE

    // A "TC" session uses the G-Wallet strings
    override var optionalTitleRes: Int? = if (AppSession.getCurrentHome() == "TC") {
        R.string.gwallet_transfercfrm_screen
    } else {
        R.string.transfer_cfrm_screen
    }

    override var clickEventId: Int? = if (AppSession.getCurrentHome() == "TC") {
        R.string.gwallet_transfercfrm_back
    } else {
        R.string.transfer_cfrm_back
    }

    /**
     * Created eagerly because onPause and onResume call it on every cycle. The three lazy
     * presenters below are built on first use, but onResume reads isSubmitting on both submit
     * presenters, so those two exist from the first resume.
     */
    private val pinPresenter = PinValidationPresenter(this)
    private val confirmActualAccountPresenter by lazy { TransferBankActualConfirmPresenter(this) }
    private val confirmInternalPresenter by lazy { BankTransferSubmitPresenter(this) }
    private val presenter by lazy { ReceiptPresenter(this) }
    private var fingerprintDialog: FingerprintPromptDialog? = null
    /**
     * Set only in readIntentExtras. Every amount, fee, account and bank code shown or submitted by
     * this screen comes from this model.
     */
    private lateinit var submitResp: TransferBankAccountSubmitResponseModel

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_bank_pin_confirm)
        // This must run before setupViews, because bindSubmitInfo reads submitResp and would fail
        // on an uninitialised lateinit.
        readIntentExtras()  // Read data submitted from the previous screen.
        setupViews()
    }

    override fun onResume() {  // Restore view from saved data if available
        super.onResume()
        // A non-blank last response is taken to be a finished receipt and shown again instead of
        // asking for the PIN.
        val lastVal = getLastResponse().toString()
        if (lastVal.isNotBlank()) {
            showReceipt(getLastResponse() as PaymentReceipt)
        }
        else if (!confirmActualAccountPresenter.isSubmitting && !confirmInternalPresenter.isSubmitting) {
            // Fingerprint listening restarts only when neither submit presenter has a request in
            // flight. Otherwise a resume during submission could start a second authentication.
            reloadPresenter()
        }
    }

    override fun onPause() {
        super.onPause()
        pinPresenter.pause()
    }

    // View setup

    private fun setupViews() {
        bindSubmitInfo()
        setupPinView()
    }

    private fun bindSubmitInfo() {
        // finish() returns Unit, so a missing payer or payee ends this method early. setupViews
        // still goes on to setupPinView afterwards.
        val payerAccountInfo = submitResp.accountFromInfo ?: return finish()
        val payeeAccountInfo = submitResp.accountToInfo ?: return finish()

        bindPayerInfo(payerAccountInfo)
        bindPayeeInfo(payeeAccountInfo)

        // A null amount or fee is shown as 0. Values are passed as raw toString text, so an amount
        // of 100 is shown as "100".
        val mainAmount = submitResp.amount ?: 0
        val mainAmountFee = submitResp.feeAmt ?: 0

        findViewById<AmountAndFeeWidget>(R.id.amountAndFee).apply {
            setAmountLayoutTransparent()
            setAmount(mainAmount.toString())
            setFee(mainAmountFee.toString())
        }
    }

    private fun bindPayerInfo(payerAccountInfo: AccountFromInfoModel) {
        val paymentFromInfoLayout = findViewById<BillerInfoView>(R.id.paymentFromInfoLayout)
        val headerIcon = paymentFromInfoLayout.findViewById<ImageView>(R.id.imgPersonAccount)
        headerIcon.setImageResource(AppSession.getAccountIcon())

        val headerName = paymentFromInfoLayout.findViewById<TextView>(R.id.tvAccountHeaderName)
        headerName.text = AppSession.getAccountName()

        val acctNoTextView = paymentFromInfoLayout.findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No)
        // On a tourism home, the payer number comes from the session account id instead of the
        // submit model.
        val accountNo: String = if (HomeTypes.isTourismHome(AppSession.getCurrentHome())) {
            AccountIdFormatter.formatAccountId(AppSession.getAccountId())
        } else {
            AccountIdFormatter.formatAccountId(payerAccountInfo.acctNo ?: "")
        }
        acctNoTextView.text = accountNo
    }

    private fun bindPayeeInfo(payeeAccountInfo: AccountToInfoModel) {
        val paymentToInfoLayout = findViewById<BillerInfoView>(R.id.paymentToInfoLayout)
        val headerIcon = paymentToInfoLayout.findViewById<ImageView>(R.id.imgPersonAccount)
        headerIcon.setImageResource(ResourceUtils.getWalletIcon(
            paymentToInfoLayout.context, payeeAccountInfo.abv.toString()))

        val headerName = paymentToInfoLayout.findViewById<TextView>(R.id.tvAccountHeaderName)
        // displayName is preferred, and acctName is used only when displayName is null.
        headerName.text = payeeAccountInfo.displayName ?: payeeAccountInfo.acctName

        val accountNo = payeeAccountInfo.acctNo ?: ""
        val acctNoTextView = paymentToInfoLayout.findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No)
        // The payee number is masked before display. A null acctNo is masked as an empty string.
        acctNoTextView.text = AmountFormatter.maskAccountNo(accountNo)
    }

    private fun setupPinView() {
        // Six dots, so the PIN pad expects a six-digit PIN.
        findViewById<IndicatorDots>(R.id.indicatorTransferConfirm).setPinLength(6)

        val pinLockView = findViewById<PinLockView>(R.id.transferConfirmPinView).asPinMode()
        val indicatorDots = findViewById<IndicatorDots>(R.id.indicatorTransferConfirm)
        pinLockView.attachIndicatorDots(indicatorDots)
        // Each entered PIN is passed to validatePin. Success arrives in onPinValidated, and a
        // wrong PIN arrives in showPinError.
        findViewById<PinLockView>(R.id.transferConfirmPinView).setPinLockListener { pinPresenter.validatePin(it) }

        // Returning false leaves the scroll view's own touch handling in place. Passing false to
        // requestDisallowInterceptTouchEvent lets parent views intercept touches again.
        findViewById<NestedScrollView>(R.id.transferConfirmScrollView).setOnTouchListener { _, _ ->
            findViewById<NestedScrollView>(R.id.transferConfirmScrollView).requestDisallowInterceptTouchEvent(false)
            false
        }
    }

    private fun submitTransfer() {
        val bankCode = submitResp.accountToInfo?.bankCode

        // Bank code "006" goes through the internal transfer presenter
        if (bankCode != "006") {
            confirmActualAccountPresenter.submit(submitResp)
        } else {
            confirmInternalPresenter.submitBankTransfer(submitResp)
        }
    }

    // PinView override

    override fun onPinValidated() {
        // The session is marked active before the transfer request is started.
        setSessionActive(true)
        submitTransfer()
    }

    override fun showFingerprintPrompt() {
        val dialog = FingerprintPromptDialog.Builder(this).build()
        // A successful fingerprint shows a loading view and validates the saved PIN instead of one
        // typed on the pad.
        dialog.withAuthenticationCallback {
            showLoadingView(R.string.loading_text_validate)
            pinPresenter.validateSavedPin()
        }
        // The dialog repeats the amount and fee, taken as raw toString text from submitResp.
        dialog.setAmountAndFee(submitResp.amount.toString(), submitResp.feeAmt.toString())
        fingerprintDialog = dialog
    }

    override fun hideFingerprintPrompt() {
        // This does nothing if showFingerprintPrompt has not built a dialog yet.
        fingerprintDialog?.dismissDialog()
    }

    fun reloadPresenter() {
        pinPresenter.startFingerprintListening()
    }

    // Submit transfer

    override fun showTransferResult(response: TransferBankConfirmResponseModel) {
        // Both submit paths end here. ReceiptPresenter converts the response and sends it back
        // through showReceipt.
        presenter.buildReceipt(response)
    }

    override fun showReceipt(receipt: PaymentReceipt) {
        // The receipt is emitted before navigation. This is the value onResume later checks
        // through getLastResponse.
        emitResponse(receipt)

        // Home "TC" logs the G-Wallet confirm-PIN event id, and every other home logs the standard
        // one.
        val eventId = if (AppSession.getCurrentHome() == "TC") R.string.gwallet_transfercfrm_cfrmpin
        else R.string.transfer_cfrm_cfrm_pin


        Analytics.logEvent(R.string.event_click, eventId)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, eventId)

        // The receipt is passed under "EXTRA_MODEL". The receipt screen is started through
        // startActivityIfActive.
        startActivityIfActive(Intent(this, TransferBankReceiptActivity::class.java).apply {
            putExtra("EXTRA_MODEL", receipt)
        })
    }

    override fun showPinError() {
        val pinLockView = findViewById<PinLockView>(R.id.transferConfirmPinView)
        // The pad is cleared after a rejected PIN so a new six digits can be entered.
        pinLockView.resetPinLockView()
    }

    // Utilities

    private fun readIntentExtras() {
        // A missing extra falls back to a newly built model. If that model lacks either account
        // info, bindSubmitInfo closes the screen.
        submitResp = intent.getParcelableExtra("EXTRA_TRANSFER_INTERNAL_SUBMIT_INFO")
            ?: TransferBankAccountSubmitResponseModel()
    }
}
