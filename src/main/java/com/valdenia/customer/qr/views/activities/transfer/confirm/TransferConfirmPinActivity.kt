package com.valdenia.customer.qr.views.activities.transfer.confirm

import android.app.dba
import android.app.dce
import android.app.dvt
import android.app.dwh
import android.app.dwi
import android.app.dxa
import android.app.dxh
import android.app.dxy
import android.app.ebs
import android.app.ecg
import android.app.ecj
import android.app.ecw
import android.app.edh
import android.app.edj
import android.app.ehh
import android.app.ehi
import android.app.epp
import android.app.epq
import android.content.Intent
import android.os.Bundle
import android.view.Menu

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity

import kotlinx.android.synthetic.main.activity_transfer_confirm_pin.*

class TransferConfirmPinActivity : BaseActivity(), ehh.V, epq {
    override val titleRes = R.string.header_transfer_confirm_pin
    override val supportType = dvt.SUPPORT_WELFARE
    override val optionalTitleRes: Int? = when (dxy.Code.for__2(dxy.cwv, null, 1, null)) {
        "TC" -> R.string.gwallet_ppcfrmpin_screen
        else -> R.string.ppcfrm_screen
    }
    override var clickEventId: Int? = when (dxy.Code.for__2(dxy.cwv, null, 1, null)) {
        "TC" -> R.string.gwallet_ppcfrmpin_back
        else -> R.string.ppcfrm_back
    }

    private lateinit var confirmTransferPresenter: epp
    private lateinit var validatePinPresenter: ehi
    private var transferModel: dxh? = null
    // Matches the fallback in onCreate, so a caller that omits EXTRA_IS_BARCODE_SCAN gets the
    // barcode path.
    private var barcodeScan = true
    private var dialog: dba? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        confirmTransferPresenter = epp(this)
        validatePinPresenter = ehi(this)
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
        if (lastResponse.toString().isNotBlank()) {
            if__6(lastResponse as dxa)
        } else {
            // With no stored response, validation is requested only while
            // confirmTransferPresenter.azl() returns false.
            if (!confirmTransferPresenter.azl()) {
                requestPinValidation()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        validatePinPresenter.pause()
    }

    private fun setupPinPad() {
        // Six digits. The indicator is bound to the pin view before the completion handler is
        // attached.
        indicatorTransferConfirm.setPinLength(6)
        dce.do__3(dce.new_(transferConfirmPinView), indicatorTransferConfirm)
        dce.do__5(transferConfirmPinView) {
            showLoadingView(R.string.loading_text_validate)
            validatePinPresenter.jA(it)
        }

        // Allow parent views to intercept touches on the scroll view
        transferConfirmScrollView.setOnTouchListener { _, _ ->
            transferConfirmScrollView.requestDisallowInterceptTouchEvent(false)
            false
        }
    }

    private fun bindTransferInfo() {
        // Without a model nothing is bound and the fields keep their layout defaults.
        val model = transferModel ?: return
        amountAndFee.run {
            setAmountLayoutTransparent()
            setAmount(model.ajs())
            setFee(model.amF())
        }

        transferInfoLayout.run {
            setFromBillerImage(dwi.do__2(dxy.cwv, null, 1, null))
            setFromBillerName(model.atg())
            // When dwh.eF accepts the current code, ref1 comes from dxy.cwv.atI(). Otherwise it
            // comes from the model's akl().
            setFromBillerRef1(
                if (dwh.eF(dxy.Code.for__2(dxy.cwv, null, 1, null)))
                    ebs.do__3(ebs.czP, dxy.cwv.atI(), false, 2, null)
                else
                    ebs.do__3(ebs.czP, model.akl(), false, 2, null)
            )

            setToBillerImage(ecw.cBp.interface_(this@TransferConfirmPinActivity, model.amE()))
            setToBillerName(model.akr())
            val refId = ecj.cAE.q(model.amC(), model.amD())
            setToBillerRef1(
                when {
                    // References that edh.cBO accepts are wrapped in the promptpay_ref string. All
                    // others are shown as returned by ecj.cAE.q.
                    edh.cBO.`in`(model.amD()) -> getString(R.string.promptpay_ref, refId)
                    else -> refId
                }
            )
        }
    }

    override fun if__6(receiptModel: dxa) {
        this.emitResponse(receiptModel)
        val eventLabel = when (dxy.Code.for__2(dxy.cwv, null, 1, null)) {
            "TC" -> R.string.gwallet_ppcfrm_cfrmpin
            else -> R.string.ppcfrm_cfrm_pin
        }
        edj.cBR.package_(screenName, R.string.event_click, eventLabel)
        ecg.cAt.try_(R.string.event_click, eventLabel)
        val intent = Intent(this, TransferReceiptActivity::class.java)
        intent.putExtra("EXTRA_MODEL", receiptModel)
        startActivityIfActive(intent)
        // Runs after the start attempt, so the loading view is hidden even when the receipt screen
        // is not started.
        hideLoadingView()
    }

    override fun aze() {
        showLoadingText(R.string.loading)
        isSessionActive = true
        // Only for non-barcode transfers is an amf() value of "N" rewritten to "F" before
        // submitting. Barcode transfers are sent unchanged.
        if (!barcodeScan) {
            if (transferModel?.amf() == "N") {
                transferModel?.ej("F")
            }
        }
        confirmTransferPresenter.new_(transferModel)
    }

    override fun azf() {
        dce.try_(transferConfirmPinView)
    }

    // Falls back to "0" so the dialog always receives amount and fee strings, even with no model.
    private fun getAmountText() = transferModel?.ajs() ?: "0"

    private fun getFeeText() = transferModel?.amF() ?: "0"

    override fun azg() {
        // Kept in a field so azh can reach it. azh does nothing if azg never ran.
        dialog = dba.Code(this).ahb().apply {
            do__3 {
                showLoadingView(R.string.loading_text_validate)
                validatePinPresenter.aBW()
            }
            volatile_(getAmountText(), getFeeText())
        }
    }

    override fun azh() {
        dialog?.ahe()
    }

    fun requestPinValidation() {
        // Non-barcode transfers always request validation. Barcode transfers request it only when
        // atd() is true, and a null model counts as false.
        when {
            !barcodeScan -> validatePinPresenter.azi()
            transferModel?.atd() ?: false -> validatePinPresenter.azi()
        }
    }
}
