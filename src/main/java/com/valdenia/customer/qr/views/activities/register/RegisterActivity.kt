/*
 * Registration screen that takes a mobile number, asks the presenter for an OTP, and checks the
 * six-digit code whether it is typed or filled in from an SMS. onCreate builds the presenter,
 * wires the field watchers and registers for SMS codes, and onDestroy unregisters. The presenter
 * answers through the OtpView callbacks: they reveal or hide the OTP field, show the reference
 * number, clear inputs and re-enable the request button. When verification succeeds, the user ID,
 * the presenter's phone number and the two flags go to TermAndConditionActivity, and this screen
 * closes.
 */
package com.valdenia.customer.qr.views.activities.register

import android.app.show
import android.app.MaskFormat
import android.app.KeyboardHelper
import android.app.Analytics
import android.app.TextMaskWatcher
import android.app.AnalyticsHelper
import android.app.ActivityTransitions
import android.app.OtpPresenter
import android.app.OtpView
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.content.Context
import android.content.Intent

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.core.SMSReceiver
import com.valdenia.customer.qr.views.activities.term.TermAndConditionActivity

class RegisterActivity : BaseActivity(), OtpView, SMSReceiver.OtpListener {

  /**
   * Set in onCreate; reading it before then throws, because it is lateinit.
   */
  lateinit var presenter: OtpPresenter
  override val titleRes: Int = R.string.app_name
  override val optionalTitleRes: Int? = R.string.register_screen

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Built before the listeners below, since each of them calls the presenter or reads
    // presenter.refNo.
    presenter = OtpPresenter(this)
    // initial content
    setContentView(R.layout.activity_register)
    showMobileKeyboard()
    setupMobileNumberWatcher()
    setupEditorActionListener()
    setupOtpWatcher()
    // Paired with the null registration in onDestroy, so SMS codes stop reaching this activity
    // once it is destroyed.
    SMSReceiver.setOtpListener(this)
    val btnRequestOTP = findViewById<Button>(R.id.btnRequestOTP)
    btnRequestOTP.setOnClickListener {
      AnalyticsHelper.sendEvent("LoginOTP", "Click", "LoginOTP_Renew")
      Analytics.logEvent(R.string.event_click, R.string.login_otp_renew)
      val etOtp = findViewById<EditText>(R.id.etRegisterOtp)
      // Clearing fires the OTP watcher with length 0, so nothing is validated, and a stale code
      // cannot be checked against the new request.
      etOtp.text.clear()
      // Stays disabled until showOtpForm, resetOtpInput or showGenericError re-enables it, so repeated taps don't send another request
      // while one is pending.
      btnRequestOTP.isEnabled = false
      val etMobile = findViewById<EditText>(R.id.etRegisterMobileNo)
      presenter.requestOtp(etMobile.text.toString())
    }
  }

  override fun onDestroy() {
    // Unregistered before super.onDestroy, so no SMS callback can land while the views are torn
    // down.
    SMSReceiver.setOtpListener(null)
    super.onDestroy()
  }

  /**
   * An OTP read from the SMS is filled in only when its reference matches the last request; the
   * six-digit watcher then validates it.
   */
  override fun onOtpReceived(refNo: String, otp: String) {
    // An empty reference is always ignored, even when presenter.refNo is empty too. Setting the
    // text runs the OTP watcher, which validates only if the code is exactly six characters.
    if (refNo.isNotEmpty() && refNo == presenter.refNo) {
      findViewById<EditText>(R.id.etRegisterOtp).setText(otp)
    }
  }

  override fun onPostResume() {
    super.onPostResume()
    // Puts the keyboard on the focused view after resume, or on the mobile field when nothing has
    // focus.
    KeyboardHelper.showKeyboard(if (currentFocus == null) findViewById<EditText>(R.id.etRegisterMobileNo) else currentFocus)
  }

  override fun showOtpForm() {
    val registerInputLayoutOtp = findViewById<TextInputLayout>(R.id.registerInputLayoutOtp)
    registerInputLayoutOtp.show()
    findViewById<Button>(R.id.btnRequestOTP).show()
    // Re-enables the button that the click handler disabled, so the user can ask for a fresh OTP.
    findViewById<Button>(R.id.btnRequestOTP).isEnabled = true
    findViewById<EditText>(R.id.etRegisterOtp).requestFocus()
    KeyboardHelper.showKeyboard(findViewById<EditText>(R.id.etRegisterOtp))
  }

  override fun resetOtpInput() {
    findViewById<Button>(R.id.btnRequestOTP).isEnabled = true
    // INVISIBLE keeps the field's space in the layout, so the views around it don't move.
    findViewById<TextInputLayout>(R.id.registerInputLayoutOtp).visibility = View.INVISIBLE
    findViewById<EditText>(R.id.etRegisterOtp).text.clear()
  }

  override fun showReferenceNumber(ref: String) {
    findViewById<TextInputLayout>(R.id.registerInputLayoutOtp).hint = getString(R.string.otp_ref, ref)
    // The reference hint stays while the field has focus or holds text. Only an empty, unfocused
    // field gets the fixed literal hint below. For example, if the user leaves the field blank,
    // the literal hint shows.
    findViewById<EditText>(R.id.etRegisterOtp).setOnFocusChangeListener { _, hasFocus ->
      when {
        hasFocus -> {
          findViewById<TextInputLayout>(R.id.registerInputLayoutOtp).hint = getString(R.string.otp_ref, ref)
        }
        findViewById<EditText>(R.id.etRegisterOtp).text.isNotEmpty() -> {
          findViewById<TextInputLayout>(R.id.registerInputLayoutOtp).hint = getString(R.string.otp_ref, ref)
        }
        else -> {
          findViewById<TextInputLayout>(R.id.registerInputLayoutOtp).hint = "รหัส OTP 6 หลัก"
        }
      }
    }
  }

  // Initial with mobile number input

  private fun showMobileKeyboard() {
    getSystemService(Context.INPUT_METHOD_SERVICE).let {
      it as InputMethodManager
      it.showSoftInput(findViewById<EditText>(R.id.etRegisterMobileNo), 1)
    }
  }

  private fun setupOtpWatcher() {
    findViewById<EditText>(R.id.etRegisterOtp).addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(existing: Editable?) {
        // validate as soon as all 6 OTP digits are entered
        if (findViewById<EditText>(R.id.etRegisterOtp).text.length == 6 && presenter.refNo != null) {
          showLoadingView(R.string.loading_text_validate)
          presenter.validateOtp(findViewById<EditText>(R.id.etRegisterOtp).text.toString())
        }
      }

      override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    })
  }

  private fun setupMobileNumberWatcher() {
    // The mask watcher runs on every edit of the mobile field.
    findViewById<EditText>(R.id.etRegisterMobileNo).addTextChangedListener(TextMaskWatcher(MaskFormat.PHONE_NUMBER))
  }

  private fun setupEditorActionListener() {
    findViewById<EditText>(R.id.etRegisterMobileNo).setOnEditorActionListener { textView, i, _ ->
      if (i == EditorInfo.IME_ACTION_DONE) {
        KeyboardHelper.hideKeyboard(textView)
        presenter.requestOtp(textView.text.toString())
        // Returning true consumes the action. Returning false lets the default editor handling
        // run.
        return@setOnEditorActionListener true
      }
      false
    }
  }

  override fun showGenericError() {
    // Clears the OTP and re-enables the request button, leaving the OTP field visible.
    findViewById<EditText>(R.id.etRegisterOtp).text.clear()
    findViewById<Button>(R.id.btnRequestOTP).isEnabled = true
  }

  override fun showMobileNumberZeroError() {
    findViewById<EditText>(R.id.etRegisterMobileNo).text.clear()
    // Clears the mobile number, then the OTP and button via showGenericError, then hides the OTP
    // field. The second clear and re-enable repeat harmlessly.
    showGenericError()
    resetOtpInput()
  }

  override fun finishVerification(userId: String, registerSourceOfFundFlag: String, errorCd: String) {
    val intent = Intent(this, TermAndConditionActivity::class.java)
    ActivityTransitions().fadeTransition(this)
    intent.putExtra("USER_ID", userId)
    // Uses the number the presenter holds, not the current text of the field.
    intent.putExtra("PHONE_NUMBER", presenter.mobileNumber)
    intent.putExtra("SOURCE_OF_FUND_FLAG", registerSourceOfFundFlag)
    intent.putExtra("EXTRA_ERROR_CD", errorCd)
    startActivity(intent)
    // Finishing removes this screen, so Back from the next screen does not return here.
    finish()
  }
}
