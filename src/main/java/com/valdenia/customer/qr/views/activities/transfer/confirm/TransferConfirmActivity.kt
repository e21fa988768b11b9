/*
 * Runs the transfer confirmation screen. It fills its state through getContentFromIntent, picks a
 * subtitle, and wires a receipt presenter and a loading presenter to this view. A countdown from
 * getResult drives the flow: onSuccess submits the transfer only if onError has not cleared
 * countdownActive first. A PaymentReceipt, whether delivered directly or replayed in onResume, is
 * logged to analytics and passed to TransferReceiptActivity. startPinConfirm instead opens a PIN
 * screen, chosen by which model is set.
 */
package com.valdenia.customer.qr.views.activities.transfer.confirm

import android.app.animationSlideFadeInBottom
import android.app.animationSlideFadeOutBottom
import android.app.LoadingPresenterImpl
import android.app.Loading
import android.app.TransferBankAccountSubmitResponseModel
import android.app.ViewUtils
import android.app.PaymentReceipt
import android.app.TransferConfirmModel
import android.app.AppSession
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.hideCountdownBar
import android.app.getContentFromIntent
import android.app.setupView
import android.app.TransferToAnyIdReceiptPresenter
import android.app.TransferToAnyIdReceiptView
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
import io.reactivex.Observable

class TransferConfirmActivity : BaseActivity(),
    Loading.LoadingView, TransferToAnyIdReceiptView {
    override val titleRes = R.string.header_transfer
    override var optionalTitleRes: Int? = R.string.no_track
    /**
     * Chosen once, when the activity object is constructed, so a later change of home does not
     * update it.
     */
    override var clickEventId: Int? = if (AppSession.getCurrentHome() == "TC")
        R.string.gwallet_ppcfrm_back else R.string.ppcfrm_back
    lateinit var presenter: TransferToAnyIdReceiptPresenter
    lateinit var cancelingPresenter: Loading.Presenter
    /**
     * Gates the countdown outcome callbacks. getResult sets it, onError clears it, and onSuccess
     * submits only while it is still true.
     */
    private var countdownActive = true
    var transferModel: TransferConfirmModel? = null
    var internalSubmitInfo: TransferBankAccountSubmitResponseModel? = null
    var confirmFlag: Boolean? = null
    var barcodeScan = false
    var isPromptPay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getContentFromIntent()
        // Runs after getContentFromIntent because it reads barcodeScan to choose between the scan
        // subtitles and the plain transfer subtitles.
        updateSubtitle()
        presenter = TransferToAnyIdReceiptPresenter(this)
        cancelingPresenter = LoadingPresenterImpl(this)
        setContentView(R.layout.activity_transfer_confirm)
        setupView()
    }

    private fun updateSubtitle() {
        optionalTitleRes = when {
            barcodeScan -> when (AppSession.getSessionOrCreate().getCurrentHome()) {
                "TC" -> R.string.gwallet_ppcfrm_screen
                else -> R.string.ppcfrm_screen
            }
            else -> when (AppSession.getSessionOrCreate().getCurrentHome()) {
                "TC" -> R.string.gwallet_transfer_cfrm_screen
                else -> R.string.transfer_cfrm_screen
            }
        }
    }

    override fun getResult(): Observable<Int> {
        countdownActive = true
        // The bar is shown and animated in only when the ticker is subscribed, not when this
        // method returns.
        return countdownBar.createTicker().doOnSubscribe {
            ViewUtils.show(countdownBar)
            countdownBar.animationSlideFadeInBottom()
        }
    }

    override fun onSuccess() {
        hideCountdownBar()
        // Stays false after onError, so a cancelled countdown that still reports success does not
        // start a transfer.
        if (countdownActive) {
            showLoadingView(R.string.loading_text_validate)
            presenter.prepareTransfer(transferModel)
        }
    }

    override fun onError() {
        // Cleared before the slide-out starts, so any onSuccess that arrives during the animation
        // skips submission.
        countdownActive = false
        countdownBar.animationSlideFadeOutBottom(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // Hiding the bar and re-enabling cancel wait for the slide-out to end, so the bar
                // is not pulled away mid-animation.
                hideCountdownBar()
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
        hideCountdownBar()
    }

    override fun onResume() {
        super.onResume()
        // A last response with a non-blank string form is treated as a receipt that arrived while
        // the screen was away, and it is shown now.
        if (getLastResponse().toString().isNotBlank()) {
            showReceipt(getLastResponse() as PaymentReceipt)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_transfer, menu)
        return true
    }

    override fun showReceipt(receiptModel: PaymentReceipt) {
        this.emitResponse(receiptModel)
        val eventLabel = when (AppSession.getCurrentHome()) {
            "TC" -> R.string.gwallet_ppcfrm_cfrm
            else -> R.string.ppcfrm_cfrm
        }
        // The same click event goes to both analytics helpers, with a label that depends on the
        // current home.
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, eventLabel)
        Analytics.logEvent(R.string.event_click, eventLabel)
        hideLoadingView()
        val intent = Intent(this, TransferReceiptActivity::class.java)
            .putExtra("EXTRA_MODEL", receiptModel)
        startActivityThenFinish(intent)
    }

    fun startPinConfirm() {
        // The two checks are independent. With both models set, both PIN screens are started, and
        // with neither set, nothing happens.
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
        // Passing false makes the PIN screen always start fingerprint listening and change a
        // securityMethod of "N" to "F" before it submits.
        intent.putExtra("EXTRA_IS_BARCODE_SCAN", false)
        startActivity(intent)
    }

    private fun startBankPin() {
        startActivity<TransferBankPinConfirmActivity>(
            "EXTRA_TRANSFER_INTERNAL_SUBMIT_INFO" to internalSubmitInfo
        )
    }
}
