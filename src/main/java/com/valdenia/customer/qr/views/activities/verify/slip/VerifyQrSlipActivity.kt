package com.valdenia.customer.qr.views.activities.verify.slip

import android.app.cd
import android.app.dav
import android.app.dxi
import android.app.ecg
import android.app.ecw
import android.os.Bundle
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import kotlinx.android.synthetic.main.activity_verify_qr_slip.*
import kotlinx.android.synthetic.main.activity_verify_qr_slip.view.*

class VerifyQrSlipActivity : BaseActivity() {

    override val titleRes: Int = R.string.app_name
    override val optionalTitleRes: Int? = R.string.verify_slip

    // Default instance so binding never works on null. When the extra is missing, the screen is
    // bound from this default.
    private var slipData: dxi = dxi()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_qr_slip)
        readSlipFromIntent()
        bindSlipDetails()
    }

    private fun readSlipFromIntent() {
        val intentData = intent?.extras?.getParcelable<dxi>("EXTRA_VERIFY_QR_SLIP")
        if (intentData != null) {
            slipData = intentData
        }
    }

    private fun bindSlipDetails() {
        val info = slipData
        verifySlipHeader.verifySlipRefNo.text = info.refNo
        verifySlipHeader.verifySlipDateTime.text = info.date

        verifySlipInfoGroup.paymentFromInfoLayout.also {
            it.imgPersonAccount.setImageResource(ecw.interface_(this, info.atj() ?: ""))
            it.tvAccountHeaderName.text = info.atg()
            it.tvAccountDescriptionRef1No.text = info.ati()
        }

        verifySlipInfoGroup.paymentToInfoLayout.also {
            it.imgPersonAccount.setImageResource(ecw.interface_(this, info.atk() ?: ""))
            it.tvAccountHeaderName.text = info.arm()
            it.tvAccountDescriptionRef1No.text = info.ark()

            val ref2 = info.amW()
            // A null or empty ref skips both the text and cd(), so the row keeps its layout state.
            // Ref3 and ref4 follow the same rule.
            if (ref2 != null && ref2.isNotEmpty()) {
                it.tvAccountDescriptionRef2No.text = ref2
                it.tvAccountDescriptionRef2No.cd()
            }

            val ref3 = info.amX()
            if (ref3 != null && ref3.isNotEmpty()) {
                it.tvAccountDescriptionRef3No.text = ref3
                it.tvAccountDescriptionRef3No.cd()
            }

            val ref4 = info.amY()
            if (ref4 != null && ref4.isNotEmpty()) {
                it.tvAccountDescriptionRef4No.text = ref4
                it.tvAccountDescriptionRef4No.cd()
            }
        }

        amountAndFee.apply {
            setBackgroundTransparent()
            setAmount(info.ajs())
            hideLine()
            showLine2()
            val fee = info.alM()
            // A null or empty fee leaves the fee view untouched instead of setting blank text.
            if (fee != null && fee.isNotEmpty()) {
                setFee(fee)
            }
        }

        btnCloseVerifySlip.setOnClickListener {
            navigateToHome()
        }
    }

    override fun onBackPressed() {
        // Back press runs the default handling first. It then logs the same click event and goes
        // home, exactly like the close button.
        super.onBackPressed()
        navigateToHome()
    }

    private fun navigateToHome() {
        ecg.try_(R.string.event_click, getString(R.string.verify_slip_back_to_home))
        dav.Code.do__2(this, true)
    }
}
