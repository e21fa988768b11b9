/*
 * Collects a one-time password to confirm adding a bank account, driving an
 * AddBankAccountPresenter that calls back into this activity through the AddBankAccountView
 * methods. onCreate builds the presenter, reads the account and mobile details from the intent,
 * fills the labels and at once requests an OTP. The presenter's callbacks reveal the input, set
 * the reference hint and re-enable the renew button; a text watcher submits the code once six
 * characters are typed and a reference exists. The fields read from the intent are shared between
 * the labels and the final addBankAccount call.
 */
package com.valdenia.customer.qr.views.activities.otp.validate

import android.app.HomeRouter
import android.app.SourceOfFundModel
import android.app.applyBackButton
import android.app.applyBackgroundColor
import android.app.showToastWithImageResId
import android.app.ViewUtils
import android.app.AppSession
import android.app.KeyboardHelper
import android.app.Analytics
import android.app.AnyIdType
import android.app.AnyIdValue
import android.app.CardSofStore
import android.app.AnalyticsHelper
import android.app.AddBankAccountPresenter
import android.app.AddBankAccountView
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

class ValidateOTPActivity : BaseActivity(), AddBankAccountView {

    /**
     * Created first in onCreate, because bindViews already calls requestOtp on it.
     */
    lateinit var presenter: AddBankAccountPresenter

    override val titleRes: Int
        get() = R.string.app_name
    override val optionalTitleRes: Int?
        get() = R.string.validate_otp_screen

