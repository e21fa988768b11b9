package com.valdenia.customer.qr.views.activities.transfer.confirm

import android.app.dam
import android.app.dbl
import android.app.dbm
import android.app.dqh
import android.app.dwl
import android.app.dxa
import android.app.dxh
import android.app.dxk
import android.app.dxy
import android.app.ecg
import android.app.edj
import android.app.epn
import android.app.epo
import android.app.epp
import android.app.epq
import android.app.eyn
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.animation.Animation

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.transfer.bank.confirm.TransferBankPinConfirmActivity
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity

import kotlinx.android.synthetic.main.activity_transfer_confirm.*

import org.jetbrains.anko.startActivity

class TransferConfirmActivity : BaseActivity(),
    dbm.V, epq {
    override val titleRes = R.string.header_transfer
    override var optionalTitleRes: Int? = R.string.no_track
    /**
     * Evaluated once when the activity is constructed. A "TC" code picks the wallet back-event
     * label, and any other value picks the standard one.
     */
    override var clickEventId: Int? = if (dxy.Code.for__2(dxy.cwv, null, 1, null) == "TC")
        R.string.gwallet_ppcfrm_back else R.string.ppcfrm_back
    lateinit var presenter: epp
    lateinit var cancelingPresenter: dbm.Code
    /**
     * ahq sets this and ahZ clears it. ahY submits only while it is true, so a countdown stopped
     * through ahZ does not send the transfer.
     */
    private var countdownActive = true
    var transferModel: dxh? = null
    var internalSubmitInfo: dqh? = null
    var confirmFlag: Boolean? = null
    var barcodeScan = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        epo.int_(this)
        updateSubtitle()
        presenter = epp(this)
        cancelingPresenter = dbl(this)
        setContentView(R.layout.activity_transfer_confirm)
        epo.for__2(this)
    }

    private fun updateSubtitle() {
        // Called only from onCreate, so it reads barcodeScan as it stands then. Later changes to
        // the flag leave the title unchanged.
        optionalTitleRes = when {
            barcodeScan -> when (dxk.Code.do__2(dxy.cwv.avG(), null, 1, null)) {
                "TC" -> R.string.gwallet_ppcfrm_screen
                else -> R.string.ppcfrm_screen
            }
            else -> when (dxk.Code.do__2(dxy.cwv.avG(), null, 1, null)) {
                "TC" -> R.string.gwallet_transfer_cfrm_screen
                else -> R.string.transfer_cfrm_screen
            }
        }
    }

    override fun ahq(): eyn<Int> {
        countdownActive = true
        return countdownBar.createTicker().doOnSubscribe {
            dwl.cd(countdownBar)
            dam.do__2(countdownBar, null, 1, null)
        }
    }

    override fun ahY() {
        epn.if__2(this)
        // ahY always calls epn.if__2, but it shows loading and submits only while countdownActive
        // is set.
        if (countdownActive) {
            showLoadingView(R.string.loading_text_validate)
            presenter.new_(transferModel)
        }
    }

    override fun ahZ() {
        countdownActive = false
        dam.if__2(countdownBar, object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                epn.if__2(this@TransferConfirmActivity)
                countdownBar.enableCancel()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
    }

    override fun onPause() {
        super.onPause()
        epn.if__2(this)
    }

    override fun onResume() {
        super.onResume()
        // A non-blank stored response is replayed through if__6 on every resume. The cast throws
        // if it holds anything other than a dxa.
        if (lastResponse.toString().isNotBlank()) {
            if__6(lastResponse as dxa)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_transfer, menu)
        return true
    }

    override fun if__6(receiptModel: dxa) {
        this.emitResponse(receiptModel)
        val eventLabel = when (dxy.Code.for__2(dxy.cwv, null, 1, null)) {
            "TC" -> R.string.gwallet_ppcfrm_cfrm
            else -> R.string.ppcfrm_cfrm
        }
        edj.cBR.package_(screenName, R.string.event_click, eventLabel)
        ecg.cAt.try_(R.string.event_click, eventLabel)
        hideLoadingView()
        val intent = Intent(this, TransferReceiptActivity::class.java)
            .putExtra("EXTRA_MODEL", receiptModel)
        startActivityThenFinish(intent)
    }

    fun startPinConfirm() {
        // These checks are independent. If both transferModel and internalSubmitInfo are set, both
        // PIN screens start, the transfer one first.
        if (transferModel != null) {
            startTransferPin()
        }
        if (internalSubmitInfo != null) {
            startBankPin()
        }
    }

    private fun startTransferPin() {
        val intent = Intent(this, TransferConfirmPinActivity::class.java)
        intent.putExtra("EXTRA_MODEL", transferModel)
        // Passing false sends the PIN screen down the non-barcode path. There, aze rewrites an "N"
        // flag to "F", and requestPinValidation always calls azi.
        intent.putExtra("EXTRA_IS_BARCODE_SCAN", false)
        startActivity(intent)
    }

    private fun startBankPin() {
        startActivity<TransferBankPinConfirmActivity>(
            "EXTRA_TRANSFER_INTERNAL_SUBMIT_INFO" to internalSubmitInfo
        )
    }
}
