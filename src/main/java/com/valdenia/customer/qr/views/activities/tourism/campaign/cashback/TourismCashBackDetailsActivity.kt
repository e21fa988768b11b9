/*
 * Runs a cashback wallet screen: onCreate binds the click handlers, asks the presenter for the
 * balance and reads the wallet detail from the launching intent, and the presenter answers through
 * the GWalletView callbacks. Location moves through requestLocationPermission, then
 * requestLocationSettings, then LocationFetcher; onStart quietly caches a fix, while the QR pay
 * button fetches one with error dialogs and hands its coordinates to presenter.generateQrCode.
 * optionalTitleRes is shared state: showCard sets it and getTemplateString reads it, so analytics
 * labels exist only after a card state arrives. When the location settings dialog is launched, the
 * pending callback is stored in onActivityResultAction and runs when request code 1 returns
 * RESULT_OK.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.cashback

import android.app.Activity
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AppSession
import android.app.ThaiDateConfig
import android.app.GWalletView
import android.app.GenGWalletQRResponseModel
import android.app.LocationFetcher
import android.app.LocationServices
import android.app.LocationSettingsRequest
import android.app.MyWalletDetail
import android.app.PermissionListeners
import android.app.PermissionRequester
import android.app.RebateState
import android.app.GWalletQrPresenter
import android.app.setDebouncedClick
import android.app.show
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BulletSpan

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.karumi.dexter.Dexter
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.thungngern.GWalletThungNgernQrActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.receiveqr.GWalletReceiveQrActivity
import com.valdenia.customer.qr.views.activities.transaction.history.tourism.TourismTransactionHistoryActivity

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_tourism_cashback_details.*

import org.jetbrains.anko.intentFor

/**
 * Serves as the view for its presenter, which is created lazily with this activity passed in.
 */
class TourismCashBackDetailsActivity : BaseActivity(), GWalletView {

    override val titleRes: Int = R.string.gwallet_cashback_screen
    /**
     * Null until showCard picks a title resource from the rebate state; while null,
     * getTemplateString returns null and no click labels are built.
     */
    override var optionalTitleRes: Int? = null

