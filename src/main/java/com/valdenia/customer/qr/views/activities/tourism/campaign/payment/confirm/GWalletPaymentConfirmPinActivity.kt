package com.valdenia.customer.qr.views.activities.tourism.campaign.payment.confirm

import android.app.dal
import android.app.dav
import android.app.dba
import android.app.`do`
import android.app.dxa
import android.app.dxb
import android.app.dxy
import android.app.ebs
import android.app.ecg
import android.app.ecy
import android.app.edj
import android.app.ehh
import android.app.ehi
import android.app.emq
import android.app.emr
import android.app.enc
import android.app.ene
import android.app.enf
import android.app.enh
import android.app.eze
import android.app.new
import android.app.`try`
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

/**
 * Activity for G-Wallet payment flow
 */
class GWalletPaymentConfirmPinActivity : BaseActivity(), ehh.V, ene,
    enh {

    private val headerResId = R.string.gwallet_wallet_payment_header
    override val titleRes: Int get() = headerResId

    override var optionalTitleRes: Int? = R.string.no_track
    override var clickEventId: Int? = R.string.no_track

    private val presenter by lazy { enc(this) }
    private val paymentRejectPresenter by lazy { enf(this) }
    private val validatePinPresenter by lazy { ehi(this) }

    private var loadingDialog: dba? = null
    var tourismBenefitBalance: String? = null
        private set
    private var subscription: eze? = null

    lateinit var paymentType: emr

    lateinit var paymentInfo: emq

    private var lastPauseTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the label setters and before anything else reads paymentType or
        // paymentInfo; both are lateinit, so reading them earlier throws
        // UninitializedPropertyAccessException.
        readIntentExtras()

        applyCloseLabel()
        applyTitleLabel()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gwallet_transfer_confirm_pin)

        presenter.`do`(paymentType)
        paymentRejectPresenter.`do`(paymentType)

        new(this)
        setupPinView()
    }

    private fun applyCloseLabel() {
        // This when is an expression, so it must cover every emr value; a new value fails to
        // compile until it is mapped here, in applyTitleLabel, trackCloseClick and asR.
        clickEventId = when (paymentType) {
            emr.G_WALLET -> {
                // A null from apx() counts as false, so it picks the QR-pay label.
                if (paymentInfo.apx() == true) {
                    R.string.gwallet_gwcashbackcfrmpin_close
                } else {
                    R.string.gwallet_gwqrpaycfrmpin_close
                }
            }

            emr.BENEFIT -> R.string.gwallet_gwbenefitcfrmpin_close
        }
    }

    private fun applyTitleLabel() {
        optionalTitleRes = when (paymentType) {
            emr.G_WALLET -> {
                if (paymentInfo.apx() == true) {
                    R.string.gwallet_gwcashbackcfrmpin_screen
                } else {
                    R.string.gwallet_gwqrpaycfrmpin_screen
                }
            }

            emr.BENEFIT -> R.string.gwallet_gwbenefitcfrmpin_screen
        }
    }

    private fun readIntentExtras() {
        paymentType =
            (intent.getSerializableExtra("SOURCE_OF_FUND_TYPE") as emr?) ?: throw IllegalStateException()
        paymentInfo = (intent.getParcelableExtra("EXTRA_MODEL") as emq?)
            ?: throw IllegalStateException()
        tourismBenefitBalance = intent.getStringExtra("EXTRA_TOURISM_BENEFIT_BALANCE")
    }

    private fun setupPinView() {
        // The indicator shows six dots for the PIN length.
        findViewById<IndicatorDots>(dal.Code.indicatorTransferConfirm).setPinLength(6)
        findViewById<PinLockView>(dal.Code.transferConfirmPinView).new().`do`(
            findViewById<IndicatorDots>(dal.Code.indicatorTransferConfirm)
        )
        findViewById<PinLockView>(dal.Code.transferConfirmPinView).`do` {
            // The loading view is shown before validation starts, and the entered PIN is handed to
            // the validator.
            showLoadingView(R.string.loading_text_validate)
            validatePinPresenter.jA(it)
        }

        // Returning false leaves the scroll view to handle the touch as usual, while ancestors
        // stay free to intercept it.
        findViewById<NestedScrollView>(dal.Code.transferConfirmScrollView).setOnTouchListener { _, _ ->
            findViewById<NestedScrollView>(dal.Code.transferConfirmScrollView).requestDisallowInterceptTouchEvent(
                false
            )
            false
        }
    }

    override fun onPause() {
        super.onPause()
        validatePinPresenter.pause()
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // A stored response goes straight to the receipt; otherwise PIN entry starts over.
        if (lastResponse.toString().isNotBlank()) {
            `if`(lastResponse as dxa)
        } else {
            resetPinEntry()
        }

        // Only check if it's been more than 10 seconds since last pause
        if (presenter.aKp() && System.currentTimeMillis() - lastPauseTime > 10000) {
            presenter.`do`(paymentInfo, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event-driven rechecks once the screen is gone.
        subscription?.dispose()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_transfer, menu)
        return true
    }

    override fun onBackPressed() {
        ecg.`try`(
            R.string.event_error,
            R.string.DIALOG_DESC_GWALLET_CANCEL_TRANSACTION
        )
        edj.bW(
            screenName,
            R.string.DIALOG_DESC_GWALLET_CANCEL_TRANSACTION
        )
        showDialogWithTwoButtons(
            R.string.DIALOG_TITLE_GWALLET_CANCEL_TRANSACTION,
            R.string.DIALOG_DESC_GWALLET_CANCEL_TRANSACTION,
            R.string.btn_yes,
            {
                trackCloseClick()
                // A session id is read at the moment of confirmation and passed with the reject
                // request.
                val sessionId = dxy.ajE()
                paymentRejectPresenter.int(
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
        // Must map the same way as applyCloseLabel, so the close event matches the screen's label.
        val eventId = when (paymentType) {
            emr.G_WALLET -> {
                if (paymentInfo.apx() == true) {
                    R.string.gwallet_gwcashbackcfrmpin_close
                } else {
                    R.string.gwallet_gwqrpaycfrmpin_close
                }
            }

            emr.BENEFIT -> R.string.gwallet_gwbenefitcfrmpin_close
        }

        ecg.`try`(
            R.string.event_click,
            eventId
        )
        edj.`package`(
            screenName,
            R.string.event_click,
            eventId
        )
    }

    override fun aJT() {
        // rechecks the payment whenever a dxb.Code event is posted
        this.subscription = ecy.A(dxb.Code::class.java)
            .subscribe {
                presenter.`do`(paymentInfo, false)
            }
    }

    override fun aKn() {
        // The payment has expired, so later events must not trigger further rechecks.
        subscription?.dispose()

        ecg.`try`(
            R.string.event_error,
            R.string.DIALOG_DESC_GWALLET_PAYMENT_EXPIRED
        )
        edj.bW(
            screenName,
            R.string.DIALOG_DESC_GWALLET_PAYMENT_EXPIRED
        )

        val message = getString(R.string.DIALOG_DESC_GWALLET_PAYMENT_EXPIRED)
        showDialogWithBlock("", message, R.string.btn_ok) {
            it.dismiss()
            dav.`do`(this, false, true, false)
        }
    }

    override fun `if`(receiptModel: dxa) {
        hideLoadingView()
        emitResponse(receiptModel)
        hideLoadingView()
        // This screen finishes, so going back from the receipt skips the PIN step.
        Intent(this, TransferReceiptActivity::class.java)
            .putExtra("EXTRA_MODEL", receiptModel).startActivityThenFinish()
    }

    override fun aKg() {
        dav.`do`(this, false, true, false)
    }

    override fun int(e: ServiceException, block: () -> Unit) {
        // A null message is logged and shown as an empty string.
        ecg.`try`(R.string.event_error, e.message ?: "")
        edj.goto(screenName, e.message ?: "")
        showDialogWithBlock("", e.message ?: "", R.string.DIALOG_BTN_OK) {
            it.dismiss()
            block()
        }
    }

    override fun asR(): String {
        return when (paymentType) {
            emr.BENEFIT -> getString(R.string.gwallet_benefit_source_name)
            emr.G_WALLET -> ebs.`do`(dxy.atI())
        }
    }

    override fun aze() {
        val sessionId = dxy.ajE()
        presenter.`do`(paymentInfo, sessionId)
    }

    override fun azf() {
        findViewById<PinLockView>(dal.Code.transferConfirmPinView).`try`()
    }

    override fun azg() {
        loadingDialog = dba.Code(this).ahb().apply {
            `do` {
                showLoadingView(R.string.loading_text_validate)
                validatePinPresenter.aBW()
            }
            volatile(paymentInfo.ajs(), "0")
        }
    }

    override fun azh() {
        loadingDialog?.ahe()
    }

    fun resetPinEntry() {
        validatePinPresenter.azi()
    }

    companion object
}