    /**
     * Display-formatted account and phone values; they stay empty when the intent carries no
     * extras.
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

        presenter = AddBankAccountPresenter(this)

        setContentView(R.layout.activity_validate_otp)
        setupToolbar()
        // Must run before bindViews, which formats the labels and requests the OTP with mobileNo.
        readIntentExtras()

        bindViews()

        addOtpTextWatcher()
    }

    private fun readIntentExtras() {
        intent.extras?.let {
            // Dashes are stripped, so "123-4-56789-0" becomes "1234567890" both for formatting and
            // for the value later sent to addBankAccount.
            accountNo = it.getString("ACCOUNT_NO", "").replace("-", "")
            accountName = it.getString("ACCOUNT_NAME", "")
            sourceOfFundType = it.getString("SOURCE_OF_FUND_TYPE", "")
            sourceOfFundBankCode = it.getString("SOURCE_OF_FUND_BANK_CODE", "")
            mobileNo = it.getString("MOBILE_NO", "")

            // Display forms of the account number and mobile number
            accountIdToken = AnyIdValue(AnyIdType.ACCOUNT_ID, accountNo).formattedId
            phoneNumberToken = AnyIdValue(AnyIdType.PHONE_NUMBER, mobileNo).formattedId
        }
    }

    private fun bindViews() {
        findViewById<TextView>(R.id.tvValidateOtpAccountName).apply {
            text = getString(R.string.validate_otp_account_name, accountName)
        }

        findViewById<TextView>(R.id.tvValidateOtpAccountNumber).apply {
            text = getString(R.string.validate_otp_account_number, accountIdToken)
        }

        findViewById<TextView>(R.id.tvValidateOtpMobileNumber).apply {
            text = getString(R.string.validate_otp_mobile_number, phoneNumberToken)
        }

        // Renew handler: clears the typed code and disables the button until showOtpScreen or
        // showOtpError turns it back on, so repeated taps cannot send overlapping requests.
        ViewUtils.setOnClick(findViewById<Button>(R.id.btnRequestOTP)) {
            AnalyticsHelper.sendEvent("AddACOTP", "Click", "AddACOTP_Renew")

            Analytics.logEvent(R.string.event_click, R.string.add_ac_otp_renew)
            findViewById<EditText>(R.id.etValidateOtp).apply {
                text.clear()
            }

            findViewById<Button>(R.id.btnRequestOTP).apply {
                isEnabled = false
            }

            presenter.requestOtp(mobileNo)
        }

        // The first OTP request happens on every onCreate, behind a loading view.
        showLoadingView(R.string.loading_text_validate)
        presenter.requestOtp(mobileNo)
    }

    override fun onPostResume() {
        super.onPostResume()

        // Falls back to the OTP field when nothing holds focus yet.
        KeyboardHelper.showKeyboard(currentFocus ?: findViewById<EditText>(R.id.etValidateOtp))
    }

    private fun setupToolbar() {
        val bar: ActionBar? = supportActionBar
        if (bar != null) {
            bar.applyBackButton()
            bar.applyBackgroundColor(this, R.color.colorBackgroundGray)
            bar.setDisplayShowTitleEnabled(false)
        }
    }

    // Reveals the OTP input and the request button, then focuses the input
    override fun showOtpScreen() {
        ViewUtils.show(findViewById<TextInputLayout>(R.id.inputLayoutValidateOtp))
        ViewUtils.show(findViewById<Button>(R.id.btnRequestOTP))

        // Re-enables the button that the renew handler disabled.
        findViewById<Button>(R.id.btnRequestOTP).apply {
            isEnabled = true
        }

        findViewById<EditText>(R.id.etValidateOtp).requestFocus()
        KeyboardHelper.showKeyboard(findViewById<EditText>(R.id.etValidateOtp))
    }

    override fun showOtpError() {
        findViewById<Button>(R.id.btnRequestOTP).apply {
            isEnabled = true
        }
    }

    // Shows the OTP reference in the input hint, switching hints with focus
    override fun showReference(ref: String) {
        findViewById<TextInputLayout>(R.id.inputLayoutValidateOtp).hint = getString(R.string.otp_ref, ref)

        // Assigning the listener replaces any earlier one, so only the latest reference is shown
        // on focus changes.
        findViewById<EditText>(R.id.etValidateOtp).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                findViewById<TextInputLayout>(R.id.inputLayoutValidateOtp).hint = getString(R.string.otp_ref, ref)
                findViewById<EditText>(R.id.etValidateOtp).hint = "OTP จาก SMS"
            } else {
                // On losing focus the reference hint stays while text is present; an empty field
                // shows the fixed prompt text instead.
                if (findViewById<EditText>(R.id.etValidateOtp).text.isNotEmpty()) {
                    findViewById<TextInputLayout>(R.id.inputLayoutValidateOtp).hint = getString(R.string.otp_ref, ref)
                } else {
                    findViewById<TextInputLayout>(R.id.inputLayoutValidateOtp).hint = "รหัส OTP 6 หลัก"
                }
            }
        }
    }

    fun addOtpTextWatcher() {
        findViewById<EditText>(R.id.etValidateOtp).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Submits the OTP as soon as six digits have been entered
                if (findViewById<EditText>(R.id.etValidateOtp).length() == 6 && presenter.refNo != null) {
                    showLoadingView(R.string.loading_text_validate)

                    presenter.addBankAccount(
                            findViewById<EditText>(R.id.etValidateOtp).text.toString(),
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

    /**
     * Stores the returned sources of fund, marks "AC" as the current home and confirms with a
     * toast.
     */
    override fun showAccounts(sofList: ArrayList<SourceOfFundModel>) {
        CardSofStore.save(sofList)
        AppSession.setCurrentHome("AC")
        this@ValidateOTPActivity.showToastWithImageResId(R.string.add_account_complete, R.drawable.ic_check_white)
    }

    override fun showAccountAdded() {
        // Returns to the home screen through HomeRouter, passing true.
        HomeRouter.open(this, true)
    }

    // Clears the entered OTP
    override fun showAddAccountError() {
        findViewById<EditText>(R.id.etValidateOtp).apply {
            // setText("") triggers the watcher with a length of zero, so clearing never resubmits.
            setText("")
        }
    }
}
