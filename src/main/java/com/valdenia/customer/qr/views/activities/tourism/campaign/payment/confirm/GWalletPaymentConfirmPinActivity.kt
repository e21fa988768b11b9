/*
 * Runs a PIN confirmation screen for a wallet or benefit payment. The launching intent supplies
 * the payment type and payment details, and these choose the analytics labels and set up both
 * payment presenters before the layout is shown. A typed PIN or a passed fingerprint prompt goes
 * to PinValidationPresenter. Once the PIN is validated, the confirm presenter submits the payment,
 * and its callbacks show the receipt screen, a service error, or an expiry dialog that returns
 * home. Back presses ask for confirmation and then pass the payment to the reject presenter.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.payment.confirm

import android.app.HomeRouter
import android.app.FingerprintPromptDialog
import android.app.asPinMode
import android.app.attachIndicatorDots
import android.app.setPinLockListener
import android.app.PaymentReceipt
import android.app.QrNotification
import android.app.AppSession
import android.app.AccountIdFormatter
import android.app.Analytics
import android.app.EventBus
import android.app.AnalyticsHelper
import android.app.PinValidationContract
import android.app.PinValidationPresenter
import android.app.GWalletPaymentInfo
import android.app.PaymentType
import android.app.GWalletConfirmPaymentPresenter
import android.app.ConfirmPaymentView
import android.app.PaymentRequestPresenter
import android.app.PaymentRequestView
import android.app.setupView
import android.app.resetPinLockView
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.Menu

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.IndicatorDots
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity
import io.reactivex.disposables.Disposable

/**
 * Activity for G-Wallet payment flow
 */
