/*
 * Shows a verification slip for a single payment. onCreate first copies a CustomerAccountInfo from
 * the intent extras into slipData, then fills the header, the payer and payee blocks, and the
 * amount and fee view from it. readSlipFromIntent must run before bindSlipDetails, because binding
 * only reads slipData. The close button and the back key both go through navigateToHome, which
 * logs a click event and opens the home screen.
 */
package com.valdenia.customer.qr.views.activities.verify.slip

import android.app.show
import android.app.HomeRouter
import android.app.CustomerAccountInfo
import android.app.Analytics
import android.app.ResourceUtils
import android.os.Bundle
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import kotlinx.android.synthetic.main.activity_verify_qr_slip.*
import kotlinx.android.synthetic.main.activity_verify_qr_slip.view.*
import kotlinx.android.synthetic.main.view_biller_info.view.*

class VerifyQrSlipActivity : BaseActivity() {

    override val titleRes: Int = R.string.app_name
    override val optionalTitleRes: Int? = R.string.verify_slip

    // Starts as an empty instance, so binding still runs and shows the model's default fields when
    // the intent has no slip extra.
    private var slipData: CustomerAccountInfo = CustomerAccountInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_qr_slip)
        readSlipFromIntent()
        bindSlipDetails()
    }

    private fun readSlipFromIntent() {
        // If the extras or the parcelable under this key are absent, slipData keeps its default
        // instance rather than becoming null.
        val intentData = intent?.extras?.getParcelable<CustomerAccountInfo>("EXTRA_VERIFY_QR_SLIP")
        if (intentData != null) {
            slipData = intentData
        }
    }

    private fun bindSlipDetails() {
        val info = slipData
        verifySlipHeader.verifySlipRefNo.text = info.refNo
        verifySlipHeader.verifySlipDateTime.text = info.date

        verifySlipInfoGroup.paymentFromInfoLayout.also {
            // A null bank code is sent as an empty string, so getIconResOrDefault picks the icon,
            // presumably its default one.
            it.imgPersonAccount.setImageResource(ResourceUtils.getIconResOrDefault(this, info.fromBankCode ?: ""))
            it.tvAccountHeaderName.text = info.fromName
            it.tvAccountDescriptionRef1No.text = info.fromAccount
        }

        verifySlipInfoGroup.paymentToInfoLayout.also {
            it.imgPersonAccount.setImageResource(ResourceUtils.getIconResOrDefault(this, info.toBankCode ?: ""))
            it.tvAccountHeaderName.text = info.toName
            it.tvAccountDescriptionRef1No.text = info.toRef1

            // The ref2, ref3 and ref4 rows are filled and shown only when their value is non-null
            // and non-empty; otherwise the views are left untouched.
            val ref2 = info.ref2
            if (ref2 != null && ref2.isNotEmpty()) {
                it.tvAccountDescriptionRef2No.text = ref2
                it.tvAccountDescriptionRef2No.show()
            }

            val ref3 = info.ref3
            if (ref3 != null && ref3.isNotEmpty()) {
                it.tvAccountDescriptionRef3No.text = ref3
                it.tvAccountDescriptionRef3No.show()
            }

            val ref4 = info.ref4
            if (ref4 != null && ref4.isNotEmpty()) {
                it.tvAccountDescriptionRef4No.text = ref4
                it.tvAccountDescriptionRef4No.show()
            }
        }

        amountAndFee.apply {
            setBackgroundTransparent()
            setAmount(info.amount)
            hideLine()
            showLine2()
            // The fee is set only when it is non-empty, so a null or "" fee leaves the fee part of
            // amountAndFee as it was.
            val fee = info.fee
            if (fee != null && fee.isNotEmpty()) {
                setFee(fee)
            }
        }

        btnCloseVerifySlip.setOnClickListener {
            navigateToHome()
        }
    }

    override fun onBackPressed() {
        // The superclass back handling runs first, and home is then opened as well, so back always
        // leads to the home screen.
        super.onBackPressed()
        navigateToHome()
    }

    private fun navigateToHome() {
        Analytics.logEvent(R.string.event_click, getString(R.string.verify_slip_back_to_home))
        HomeRouter.open(this, true)
    }
}
