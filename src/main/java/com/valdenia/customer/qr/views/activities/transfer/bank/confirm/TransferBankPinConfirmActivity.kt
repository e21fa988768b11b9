package com.valdenia.customer.qr.views.activities.transfer.bank.confirm

import android.app.dba
import android.app.do__2
import android.app.do__3
import android.app.do__5
import android.app.dpo
import android.app.dpp
import android.app.dpu
import android.app.dqh
import android.app.dvt
import android.app.dwh
import android.app.dxa
import android.app.dxy
import android.app.ebs
import android.app.ecg
import android.app.ecj
import android.app.ecw
import android.app.edj
import android.app.ehh
import android.app.ehi
import android.app.epf
import android.app.epg
import android.app.eph
import android.app.epi
import android.app.epj
import android.app.new_
import android.app.try_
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
class TransferBankPinConfirmActivity : BaseActivity(), ehh.V, eph, epi {

    // Fields
    override var titleResId: Int = R.string.header_transfer

    override var serviceType: dvt = dvt.SUPPORT_WELFARE

    // A "TC" session uses the G-Wallet strings
    override var optionalTitle: Int? = if (dxy.Code.for__2() == "TC") {
        R.string.gwallet_transfercfrm_screen
    } else {
        R.string.transfer_cfrm_screen
    }

    /**
     * Uses the same "TC" check as optionalTitle so the back event matches the screen.
     */
    override var clickEventId: Int? = if (dxy.Code.for__2() == "TC") {
        R.string.gwallet_transfercfrm_back
    } else {
        R.string.transfer_cfrm_back
    }

