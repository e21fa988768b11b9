package com.valdenia.customer.qr.views.activities.otp.validate

import android.app.dal
import android.app.dav
import android.app.dib
import android.app.dvz
import android.app.dwa
import android.app.dwl
import android.app.dxy
import android.app.ebu
import android.app.ecg
import android.app.ech
import android.app.ecs
import android.app.edg
import android.app.edj
import android.app.egt
import android.app.egu
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v7.app.ActionBar
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

class ValidateOTPActivity : BaseActivity(), egu {

    lateinit var presenter: egt

    override val titleRes: Int
        get() = R.string.app_name
    override val optionalTitleRes: Int?
        get() = R.string.validate_otp_screen

    /**
     * These stay empty when the intent has no extras, and the first OTP request then uses an empty
     * mobile number.
     */
    private var accountIdToken: String = ""
    private var phoneNumberToken: String = ""
    private var mobileNo: String = ""
    private var accountName: String = ""
    private var accountNo: String = ""
    private var sourceOfFundType: String = ""
    private var sourceOfFundBankCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter must exist before bindViews, which sends the first OTP request through it.
        presenter = egt(this)

        setContentView(R.layout.activity_validate_otp)
        setupToolbar()
        // Extras are read before binding, because the labels and the first request use these
        // fields.
        readIntentExtras()

        bindViews()

        addOtpTextWatcher()
    }

    private fun readIntentExtras() {
        intent.extras?.let {
            // Dashes are stripped so the same digits-only number feeds both the display token and
            // the OTP submission; a missing extra leaves it empty.
            accountNo = it.getString("ACCOUNT_NO", "").replace("-", "")
            accountName = it.getString("ACCOUNT_NAME", "")
            sourceOfFundType = it.getString("SOURCE_OF_FUND_TYPE", "")
            sourceOfFundBankCode = it.getString("SOURCE_OF_FUND_BANK_CODE", "")
            mobileNo = it.getString("MOBILE_NO", "")

            // Display forms of the account number and mobile number
            accountIdToken = ecs(ech.ACCOUNT_ID, accountNo).ayD()
            phoneNumberToken = ecs(ech.PHONE_NUMBER, mobileNo).ayD()
        }
    }

    private fun bindViews() {
        findViewById<TextView>(dal.Code.tvValidateOtpAccountName).apply {
            text = getString(R.string.validate_otp_account_name, accountName)
        }

        findViewById<TextView>(dal.Code.tvValidateOtpAccountNumber).apply {
            text = getString(R.string.validate_otp_account_number, accountIdToken)
        }

        findViewById<TextView>(dal.Code.tvValidateOtpMobileNumber).apply {
            text = getString(R.string.validate_otp_mobile_number, phoneNumberToken)
        }

        dwl.do__2(findViewById<Button>(dal.Code.btnRequestOTP)) {
            edj.cBR.this_("AddACOTP", "Click", "AddACOTP_Renew")

            ecg.cAt.try_(R.string.event_click, R.string.add_ac_otp_renew)
            findViewById<EditText>(dal.Code.etValidateOtp).apply {
                text.clear()
            }

            // Stays disabled until aDk or aDl re-enables it, so a request can't be sent again
            // while one is pending.
            findViewById<Button>(dal.Code.btnRequestOTP).apply {
                isEnabled = false
            }

            presenter.jp(mobileNo)
        }

        showLoadingView(R.string.loading_text_validate)
        // The first OTP is requested as soon as the screen opens; the request button repeats the
        // same call.
        presenter.jp(mobileNo)
    }

    override fun onPostResume() {
        super.onPostResume()

        // currentFocus can be null after resume, so the OTP field is used instead.
        ebu.czT.cg(currentFocus ?: findViewById<EditText>(dal.Code.etValidateOtp))
    }

    private fun setupToolbar() {
        val bar: ActionBar? = supportActionBar
        if (bar != null) {
            dvz.do__2(bar)
            dvz.do__3(bar, this, R.color.colorBackgroundGray)
            bar.setDisplayShowTitleEnabled(false)
        }
    }

    // Reveals the OTP input and the request button, then focuses the input
    override fun aDk() {
        dwl.cd(findViewById<TextInputLayout>(dal.Code.inputLayoutValidateOtp))
        dwl.cd(findViewById<Button>(dal.Code.btnRequestOTP))

        findViewById<Button>(dal.Code.btnRequestOTP).apply {
            isEnabled = true
        }

        findViewById<EditText>(dal.Code.etValidateOtp).requestFocus()
        ebu.czT.cg(findViewById<EditText>(dal.Code.etValidateOtp))
    }

    override fun aDl() {
        findViewById<Button>(dal.Code.btnRequestOTP).apply {
            isEnabled = true
        }
    }

    // Shows the OTP reference in the input hint, switching hints with focus
    override fun jn(ref: String) {
        findViewById<TextInputLayout>(dal.Code.inputLayoutValidateOtp).hint = getString(R.string.otp_ref, ref)

        // Each call replaces the previous listener, so the hints always use the latest reference.
        findViewById<EditText>(dal.Code.etValidateOtp).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                findViewById<TextInputLayout>(dal.Code.inputLayoutValidateOtp).hint = getString(R.string.otp_ref, ref)
                findViewById<EditText>(dal.Code.etValidateOtp).hint = "OTP จาก SMS"
            } else {
                // With digits entered, the reference hint is kept; an empty field falls back to
                // the six-digit prompt.
                if (findViewById<EditText>(dal.Code.etValidateOtp).text.isNotEmpty()) {
                    findViewById<TextInputLayout>(dal.Code.inputLayoutValidateOtp).hint = getString(R.string.otp_ref, ref)
                } else {
                    findViewById<TextInputLayout>(dal.Code.inputLayoutValidateOtp).hint = "รหัส OTP 6 หลัก"
                }
            }
        }
    }

    fun addOtpTextWatcher() {
        findViewById<EditText>(dal.Code.etValidateOtp).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Submits the OTP as soon as six digits have been entered
                if (findViewById<EditText>(dal.Code.etValidateOtp).length() == 6 && presenter.aDs() != null) {
                    showLoadingView(R.string.loading_text_validate)

                    presenter.for__3(
                            findViewById<EditText>(dal.Code.etValidateOtp).text.toString(),
                            accountName,
                            accountNo,
                            sourceOfFundType,
                            sourceOfFundBankCode
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
    }

    override fun this_(sofList: ArrayList<dib>) {
        edg.cBN.H(sofList)
        dxy.cwv.fl("AC")
        dwa.for__2(this@ValidateOTPActivity, R.string.add_account_complete, R.drawable.ic_check_white)
    }

    override fun aDn() {
        dav.Code.do__2(this, true)
    }

    // Clears the entered OTP
    override fun aDo() {
        findViewById<EditText>(dal.Code.etValidateOtp).apply {
            // Clearing fires the watcher with length zero, so it never submits.
            setText("")
        }
    }
}
