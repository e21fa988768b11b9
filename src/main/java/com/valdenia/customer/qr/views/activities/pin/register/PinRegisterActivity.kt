/*
 * Creates the first PIN during registration. The phone number and terms version come from intent
 * extras. The presenter hands a PIN to navigateToConfirmPin, which saves it in the session and
 * calls register with those extras. A mismatch logs an analytics event and opens an error dialog
 * that clears the input. Success goes to fingerprint registration when the device is ready, and
 * home otherwise.
 */
package com.valdenia.customer.qr.views.activities.pin.register

import android.app.HomeRouter
import android.app.BiometricSupport
import android.app.clearPinInput
import android.app.AppSession
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.ActivityTransitions
import android.app.PinRegisterPresenter
import android.app.PinRegisterView
import android.app.initPinLockLayout
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.register.fingerprint.RegisterFingerprintActivity

class PinRegisterActivity : BaseActivity(), PinRegisterView {

    override val titleRes: Int = R.string.app_name

    override val optionalTitleRes: Int? = R.string.pin_register_screen

    lateinit var presenter: PinRegisterPresenter

    /**
     * Both fields stay empty when the intent carries no extras or lacks the key, and an empty
     * value is passed to presenter.register as is.
     */
    private var phoneNumber: String = ""
    private var tcVersion = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = PinRegisterPresenter(this)
        setContentView(R.layout.activity_pin_register)
        initPinLockLayout()
        clearPinInput()

        readIntentExtras()
    }


    private fun readIntentExtras() {
        // When extras is null the let block is skipped entirely. getString with a default returns
        // "" for a missing key, so neither field ever becomes null.
        intent.extras?.let {
            phoneNumber = it.getString("PHONE_NUMBER","")
            tcVersion = it.getString("TC_VERSION","")
        }
    }

    /**
     * true fills the header and description with the create-PIN texts; false fills them with the
     * confirm texts.
     */
    fun setPinStepHeader(isCreate: Boolean) {
        if (isCreate) {
            findViewById<TextView>(R.id.tvHeader).text = getString(R.string.header_create_pin)
            findViewById<TextView>(R.id.tvDescription).text = getString(R.string.description_input_pin)
        }
        else {
            findViewById<TextView>(R.id.tvHeader).text = getString(R.string.header_confirm_pin)
            findViewById<TextView>(R.id.tvDescription).text = getString(R.string.description_input_pin_again)
        }
    }

    override fun navigateToConfirmPin(pin: String) {
        // The PIN is saved in the session before register is called, so it is stored whatever
        // register then does.
        AppSession.setPinCode(pin)
        presenter.register(phoneNumber, tcVersion, pin)
    }

    override fun showPinError() {
        hideLoadingView()
        Analytics.logEvent(R.string.event_error, R.string.DIALOG_DESC_PIN_NOT_MATCH)
        // The dialog callback repeats the clearPinInput call made in onCreate.
        presenter.openErrorDialog(R.string.DIALOG_TITLE_PIN_INVALID, R.string.DIALOG_DESC_PIN_NOT_MATCH) {
            clearPinInput()
        }
    }

    override fun navigateToMain() {
        // The analytics user id comes from the cached session id and is set before either route is
        // taken.
        AnalyticsHelper.setUserId(AppSession.getCachedUserId())

        // Only device readiness is checked here, unlike the other PIN screens, so a ready device
        // always gets fingerprint registration after a new PIN.
        if(BiometricSupport.isFingerprintReady(this)) {
            val intent = Intent(this, RegisterFingerprintActivity::class.java)
            startActivity(intent)
            ActivityTransitions().slideInRight(this)
            finish()
        }
        else {
            // Unlike the fingerprint branch, this branch does not call finish.
            HomeRouter.open(this)
            ActivityTransitions().slideInRight(this)
        }

    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

}
