/*
 * Shows the account name, welfare key, card image and a time-limited QR code. onCreate builds the
 * presenter, then reads the card number and source of fund from the intent, then fills the user
 * info. showUserInfo reads sof, so this order is required. The presenter reports back through the
 * WelfareQrView callbacks: two switchers choose the shown child (0 reset, 1 QR or empty), and
 * showTime and onCountdownFinished drive the countdown label. onResume requests a QR unless it has
 * expired, and onPause resets the switchers and stops the countdown. The countdown stops on every
 * pause, so each resume starts a fresh request.
 */
package com.valdenia.customer.qr.views.activities.welfare.qr

import android.app.AppSession
import android.app.SourceOfFundModel
import android.app.HomeRouter
import android.app.WelfareQrPresenter
import android.app.WelfareQrView
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

import kotlinx.android.synthetic.main.activity_welfare_generate_qr.*

class GenerateWelfareQrActivity : BaseActivity(), WelfareQrView {

    private lateinit var genQrPresenter: WelfareQrPresenter
    private var cardNumber: String? = null
    private lateinit var sof: SourceOfFundModel

    override val titleRes: Int = R.string.header_welfare_qr

    override val optionalTitleRes: Int? = R.string.generate_card_qr_screen

    // Set when the countdown ends so onResume does not request a new QR on its own. It is cleared
    // only when the user picks OK in the expiry dialog.
    private var isExpired = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welfare_generate_qr)
        genQrPresenter = WelfareQrPresenter(this)
        readIntentExtras()
        showUserInfo()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The prompt image and countdown stay hidden until the presenter reports a time through
        // showTime.
        ivGenQrPromptPay.visibility = View.GONE
        countDownLabel.visibility = View.GONE
        btnGenQrRetry.setOnClickListener {
            requestQr()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isExpired.not()) {
            requestQr()
        }
    }

    private fun requestQr() {
        // A null card number is sent as an empty string.
        genQrPresenter.generateCardQr(cardNumber ?: "")
    }

    override fun onPause() {
        super.onPause()
        // Both switchers go back to child 0 and the countdown stops, so no stale QR shows on
        // return before the next request finishes.
        setVisibility(0)
        setQrImageChild(0)
        countDownLabel.visibility = View.GONE
        genQrPresenter.stopCountdown()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The screen is reset and the countdown stopped before HomeRouter.open is called.
        setVisibility(0)
        setQrImageChild(0)
        genQrPresenter.stopCountdown()
        HomeRouter.open(this)
    }

    private fun showUserInfo() {
        tvWelfareQrUsename.text = AppSession.getAccountName()
        tvWelfareQrUserCardNo.text = genQrPresenter.getWelfareKey()
        // A null citizenId is sent as an empty string.
        genQrPresenter.requestQr(sof.citizenId ?: "")
    }

    override fun showCardImage(bitmap: Bitmap?) {
        bitmap?.let {
            // A null bitmap shows the placeholder resource instead.
            imgWelfareQrUser.setImageBitmap(it)
        } ?: imgWelfareQrUser.setImageResource(R.drawable.ic_person_no_image)
    }

    override fun showQrImage(drawable: Drawable?) {
        ivGenQrImage.setImageDrawable(drawable)
        setQrImageChild(1)
    }

    override fun showEmptyQr() {
        setVisibility(1)
    }

    override fun setVisibility(child: Int) {
        genQrWelfareSwitcher.displayedChild = child
    }

    override fun setQrImageChild(child: Int) {
        genQrImageSwitcher.displayedChild = child
    }

    override fun showTime(formatted: String) {
        // The label becomes visible on the first tick, after onPostCreate or onPause hid it.
        countDownLabel.visibility = View.VISIBLE
        qrContDownTextView.text = getString(R.string.qr_welfare_countdown, formatted)
    }

    override fun onCountdownFinished() {
        isExpired = true
        // OK clears isExpired and requests a new QR. Dismiss leaves through onBackPressed.
        this.showDialogWithTwoButtons(
                R.string.qr_welfare_expired_title,
                R.string.qr_welfare_expired_desc,
                R.string.DIALOG_BTN_OK, {
            isExpired = false
            requestQr()
        },
                R.string.DIALOG_BTN_DISMISS, {
            onBackPressed()
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the card number is saved. sof is read again from the intent in onCreate.
        outState?.apply {
            putString("EXTRA_CARD_NUMBER", cardNumber)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.apply {
            // This runs after onCreate, so the saved card number replaces the intent value before
            // onResume requests the QR.
            cardNumber = savedInstanceState.getString("EXTRA_CARD_NUMBER")
        }
    }

    private fun readIntentExtras() {
        cardNumber = intent.getStringExtra("EXTRA_CARD_NUMBER")
        // sof is lateinit, and showUserInfo reads it right after this call.
        sof = intent.getParcelableExtra("EXTRA_SOF_WELFARE")
    }
}
