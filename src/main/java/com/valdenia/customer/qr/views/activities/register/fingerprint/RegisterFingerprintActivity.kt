package com.valdenia.customer.qr.views.activities.register.fingerprint

import android.app.dav
import android.app.dxy
import android.app.ecg
import android.app.edj
import android.app.ehr
import android.app.ehs
import android.os.Bundle
import android.widget.Button

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

/**
 * Fingerprint setup screen
 */
class RegisterFingerprintActivity : BaseActivity(), ehs {
  override val titleResId = R.string.app_name
  override val optionalTitleResId: Int? = R.string.register_finger_screen

  lateinit var presenter: ehr

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter = ehr(this)
    setContentView(R.layout.activity_register_fingerprint)
    // Runs on every creation, before either button is pressed.
    enableFingerprintSetting()
    setupButtons()
  }

  private fun enableFingerprintSetting() {
    dxy.bl(true)
  }

  /**
   * Both buttons end here; the presenter receives the choice before dav.Code.do__2 runs.
   */
  fun onFingerprintChoice(enabled: Boolean) {
    presenter.bL(enabled)
    dav.Code.do__2(this)
  }
  /**
   * Back is swallowed, so the screen is left only through one of the two buttons.
   */
  override fun onBackPressed() {} //Not allow

  fun setupButtons() {
    findViewById<Button>(R.id.btnCancel).setOnClickListener {
      edj.this_("LoginSetFinger", "Click", "LoginSetFinger_Disable")
      ecg.try_(R.string.event_click, R.string.login_set_finger_disable)
      onFingerprintChoice(false)
    }

    findViewById<Button>(R.id.btnConfirm).setOnClickListener {
      edj.this_("LoginSetFinger", "Click", "LoginSetFinger_Enable")
      ecg.try_(R.string.event_click, R.string.login_set_finger_enable)

      onFingerprintChoice(true)
    }
  }
}