class GWalletPaymentConfirmPinActivity : BaseActivity(), PinValidationContract.PinView, ConfirmPaymentView,
    PaymentRequestView {

    private val headerResId = R.string.gwallet_wallet_payment_header
    override val titleRes: Int get() = headerResId

    /**
     * Both labels start as no_track and are replaced by applyTitleLabel and applyCloseLabel in
     * onCreate, before super.onCreate is called.
     */
    override var optionalTitleRes: Int? = R.string.no_track
    override var clickEventId: Int? = R.string.no_track

    /**
     * Each presenter is built on first use and receives this activity as its view, so callbacks
     * such as onPinValidated and showReceipt arrive here.
     */
    private val presenter by lazy { GWalletConfirmPaymentPresenter(this) }
    private val paymentRejectPresenter by lazy { PaymentRequestPresenter(this) }
    private val validatePinPresenter by lazy { PinValidationPresenter(this) }

    private var fingerprintDialog: FingerprintPromptDialog? = null
    /**
     * This is null when the launching intent has no EXTRA_TOURISM_BENEFIT_BALANCE. Only this class
     * can set it.
     */
    var tourismBenefitBalance: String? = null
        private set
    /**
     * Holds the event-bus subscription made in hideLoading. It is disposed in onDestroy and in
     * showPaymentFailed.
     */
    private var subscription: Disposable? = null

    lateinit var paymentType: PaymentType

    lateinit var paymentInfo: GWalletPaymentInfo

    /**
     * Wall-clock milliseconds of the latest onPause. It stays 0 until the first pause, so a resume
     * before any pause sees a very large gap.
     */
    private var lastPauseTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run first because applyCloseLabel and applyTitleLabel read the lateinit
        // paymentType and paymentInfo, which would throw if they had not been assigned yet.
        readIntentExtras()

        applyCloseLabel()
        applyTitleLabel()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gwallet_transfer_confirm_pin)

        // Both presenters get the type before any PIN can be entered, because the confirm and
        // reject paths depend on it.
        presenter.setPaymentType(paymentType)
        paymentRejectPresenter.setPaymentType(paymentType)

        setupView()
        setupPinView()
    }

    private fun applyCloseLabel() {
        // This when is an expression, so it must cover every PaymentType value; a new value fails to
        // compile until it is mapped here, in applyTitleLabel, trackCloseClick and asR.
        clickEventId = when (paymentType) {
            PaymentType.G_WALLET -> {
                // isPrivilegeMerchant is nullable, and the == true test treats null as false,
                // which selects the QR-pay label.
                if (paymentInfo.isPrivilegeMerchant == true) {
                    R.string.gwallet_gwcashbackcfrmpin_close
                } else {
                    R.string.gwallet_gwqrpaycfrmpin_close
                }
            }

            PaymentType.BENEFIT -> R.string.gwallet_gwbenefitcfrmpin_close
        }
    }

    private fun applyTitleLabel() {
        optionalTitleRes = when (paymentType) {
            PaymentType.G_WALLET -> {
                if (paymentInfo.isPrivilegeMerchant == true) {
                    R.string.gwallet_gwcashbackcfrmpin_screen
                } else {
                    R.string.gwallet_gwqrpaycfrmpin_screen
                }
            }

            PaymentType.BENEFIT -> R.string.gwallet_gwbenefitcfrmpin_screen
        }
    }

    private fun readIntentExtras() {
        // A missing extra throws IllegalStateException. An extra of another type fails the cast
        // with ClassCastException instead.
        paymentType =
            (intent.getSerializableExtra("SOURCE_OF_FUND_TYPE") as PaymentType?) ?: throw IllegalStateException()
        paymentInfo = (intent.getParcelableExtra("EXTRA_MODEL") as GWalletPaymentInfo?)
            ?: throw IllegalStateException()
        tourismBenefitBalance = intent.getStringExtra("EXTRA_TOURISM_BENEFIT_BALANCE")
    }

    private fun setupPinView() {
        // The indicator expects six digits. It is attached to the PIN view so each entered digit
        // fills one dot.
        findViewById<IndicatorDots>(R.id.indicatorTransferConfirm).setPinLength(6)
        findViewById<PinLockView>(R.id.transferConfirmPinView).asPinMode().attachIndicatorDots(
            findViewById<IndicatorDots>(R.id.indicatorTransferConfirm)
        )
        // The listener receives the entered PIN. The loading view appears first, and the presenter
        // answers through onPinValidated or showPinError.
        findViewById<PinLockView>(R.id.transferConfirmPinView).setPinLockListener {
            showLoadingView(R.string.loading_text_validate)
            validatePinPresenter.validatePin(it)
        }

        // The listener returns false, so the scroll view still handles the touch itself. It only
        // lets ancestors intercept touch events again.
        findViewById<NestedScrollView>(R.id.transferConfirmScrollView).setOnTouchListener { _, _ ->
            findViewById<NestedScrollView>(R.id.transferConfirmScrollView).requestDisallowInterceptTouchEvent(
                false
            )
            false
        }
    }

    override fun onPause() {
        super.onPause()
        // The pause time is recorded so onResume can decide whether a status recheck is due.
        validatePinPresenter.pause()
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // If an earlier response exists, resuming jumps straight to the receipt. Otherwise
        // fingerprint listening restarts through resetPinEntry.
        if (getLastResponse().toString().isNotBlank()) {
            showReceipt(getLastResponse() as PaymentReceipt)
        } else {
            resetPinEntry()
        }

        // Only check if it's been more than 10 seconds since last pause
        if (presenter.completed && System.currentTimeMillis() - lastPauseTime > 10000) {
            // Example: a pause at 1,000 ms and a resume at 12,500 ms gives a gap of 11,500, which
            // is over 10,000, so the status is checked if the payment is completed. A resume at
            // 9,000 ms gives a gap of 8,000 and skips the check.
            presenter.checkPaymentStatus(paymentInfo, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_transfer, menu)
        return true
    }

    /**
     * super is not called, so back never closes the screen directly. Yes logs the close event and
     * sends the payment to the reject presenter with the account name. No only dismisses the
     * dialog.
     */
    override fun onBackPressed() {
        Analytics.logEvent(
            R.string.event_error,
            R.string.DIALOG_DESC_GWALLET_CANCEL_TRANSACTION
        )
        AnalyticsHelper.sendEventByLabelResource(
            screenName,
            R.string.DIALOG_DESC_GWALLET_CANCEL_TRANSACTION
        )
        showDialogWithTwoButtons(
            R.string.DIALOG_TITLE_GWALLET_CANCEL_TRANSACTION,
            R.string.DIALOG_DESC_GWALLET_CANCEL_TRANSACTION,
            R.string.btn_yes,
            {
                trackCloseClick()
                val sessionId = AppSession.getAccountName()
                paymentRejectPresenter.startPayment(
                    paymentInfo,
                    sessionId
                )
            },
            R.string.btn_no,
            {
                it.dismiss()
            })
    }

    private fun trackCloseClick() {
        // This uses the same mapping as applyCloseLabel, computed again from paymentType and
        // paymentInfo rather than read from clickEventId.
        val eventId = when (paymentType) {
            PaymentType.G_WALLET -> {
                if (paymentInfo.isPrivilegeMerchant == true) {
                    R.string.gwallet_gwcashbackcfrmpin_close
                } else {
                    R.string.gwallet_gwqrpaycfrmpin_close
                }
            }

            PaymentType.BENEFIT -> R.string.gwallet_gwbenefitcfrmpin_close
        }

        Analytics.logEvent(
            R.string.event_click,
            eventId
        )
        AnalyticsHelper.sendEventFromResources(
            screenName,
            R.string.event_click,
            eventId
        )
    }

    /**
     * Each call subscribes to QrNotification.Code events, and every event asks the presenter to
     * recheck the payment status with false.
     */
    override fun hideLoading() {
        // rechecks the payment whenever a dxb.Code event is posted
        this.subscription = EventBus.observe(QrNotification.Code::class.java)
            .subscribe {
                presenter.checkPaymentStatus(paymentInfo, false)
            }
    }

    override fun showPaymentFailed() {
        // Disposing here stops event-driven rechecks once the payment has expired.
        subscription?.dispose()

        Analytics.logEvent(
            R.string.event_error,
            R.string.DIALOG_DESC_GWALLET_PAYMENT_EXPIRED
        )
        AnalyticsHelper.sendEventByLabelResource(
            screenName,
            R.string.DIALOG_DESC_GWALLET_PAYMENT_EXPIRED
        )

        val message = getString(R.string.DIALOG_DESC_GWALLET_PAYMENT_EXPIRED)
        // The dialog has an empty title. Pressing OK dismisses it and then sends the user to the
        // home screen.
        showDialogWithBlock("", message, R.string.btn_ok) {
            it.dismiss()
            HomeRouter.open(this, false, true, false)
        }
    }

    override fun showReceipt(receiptModel: PaymentReceipt) {
        hideLoadingView()
        emitResponse(receiptModel)
        hideLoadingView()
        // The receipt goes to TransferReceiptActivity as EXTRA_MODEL, and this activity finishes,
        // so back from the receipt does not return to PIN entry.
        startActivityThenFinish(Intent(this, TransferReceiptActivity::class.java)
            .putExtra("EXTRA_MODEL", receiptModel))
    }

    override fun dismissDialog() {
        // Dismissing the dialog leaves this flow for the home screen with the same flags as the
        // expiry path.
        HomeRouter.open(this, false, true, false)
    }

    override fun showServiceError(e: ServiceException, block: () -> Unit) {
        // A null exception message is logged and shown as an empty string. The caller's block runs
        // only after the dialog is dismissed.
        Analytics.logEvent(R.string.event_error, e.message ?: "")
        AnalyticsHelper.sendErrorEvent(screenName, e.message ?: "")
        showDialogWithBlock("", e.message ?: "", R.string.DIALOG_BTN_OK) {
            it.dismiss()
            block()
        }
    }

    override fun getSenderName(): String {
        // Benefit payments show a fixed source name. Wallet payments show the formatted account id
        // of the current session.
        return when (paymentType) {
            PaymentType.BENEFIT -> getString(R.string.gwallet_benefit_source_name)
            PaymentType.G_WALLET -> AccountIdFormatter.formatAccountId(AppSession.getAccountId())
        }
    }

    override fun onPinValidated() {
        // Confirmation uses the account name as the session id, which matches the reject path in
        // onBackPressed.
        val sessionId = AppSession.getAccountName()
        presenter.confirmPayment(paymentInfo, sessionId)
    }

    override fun showPinError() {
        // A wrong PIN clears the entered digits so the user can retry.
        findViewById<PinLockView>(R.id.transferConfirmPinView).resetPinLockView()
    }

    override fun showFingerprintPrompt() {
        // A new dialog is built on each call and replaces the stored one. Successful
        // authentication validates the saved PIN, not a typed one.
        fingerprintDialog = FingerprintPromptDialog.Builder(this).build().apply {
            withAuthenticationCallback {
                showLoadingView(R.string.loading_text_validate)
                validatePinPresenter.validateSavedPin()
            }
            // The prompt shows the payment amount with a fixed fee of "0".
            setAmountAndFee(paymentInfo.amount, "0")
        }
    }

    override fun hideFingerprintPrompt() {
        fingerprintDialog?.dismissDialog()
    }

    fun resetPinEntry() {
        // This only restarts fingerprint listening and leaves the PIN view's digits as they are.
        validatePinPresenter.startFingerprintListening()
    }

    companion object
}
