/*
 * Shows a screen where the user picks one of two buttons, records that choice as "Y" or "N" in the
 * submit model's isEdonation flag, and moves on to the next screen. The SubmitResponse is read
 * from "EXTRA_MODEL" in onCreate, kept for the activity's lifetime, changed by the button
 * handlers, and forwarded with the biller profile through register. The deduct button branches on
 * the biller profile's paymentType: "PMT_ONUS" goes to TaxDeductionEmailActivity, while any other
 * type, and the no-deduct button, go straight to TopUpPaymentConfirmActivity. Every button press
 * and back press logs a click event whose id depends on whether the current home is "TC".
 */
package com.valdenia.customer.qr.views.activities.tax.deduction

import android.app.BalanceInfo
import android.app.SubmitResponse
import android.app.WelfareMode
import android.app.AppSession
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.PresenterContract
import android.os.Bundle
import android.os.Parcelable
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.confirm.TopUpPaymentConfirmActivity
import kotlinx.android.synthetic.main.activity_edonation_tax_deduction_consent.*

class TaxDeductionConsentActivity : TopUpPaymentBaseActivity(), PresenterContract.PresenterView {

    override val supportType: WelfareMode
        get() = WelfareMode.SUPPORT_WELFARE

    // Evaluated once when the activity object is built, so the screen name reflects AppSession.getCurrentHome()
    // at that moment, not later changes.
    override val screenNameResId: Int? =
        when (AppSession.getCurrentHome()) {
            "TC" -> R.string.gwallet_edontax_screen
            else -> R.string.edon_tax_screen
        }
    override var titleResId: Int = R.string.header_edonation
    // Assigned in onCreate before setupViews installs the click listeners, so the handlers always
    // see it initialised; the handlers change this one object and pass it on.
    private lateinit var submitModel: SubmitResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edonation_tax_deduction_consent)
        // Uses the same key that register writes, so a model forwarded by a previous screen's
        // register call arrives here.
        submitModel = intent.getParcelableExtra("EXTRA_MODEL")
        setupViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the base back handling returns, and reads the current home at press time
        // rather than reusing the value captured for screenNameResId.
        val eventId =
            when (AppSession.getSessionOrCreate().getCurrentHome()) {
                "TC" -> R.string.gwallet_edon_tax_back
                else -> R.string.edon_tax_back
            }
        AnalyticsHelper.sendEventFromResources(trackingScreen(), R.string.event_click, eventId)
        Analytics.logEvent(R.string.event_click, eventId)
    }

    private fun setupViews() {
        // Uses the same paymentType test as the deduct button, so the text always matches the
        // route taken: "PMT_ONUS" shows the on-us text, and any other value, including an
        // unexpected one, shows the off-us text.
        tvEdonationAllwanceTaxpayerDescription.apply {
            setText(
                when (billerProfile().paymentType) {
                    "PMT_ONUS" -> R.string.edonation_allowance_taxpayer_description_on_us
                    else -> R.string.edonation_allowance_taxpayer_description_off_us
                },
            )
        }

        btnDeduct.setOnClickListener {
            val eventId =
                when (AppSession.getSessionOrCreate().getCurrentHome()) {
                    "TC" -> R.string.gwallet_edon_tax_deduct
                    else -> R.string.edon_tax_deduct
                }
            AnalyticsHelper.sendEventFromResources(trackingScreen(), R.string.event_click, eventId)
            Analytics.logEvent(R.string.event_click, eventId)
            // Set before register so that the forwarded model already carries "Y".
            submitModel.isEdonation = "Y"
            // On-us payments ask for a receipt e-mail before the confirmation screen
            when (billerProfile().paymentType) {
                "PMT_ONUS" ->
                    register(
                        TaxDeductionEmailActivity::class.java,
                        billerProfile(),
                        submitModel,
                    )

                else ->
                    register(
                        TopUpPaymentConfirmActivity::class.java,
                        billerProfile(),
                        submitModel,
                    )
            }
        }

        btnNoDeduct.setOnClickListener {
            val eventId =
                when (AppSession.getSessionOrCreate().getCurrentHome()) {
                    "TC" -> R.string.gwallet_edon_tax_nodeduct
                    else -> R.string.edon_tax_nodeduct
                }
            AnalyticsHelper.sendEventFromResources(trackingScreen(), R.string.event_click, eventId)
            Analytics.logEvent(R.string.event_click, eventId)
            // The "N" path skips the e-mail screen for every paymentType, including "PMT_ONUS".
            submitModel.isEdonation = "N"
            register(
                TopUpPaymentConfirmActivity::class.java,
                billerProfile(),
                submitModel,
            )
        }
    }

    // Both arguments are cast to Parcelable, so the runtime objects must implement it or the cast
    // throws before the activity starts; the extras use the keys that onCreate here and in
    // TaxDeductionEmailActivity read back.
    override fun <T> register(
        clazz: Class<T>,
        profile: BalanceInfo,
        submitResp: SubmitResponse,
    ) {
        clazz.newIntent().let { intent ->
            intent.putExtra("EXTRA_BILLER_PROFILE", profile as Parcelable)
            intent.putExtra("EXTRA_MODEL", submitResp as Parcelable)
            startActivity(intent)
        }
    }
}
