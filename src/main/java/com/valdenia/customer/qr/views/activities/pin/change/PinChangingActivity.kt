/*
 * Runs a two-step PIN change on the shared login layout. The activity takes the source-of-fund
 * flag, the terms reset flag and the user id from the launching intent, and sends each entered PIN
 * with them to ChangePinPresenter. The presenter answers through the ChangePinView callbacks:
 * clear the input, switch to the confirm state, or open the next screen. A forgot-PIN tap branches
 * on the source-of-fund flag into presenter dialogs or the source-of-fund verification screen. On
 * completion the session is marked logged in and registered, and the user goes to fingerprint
 * registration or home.
 */
package com.valdenia.customer.qr.views.activities.pin.change

import android.app.show
import android.app.hide
import android.app.HomeRouter
import android.app.FingerprintPromptDialog
import android.app.BiometricSupport
import android.app.setPinLockListener
import android.app.setForgotPinClickListener
import android.app.AppSession
import android.app.AnalyticsHelper
import android.app.ActivityTransitions
import android.app.ChangePinPresenter
import android.app.ChangePinView
import android.app.setupSetNewPinView
import android.app.resetPinLockView
import android.app.setupConfirmNewPinView
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity
import com.valdenia.customer.qr.views.activities.register.fingerprint.RegisterFingerprintActivity
import com.valdenia.customer.qr.views.activities.sof.verify.VerifyUserSoFActivity

class PinChangingActivity : BaseActivity(), ChangePinView {

    override val titleRes: Int = R.string.app_name

    override val optionalTitleRes: Int? = R.string.no_track

    lateinit var presenter: ChangePinPresenter

    /**
     * Passed unchanged to presenter.submitPin with every entered PIN. It stays false unless the
     * launching intent sets EXTRA_TC_RESET_PIN_FLAG.
     */
    private var tcResetPinFlag: Boolean = false

    private var fingerprintDialog: FingerprintPromptDialog? = null

    /**
     * Gate for onBackPressed. While it is false, both the system back key and the header back
     * button do nothing.
     */
    private var backEnabled: Boolean = true

    /**
     * Holds the SOURCE_OF_FUND_FLAG extra. Only "Y" and "N" are acted on; any other value,
     * including the empty default, makes a forgot-PIN tap do nothing beyond sending the analytics
     * event.
     */
    private var sourceOfFundFlag: String = ""

    private var userId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsHelper.sendEvent("Setting", "Click", "Setting_ChgPIN")

        presenter = ChangePinPresenter(this)
        setContentView(R.layout.activity_login)

        readIntentExtras()
        initPresenter()
        setBackButtonVisible(true)
        setBackEnabled(true)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, so a partly typed PIN is discarded after the
        // screen was paused or covered.
        clearPinInput()
    }

    override fun onPause() {
        super.onPause()

        // The safe call makes this a no-op when no fingerprint dialog was created.
        fingerprintDialog?.dismissDialog()
    }

    fun setBackButtonVisible(visible: Boolean) {
        if(visible) {
            findViewById<ImageButton>(R.id.btnLoginBack).show()
        }
        else {
            findViewById<ImageButton>(R.id.btnLoginBack).hide()
        }
        // The listener goes through onBackPressed, so the backEnabled gate also covers the
        // on-screen button. It is attached whether the button is shown or hidden.
        findViewById<ImageButton>(R.id.btnLoginBack).setOnClickListener { onBackPressed() }
    }

    fun setBackEnabled(enabled: Boolean) {
        backEnabled = enabled
    }

    override fun onBackPressed() {
        if(backEnabled) super.onBackPressed()
    }

    override fun setLoading(active: Boolean) {
        setSessionActive(active)
    }

    fun bindPinLockView() {
        val pinLockView = findViewById<PinLockView>(R.id.pinLockView)
        // Each PIN is sent with the current tcResetPinFlag and userId, so readIntentExtras must
        // have run before a PIN can be entered.
        pinLockView.setPinLockListener { enteredPin ->
            presenter.submitPin(enteredPin, tcResetPinFlag, userId)
        }

        pinLockView.setForgotPinClickListener {
            AnalyticsHelper.sendEvent("EnterPIN", "Click", "EnterPin_Forget")
            // Cases: "N" with a registered session opens the presenter confirm. "N" when
            // unregistered caches userId, then opens the presenter dialog. "Y" caches userId only
            // when unregistered, then opens source-of-fund verification.
            if (sourceOfFundFlag == "N") {
                if (AppSession.isRegistered()) {
                    presenter.showForgotPinConfirm()
                } else {
                    // Stores the resolved userId in the same session cache that readIntentExtras
                    // falls back to.
                    AppSession.setCachedUserId(userId)
                    presenter.showForgotPinDialog()
                }
            } else if (sourceOfFundFlag == "Y") {
                if (!AppSession.isRegistered()) {
                    AppSession.setCachedUserId(userId)
                }
                launchVerifySof()
            }
        }
    }

    override fun clearPinInput() {
        findViewById<PinLockView>(R.id.pinLockView).resetPinLockView()
    }

    fun initPresenter() {
        setupSetNewPinView()
    }

    override fun showConfirmState() {
        setupConfirmNewPinView()
    }

    override fun openNextScreen() {

        // Fingerprint registration is offered only if the device is ready, the session is not yet
        // logged in and the user has not been asked before. For example, an already logged-in user
        // always goes home.
        if (BiometricSupport.isFingerprintReady(this) && !AppSession.isLoggedIn() && !AppSession.isAskedFingerprint()) {
            startFingerprintRegistration()
        } else {
            HomeRouter.open(this, true)
        }
        // These flags are set after the check above, so that check sees isLoggedIn as it was
        // before this call. Setting them first would always skip fingerprint registration.
        AppSession.setLoggedIn(true)
        AppSession.setRegistered(true)
    }

    private fun startFingerprintRegistration() {
        val intent = Intent(this, RegisterFingerprintActivity::class.java)
        startActivity(intent)
        // finish removes this screen, so backing out of fingerprint registration does not return
        // to PIN change.
        finish()
        ActivityTransitions().slideInRight(this)
    }

    private fun readIntentExtras() {
        intent.getStringExtra("SOURCE_OF_FUND_FLAG")?.let {
            sourceOfFundFlag = it
        }
        tcResetPinFlag = intent.getBooleanExtra("EXTRA_TC_RESET_PIN_FLAG", false)

        // A missing or empty USER_ID extra falls back to AppSession.getCachedUserId().
        userId = intent.getStringExtra("USER_ID") ?: ""

        if (userId.length == 0) {
            userId = AppSession.getCachedUserId()
        }
    }

    /**
     * Unlike startFingerprintRegistration, this keeps the activity on the stack, so back from
     * PinForgotActivity returns here.
     */
    override fun onForgotPin() {
        val intent = Intent(this, PinForgotActivity::class.java)
        startActivity(intent)
        ActivityTransitions().slideInRight(this)
    }

    private fun launchVerifySof() {
        val intent = Intent(this, VerifyUserSoFActivity::class.java)
        startActivity(intent)
        ActivityTransitions().slideInRight(this)
    }
}