    /**
     * Created eagerly because onPause always uses it. The other presenters are only built when
     * first read.
     */
    private val pinPresenter = ehi(this)
    private val confirmActualAccountPresenter by lazy { epf(this) }
    private val confirmInternalPresenter by lazy { epj(this) }
    private val presenter by lazy { epg(this) }
    private var progressDialog: dba? = null
    private lateinit var submitResp: dqh

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_bank_pin_confirm)
        readIntentExtras()  // Read data submitted from the previous screen.
        setupViews()
    }

    override fun onResume() {  // Restore view from saved data if available
        super.onResume()
        val lastVal = getLastResponse().toString()
        // A stored response goes straight to receipt handling instead of asking for the PIN again.
        if (lastVal.isNotBlank()) {
            new_(getLastResponse() as dxa)
        }
        else if (!confirmActualAccountPresenter.azl() && !confirmInternalPresenter.azl()) {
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
        // finish() returns Unit, so a missing payer or payee closes the screen and skips the rest
        // of the binding.
        val payerAccountInfo = submitResp.apZ() ?: return finish()
        val payeeAccountInfo = submitResp.aqa() ?: return finish()

        bindPayerInfo(payerAccountInfo)
        bindPayeeInfo(payeeAccountInfo)

        // Missing amounts show as 0.
        val mainAmount = submitResp.ajr() ?: 0
        val mainAmountFee = submitResp.aqb() ?: 0

        findViewById<AmountAndFeeWidget>(R.id.amountAndFee).apply {
            setAmountLayoutTransparent()
            setAmount(mainAmount.toString())
            setFee(mainAmountFee.toString())
        }
    }

    private fun bindPayerInfo(payerAccountInfo: dpo) {
        val paymentFromInfoLayout = findViewById<BillerInfoView>(R.id.paymentFromInfoLayout)
        val headerIcon = paymentFromInfoLayout.findViewById<ImageView>(R.id.imgPersonAccount)
        headerIcon.setImageResource(dxy.Code.do__2())

        val headerName = paymentFromInfoLayout.findViewById<TextView>(R.id.tvAccountHeaderName)
        headerName.text = dxy.Code.ajE()

        val acctNoTextView = paymentFromInfoLayout.findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No)
        // When dwh.eF accepts the session code, the payer number comes from the session instead of
        // the response.
        val accountNo: String = if (dwh.eF(dxy.Code.for__2())) {
            ebs.do__3(dxy.Code.atI())
        } else {
            ebs.do__3(payerAccountInfo.ajQ() ?: "")
        }
        acctNoTextView.text = accountNo
    }

    private fun bindPayeeInfo(payeeAccountInfo: dpp) {
        val paymentToInfoLayout = findViewById<BillerInfoView>(R.id.paymentToInfoLayout)
        val headerIcon = paymentToInfoLayout.findViewById<ImageView>(R.id.imgPersonAccount)
        headerIcon.setImageResource(ecw.Code.do__2(
            paymentToInfoLayout.context, payeeAccountInfo.apX().toString()))

        val headerName = paymentToInfoLayout.findViewById<TextView>(R.id.tvAccountHeaderName)
        // Falls back to amN() when there is no display name.
        headerName.text = payeeAccountInfo.getDisplayName() ?: payeeAccountInfo.amN()

        val accountNo = payeeAccountInfo.ajQ() ?: ""
        val acctNoTextView = paymentToInfoLayout.findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No)
        acctNoTextView.text = ecj.id(accountNo)
    }

    private fun setupPinView() {
        // Six dots, one per PIN digit.
        findViewById<IndicatorDots>(R.id.indicatorTransferConfirm).setPinLength(6)

        val pinLockView = findViewById<PinLockView>(R.id.transferConfirmPinView).new_()
        val indicatorDots = findViewById<IndicatorDots>(R.id.indicatorTransferConfirm)
        // The dots are attached so they follow each digit entered.
        pinLockView.do__3(indicatorDots)
        findViewById<PinLockView>(R.id.transferConfirmPinView).do__5 { pinPresenter.jA(it) }

        findViewById<NestedScrollView>(R.id.transferConfirmScrollView).setOnTouchListener { _, _ ->
            findViewById<NestedScrollView>(R.id.transferConfirmScrollView).requestDisallowInterceptTouchEvent(false)
            false
        }
    }

    private fun submitTransfer() {
        // A null bank code is not "006", so a missing payee bank goes through the actual-account
        // presenter like any other bank.
        val bankCode = submitResp.aqa()?.apU()

        // Bank code "006" goes through the internal transfer presenter
        if (bankCode != "006") {
            confirmActualAccountPresenter.for__3(submitResp)
        } else {
            confirmInternalPresenter.int_(submitResp)
        }
    }

    // PinView override

    override fun aze() {
        // The session is marked active before the transfer is sent.
        setSessionActive(true)
        submitTransfer()
    }

    override fun azg() {
        val dialog = dba.Code(this).ahb()
        dialog.do__3 {
            showLoadingView(R.string.loading_text_validate)
            pinPresenter.aBW()
        }
        dialog.volatile_(submitResp.ajr().toString(), submitResp.aqb().toString())
        // Kept so azh can dismiss this dialog later.
        progressDialog = dialog
    }

    override fun azh() {
        progressDialog?.ahe()
    }

    fun reloadPresenter() {
        pinPresenter.azi()
    }

    // Submit transfer

    override fun for__2(response: dpu) {
        presenter.if__2(response)
    }

    override fun new_(receipt: dxa) {
        // The receipt is emitted before the events are logged and the receipt screen opens.
        emitResponse(receipt)

        val eventId = if (dxy.Code.for__2() == "TC") R.string.gwallet_transfercfrm_cfrmpin
        else R.string.transfer_cfrm_cfrm_pin


        // The same click is sent to both event loggers.
        ecg.try_(R.string.event_click, eventId)
        edj.package_(getScreenName(), R.string.event_click, eventId)

        startActivityIfActive(Intent(this, TransferBankReceiptActivity::class.java).apply {
            putExtra("EXTRA_MODEL", receipt)
        })
    }

    override fun azf() {
        val pinLockView = findViewById<PinLockView>(R.id.transferConfirmPinView)
        pinLockView.try_()
    }

    // Utilities

    private fun readIntentExtras() {
        // Falling back to an empty dqh keeps the lateinit field always set. bindSubmitInfo then
        // closes the screen if payer or payee info is absent.
        submitResp = intent.getParcelableExtra("EXTRA_TRANSFER_INTERNAL_SUBMIT_INFO")
            ?: dqh()
    }
}
