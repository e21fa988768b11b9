/*
 * Runs the startup screen: it creates a SplashPresenter, shows its loading state and version name,
 * and clears the session state whenever the activity starts or resumes. After each resume it asks
 * the presenter to retry, but only when checkPlayServices passes. The presenter answers through
 * the SplashView methods: it shows or hides progress, opens the home, login, register or terms
 * screens, or asks for the What's New dialog. Closing that dialog hands control back to the
 * presenter through dispatchDestination. A QR-shortcut extra read in onCreate is passed on to home
 * and login.
 */
package com.valdenia.customer.qr.views.activities.splashscreen

import android.app.ServiceLocator
import android.app.ActivityTransitions
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AppSession
import android.app.SplashPresenter
import android.app.SplashView
import android.app.WalletTermConditionResponseModel
import android.app.ViewUtils
import android.content.Intent
import android.os.Bundle

import com.google.firebase.iid.FirebaseInstanceId
import com.valdenia.customer.qr.FireBaseMessagingReceiver
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.dialog.WhatNewDialog
import com.valdenia.customer.qr.views.activities.home.HomeActivity
import com.valdenia.customer.qr.views.activities.login.LoginActivity
import com.valdenia.customer.qr.views.activities.register.RegisterActivity
import com.valdenia.customer.qr.views.activities.term.TermAndConditionActivity
import kotlinx.android.synthetic.main.activity_splash.*
import timber.log.Timber

class SplashActivity : BaseActivity(), SplashView, WhatNewDialog.Listener {

    lateinit var presenter: SplashPresenter

    override val optionalTitleRes: Int? = R.string.splash_screen
    override val titleRes: Int = R.string.app_name
    // Set when navigateToNext is called while paused, so the What's New dialog is shown from onPostResume
    // instead of being lost.
    private var pendingWhatNew = false

    /**
     * Holds the shortcut extra from the launching intent. It is an empty string when that extra is
     * missing and is passed on unchanged.
     */
    private var shortcutScanQr: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Analytics is set up first, ahead of the setUserId and logEvent calls made later in this
        // activity.
        Analytics.initialize(ServiceLocator.Code.getContext())
        presenter = SplashPresenter(this)

        setContentView(R.layout.activity_splash)

        presenter.showLoading()
        // tvAppVersion can be used only after the setContentView call above.
        tvAppVersion.text = presenter.versionName
        readShortcutScanQr()
    }

    override fun onStart() {
        super.onStart()
        // Clearing here, and again in onResume, means a return to the splash always starts with no
        // cached user id, session or login state.
        presenter.clearCachedUserId()
    }

    override fun onResume() {
        presenter.clearSession()
        super.onResume()
        setSessionActive(false)
        presenter.resetLoginState()
    }

    override fun onPostResume() {
        super.onPostResume()
        // onRetry runs on every post-resume, but only when the Play Services check passes;
        // otherwise nothing moves on until the next resume.
        if(checkPlayServices()){
            presenter.onRetry()
        }
        // Replays a dialog request that was put off while paused. navigateToNext clears the flag
        // when it shows the dialog, so each deferral shows the dialog once.
        if (pendingWhatNew) {
            navigateToNext()
        }
    }

    override fun navigateToNext() {
        // The dialog is shown once the activity is no longer paused
        if (!isPaused) {
            pendingWhatNew = false
            WhatNewDialog()
                .show(supportFragmentManager, "WhatsNew")
        } else {
            pendingWhatNew = true
        }
    }

    override fun onWhatNewDismissed() {
        // The destination is chosen only after the dialog closes, so the next screen never opens
        // underneath it.
        presenter.dispatchDestination()
    }

    override fun showProgress(messageResId: Int) {
        ViewUtils.show(loading)
        ViewUtils.show(tvLoading)
        tvLoading.setText(messageResId)
    }

    override fun openHome(userId: String) {
        AnalyticsHelper.setUserId(userId)
        Analytics.setUserId(userId)
        val intent = Intent(this@SplashActivity, HomeActivity::class.java)
        // Home gets the shortcut extra, or an empty string if the splash was started without one.
        intent.putExtra("EXTRA_STATE_SHORTCUT_SCAN_QR", shortcutScanQr)
        startActivityThenFinish(intent)
        ActivityTransitions().fadeTransition(this)
    }

    override fun openLogin(sourceOfFundFlag: String?) {
        val intent = Intent(this@SplashActivity, LoginActivity::class.java)
        // Login gets the return target and fund flag only when AppSession.isLoggedIn() is false; otherwise
        // it opens with no extras.
        if (!AppSession.isLoggedIn()) {
            intent.putExtra("TO_ACTIVITY", "HOME")
            intent.putExtra("SOURCE_OF_FUND_FLAG", sourceOfFundFlag)
        }
        intent.putExtra("EXTRA_STATE_SHORTCUT_SCAN_QR", shortcutScanQr)
        startActivity(intent)
        ActivityTransitions().slideInBottom(this)

        finish()
    }

    override fun logout() {
        // Logout sends the user to registration and removes the splash from the back stack.
        startActivity(Intent(this@SplashActivity, RegisterActivity::class.java))
        ActivityTransitions().fadeTransition(this)
        finish()
    }

    override fun showTermsAndConditions(termConditionResp: WalletTermConditionResponseModel) {
        val intent = Intent(this, TermAndConditionActivity::class.java)
        // The terms model goes as an extra, so it must be Parcelable or Serializable for putExtra
        // to accept it.
        intent.putExtra("TERM_CONTENT", termConditionResp)
        ActivityTransitions().fadeTransition(this)
        startActivity(intent)
        finish()
    }

    override fun hideProgress() {
        ViewUtils.hide(loading)
        ViewUtils.hide(tvLoading)
    }

    private fun readShortcutScanQr() {
        // getStringExtra returns null when the extra is absent, and the elvis operator keeps the
        // field non-null.
        shortcutScanQr = intent.getStringExtra("EXTRA_STATE_SHORTCUT_SCAN_QR") ?: ""
    }

    override fun hideError() {
        if ("PRODUCTION" != "UI") {
            try {
                // Stores the push token and passes it on to the messaging receiver
                FirebaseInstanceId.getInstance().instanceId
                    .addOnSuccessListener(this) { result ->
                        AppSession.getSessionOrCreate().setFirebaseToken(result.token)
                        // The same token is both stored through AppSession and handed to the
                        // messaging receiver.
                        FireBaseMessagingReceiver().onNewToken(result.token)
                    }
                    .addOnFailureListener { e ->
                        Analytics.logEvent(R.string.event_dev_log, "TOKEN FAILED: " + e.message)
                    }
            } catch (e: IllegalStateException) {
                // FirebaseInstanceId.getInstance throws IllegalStateException when Firebase is not
                // initialized. The exception is only logged, so startup goes on without a token.
                Timber.e(e)
            }
        }
    }
}
