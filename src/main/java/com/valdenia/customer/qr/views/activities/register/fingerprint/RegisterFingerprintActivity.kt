/*
 * Fingerprint setup screen, where the user either enables or declines fingerprint use. On creation
 * it marks the session as having used fingerprint. Each button logs its analytics events, then
 * passes its choice through onFingerprintChoice to the presenter before the home screen opens.
 * Back is ignored, so one of the two buttons is the only way forward.
 */
package com.valdenia.customer.qr.views.activities.register.fingerprint

import android.app.HomeRouter
import android.app.AppSession
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.RegisterFingerprintPresenter
import android.app.RegisterFingerprintView
import android.os.Bundle
import android.widget.Button

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

/**
 * Fingerprint setup screen
 */
class RegisterFingerprintActivity : BaseActivity(), RegisterFingerprintView {
  override val titleRes = R.string.app_name
  override val optionalTitleRes: Int? = R.string.register_finger_screen

  lateinit var presenter: RegisterFingerprintPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter = RegisterFingerprintPresenter(this)
    setContentView(R.layout.activity_register_fingerprint)
    enableFingerprintSetting()
    setupButtons()
  }

  private fun enableFingerprintSetting() {
    // Runs on every creation, whichever button is later pressed. The user's actual choice goes
    // separately through presenter.saveFingerprintChoice.
    AppSession.setUsedFingerprint(true)
  }

  /**
   * Both buttons end here; the presenter receives the choice before HomeRouter.open runs.
   */
  fun onFingerprintChoice(enabled: Boolean) {
    presenter.saveFingerprintChoice(enabled)
    HomeRouter.open(this)
  }
  /**
   * The empty override swallows Back entirely.
   */
  override fun onBackPressed() {} //Not allow

  fun setupButtons() {
    findViewById<Button>(R.id.btnCancel).setOnClickListener {
      AnalyticsHelper.sendEvent("LoginSetFinger", "Click", "LoginSetFinger_Disable")
      Analytics.logEvent(R.string.event_click, R.string.login_set_finger_disable)
      // Cancel records false and Confirm records true. Both then navigate home the same way.
      onFingerprintChoice(false)
    }

    findViewById<Button>(R.id.btnConfirm).setOnClickListener {
      AnalyticsHelper.sendEvent("LoginSetFinger", "Click", "LoginSetFinger_Enable")
      Analytics.logEvent(R.string.event_click, R.string.login_set_finger_enable)

      onFingerprintChoice(true)
    }
  }
}
