/*
 * Displays a wallet payment QR code and waits for a payment request against it, then hands that
 * request to a confirmation screen. The activity is the view for GWalletReceiveQrPresenter: the
 * presenter loads the wallet id, generates the QR and runs the countdown, and it calls back into
 * the show/set methods here. While the QR is visible, each QrNotification.Code event on EventBus
 * asks the presenter to check for a payment. Pausing drops that subscription and resuming restores
 * it. An expiry that arrives while paused is held until the next resume.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.payment.thungngern

import android.app.AnalyticsHelper
import android.app.Analytics
import android.app.AppSession
import io.reactivex.disposables.Disposable
import android.app.EventBus
import android.app.GenGWalletQRResponseModel
import android.app.GWalletReceiveQrPresenter
import android.app.GWalletReceiveQrView
import android.app.MerchantLabelFormatter
import android.app.AmountFormatter
import android.app.PaymentType
import android.app.PullingGWalletNotificationSubmitResponseModel
import android.app.ImageLoader
import android.app.QrNotification
import android.app.GWalletPaymentInfo
import android.app.hide
import android.app.setDebouncedClick
import android.app.show
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.confirm.GWalletPaymentConfirmActivity

import kotlinx.android.synthetic.main.activity_gwallet_thung_ngern_qr.*

import org.jetbrains.anko.internals.AnkoInternals

class GWalletThungNgernQrActivity : BaseActivity(), GWalletReceiveQrView {
    /**
     * True while the expiry dialog is up; while set, pauses record no timestamp and resumes do not
     * resubscribe.
     */
    private var isTimeoutShown = false
    private var qrSubscription: Disposable? = null
    private var pausedAtMillis: Long? = null
    private var isResumed = true
    /**
     * Set when the countdown ends while paused, so the expiry dialog is shown on the next resume
     * instead.
     */
    private var pendingTimeout = false

    private var walletId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null

    override val titleRes: Int get() = R.string.gwallet_thung_ngern_header
    override val optionalTitleRes: Int? get() = R.string.gwallet_gwqrpay_screen
    override var clickEventId: Int? = R.string.gwallet_gwqrpay_back

    /**
     * Lazy, so the presenter is built on first use in onCreate, after the activity exists.
     */
    private val presenter by lazy { GWalletReceiveQrPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gwallet_thung_ngern_qr)

        // Views are set up before readIntentExtras, because a QR passed in the intent is rendered
        // into them through the presenter.
        initViews()
        readIntentExtras()
        presenter.loadGWalletId()
    }

    private fun initViews() {
        tvHeaderText.text = AppSession.getAccountName()
        countDownLabelLayout.hide()
        // This handler and the countdown label's handler log the same refresh events and both
        // request a fresh QR.
        btnGenQrRetry.setDebouncedClick {
            Analytics.logEvent(R.string.event_click, R.string.gwallet_gwqrpay_refresh)
            AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_gwqrpay_refresh)
            requestNewQr()
        }
        tvMerchantsLink?.setDebouncedClick {
            Analytics.logEvent(R.string.event_click, R.string.gwallet_gwqrpay_shoplisting)
            AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_gwqrpay_shoplisting)
            launchUrl("https://www2.ชิมช้อปใช้.com/thung-ngern-shop-nearby?lat=$latitude&lng=$longitude")
        }
        countDownLabelLayout?.setDebouncedClick {
            Analytics.logEvent(R.string.event_click, R.string.gwallet_gwqrpay_refresh)
            AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_gwqrpay_refresh)
            requestNewQr()
        }
    }

    private fun readIntentExtras() {
        // With no pre-generated response in the intent, no QR is shown here until a retry or
        // refresh asks for one.
        intent.getParcelableExtra<GenGWalletQRResponseModel>("EXTRA_TOURISM_GWALLET_QR_CODE_RES")?.let { response ->
            presenter.onGenerateQrSuccess(response)
        }

        // Both coordinates fall back to these fixed values when the caller omits them; they feed
        // the merchant-list link and QR generation.
        latitude = intent.getDoubleExtra("EXTRA_LATITUDE", 13.725108)
        longitude = intent.getDoubleExtra("EXTRA_LONGITUDE", 100.3522251)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false

        if (!isTimeoutShown) pausedAtMillis = System.currentTimeMillis()
        // Dropping the subscription stops notifications from triggering payment checks while the
        // screen is hidden.
        qrSubscription?.let { if (!it.isDisposed) it.dispose() }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // A deferred expiry sets isTimeoutShown, so the block below is skipped and no subscription
        // is restored under the dialog.
        if (pendingTimeout) onCountdownFinished()
        if (!isTimeoutShown) {
            // After more than 10 seconds in the background, check for a payment right away
            pausedAtMillis?.let { paused ->
                if (System.currentTimeMillis() - paused > 10_000) {
                    presenter.checkForPaymentRequest()
                }
            }
            showQrContent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stopCountdown()
        qrSubscription?.let { if (!it.isDisposed) it.dispose() }
    }

    override fun goBack() = onBackPressed()

    override fun showQrContent() {
        // The previous subscription is replaced, not disposed, so callers must dispose it first to
        // avoid duplicate checks.
        qrSubscription = EventBus.observe(QrNotification.Code::class.java)
            .subscribe { presenter.checkForPaymentRequest() }
    }

    override fun setWalletId(walletId: String) {
        this.walletId = walletId
        val maskedGWalletId = AmountFormatter.maskGWalletId(walletId)

        tvGWalletId.show()
        tvGWalletId.text = maskedGWalletId
    }

    private fun requestNewQr() {
        // Stops checks for the old code; listening resumes only when showQrContent is called
        // again.
        qrSubscription?.dispose()
        presenter.generateQr(AppSession.getCachedUserId(), latitude, longitude)
    }

    override fun showQrCode(qrCode: String) {
        // If no bitmap is produced, the image switcher is left on its current child.
        ImageLoader.generateQrCode(this, qrCode, "TC", margin = false)?.let { qrImageBitmap ->
            ivGenQrImage.setImageDrawable(qrImageBitmap)
            setProgressVisible(1)
        }
    }

    override fun showGenerateError() { setRetryVisible(1) }
    override fun setRetryVisible(displayedChild: Int) { generateQrSwitcher.displayedChild = displayedChild }
    override fun setProgressVisible(displayedChild: Int) { genQrImageSwitcher.displayedChild = displayedChild }
    override fun showCountdown(time: String) { countDownLabelLayout.show(); tvContDown.text = time }

    override fun onCountdownFinished() {
        // The dialog is not shown while the activity is paused; the expiry is replayed from
        // onResume.
        if (!isResumed) {
            pendingTimeout = true
            return
        }

        isTimeoutShown = true
        pendingTimeout = false

        val message = R.string.DIALOG_DESC_TOURISM_QR_TIME_OUT
        showDialogWithTwoButtons(
            R.string.qr_welfare_expired_title,
            message,
            R.string.DIALOG_BTN_OK,
            {
                // Cleared before regenerating so later pauses and resumes track time and subscribe
                // normally again.
                isTimeoutShown = false
                requestNewQr()
            },
            R.string.DIALOG_BTN_DISMISS,
            { onBackPressed() }
        )
        // The expiry message resource id doubles as the error label sent to both analytics sinks.
        Analytics.logEvent(R.string.event_error, message)
        AnalyticsHelper.sendEventByLabelResource(screenName, message)
    }

    override fun showPaymentRequest(responseModel: PullingGWalletNotificationSubmitResponseModel) {
        // Replaces this screen with the confirmation screen, passing the wallet payment type and
        // the converted request.
        startActivityThenFinish(
            AnkoInternals.createIntent(
                this,
                GWalletPaymentConfirmActivity::class.java,
                arrayOf(
                    "SOURCE_OF_FUND_TYPE" to PaymentType.G_WALLET,
                    "EXTRA_MODEL" to responseModel.toConfirmModel()
                )
            )
        )
    }

    private fun launchUrl(url: String) {
        val newsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Opens the link only if some installed app can handle it; otherwise the tap does nothing.
        if (newsIntent.resolveActivity(packageManager) != null) startActivity(newsIntent)
    }

    /**
     * Missing text fields become empty strings, and a missing privilege flag becomes false.
     */
    private fun PullingGWalletNotificationSubmitResponseModel.toConfirmModel(): GWalletPaymentInfo {
        return GWalletPaymentInfo(
            walletRefId = walletRefId.orEmpty(),
            transactionRefId = txnRefID.orEmpty(),
            amount = paymentAmount.toString(),
            toBillerName = merchantName.orEmpty(),
            toBillerType = MerchantLabelFormatter.getMerchantLabel(context, merchantType, merchantTypeDesc),
            isPrivilegeMerchant = isPrivilegeMerchant ?: false
        )
    }

    companion object
}
