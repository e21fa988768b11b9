/*
 * Shows a benefit QR code that a customer can pay with, along with their benefit balance and its
 * expiry date. Work is handed to BenefitQrPresenter, which calls back through the
 * BenefitQrPaymentView methods. A QR response passed in the intent is displayed first, and tapping
 * the countdown asks for a new code. While the screen is resumed, QR notification events trigger a
 * payment check, and a successful payment opens the confirm screen. The resumed, pendingExpiry,
 * dialogShowing and pausedAt flags make sure the expiry dialog and payment checks only run while
 * the screen is in front.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.payment.benefit

import android.app.hide
import android.app.GetBenefitBalanceResponseModel
import android.app.GenBenefitQRResponseModel
import android.app.PullingBenefitNotificationSubmitResponseModel
import android.app.setDebouncedClick
import android.app.QrNotification
import android.app.AppSession
import android.app.ThaiDateConfig
import android.app.Analytics
import android.app.AmountFormatter
import android.app.MerchantLabelFormatter
import android.app.ImageLoader
import android.app.EventBus
import android.app.CardSofStore
import android.app.AnalyticsHelper
import android.app.GWalletPaymentInfo
import android.app.PaymentType
import android.app.BenefitQrPresenter
import android.app.BenefitQrPaymentView
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.confirm.GWalletPaymentConfirmActivity

import kotlinx.android.synthetic.main.activity_generate_benefit_qr.*
import org.jetbrains.anko.intentFor
import io.reactivex.disposables.Disposable

class GWalletBenefitQrActivity : BaseActivity(), BenefitQrPaymentView {

    override val titleRes: Int get() = headerTitleRes
    override val optionalTitleRes: Int? get() = optTitleRes

    private var headerTitleRes: Int = R.string.gwallet_benefit_qr_header
    private var optTitleRes: Int? = R.string.gwallet_gwbenefitqr_screen

    /**
     * Lazy, so the presenter is first built in onCreate, when loadBalance is called after the
     * layout is set.
     */
    private val presenter by lazy { BenefitQrPresenter(this) }

    /**
     * Filled by showBalance and forwarded on success; it stays null if the balance never arrives.
     */
    private var balanceAmount: String? = null
    private var customerId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    /**
     * Time of the last pause. It is not updated while the expiry dialog is up, so the earlier
     * value stays.
     */
    private var pausedAt: Long? = null
    private var resumed = true
    /**
     * Set when the countdown ends while paused, so the dialog can be shown on the next onResume.
     */
    private var pendingExpiry = false
    private var dialogShowing = false
    /**
     * Subscription made in showQrContent and disposed in onPause, so events are only handled while
     * the screen is resumed.
     */
    private var eventDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_benefit_qr)

        val session = AppSession.getCurrentHome()
        // customerId is null when the store has no entry for the session, and it is passed to
        // loadBalance as is.
        customerId = CardSofStore.findByKey(session)?.citizenId

        presenter.loadBalance(customerId)
        loadIntentExtras()
        setupClickListeners()
    }

    private fun loadIntentExtras() {
        val response = intent.getParcelableExtra<GenBenefitQRResponseModel>("EXTRA_TOURISM_QR_CODE_RES")
        // Without this extra no QR is shown until a refresh is requested.
        response?.let { presenter.onGenerateQrSuccess(it) }

        // These defaults are used when the extras are missing. The coordinates feed the shop list
        // URL and refreshQr.
        latitude = intent.getDoubleExtra("EXTRA_LATITUDE", 13.725108)
        longitude = intent.getDoubleExtra("EXTRA_LONGITUDE", 100.3522251)
    }

    private fun setupClickListeners() {
        tvProjectDetails?.setDebouncedClick {
            Analytics.logEvent(R.string.event_click, R.string.gwallet_gwbenefitqr_campaigninfo)
            AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_gwbenefitqr_campaigninfo)
            openUrl("https://www.\u0e0a\u0e34\u0e21\u0e0a\u0e49\u0e2d\u0e1b\u0e43\u0e0a\u0e49.com")
        }

        tvMerchantList?.setDebouncedClick {
            Analytics.logEvent(R.string.event_click, R.string.gwallet_gwbenefitqr_shoplisting)
            AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_gwbenefitqr_shoplisting)
            // Latitude and longitude are never null once loadIntentExtras has run, because
            // getDoubleExtra always returns a value.
            val url = "https://www2.\u0e0a\u0e34\u0e21\u0e0a\u0e49\u0e2d\u0e1b\u0e43\u0e0a\u0e49.com/thung-ngern-shop-nearby?lat=$latitude&lng=$longitude"
            openUrl(url)
        }

        countDownLabelLayout?.setDebouncedClick {
            Analytics.logEvent(R.string.event_click, R.string.gwallet_gwbenefitqr_refresh)
            AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_gwbenefitqr_refresh)
            refreshQr()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        if (!dialogShowing) pausedAt = System.currentTimeMillis()
        // Stops QR notifications from triggering payment checks while the screen is in the
        // background.
        eventDisposable?.takeIf { !it.isDisposed }?.dispose()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // A deferred expiry shows its dialog here and sets dialogShowing, so the check and
        // resubscription below are skipped.
        if (pendingExpiry) onCountdownFinished()
        if (!dialogShowing) {
            checkQrExpiry()
            showQrContent()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter.stopCountdown()
    }

    override fun goBack() = onBackPressed()

    // Re-checks the payment state when the screen was in the background for more than 10 seconds
    private fun checkQrExpiry() {
        // Example: paused at 1000 and resumed at 12500 gives 11500, which is over 10000, so a
        // payment check runs. If pausedAt is null, nothing happens.
        pausedAt?.let { timestamp ->
            if (System.currentTimeMillis() - timestamp > 10000) presenter.checkForPaymentRequest()
        }
    }

    private fun refreshQr() {
        // Uses the cached user id rather than customerId.
        presenter.generateQr(AppSession.getCachedUserId(), latitude, longitude)
    }

    override fun showQrContent() {
        eventDisposable = EventBus.observe(QrNotification.Code::class.java).subscribe { presenter.checkForPaymentRequest() }
    }

    /**
     * A status of 1 leaves the switcher as it is, and any other value advances it to the next
     * child.
     */
    fun switchView(status: Int) { if (status != 1) genQrWelfareSwitcher.showNext() }

    override fun updateCountdown(time: String) {
        tvQrCountDown.text = getString(R.string.gwallet_benefit_countdown_label, time)
    }

    override fun onCountdownFinished() {
        // If the screen is paused, the dialog is deferred to onResume instead of being shown
        // behind it.
        if (!resumed) { pendingExpiry = true; return }
        dialogShowing = true
        pendingExpiry = false
        // OK clears dialogShowing and asks for a new QR, while dismiss leaves the screen.
        showDialogWithTwoButtons(
            R.string.qr_welfare_expired_title, R.string.DIALOG_DESC_TOURISM_QR_TIME_OUT,
            R.string.DIALOG_BTN_OK, { dialogShowing = false; refreshQr() },
            R.string.DIALOG_BTN_DISMISS, { onBackPressed() }
        )
        Analytics.logEvent(R.string.event_error, R.string.DIALOG_DESC_TOURISM_QR_TIME_OUT)
        AnalyticsHelper.sendEventByLabelResource(screenName, R.string.DIALOG_DESC_TOURISM_QR_TIME_OUT)
    }

    override fun showBalance(balance: GetBenefitBalanceResponseModel) {
        balanceAmount = balance.availableAmount
        tvBalance.text = AmountFormatter.formatRawDecimal(balance.availableAmount)
        // The fill percentage comes from the presenter, which gets the whole balance model.
        amountProgressBar.progress = presenter.getBalancePercent(balance)
        tvTotal.text = getString(R.string.from_total_amount, AmountFormatter.formatRawDecimal(balance.benAmount))
        // Changes the date from yyyy-MM-dd to dd MMM yyyy. A null date is passed on as an empty
        // string.
        val expiry = ThaiDateConfig.convertDateFormat("yyyy-MM-dd", balance.benefitExpiryDate.orEmpty(), "dd MMM yyyy")
        tvExpiryLabel.text = getString(R.string.rights_expire_on, expiry)
    }

    override fun showQrCode(qrCode: String) {
        // If no drawable is produced, the image and the view are both left unchanged.
        ImageLoader.generateQrCode(this, qrCode, "TC", margin = false)?.let {
            ivGenQrImage.setImageDrawable(it)
            switchView(1)
        }
    }

    override fun showPaymentSuccess(responseModel: PullingBenefitNotificationSubmitResponseModel) {
        val intent = intentFor<GWalletPaymentConfirmActivity>(
            "SOURCE_OF_FUND_TYPE" to PaymentType.BENEFIT,
            "EXTRA_MODEL" to buildPaymentModel(responseModel),
            "EXTRA_TOURISM_BENEFIT_BALANCE" to (balanceAmount ?: ""))
        // Finishes this screen so that going back does not return to the used QR.
        startActivityThenFinish(intent)
    }

    override fun showQrExpired() {
        ivGenQrLoading.hide()
        // Any confirmation closes the screen, since the benefit can't be used.
        showDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_DESC_LOT1_RIGHTS_EXPIRE, R.string.DIALOG_BTN_OK) { onBackPressed() }
        Analytics.logEvent(R.string.event_error, R.string.DIALOG_DESC_LOT1_RIGHTS_EXPIRE)
        AnalyticsHelper.sendEventByLabelResource(screenName, R.string.DIALOG_DESC_LOT1_RIGHTS_EXPIRE)
    }

    override fun showQrInvalid() {
        ivGenQrLoading.hide()
        // Same flow as showQrExpired but with a different message.
        showDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_DESC_LOT2_RIGHTS_EXPIRE, R.string.DIALOG_BTN_OK) { onBackPressed() }
        Analytics.logEvent(R.string.event_error, R.string.DIALOG_DESC_LOT2_RIGHTS_EXPIRE)
        AnalyticsHelper.sendEventByLabelResource(screenName, R.string.DIALOG_DESC_LOT2_RIGHTS_EXPIRE)
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // If no app can open the link, the tap does nothing.
        if (intent.resolveActivity(packageManager) != null) startActivity(intent)
    }

    /**
     * Null text fields become empty strings, and paymentAmount is turned into text by a string
     * template.
     */
    private fun buildPaymentModel(m: PullingBenefitNotificationSubmitResponseModel) =
        GWalletPaymentInfo(
            m.walletRefId.orEmpty(),
            m.txnRefId.orEmpty(),
            "${m.paymentAmount}",
            m.merchantName.orEmpty(),
            MerchantLabelFormatter.getMerchantLabel(context, m.merchantType, m.merchantTypeDesc)
        )
}
