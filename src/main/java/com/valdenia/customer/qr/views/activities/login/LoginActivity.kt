/*
 * Logs the user in with a PIN pad and an optional fingerprint prompt, and both paths go through
 * PinRegistrationPresenter. A finished PIN goes to validatePin, and the presenter answers through
 * the PinView callbacks. showSuccess opens home or returns to the caller, setLoading(true) opens
 * the PIN change, and showRetryError clears the pad. onResume clears the pad and asks the
 * presenter to prompt for a fingerprint, and onPause dismisses any prompt on screen. The
 * forgot-PIN button asks the presenter to route by userId to one of four screens.
 */
package com.valdenia.customer.qr.views.activities.login

import android.app.Activity
import android.app.AppSession
import android.app.BiometricSupport
import android.app.FingerprintPromptDialog
import android.app.PinFlow
import android.app.PinRegistrationPresenter
import android.app.PinView
import android.app.asPinMode
import android.app.attachIndicatorDots
import android.app.resetPinLockView
import android.app.setForgotPinClickListener
import android.app.setPinLockListener
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.IndicatorDots
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.pin.change.PinChangingActivity
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity
import com.valdenia.customer.qr.views.activities.sof.verify.VerifyUserSoFActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.scancid.ScanCitizenIdActivity
import com.valdenia.customer.qr.views.activities.welfare.scancard.ScanCardActivity

/**
 * Log in with the 6-digit PIN, or with a fingerprint that replays the stored PIN. Shares the
 * activity_login layout with ValidatePinActivity.
 */
class LoginActivity : BaseActivity(), PinView {

    override val titleRes = R.string.app_name
    override val optionalTitleRes: Int? = R.string.no_track

    private lateinit var presenter: PinRegistrationPresenter
    /**
     * Held only so that onPause can dismiss it. It is null until the first prompt, and each prompt
     * replaces it.
     */
    private var fingerprintDialog: FingerprintPromptDialog? = null

    /**
     * Read in showSuccess to decide between home and returning to the caller.
     */
    private var toActivity: String = ""
    /**
     * Not used here; it is only passed on to PinChangingActivity.
     */
    private var sourceOfFundFlag: String = ""
    private var userId: String = ""

    /**
     * The device must be ready for fingerprints and the session must record that fingerprint login
     * is in use.
     */
    override val isFingerprintAvailable: Boolean
        get() = BiometricSupport.isFingerprintReady(this) && AppSession.isUsedFingerprint()

    /**
     * The user id is the registered mobile number: the extra when given, else the cached one.
     */
    override val deviceId: String
        get() = userId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = PinRegistrationPresenter(this)
        setContentView(R.layout.activity_login)

        // The extras are read before the pad is wired, so userId is settled before any click can
        // use it.
        readIntentExtras()
        setupPinLockView()
        // Nothing lies behind the login screen, so it has no back button.
        findViewById<View>(R.id.btnLoginBack).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Each return to this screen clears any half-typed PIN.
        showRetryError()
        // The presenter decides whether to call showFingerprintPrompt.
        presenter.promptFingerprintIfReady()
    }

    override fun onPause() {
        super.onPause()
        // The safe call covers the case where no prompt has been shown yet.
        fingerprintDialog?.dismissDialog()
    }

    private fun readIntentExtras() {
        toActivity = intent.getStringExtra("TO_ACTIVITY") ?: ""
        sourceOfFundFlag = intent.getStringExtra("SOURCE_OF_FUND_FLAG") ?: ""
        userId = intent.getStringExtra("USER_ID") ?: ""
        // An empty or missing USER_ID extra falls back to the cached id.
        if (userId.isEmpty()) userId = AppSession.getCachedUserId()
    }

    private fun setupPinLockView() {
        val pinLockView = findViewById<PinLockView>(R.id.pinLockView)
        val indicatorDots = findViewById<IndicatorDots>(R.id.indicatorDots)
        pinLockView.asPinMode().attachIndicatorDots(indicatorDots)
        // Six dots match the six-digit PIN.
        indicatorDots.setPinLength(6)
        pinLockView.setShowForgotPinButton(true)

        pinLockView.setPinLockListener { pin ->
            showLoadingView(R.string.loading_text_validate)
            // The loading view stays up until a presenter callback replaces it.
            presenter.validatePin(pin)
        }
        pinLockView.setForgotPinClickListener {
            // Uses the userId value at the time of the click.
            presenter.routeAfterLogin(userId)
        }
    }

    /**
     * A PIN that must be changed (RP0006) still opens the session, straight into the PIN change.
     */
    override fun setLoading(isLoading: Boolean) {
        // The session flag follows isLoading in both directions.
        setSessionActive(isLoading)
        if (isLoading) {
            startActivity(Intent(this, PinChangingActivity::class.java)
                    .putExtra("SOURCE_OF_FUND_FLAG", sourceOfFundFlag)
                    .putExtra("USER_ID", userId)
                    .putExtra("EXTRA_TC_RESET_PIN_FLAG", false))
            // Finishing means back from the PIN change does not return to this login screen.
            finish()
        }
    }

    /**
     * Opened for home (or as the first screen of the task) it goes home; opened to re-confirm the
     * user it returns to the screen that opened it.
     */
    override fun showSuccess() {
        // The session is marked active and logged in before any navigation happens.
        setSessionActive(true)
        AppSession.setLoggedIn(true)
        // With an empty toActivity, if isHomeActivity is false and this activity is the task root,
        // it still goes home. Opened over another screen with a non-home target, it returns
        // RESULT_OK instead.
        if (presenter.isHomeActivity(toActivity) || isTaskRoot) {
            toHomeActivity(true, true)
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun showRetryError() {
        findViewById<PinLockView>(R.id.pinLockView).resetPinLockView()
    }

    override fun showFingerprintPrompt() {
        // Each prompt builds a new dialog.
        val dialog = FingerprintPromptDialog.Builder(this).build()
        dialog.withAuthenticationCallback {
            showLoadingView(R.string.loading_text_validate)
            // On successful authentication the saved token is loaded instead of a typed PIN, with
            // the same loading text as a PIN check.
            presenter.loadSavedToken()
        }
        dialog.verifyAndAuthenticate()
        fingerprintDialog = dialog
    }

    // Forgot PIN, by the wallet the user holds: bank account
    override fun showRegisteredScreen() {
        startActivity(Intent(this, VerifyUserSoFActivity::class.java))
    }

    // welfare card
    override fun showNoLoginScreen() {
        startActivity(Intent(this, ScanCardActivity::class.java)
                .putExtra("EXTRA_FORGOT_PIN_CLICK", "Y"))
    }

    // tourism wallet
    override fun showHomeAfterRegister() {
        startActivity(Intent(this, ScanCitizenIdActivity::class.java)
                .putExtra("EXTRA_TOURISM_VERIFICATION_PURPOSE", PinFlow.RESET_PIN))
    }

    // no wallet
    override fun showDefaultScreen() {
        // OK dismisses the dialog and then opens PinForgotActivity; the second button only
        // dismisses.
        showDialogWithTwoButtons(
                R.string.DIALOG_TITLE_FORGOT_PIN,
                R.string.DIALOG_DESC_FORGOT_PIN,
                R.string.DIALOG_BTN_OK, {
            it.dismiss()
            startActivity(Intent(this, PinForgotActivity::class.java))
        },
                R.string.DIALOG_BTN_DISMISS,
                { it.dismiss() }
        )
    }
}