    /**
     * Read once when the activity is constructed and passed unchanged to generateQrCode.
     */
    private val customerKey = AppSession.getCachedUserId()
    /**
     * Lazy so that applicationContext is available by first use; the constant is passed as the
     * fetcher's second argument.
     */
    private val locationReceiver by lazy { LocationFetcher(applicationContext, LOCATION_NO_WARNING_INTERVAL) }
    private val presenter: GWalletQrPresenter by lazy { GWalletQrPresenter(this) }
    /**
     * Set from the intent in readWalletDetail and forwarded to the receive QR screen; it stays
     * null if the extra is absent.
     */
    private var walletDetail: MyWalletDetail? = null
    /**
     * Written by the background fetch in onStart and by requestLocationAndLoad; read by
     * openNearbyShops to build the shop URL.
     */
    private var lastLocation: Location? = null
    /**
     * Defaults to a no-op; requestLocationSettings replaces it with the pending block after
     * launching the resolution dialog.
     */
    var onActivityResultAction: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tourism_cashback_details)
        bindClickListeners()
        // Results arrive later through showBalance, showCard and showUpdatedTime.
        presenter.loadBalance()
        readWalletDetail()
    }

    override fun onStart() {
        super.onStart()
        // false means no error dialogs and a permanently denied permission does nothing; the
        // failure callback is empty, so a missing fix leaves lastLocation as it was.
        requestLocationPermission(false) {
            locationReceiver.requestLocation({
                lastLocation = it
            }, {
                // do nothing...
            })
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the request in onStart so updates stop while the screen is not visible.
        locationReceiver.stop()
    }

    override fun onBackPressed() {
        // The event is logged only if a card state has set optionalTitleRes.
        super.onBackPressed()
        val label = getTemplateString(R.string.gwallet_gwcashback_back_template)
        if (null != label) {
            Analytics.logEvent(R.string.event_click, label)
            AnalyticsHelper.sendEventWithLabel(screenName, R.string.event_click, label)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1 matches the request code passed to startResolutionForResult; any other code, or a
        // cancelled dialog, leaves the stored action unrun.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                onActivityResultAction()
            }
        }
    }

    override fun showBalance(monthGiveabout: Double, monthSpent: Double) {
        // "#.##" keeps at most two decimals and drops trailing zeros, so 1500.0 prints as "1500"
        // and 12.5 as "12.5".
        val decimalFormat = DecimalFormat("#.##")
        tvHeader.text = getString(R.string.gwallet_cashback_header, decimalFormat.format(monthGiveabout), decimalFormat.format(monthSpent))
        tvHeader.show()
    }

    override fun showCard(state: RebateState) {
        cashbackDetailsWidget.setState(state)
        cashbackDetailsWidget.setVisible(true)
        // The chosen resource becomes the format argument for every analytics template, so the
        // same click is labelled differently per rebate state.
        optionalTitleRes = when (state) {
            is RebateState.Code -> {
                R.string.gwallet_gwcashback_reach20_screen
            }
            is RebateState.Unavailable -> {
                R.string.gwallet_gwcashback_exclimit20_screen
            }
            is RebateState.NotEligible -> {
                R.string.gwallet_gwcashback_screen
            }
        }
        launchPrefixedTracking()
    }

    override fun showUpdatedTime(date: String) {
        // The incoming date is parsed with the "yyyy-MM-dd" pattern and shown in this shorter form
        // inside the expiry text.
        val formattedUpdatedDate = "dd MMM yy"
        ThaiDateConfig.formatDate("yyyy-MM-dd", date, formattedUpdatedDate).let { date ->
            tvSubheader.text = getString(R.string.gwallet_cashback_expirydate, date)
        }
        tvSubheader.show()
        showContentBullets(date)
    }

    private fun bindClickListeners() {
        // Safe calls tolerate views missing from the layout; debounced clicks keep rapid taps from
        // opening a screen twice.
        tvCampaignDetails?.setDebouncedClick { openCampaignInfo() }
        tvMerchantList?.setDebouncedClick { openShopList() }
        cvThungNgernQr?.setDebouncedClick { openQrPay() }
        cvGwalletReceiverQr?.setDebouncedClick { openReceiveQr() }
        tvTransactionHistory?.setDebouncedClick { openTransactionHistory() }
    }

    /**
     * Fills tvMainContent with two bullet strings joined by joinBullets.
     */
    private fun showContentBullets(date: String) {
        ThaiDateConfig.formatDate("yyyy-MM-dd", date, "dd MMM yy").let {
            getString(R.string.gwallet_cashback_content_bullet_1).let { bullet1 ->
                getString(R.string.gwallet_cashback_content_bullet_2).let { bullet2 ->
                    tvMainContent.text = joinBullets(bullet1, bullet2)
                }
            }
        }
    }

    private fun openReceiveQr() {
        getTemplateString(R.string.gwallet_gwcashback_topup_template)?.let {
            Analytics.logEvent(R.string.event_click, it)
            AnalyticsHelper.sendEventWithLabel(screenName, R.string.event_click, it)
        }
        Intent(this, GWalletReceiveQrActivity::class.java).let { intent ->
            intent.putExtra(EXTRA_TOURISM_WALLET_DETAIL_RES, walletDetail)
            startActivity(intent)
        }
    }

    private fun openTransactionHistory() {
        Intent(this, TourismTransactionHistoryActivity::class.java).let { intent ->
            startActivity(intent)
        }
    }

    private fun openCampaignInfo() {
        getTemplateString(R.string.gwallet_gwcashback_campaigninfo_template)?.let {
            Analytics.logEvent(R.string.event_click, it)
            AnalyticsHelper.sendEventWithLabel(screenName, R.string.event_click, it)
        }
        openUrl(URL_THUNG_NGERN_CAMPAIGN_INFO)
    }

    private fun openShopList() {
        getTemplateString(R.string.gwallet_gwcashback_shoplisting_template)?.let {
            Analytics.logEvent(R.string.event_click, it)
            AnalyticsHelper.sendEventWithLabel(screenName, R.string.event_click, it)
        }
        openNearbyShops()
    }

    private fun openNearbyShops() {
        // Plain let, not ?.let, so the block also runs with no cached fix, giving the base URL
        // with an empty query; otherwise lat and lng come from the last fix.
        lastLocation.let {
            val url = if (null == it) {
                "$URL_THUNG_NGERN_SHOP_NEARBY?"
            } else {
                "$URL_THUNG_NGERN_SHOP_NEARBY?lat=${it.latitude}&lng=${it.longitude}"
            }
            openUrl(url)
        }
    }

    private fun openQrPay() {
        getTemplateString(R.string.gwallet_gwcashback_qrpay_template)?.let {
            Analytics.logEvent(R.string.event_click, it)
            AnalyticsHelper.sendEventWithLabel(screenName, R.string.event_click, it)
        }
        // true shows error dialogs on failure and the open-settings prompt when the permission is
        // permanently denied.
        requestLocationPermission(true) {
            requestLocationAndLoad()
        }
    }

    private fun requestLocationAndLoad() {
        // Hidden again by showLocationError on failure; on success the presenter then takes over.
        showLoadingView()
        locationReceiver.requestLocation({ location ->
            lastLocation = location
            // The fresh fix is cached for the nearby-shops link as well; the presenter replies
            // through showQrCode.
            presenter.generateQrCode(customerKey, location.latitude, location.longitude)
        }, {
            showLocationError()
        })
    }

    private fun requestLocationSettings(showError: Boolean, block: () -> Unit) {
        // Intervals are in milliseconds (10 s normal, 5 s fastest); the request here only checks
        // device settings and receives no updates.
        val locationRequest = LocationRequest().apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true)
        LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
                .addOnSuccessListener {
                    //Setting is success...
                    block()
                }
                .addOnFailureListener { e ->
                    if (e is ResolvableApiException) {
                        try {
                            // Cast to a resolvable exception.
                            val rae = e as ResolvableApiException
                            // Show the dialog by calling startResolutionForResult(), and check the
                            // result in onActivityResult().
                            rae.startResolutionForResult(this, 1)
                            // Stored after the dialog is launched so onActivityResult can continue
                            // the original flow once the user enables location.
                            onActivityResultAction = block
                        } catch (sie: IntentSender.SendIntentException) {
                            // Both catch branches stay silent when showError is false, as in the
                            // onStart call.
                            if (showError) showLocationError()
                        } catch (cce: ClassCastException) {
                            if (showError) showLocationError()
                        }
                    } else if (showError) {
                        showLocationError()
                    }
                }
    }

    private fun showLocationError() {
        hideLoadingView()
        showDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_DESC_TRY_AGAIN_GET_LOCATION, R.string.btn_ok) {
            it.dismiss()
        }
    }

    private fun requestLocationPermission(showEnableDialogOnDenied: Boolean, onGranted: () -> Unit) {
        val permissionList = arrayOf(PERMISSION_ACCESS_FINE_LOCATION)
        // The checked callback moves on to the settings check only when every requested permission
        // is granted; a partial denial does nothing.
        PermissionRequester(Dexter.withActivity(this))
                .requestPermissions(permissionList.asList(), PermissionListeners().apply {
                    setChecked {
                        if (it.areAllPermissionsGranted()) {
                            requestLocationSettings(showEnableDialogOnDenied) {
                                onGranted()
                            }
                        }
                    }
                    // The dont-ask callback prompts toward app settings only when the caller asked
                    // for dialogs.
                    setDontAsk {
                        if (showEnableDialogOnDenied) {
                            showEnableLocationDialog()
                        }
                    }
                })
    }

    private fun showEnableLocationDialog() {
        showDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_SUGGESSTION_OPEN_LOCATION, R.string.btn_ok) {
            it.dismiss()
            // Dismisses first, then opens this app's settings page, where the permission can be
            // turned on by hand.
            openAppDetailsSettings()
        }
    }

    private fun openAppDetailsSettings() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The package: URI points the details screen at this app's own entry.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Skips the launch when no installed app can open the URL, instead of throwing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun showQrCode(qrCode: GenGWalletQRResponseModel, latitude: Double?, longitude: Double?) {
        // Latitude and longitude are nullable and passed through as extras beside the QR response.
        startActivity(intentFor<GWalletThungNgernQrActivity>(
                EXTRA_TOURISM_GWALLET_QR_CODE_RES to qrCode,
                EXTRA_LATITUDE to latitude,
                EXTRA_LONGITUDE to longitude
        ))
    }

    override fun goBack() {
        // Routes through onBackPressed so the back analytics event is logged here too.
        onBackPressed()
    }

    // Each item but the last ends with a line break; every item is shown with a bullet.
    private fun joinBullets(vararg items: CharSequence): CharSequence {
        // For items "A" and "B" this yields "A\n" and "B", so no empty line follows the last
        // bullet.
        val bullets = items.mapIndexed { index, item ->
            if (index != items.size - 1) "$item\n" else item
        }.map { line ->
            SpannableString(line).apply {
                // The span covers the whole line including its line break; 15 is the gap width
                // passed to BulletSpan.
                setSpan(BulletSpan(15), 0, line.length, 0)
            }
        }
        // TextUtils.concat keeps the spans of each part in the joined text.
        return TextUtils.concat(*bullets.toTypedArray())
    }

    private fun getTemplateString(stringRes: Int): String? {
        // Stays null until showCard sets optionalTitleRes, so click and back events before the card
        // is shown are not tracked.
        optionalTitleRes?.let {
            // The title string fills the template's format argument, for example the back template
            // filled with the title of the current card state.
            return getString(stringRes, getString(it))
        }
        return null
    }

    private fun readWalletDetail() {
        // Guards the extra read; walletDetail then stays null.
        if (null == intent) return
        walletDetail = intent.getParcelableExtra(EXTRA_TOURISM_WALLET_DETAIL_RES)
    }

    companion object {
        /**
         * Passed to LocationFetcher as its second argument.
         */
        private const val LOCATION_NO_WARNING_INTERVAL = 3
        private const val PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION"
        /**
         * Public so other screens can put and read the wallet detail under the same key.
         */
        const val EXTRA_TOURISM_WALLET_DETAIL_RES = "WALLET_DETAIL"
        const val EXTRA_TOURISM_GWALLET_QR_CODE_RES = "EXTRA_TOURISM_GWALLET_QR_CODE_RES"
        const val EXTRA_LATITUDE = "EXTRA_LATITUDE"
        const val EXTRA_LONGITUDE = "EXTRA_LONGITUDE"
        private const val URL_THUNG_NGERN_CAMPAIGN_INFO = "https://www.\u0e0a\u0e34\u0e21\u0e0a\u0e49\u0e2d\u0e1b\u0e43\u0e0a\u0e49.com"
        private const val URL_THUNG_NGERN_SHOP_NEARBY = "https://www2.\u0e0a\u0e34\u0e21\u0e0a\u0e49\u0e2d\u0e1b\u0e43\u0e0a\u0e49.com/thung-ngern-shop-nearby"
    }
}
