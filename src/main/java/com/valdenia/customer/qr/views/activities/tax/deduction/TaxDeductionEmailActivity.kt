package com.valdenia.customer.qr.views.activities.tax.deduction

import android.app.dfy
import android.app.dge
import android.app.do__3
import android.app.dvt
import android.app.dxy
import android.app.ecg
import android.app.edj
import android.app.erk
import android.app.strictfp_
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.confirm.TopUpPaymentConfirmActivity
import kotlinx.android.synthetic.main.activity_edonation_tax_deduction_email.*

class TaxDeductionEmailActivity : TopUpPaymentBaseActivity(), erk.V {

    override val supportType: dvt
        get() = dvt.SUPPORT_WELFARE

    override val screenNameResId: Int? =
        when (dxy.for__2()) {
            "TC" -> R.string.gwallet_edonemail_screen
            else -> R.string.edon_email_screen
        }
    override var titleResId: Int = R.string.header_edonation
    // This is read once when the activity is constructed and only used to prefill the field.
    private val email = dxy.xQ()
    private lateinit var submitModel: dge

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edonation_tax_deduction_email)
        submitModel = intent.getParcelableExtra("EXTRA_MODEL")

        initViews()
    }

    fun initViews() {
        // The listener is attached only after this block, so setText() here does not trigger it.
        // refreshSubmitState() is called by hand instead. When the branch is skipped, the button
        // keeps its layout default until the first edit.
        if (email.strictfp_()) {
            etEdonationInputEmail.setText(email)
            refreshSubmitState()
        }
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
        btnNotReceiveReceipt.do__3 {
            val eventId =
                when (dxy.avG().do__2()) {
                    "TC" -> R.string.gwallet_edon_email_no_receipt
                    else -> R.string.edon_email_no_receipt
                }
            edj.package_(trackingScreen(), R.string.event_click, eventId)
            ecg.try_(R.string.event_click, eventId)

            // Declining still writes the address field, replacing whatever the incoming model
            // held.
            submitModel.ee("")
            register(TopUpPaymentConfirmActivity::class.java, billerProfile(), submitModel)
        }
        btnReceiveReceipt.do__3 {
            val eventId =
                when (dxy.avG().do__2()) {
                    "TC" -> R.string.gwallet_edon_email_no_receipt
                    else -> R.string.edon_email_no_receipt
                }
            edj.package_(trackingScreen(), R.string.event_click, eventId)
            ecg.try_(R.string.event_click, eventId)

            // The text is read at click time. The button is only enabled while the current text
            // passed isValidEmail().
            submitModel.ee(etEdonationInputEmail.text.toString())
            register(TopUpPaymentConfirmActivity::class.java, billerProfile(), submitModel)
        }
    }

    private fun refreshSubmitState() {
        val email = etEdonationInputEmail.text.toString()
        btnReceiveReceipt.isEnabled = email.isValidEmail()
    }

    override fun <T> register(
        clazz: Class<T>,
        profile: dfy,
        submitResp: dge,
    ) {
        clazz.newIntent().let { intent ->
            intent.putExtra("EXTRA_BILLER_PROFILE", profile as Parcelable)
            intent.putExtra("EXTRA_MODEL", submitResp as Parcelable)
            startActivity(intent)
        }
    }

    private fun String?.isValidEmail(): Boolean =
        if (isNullOrEmpty()) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(this).matches()
        }
}
