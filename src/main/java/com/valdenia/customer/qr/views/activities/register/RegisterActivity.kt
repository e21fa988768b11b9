package com.valdenia.customer.qr.views.activities.register

import android.app.cd
import android.app.do__2
import android.app.dvu
import android.app.ebu
import android.app.ecg
import android.app.eci
import android.app.edj
import android.app.edk
import android.app.ehp
import android.app.ehq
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
import com.valdenia.customer.qr.views.activities.term.TermAndConditionActivity

class RegisterActivity : BaseActivity(), ehq {

  lateinit var presenter: ehp
  override val titleResId: Int = R.string.app_name
  override val optionalTitleResId: Int? = R.string.register_screen

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter = ehp(this)
    // initial content
    setContentView(R.layout.activity_register)
    showMobileKeyboard()
    setupMobileNumberWatcher()
    setupEditorActionListener()
    setupOtpWatcher()
    val btnRequestOTP = findViewById<Button>(R.id.btnRequestOTP)
    btnRequestOTP.do__2 {
      edj.this_("LoginOTP", "Click", "LoginOTP_Renew")
      ecg.try_(R.string.event_click, R.string.login_otp_renew)
      val etOtp = findViewById<EditText>(R.id.etRegisterOtp)
      // Any earlier code is discarded; with an empty field the six-digit watcher cannot fire on a
      // stale code.
      etOtp.text.clear()
      // Stays disabled until aDk or aEe re-enables it, so repeated taps don't send another request
      // while one is pending.
      btnRequestOTP.isEnabled = false
      val etMobile = findViewById<EditText>(R.id.etRegisterMobileNo)
      presenter.jq(etMobile.text.toString())
    }
  }

  override fun onPostResume() {
    super.onPostResume()
    // With nothing focused, the mobile field is passed instead.
    ebu.cg(if (currentFocus == null) findViewById<EditText>(R.id.etRegisterMobileNo) else currentFocus)
  }

  override fun aDk() {
    val registerInputLayoutOtp = findViewById<TextInputLayout>(R.id.registerInputLayoutOtp)
    registerInputLayoutOtp.cd()
    findViewById<Button>(R.id.btnRequestOTP).cd()
    findViewById<Button>(R.id.btnRequestOTP).isEnabled = true
    findViewById<EditText>(R.id.etRegisterOtp).requestFocus()
    ebu.cg(findViewById<EditText>(R.id.etRegisterOtp))
  }

  override fun aEe() {
    findViewById<Button>(R.id.btnRequestOTP).isEnabled = true
    findViewById<TextInputLayout>(R.id.registerInputLayoutOtp).visibility = View.INVISIBLE
    findViewById<EditText>(R.id.etRegisterOtp).text.clear()
  }

  override fun jn(ref: String) {
    findViewById<TextInputLayout>(R.id.registerInputLayoutOtp).hint = getString(R.string.otp_ref, ref)
    // The reference hint stays while the field is focused or holds text; only an empty, unfocused
    // field shows the fixed literal. Each call replaces the previous listener, so the latest ref
    // wins.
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
      // Flag 1 is SHOW_IMPLICIT. This must run after setContentView, or the lookup finds no view.
      it.showSoftInput(findViewById<EditText>(R.id.etRegisterMobileNo), 1)
    }
  }

  private fun setupOtpWatcher() {
    findViewById<EditText>(R.id.etRegisterOtp).addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(existing: Editable?) {
        // validate as soon as all 6 OTP digits are entered
        if (findViewById<EditText>(R.id.etRegisterOtp).text.length == 6 && presenter.aDs() != null) {
          showLoadingView(R.string.loading_text_validate)
          presenter.jF(findViewById<EditText>(R.id.etRegisterOtp).text.toString())
        }
      }

      override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    })
  }

  private fun setupMobileNumberWatcher() {
    findViewById<EditText>(R.id.etRegisterMobileNo).addTextChangedListener(eci(dvu.PHONE_NUMBER))
  }

  private fun setupEditorActionListener() {
    findViewById<EditText>(R.id.etRegisterMobileNo).setOnEditorActionListener { textView, i, _ ->
      if (i == EditorInfo.IME_ACTION_DONE) {
        ebu.do__2(textView)
        presenter.jq(textView.text.toString())
        return@setOnEditorActionListener true
      }
      false
    }
  }

  override fun aDo() {
    findViewById<EditText>(R.id.etRegisterOtp).text.clear()
  }

  override fun aEi() {
    findViewById<EditText>(R.id.etRegisterMobileNo).text.clear()
    aDo()
    aEe()
  }

  override fun const_(userId: String, registerSourceOfFundFlag: String, errorCd: String) {
    val intent = Intent(this, TermAndConditionActivity::class.java)
    edk().short_(this)
    intent.putExtra("USER_ID", userId)
    intent.putExtra("PHONE_NUMBER", presenter.akj())
    intent.putExtra("SOURCE_OF_FUND_FLAG", registerSourceOfFundFlag)
    intent.putExtra("EXTRA_ERROR_CD", errorCd)
    startActivity(intent)
    // Finishing removes this screen, so Back from the terms screen does not return here.
    finish()
  }
}
