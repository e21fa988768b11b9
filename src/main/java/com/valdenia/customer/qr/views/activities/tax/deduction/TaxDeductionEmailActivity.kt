/*
 * Collects an optional receipt e-mail before the confirmation screen. It reads the SubmitResponse
 * from "EXTRA_MODEL" and prefills the input with the session e-mail when that is non-empty. The
 * receive-receipt button stays enabled only while the input matches Patterns.EMAIL_ADDRESS, and
 * this is checked again after every edit. Either button writes the model's email, as the typed
 * text or "", and forwards it with the biller profile to TopUpPaymentConfirmActivity through
 * register, logging a click event chosen by whether the current home is "TC".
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
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.confirm.TopUpPaymentConfirmActivity
import kotlinx.android.synthetic.main.activity_edonation_tax_deduction_email.*

class TaxDeductionEmailActivity : TopUpPaymentBaseActivity(), PresenterContract.PresenterView {

    override val supportType: WelfareMode
        get() = WelfareMode.SUPPORT_WELFARE

    override val screenNameResId: Int? =
        when (AppSession.getCurrentHome()) {
            "TC" -> R.string.gwallet_edonemail_screen
            else -> R.string.edon_email_screen
        }
    override var titleResId: Int = R.string.header_edonation
    // Read once when the activity object is built, so later changes to the session e-mail are not
    // picked up by this screen.
    private val email = AppSession.getEmail()
    private lateinit var submitModel: SubmitResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edonation_tax_deduction_email)
        submitModel = intent.getParcelableExtra("EXTRA_MODEL")

        initViews()
    }

    fun initViews() {
        // The explicit refreshSubmitState call is needed because the watcher is added only after
        // setText; without it, the prefilled address would not enable the button. When the session
        // e-mail is empty, the button keeps its layout state until the first edit.
        if (email.isNotEmpty()) {
            etEdonationInputEmail.setText(email)
            refreshSubmitState()
        }
        // Only afterTextChanged does work; each edit rechecks the whole current text.
        etEdonationInputEmail.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    refreshSubmitState()
                }
            },
        )
        btnNotReceiveReceipt.setOnClickListener {
            val eventId =
                when (AppSession.getSessionOrCreate().getCurrentHome()) {
                    "TC" -> R.string.gwallet_edon_email_no_receipt
                    else -> R.string.edon_email_no_receipt
                }
            AnalyticsHelper.sendEventFromResources(trackingScreen(), R.string.event_click, eventId)
            Analytics.logEvent(R.string.event_click, eventId)

            // Cleared explicitly rather than left alone, so an address already set on this model
            // is not forwarded.
            submitModel.email = ""
            register(TopUpPaymentConfirmActivity::class.java, billerProfile(), submitModel)
        }
        btnReceiveReceipt.setOnClickListener {
            val eventId =
                when (AppSession.getSessionOrCreate().getCurrentHome()) {
                    "TC" -> R.string.gwallet_edon_email_receive_receipt
                    else -> R.string.edon_email_receive_receipt
                }
            AnalyticsHelper.sendEventFromResources(trackingScreen(), R.string.event_click, eventId)
            Analytics.logEvent(R.string.event_click, eventId)

            // Read at click time; the button is enabled only after the last edit passed
            // isValidEmail, so this is the validated text.
            submitModel.email = etEdonationInputEmail.text.toString()
            register(TopUpPaymentConfirmActivity::class.java, billerProfile(), submitModel)
        }
    }

    private fun refreshSubmitState() {
        val email = etEdonationInputEmail.text.toString()
        btnReceiveReceipt.isEnabled = email.isValidEmail()
    }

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

    // Null or empty returns false before the matcher runs.
    private fun String?.isValidEmail(): Boolean =
        if (isNullOrEmpty()) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(this).matches()
        }
}
