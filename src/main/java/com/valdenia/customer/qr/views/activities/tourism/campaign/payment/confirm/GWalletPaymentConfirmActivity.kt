/*
 * Confirms a G-Wallet or benefit payment before the PIN step. The payment type, payment info and
 * an optional tourism benefit balance arrive as intent extras. The type and the merchant's
 * privilege flag choose the screen, close and confirm tracking ids. Confirming logs a click and
 * opens GWalletPaymentConfirmPinActivity with the same extras. Pressing back asks whether to
 * cancel, and on yes hands paymentInfo and the account name to PaymentRequestPresenter, whose
 * dismissDialog callback finishes the activity.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.payment.confirm

import android.app.ViewUtils
import android.app.AppSession
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.GWalletPaymentInfo
import android.app.PaymentType
import android.app.setupView
import android.app.PaymentRequestPresenter
import android.app.PaymentRequestView
import android.os.Bundle
import android.view.Menu
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import kotlinx.android.synthetic.main.activity_gwallet_transfer_confirm.*
import org.jetbrains.anko.intentFor

class GWalletPaymentConfirmActivity : BaseActivity(), PaymentRequestView {

    override val titleRes = R.string.gwallet_wallet_payment_header

    /**
     * Both start as no_track and are overwritten in onCreate by initOptionalTitleRes and
     * initClickEventId.
     */
    override var optionalTitleRes: Int? = R.string.no_track

    override var clickEventId: Int? = R.string.no_track

    lateinit var paymentType: PaymentType
    lateinit var paymentInfo: GWalletPaymentInfo
    /**
     * Null when the extra is absent, and forwarded unchanged to the PIN screen; only
     * readIntentExtras sets it.
     */
    var tourismBenefitBalance: String? = null
        private set

    /**
     * Built on first access, which is the setPaymentType call at the end of onCreate.
     */
    private val paymentRejectPresenter: PaymentRequestPresenter by lazy { PaymentRequestPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because the init calls and the presenter read the lateinit paymentType
        // and paymentInfo, which throw UninitializedPropertyAccessException while unset.
        readIntentExtras()
        initOptionalTitleRes()
        initClickEventId()
        // The tracking ids are assigned before the base onCreate runs, so it sees the per-type
        // values rather than no_track.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gwallet_transfer_confirm)
        setupView()
        setupConfirmButton()
        paymentRejectPresenter.setPaymentType(paymentType)

    }

    // Tracking id of the close action for the current payment type
    private fun initClickEventId() {
        // These when branches cover every PaymentType value, so adding a value forces an update here and
        // in the three sibling mappings. This mapping must stay the same as getCloseLabelRes.
        clickEventId = when (paymentType) {
            // Comparing with true treats a null isPrivilegeMerchant as false, so only an explicit
            // true selects the cashback id.
            PaymentType.G_WALLET -> if (paymentInfo.isPrivilegeMerchant == true)
                R.string.gwallet_gwcashbackcfrm_close
            else
                R.string.gwallet_gwqrpaycfrm_close

            PaymentType.BENEFIT -> R.string.gwallet_gwbenefitcfrm_close
        }
    }

    // Tracking id of the screen for the current payment type
    private fun initOptionalTitleRes() {
        optionalTitleRes = when (paymentType) {
            PaymentType.G_WALLET -> if (paymentInfo.isPrivilegeMerchant == true)
                R.string.gwallet_gwcashbackcfrm_screen
            else
                R.string.gwallet_gwqrpaycfrm_screen

            PaymentType.BENEFIT -> R.string.gwallet_gwbenefitcfrm_screen
        }
    }

    private fun setupConfirmButton() {
        ViewUtils.setOnClick(btnConfirmTransfer) {
            // Each click goes to both Analytics and AnalyticsHelper, and only the helper call
            // carries screenName.
            Analytics.logEvent(R.string.event_click, getConfirmLabelRes())
            AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, getConfirmLabelRes())
            navigateToPinConfirm()

        }
    }

    private fun readIntentExtras() {
        // A missing extra ends in IllegalStateException, and an extra of another type fails the
        // cast with ClassCastException.
        paymentType = intent.getSerializableExtra("SOURCE_OF_FUND_TYPE") as PaymentType? ?: throw IllegalStateException()

        paymentInfo = intent.getParcelableExtra<GWalletPaymentInfo>("EXTRA_MODEL") as GWalletPaymentInfo? ?: throw IllegalStateException()
        tourismBenefitBalance = intent.getStringExtra("EXTRA_TOURISM_BENEFIT_BALANCE")
    }

    /**
     * Back never closes the screen directly: it logs the cancel dialog as an error event and asks
     * for confirmation.
     */
    override fun onBackPressed() {
        Analytics.logEvent(R.string.event_error, R.string.DIALOG_DESC_GWALLET_CANCEL_TRANSACTION)

        AnalyticsHelper.sendEventByLabelResource(R.string.event_error, R.string.DIALOG_DESC_GWALLET_CANCEL_TRANSACTION)

        showDialogWithTwoButtons(
                R.string.DIALOG_TITLE_GWALLET_CANCEL_TRANSACTION,
                R.string.DIALOG_DESC_GWALLET_CANCEL_TRANSACTION,
                R.string.btn_yes, {

            Analytics.logEvent(R.string.event_click, getCloseLabelRes())
            AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, getCloseLabelRes())

            val session = AppSession.getAccountName()
            // Yes starts the presenter with the payment info and the current account name, while
            // No only dismisses the dialog and leaves the user on this screen.
            paymentRejectPresenter.startPayment(paymentInfo, session)

        }, R.string.btn_no, { dialog ->
            dialog.dismiss()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_transfer, menu)
        return true

    }


    override fun dismissDialog() {
        // Called through PaymentRequestView by the presenter that was built with this activity.
        finish()
    }

    private fun navigateToPinConfirm() {
        // Passes the three values under the same keys that readIntentExtras reads, so the PIN
        // screen receives the same payload.
        startActivityThenFinish(
                intentFor<GWalletPaymentConfirmPinActivity>(
                        "EXTRA_MODEL" to paymentInfo,
                        "SOURCE_OF_FUND_TYPE" to paymentType,
                        "EXTRA_TOURISM_BENEFIT_BALANCE" to tourismBenefitBalance
                )
        )
    }

    /**
     * Recomputed at click time from the same fields, so it returns the same id as
     * initClickEventId.
     */
    private fun getCloseLabelRes() = when (paymentType) {
        PaymentType.G_WALLET -> if (paymentInfo.isPrivilegeMerchant == true)
            R.string.gwallet_gwcashbackcfrm_close
        else
            R.string.gwallet_gwqrpaycfrm_close

        PaymentType.BENEFIT ->
            R.string.gwallet_gwbenefitcfrm_close
    }

    /**
     * For example, G_WALLET with isPrivilegeMerchant false or null gives gwqrpaycfrm_confirm, with
     * true it gives gwcashbackcfrm_confirm, and BENEFIT gives gwbenefitcfrm_confirm.
     */
    private fun getConfirmLabelRes() = when (paymentType) {
        PaymentType.G_WALLET -> if (paymentInfo.isPrivilegeMerchant == true)
            R.string.gwallet_gwcashbackcfrm_confirm
        else
            R.string.gwallet_gwqrpaycfrm_confirm

        PaymentType.BENEFIT -> R.string.gwallet_gwbenefitcfrm_confirm
    }
}
